/*
 * Draws a gauge with a grey background arc, a gradient arc whose sweep follows rotationAngle, a
 * number near the bottom, and a dot marker rotated about the view centre. setCurrentCount maps a
 * count to an angle through piecewise linear bands. It then animates rotationAngle toward that
 * angle, invalidating on each update so onDraw redraws the arc and marker. Gradient stops come
 * from thresholds divided by maxValue.
 */
package com.talromex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class ProgressViewFail extends View {
	private int dotRadius = dpToPx(5);
	private float titleTextSize = dpToPx(15);
	private float valueTextSize = dpToPx(16);
	private float unitTextSize = dpToPx(34);
	private int padding = dpToPx(10);
	/**
	 * At least 24 px, or the title size if that is larger.
	 */
	private int ringPadding = (int) Math.max(24, titleTextSize);
	float rotationAngle = 0;
	private String centerText = "";
	private float maxValue = 50;
	private float offset = 0;
	private float startAngle = 180;
	private float sweepAngle = 180;
	private ValueAnimator animator;
	private int animDuration = 1000;
	DecimalFormat decimalFormat = new DecimalFormat("0.0");

	private int gradientColors[] = {
			getResources().getColor(2131034250),
			getResources().getColor(2131034246),
			getResources().getColor(2131034309),
			getResources().getColor(2131034309),
			getResources().getColor(2131034309)
	};
	private int ringColors[] = {
			getResources().getColor(2131034241),
			getResources().getColor(2131034242),
			getResources().getColor(2131034243),
			getResources().getColor(2131034244),
			getResources().getColor(2131034245)
	};

	/**
	 * Filled in onDraw from thresholds.
	 */
	private float gradientPositions[]=new float[gradientColors.length];

	/**
	 * 各阶段的范围
	 */
	private double [] thresholds = {0
			, 18.5
			, 24
			, 28
			, 35
	};

	public ProgressViewFail(Context context) {
		super(context);
	}

	public ProgressViewFail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint bgPaint = new Paint();
		bgPaint.setColor(getResources().getColor(2131034257));
		bgPaint.setStrokeCap(Paint.Cap.ROUND);

		// The ring size follows the view height; the oval is given 20 px extra height.
		int width = getHeight() - ringPadding * 2;

		RectF rect = new RectF(ringPadding, ringPadding, ringPadding + (width / 2) * 2, ringPadding + (width / 2) * 2+20);


		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(18);

		float anger = 250;

		// Android measures angles clockwise from 3 o'clock, so this arc starts at 145° and sweeps
		// 250°.
		canvas.drawArc(rect, 145, anger, false, bgPaint);

		//画外环进度
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(24);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		// Stops are rounded to one decimal: 18.5/50 = 0.37 becomes 0.4, 24/50 becomes 0.5, 28/50
		// becomes 0.6 and 35/50 = 0.7.
		gradientPositions[0]=Float.parseFloat(this.decimalFormat.format(thresholds[0]/maxValue));
		gradientPositions[1]=Float.parseFloat(this.decimalFormat.format(thresholds[1]/maxValue));
		gradientPositions[2]=Float.parseFloat(this.decimalFormat.format(thresholds[2]/maxValue));
		gradientPositions[3]=Float.parseFloat(this.decimalFormat.format(thresholds[3]/maxValue));
		gradientPositions[4]=Float.parseFloat(this.decimalFormat.format(thresholds[4]/maxValue));
		SweepGradient mSweepAngle1 = new SweepGradient(padding + width / 2, padding + width / 2,
				gradientColors, gradientPositions);


		Matrix matrix=new Matrix();
		matrix.setRotate(100,width/2, width /2);
		mSweepAngle1.setLocalMatrix(matrix);

		mPaint.setShader(mSweepAngle1);
		// The sweep is 40 + rotationAngle, so an angle of 80 draws 120°.
		canvas.drawArc(rect, 145, 40+rotationAngle, false, mPaint);

		Paint midBgPaint = new Paint();
		midBgPaint.setTextSize(titleTextSize);
		midBgPaint.setColor(0xFF000000);
		midBgPaint.setAntiAlias(true);

		midBgPaint.setTextAlign(Paint.Align.CENTER);
		midBgPaint.setTextSize(valueTextSize);
		// Only the last setTextSize applies, so the centre text uses unitTextSize.
		midBgPaint.setTextSize(unitTextSize);

		Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		midBgPaint.setColor(getResources().getColor(2131034251));
		midBgPaint.setTypeface(font);

		canvas.drawText(
				centerText,
				getWidth() / 2,
				(int) ((width / 2+ringPadding) / 3.0f * 2.5 + titleTextSize)+ 30,
				midBgPaint);

		// Moves the origin to the view centre, so the rotations below pivot there. Each rotate is
		// undone right after drawing.
		canvas.translate(getWidth()/2,getHeight()/2);

		Paint pointPaint=new Paint();
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(Color.WHITE);
		// 圆心和角度

		canvas.rotate(rotationAngle+1);
		float x2=-width/2+4;
		float y2=-40;
		// A white circle 10 px wider in radius than the coloured dot drawn over it, which forms a
		// ring.
		canvas.drawCircle(x2,y2,dotRadius+16,pointPaint);

		canvas.rotate(-rotationAngle-1);

		Paint dotPaint=new Paint();
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(Color.RED);
		dotPaint.setColor(getResources().getColor(2131034360));

		canvas.rotate(rotationAngle+1);
		canvas.drawCircle(x2,y2,dotRadius + 6,dotPaint);

		canvas.rotate(-rotationAngle-1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureSize(widthMeasureSpec, true);
		int height = measureSize(heightMeasureSpec, false);
		setMeasuredDimension(width, height);
	}

	/**
	 * Bands: [600,650) maps to 48..80, [550,600) to 2..46, [350,550) to -45..2, and anything else
	 * to -45. For example, 575 gives 2 + 25*44/50 = 24 and 450 gives -21.5.
	 */
	public void setCurrentCount(float currentCount) {
		float toAngle = 0;

		if(currentCount<650&&currentCount>=600){
			toAngle = 48+(currentCount-600)*(80-48)/50;
		}else if(currentCount<650&&currentCount>=550){
			toAngle = 2+(currentCount-550)*(46-2)/50;
		}else if(currentCount>=350&&currentCount<550){
			toAngle = -45+(currentCount-350)*(47)/200;
		}else{
			toAngle= -45;
		}
		// Cast truncates, so 575.9 shows "575".
		centerText=""+(int)currentCount;

		animateTo(toAngle, toAngle, animDuration);
	}

	/**
	 * EXACTLY and AT_MOST take the given size. UNSPECIFIED takes min(200, size), or 200 when size
	 * is 0.
	 */
	private int measureSize(int measureSpec, boolean isWidth) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
			result = size;
		} else {
			result = Math.min(200, size);
			result = result == 0 ? 200 : result;
		}
		return result;

	}

	/**
	 * Rounds half away from zero: density 2.75 and 5 dp give 13.75 + 0.5, truncated to 14.
	 */
	private int dpToPx(float dp) {
		return (int) (getContext().getResources().getDisplayMetrics().density * dp
				+ (dp >= 0 ? 1 : -1) * 0.5f);
	}

	private void animateTo(float fromAngle, float toAngle, int duration) {
		// The animation always starts at -50 and ends at toAngle.
		animator = ValueAnimator.ofFloat(-50, toAngle);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rotationAngle = (float) animation.getAnimatedValue();
				invalidate();
				postInvalidate();
			}
		});
		animator.start();
	}
}

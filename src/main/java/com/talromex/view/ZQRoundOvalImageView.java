/*
 * ImageView that draws its drawable through a bitmap shader filling a circle (type 0, the
 * default), a rounded rectangle (type 1) or an oval (type 2). Each onDraw rebuilds the shader from
 * the current drawable and scales it with a shared matrix; onMeasure supplies the circle's size
 * and radius, onSizeChanged the shape bounds. The setters for type and corner radius redraw only
 * when the value changes.
 */
package com.talromex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可以显示圆形、圆角矩形、椭圆形的ImageView
 * ZQRoundOvalImageView.java
 */
@SuppressLint("AppCompatCustomView")
public class ZQRoundOvalImageView extends ImageView {

    /**
     * Rebuilt from the current drawable on every draw.
     */
    private BitmapShader shader;
    private Paint paint;

    //控件大小
    private int measuredSize;
    //圆的半径
    private int radius;
    //绘制形状类型
    private int type;
    //矩形
    private RectF bounds;
    //圆角半径
    private int roundRadius;

    /**
     * Reused each draw; holds only the uniform scale set in updateShader.
     */
    private Matrix matrix;

    public ZQRoundOvalImageView(Context context) {
        this(context, null);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQRoundOvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        // Default corner radius in pixels for type 1.
        roundRadius = 10;
    }

    /**
     * Returns leaving the paint unchanged when there is no drawable.
     */
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);

        //将该bitmap作为模板
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;

        switch (type) {
            //圆形
            case 0:
                // Scales the bitmap's longer side to measuredSize: e.g. 400x300 into 200 gives
                // 0.5; a zero-sized bitmap keeps scale 1.
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    scale = measuredSize * 1.0f / maxSize;
                }
                break;
            //圆角矩形和椭圆形：缩放填满控件
            case 1:
            case 2:
                // The larger ratio makes the bitmap cover the whole view: view 300x200 with bitmap
                // 600x200 gives max(0.5, 1.0) = 1.0, and the excess falls outside the drawn shape.
                scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
                break;
        }
        // Any other type keeps scale 1.
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    /**
     * Reuses a BitmapDrawable's bitmap; other drawables are rendered at intrinsic size, which must
     * be positive or createBitmap throws.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        //update shader after drawable set
        updateShader();
        // Types other than 0, 1 and 2 draw nothing.
        switch (type) {
            case 0:
                //圆形
                canvas.drawCircle(radius, radius, radius, paint);
                break;
            case 1:
                //圆角矩形
                paint.setColor(Color.RED);
                canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);

                break;
            case 2:
                //椭圆形

                canvas.drawOval(bounds, paint);
                break;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle size follows the larger measured side; these values update only on a measure pass
        // made while type is 0.
        if (type == 0) {
            measuredSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
            radius = measuredSize / 2;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds for the rounded rectangle and oval, rebuilt on each size change.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            invalidate();
        }
    }

    /**
     * Redraws only when the type actually changes; no new layout is requested.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

}

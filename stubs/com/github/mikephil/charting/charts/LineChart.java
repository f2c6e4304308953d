// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// a line chart view that draws its data sets on its canvas, with the axes and their labels, the legend,
// an x animation and a marker over the value touched.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mHighlightPerDragEnabled = true;
    private float mPhaseX = 1f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // the content rectangle and the value ranges of the last draw
    private float mLeft, mTop, mRight, mBottom;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(dp(1f));
        mGridPaint.setColor(Color.rgb(221, 221, 221));
        mGridPaint.setStrokeWidth(dp(0.5f));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setMarkerView(MarkerView marker) {
        mMarker = marker;
    }

    /** Draws the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void computeRanges() {
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        mXMax = Math.max(mData.getXMax(), mXMin);
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        mYMax = Math.max(mData.getYMax(), mYMin);
        if (mYMax == mYMin) {
            mYMax = mYMin + 1f;
        }
        mYMax += (mYMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
    }

    private float toPixelX(float x) {
        float range = mXMax - mXMin;
        return range == 0 ? mLeft : mLeft + (x - mXMin) / range * (mRight - mLeft);
    }

    private float toPixelY(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRanges();
        float textHeight = mTextPaint.getTextSize();
        float leftLabelWidth = 0f;
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
                leftLabelWidth = Math.max(leftLabelWidth, mTextPaint.measureText(leftLabel(i)));
            }
        }
        mLeft = getPaddingLeft() + dp(8f) + leftLabelWidth;
        mRight = getWidth() - getPaddingRight() - dp(12f);
        mTop = getPaddingTop() + dp(12f);
        mBottom = getHeight() - getPaddingBottom() - dp(8f) - (mXAxis.isEnabled() ? textHeight * 1.5f : 0f)
                - (mLegend.isEnabled() ? textHeight * 1.8f : 0f);
        if (mRight <= mLeft || mBottom <= mTop) {
            return;
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mLeft, 0, mRight, mBottom);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(save);
        drawLegend(canvas);
        drawDescription(canvas);
        drawHighlight(canvas);
    }

    private float leftValue(int i) {
        return mYMin + (mYMax - mYMin) * i / (mAxisLeft.getLabelCount() - 1);
    }

    private String leftLabel(int i) {
        return mAxisLeft.getValueFormatter().getFormattedValue(leftValue(i), mAxisLeft);
    }

    private void drawYAxis(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
            float y = toPixelY(leftValue(i));
            canvas.drawLine(mLeft, y, mRight, y, mGridPaint);
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(leftLabel(i), mLeft - dp(4f), y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mLeft, mTop, mLeft, mBottom, mAxisPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mRight, mTop, mRight, mBottom, mAxisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? mTop : mBottom;
        canvas.drawLine(mLeft, axisY, mRight, axisY, mAxisPaint);
        float range = mXMax - mXMin;
        float step = range / Math.max(1, mXAxis.getLabelCount() - 1);
        if (mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0) {
            float granularity = mXAxis.getGranularity();
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        if (step <= 0) {
            step = 1f;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = top ? mTop - dp(4f) : mBottom + mTextPaint.getTextSize() * 1.3f;
        for (float x = mXMin; x <= mXMax + step / 1000f; x += step) {
            String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
            canvas.drawText(label, toPixelX(x), labelY, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        int visible = Math.max(1, Math.min(count, (int) Math.ceil(count * mPhaseX)));
        float[] xs = new float[visible];
        float[] ys = new float[visible];
        for (int i = 0; i < visible; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPixelX(e.getX());
            ys[i] = toPixelY(e.getY());
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < visible; i++) {
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                    break;
                case HORIZONTAL_BEZIER: {
                    float midX = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                    break;
                }
                case CUBIC_BEZIER: {
                    float intensity = 0.2f;
                    float prevDx = (xs[i] - xs[Math.max(0, i - 2)]) * intensity;
                    float prevDy = (ys[i] - ys[Math.max(0, i - 2)]) * intensity;
                    int next = Math.min(visible - 1, i + 1);
                    float curDx = (xs[next] - xs[i - 1]) * intensity;
                    float curDy = (ys[next] - ys[i - 1]) * intensity;
                    path.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
                    break;
                }
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xs[visible - 1], mBottom);
            fill.lineTo(xs[0], mBottom);
            fill.close();
            mFillPaint.setColor(set.getColor());
            mFillPaint.setAlpha(85);
            canvas.drawPath(fill, mFillPaint);
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mLinePaint);
        if (set.isDrawCirclesEnabled()) {
            mFillPaint.setColor(set.getColor());
            for (int i = 0; i < visible; i++) {
                canvas.drawCircle(xs[i], ys[i], dp(4f), mFillPaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float size = mTextPaint.getTextSize();
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < visible; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY(), mAxisLeft),
                        xs[i], ys[i] - dp(6f), mTextPaint);
            }
            mTextPaint.setTextSize(size);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float size = mTextPaint.getTextSize();
        float x = mLeft;
        float y = getHeight() - getPaddingBottom() - dp(4f);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) {
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, mFillPaint);
            x += size * 1.2f;
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + size;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4f),
                getHeight() - getPaddingBottom() - dp(4f), mTextPaint);
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        Entry entry = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                entry = e;
                break;
            }
        }
        if (entry == null) {
            return;
        }
        float px = toPixelX(entry.getX());
        float py = toPixelY(entry.getY());
        canvas.drawLine(px, mTop, px, mBottom, mAxisPaint);
        if (mMarker != null) {
            mMarker.refreshContent(entry, mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    /** The entry nearest to the touched x; among the data sets, the one nearest to the touched y. */
    private Highlight highlightAt(float touchX, float touchY) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(toPixelX(e.getX()) - touchX);
                float dy = Math.abs(toPixelY(e.getY()) - touchY);
                float distance = dx * 1000f + dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || mRight <= mLeft) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(mHighlightPerDragEnabled);
                mHighlight = highlightAt(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled) {
                    mHighlight = highlightAt(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

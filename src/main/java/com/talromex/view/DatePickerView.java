package com.talromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择器的一列：中间一行为选中值，上下拖动换值，松手后回弹到整行并报告选中值。
 */
public class DatePickerView extends View {

    /** 选中值改变。 */
    public interface ScrollValueListener {
        void onValueSelected(String value);
    }

    private List<String> data = new ArrayList<>();
    private int selected;
    private ScrollValueListener listener;
    private boolean canScroll = true;
    private boolean loop = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;
    private float lastY;

    /** 当前拖动的偏移（像素），回弹时由 DatePickerScrollHandler 逐步归零。 */
    float moveLength = 0;
    TimerTask timerTask;
    private final Timer timer = new Timer(true);
    private final Handler handler = new DatePickerScrollHandler(this);

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(ScrollValueListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> values) {
        data = new ArrayList<>(values);
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        invalidate();
    }

    public void setSelected(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            selected = index;
            invalidate();
        }
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    private float rowHeight() {
        return textSize * 2.4f;
    }

    /** 报告选中值。 */
    void performSelect() {
        if (listener != null && !data.isEmpty()) {
            listener.onValueSelected(data.get(selected));
        }
    }

    /** 移一行：向下拖为上一个值，向上拖为下一个值；不循环时到头为止。 */
    private boolean step(int direction) {
        int next = selected + direction;
        if (next < 0 || next >= data.size()) {
            if (!loop || data.isEmpty()) {
                return false;
            }
            next = (next + data.size()) % data.size();
        }
        selected = next;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLength += event.getY() - lastY;
                lastY = event.getY();
                float half = rowHeight() / 2;
                while (moveLength > half && step(-1)) {
                    moveLength -= rowHeight();
                }
                while (moveLength < -half && step(1)) {
                    moveLength += rowHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (timerTask != null) {
                    timerTask.cancel();
                }
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendMessage(handler.obtainMessage());
                    }
                };
                timer.schedule(timerTask, 0, 10);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f + moveLength;
        for (int offset = -2; offset <= 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                if (!loop) {
                    continue;
                }
                index = ((index % data.size()) + data.size()) % data.size();
            }
            float scale = 1f - Math.min(1f, Math.abs(offset * rowHeight() + moveLength) / (getHeight() / 2f + 1));
            paint.setTextSize(textSize * (0.7f + 0.3f * scale));
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + offset * rowHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }
}

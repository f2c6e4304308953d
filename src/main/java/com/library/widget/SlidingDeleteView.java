package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示删除按钮的列表项：唯一的子布局（横向）里第一个视图是内容，占满整行，其后是删除按钮；
 * 松手时滑过按钮一半则展开，否则收起。
 */
public class SlidingDeleteView extends HorizontalScrollView {

    private boolean enable = true;
    private int menuWidth;

    public SlidingDeleteView(Context context) {
        this(context, null);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /** 是否允许左滑删除 */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            scrollTo(0, 0);
        }
    }

    /** 收起删除按钮 */
    public void close() {
        smoothScrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) getChildAt(0);
        if (container.getChildCount() == 0) {
            return;
        }
        View content = container.getChildAt(0);
        int width = getMeasuredWidth();
        if (width > 0 && content.getLayoutParams().width != width) {
            content.getLayoutParams().width = width;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        menuWidth = 0;
        for (int i = 1; i < container.getChildCount(); i++) {
            menuWidth += container.getChildAt(i).getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getScrollX() >= menuWidth / 2) {
                smoothScrollTo(menuWidth, 0);
            } else {
                smoothScrollTo(0, 0);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

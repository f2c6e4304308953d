package com.library.widget.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 包住一个可滚动列表的刷新布局：在顶部下拉时回调 onPullDownToRefresh，滚到底部后上拉时回调 onPullUpToRefresh；
 * 哪个方向可用由 setDirection 决定。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /** 刷新回调 */
    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final int touchSlop;
    private RefreshLayoutDirection direction = RefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private float downY;
    private boolean pullingUp;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDownToRefresh();
                }
            }
        });
        setEnabled(true);
    }

    public void setDirection(RefreshLayoutDirection direction) {
        this.direction = direction;
        setEnabled(direction != RefreshLayoutDirection.BOTTOM);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (direction != RefreshLayoutDirection.TOP) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    pullingUp = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY - event.getY() > touchSlop && isAtBottom()) {
                        pullingUp = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pullingUp && !isRefreshing() && listener != null) {
                        pullingUp = false;
                        setRefreshing(true);
                        listener.onPullUpToRefresh();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pullingUp = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** 列表已滚到底（不能再向下滚动） */
    private boolean isAtBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 第一个子视图是下拉时的圆形进度图标，列表是其后的子视图
            if (!(child instanceof ImageView)) {
                return !child.canScrollVertically(1);
            }
        }
        return false;
    }
}

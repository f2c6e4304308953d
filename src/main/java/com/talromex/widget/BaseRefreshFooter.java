package com.talromex.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 列表底部的加载更多提示：加载中显示“正在加载…”，没有更多数据时显示 setmTextNothing 设的文字。
 */
public class BaseRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final TextView textView;
    private String mTextLoading = "正在加载…";
    private String mTextPulling = "上拉加载更多";
    private String mTextNothing = "——已到底部——";
    private boolean noMoreData;

    public BaseRefreshFooter(Context context) {
        this(context, null);
    }

    public BaseRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mTextPulling);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics()));
    }

    /** 没有更多数据时显示的文字 */
    public void setmTextNothing(String textNothing) {
        this.mTextNothing = textNothing;
        if (noMoreData) {
            textView.setText(textNothing);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        textView.setText(noMoreData ? mTextNothing : mTextPulling);
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            textView.setText(mTextLoading);
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            textView.setText(mTextPulling);
        }
    }
}

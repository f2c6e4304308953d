package com.talromex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 聊天输入栏的发送按钮。
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

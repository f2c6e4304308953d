package com.talromex.util;

/**
 * 通话界面的事件监听
 */
public interface CallEventListener {
}

package com.talromex.webrtc.meeting;

import com.talromex.util.LogUtil;

/**
 * 会议模块的日志，即 LogUtil（debug、info 沿用其方法）。
 */
public class Logger extends LogUtil {

    public static void warn(String tag, String message) {
        logWarn(tag, message);
    }
}

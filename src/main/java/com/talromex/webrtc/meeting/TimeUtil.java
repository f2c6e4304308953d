package com.talromex.webrtc.meeting;

import com.talromex.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 信令与请求用的时间戳（北京时间）和流水号。
 */
public class TimeUtil {

    /** 流水号，同 DateUtil.getSerialId()。 */
    public static String randomUuid() {
        return DateUtil.getSerialId();
    }

    public static String createSerialId() {
        return randomUuid();
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return currentTimestamp();
    }

    /** 毫秒时间按北京时间排成 pattern 的格式。 */
    public static String convertToShanghai(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }

    public static String format(long millis, String pattern) {
        return convertToShanghai(millis, pattern);
    }
}

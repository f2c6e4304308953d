package com.talromex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 日期工具：请求用的时间戳、流水号，以及时间串的比较值。
 */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm", "HH:mm:ss"};

    /** 请求时间戳，北京时间 yyyyMMddHHmmss。 */
    public static String getTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }

    /** 请求流水号：每次不同的 32 位十六进制串。 */
    public static String getSerialId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 时间串换成秒数以便比较；认不出的为 0。 */
    public static int toTimeValue(String time) {
        if (time == null) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return (int) (format.parse(time.trim()).getTime() / 1000L);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}

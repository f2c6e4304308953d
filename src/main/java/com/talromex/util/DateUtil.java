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

    /** 通话记录分组标题用的日期（yyyy-MM-dd）；认不出的原样返回。 */
    public static String formatDate(String time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    /** 时间串按给定格式重写；认不出的原样返回。 */
    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 通话记录条目上的时刻（HH:mm）。 */
    public static String formatTime(String time) {
        return formatDate(time, "HH:mm");
    }

    /** 通话记录按天分组的标题日期（yyyy年MM月dd日）。 */
    public static String formatTitleDate(String time) {
        return formatDate(time, "yyyy年MM月dd日");
    }

    /** 通话记录条目上的通话时刻（HH:mm）。 */
    public static String formatCallTime(String time) {
        return formatTime(time);
    }

    /** 日账单的日期（MM-dd）；账单日期可为 yyyy-MM-dd 或 yyyyMMdd。 */
    public static String formatBillDate(String date) {
        Date parsed = parse(date);
        if (parsed == null && date != null) {
            for (String pattern : new String[]{"yyyy-MM-dd", "yyyyMMdd"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                    format.setLenient(false);
                    parsed = format.parse(date.trim());
                    break;
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        return parsed == null ? date : new SimpleDateFormat("MM-dd", Locale.CHINA).format(parsed);
    }

    /** 现在。 */
    public static Date current() {
        return new Date();
    }

    /** 时刻按 yyyy-MM-dd HH:mm:ss 写出。 */
    public static String convert(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** 时刻按给定格式写出。 */
    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 今天（yyyy-MM-dd）。 */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /** 现在（yyyy-MM-dd HH:mm）。 */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /** 选中的日期时间只留日期（yyyy-MM-dd）。 */
    public static String formatDateTime(String dateTime) {
        return formatDate(dateTime, "yyyy-MM-dd");
    }

    /** date 之前 days 天的同一时刻。 */
    public static Date offsetDays(Date date, int days) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** yyyy-MM-dd 中的年。 */
    public static int getYear(String date) {
        return Integer.parseInt(date.trim().substring(0, 4));
    }

    /** yyyy-MM-dd 中的月（1-12）。 */
    public static int getMonth(String date) {
        return Integer.parseInt(date.trim().substring(5, 7));
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}

package com.obrodex.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them and as the backend reads them (times are epoch milliseconds).
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "yyyy-MM-dd HH:mm:ss", the format order times are sent in. */
    public static String yyyyMMddHHmmss(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String yyyyMMddHHmm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Tomorrow's date as "yyyy-MM-dd"; callers append " HH:mm:00". */
    public static String getTomorrowDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /** How long ago, for lists: 刚刚, N分钟前, N小时前, N天前 up to a week, then the date. */
    public static String format(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

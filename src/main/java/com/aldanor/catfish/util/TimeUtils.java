/*
 * Holds static time helpers: whole minutes, timestamp formatting, seconds to clock text, and
 * seconds until the next midnight. Each call builds its own formatter or calendar, so nothing is
 * shared between calls.
 */
package com.aldanor.catfish.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒差值里的整分钟数，例如 179999 -> 2
     */
    public static long formatDuring(long millis) {
        // Integer division truncates toward zero, so -179999 gives -2.
        return millis / (1000 * 60);
    }

    /**
     * 毫秒时间戳转日期字符串，format 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null || format.isEmpty()) {
            format = DEFAULT_PATTERN;
        }
        // Formats in the device's default time zone; Locale.CHINA affects only locale-dependent
        // text.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 视频时长（秒）转 mm:ss，满一小时为 h:mm:ss
     */
    public static String formatTime(long duration) {
        long hours = duration / 3600;
        // For example, 3725 s gives 1 h, 2 min and 5 s, so "1:02:05", while 125 s gives "02:05".
        long minutes = duration % 3600 / 60;
        long seconds = duration % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 距离当天结束（次日 0 点）还剩多少秒
     */
    public static Integer getRemainSecondsOneDay(Date now) {
        Calendar midnight = Calendar.getInstance();
        midnight.setTime(now);
        // The day moves forward before the time is cleared, so the result is the next midnight in
        // the default time zone, even at the end of a month or year.
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // At 23:59:30 this gives 30; at exactly midnight on a 24-hour day it gives 86400.
        return (int) ((midnight.getTimeInMillis() - now.getTime()) / 1000);
    }
}

/*
 * Fixes the results of four TimeUtils helpers: whole minutes from milliseconds, seconds left until
 * midnight, formatting of timestamps with and without a pattern, and the display form of a number
 * of seconds.
 */
package com.aldanor.catfish.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtilsTest {

    @Test
    public void formatDuringCountsWholeMinutes() {
        assertEquals(0, TimeUtils.formatDuring(0));
        assertEquals(0, TimeUtils.formatDuring(59_999));
        assertEquals(1, TimeUtils.formatDuring(60_000));
        // 3 × 60000 + 59999 = 239999 ms, and the partial minute is dropped, which gives 3.
        assertEquals(3, TimeUtils.formatDuring(3 * 60_000 + 59_999));
        assertEquals(120, TimeUtils.formatDuring(2 * 60 * 60_000));
    }

    @Test
    public void remainSecondsRunToMidnight() {
        Calendar lastMinute = new GregorianCalendar(2024, Calendar.MARCH, 5, 23, 59, 0);
        // At 23:59:00, 60 seconds remain until midnight.
        assertEquals(60, TimeUtils.getRemainSecondsOneDay(lastMinute.getTime()).intValue());
        Calendar midnight = new GregorianCalendar(2024, Calendar.MARCH, 5, 0, 0, 0);
        // Exactly midnight counts as a full day of 86400 seconds, not as zero.
        assertEquals(24 * 60 * 60, TimeUtils.getRemainSecondsOneDay(midnight.getTime()).intValue());
    }

    @Test
    public void timeStamp2DateUsesDefaultPatternWithoutFormat() {
        // The calendar and the formatter both use the default time zone, so the expected strings
        // hold in any zone.
        long millis = new GregorianCalendar(2020, Calendar.JANUARY, 2, 3, 4, 5).getTimeInMillis();
        // A null pattern falls back to the yyyy-MM-dd HH:mm:ss layout.
        assertEquals("2020-01-02 03:04:05", TimeUtils.timeStamp2Date(millis, null));
        assertEquals("2020/01/02", TimeUtils.timeStamp2Date(millis, "yyyy/MM/dd"));
    }

    @Test
    public void formatTimeShowsMinutesAndSeconds() {
        assertEquals("01:05", TimeUtils.formatTime(65));
        // Under an hour, minutes and seconds are zero-padded; above it, hours are added without
        // padding (3661 s = 1 h 1 min 1 s).
        assertEquals("1:01:01", TimeUtils.formatTime(3661));
    }
}

package com.priviBex.main.puzzles;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * A region zone, so daylight saving shifts are applied.
     */
    public static final TimeZone TZ_US_EASTERN = TimeZone.getTimeZone("America/New_York");

    public static Calendar createDate(int year, int month, int day) {
        final Calendar cal = Calendar.getInstance();
        // clear() zeroes every field, so the result is midnight with 0 ms and not the current time
        // of day.
        cal.clear();
        cal.set(year, month - 1, day); // Calendar.MONTH is 0-based, subtract 1 to conform to ISO 8601.
        return cal;
    }

    public static Calendar createDate(int year, int month, int day, int hour, int minutes, int seconds) {
        final Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day, hour, minutes, seconds); // Calendar.MONTH is 0-based, subtract 1 to conform to ISO 8601.
        // set() keeps the current instant's milliseconds, so they are zeroed here to make equal
        // inputs compare equal.
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static Calendar createDate(TimeZone timeZone, int year, int month, int day) {
        // Midnight falls in the given zone, not the device's default zone.
        final Calendar cal = Calendar.getInstance(timeZone);
        cal.clear();
        cal.set(year, month - 1, day); // Calendar.MONTH is 0-based, subtract 1 to conform to ISO 8601.
        return cal;
    }

    public static Calendar createDate(TimeZone timeZone, int year, int month, int day, int hour, int minutes, int seconds) {
        final Calendar cal = Calendar.getInstance(timeZone);
        cal.set(year, month - 1, day, hour, minutes, seconds); // Calendar.MONTH is 0-based, subtract 1 to conform to ISO 8601.
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}

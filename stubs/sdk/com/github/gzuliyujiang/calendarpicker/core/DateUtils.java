package com.github.gzuliyujiang.calendarpicker.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang CalendarPicker): date helpers.
 */
public class DateUtils {

    public static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Number of days in the month of the date. */
    public static int maxDaysOfMonth(Date date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

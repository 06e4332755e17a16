package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang CalendarPicker): told the day the user
 * confirmed.
 */
public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}

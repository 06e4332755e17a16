package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang WheelPicker): told when the user picks a
 * date on a DateWheelLayout. month is 1-12.
 */
public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}

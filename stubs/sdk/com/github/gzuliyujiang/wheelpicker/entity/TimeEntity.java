package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang WheelPicker): an hour/minute/second value.
 */
public class TimeEntity implements Serializable {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}

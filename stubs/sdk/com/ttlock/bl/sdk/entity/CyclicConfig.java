// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): one weekly validity rule (weekDay 1-7, minutes of the day).
package com.ttlock.bl.sdk.entity;

public class CyclicConfig implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public int weekDay;
    public int startTime;
    public int endTime;

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}

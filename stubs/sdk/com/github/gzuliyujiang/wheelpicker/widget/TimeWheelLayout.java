package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang WheelPicker): hour (0-23), minute and
 * second wheels, starting at the current time. Time mode 0 (the default) hides the second wheel
 * and reports second 0; mode 1 shows it. A layout can pick the mode with an integer
 * app:wheel_timeMode attribute if the app's resources declare that attr.
 */
public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final View secondLabel;
    private int timeMode;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = DateWheelLayout.addWheel(this, "时");
        minuteWheel = DateWheelLayout.addWheel(this, "分");
        secondWheel = DateWheelLayout.addWheel(this, "秒");
        secondLabel = getChildAt(getChildCount() - 1);
        hourWheel.setData(DateWheelLayout.range(0, 23));
        minuteWheel.setData(DateWheelLayout.range(0, 59));
        secondWheel.setData(DateWheelLayout.range(0, 59));
        Calendar now = Calendar.getInstance();
        setDefaultValue(TimeEntity.target(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
        int mode = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "wheel_timeMode", 0);
        setTimeMode(mode);
    }

    /** 0: hour and minute; 1: hour, minute and second. */
    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        int visibility = timeMode == 1 ? VISIBLE : GONE;
        secondWheel.setVisibility(visibility);
        secondLabel.setVisibility(visibility);
    }

    public void setDefaultValue(TimeEntity value) {
        if (value != null) {
            DateWheelLayout.select(hourWheel, value.getHour());
            DateWheelLayout.select(minuteWheel, value.getMinute());
            DateWheelLayout.select(secondWheel, value.getSecond());
        }
    }

    public int getSelectedHour() {
        return DateWheelLayout.selected(hourWheel);
    }

    public int getSelectedMinute() {
        return DateWheelLayout.selected(minuteWheel);
    }

    public int getSelectedSecond() {
        return timeMode == 1 ? DateWheelLayout.selected(secondWheel) : 0;
    }
}

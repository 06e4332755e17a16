package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang WheelPicker): year, month and day wheels
 * side by side, limited to a range (default: today to 30 years on). Picking a year or month
 * narrows the wheels after it to what the range and the month length allow.
 */
public class DateWheelLayout extends LinearLayout implements OnWheelChangedListener {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // All three wheels are always shown in this stub, while the library's DateWheelLayout can
        // drop the year or the day wheel through its date mode.
        yearWheel = addWheel(this, "年");
        monthWheel = addWheel(this, "月");
        dayWheel = addWheel(this, "日");
        Calendar now = Calendar.getInstance();
        DateEntity today = DateEntity.target(now.getTime());
        setRange(today, DateEntity.target(today.getYear() + 30, today.getMonth(), today.getDay()));
    }

    /** Adds a wheel followed by its unit label; used by TimeWheelLayout too. */
    static WheelView addWheel(LinearLayout parent, String label) {
        WheelView wheel = new WheelView(parent.getContext());
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView unit = new TextView(parent.getContext());
        unit.setText(label);
        parent.addView(unit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (parent instanceof OnWheelChangedListener) {
            wheel.setOnWheelChangedListener((OnWheelChangedListener) parent);
        }
        return wheel;
    }

    static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** Selects the value in the wheel, or the nearest end if it is outside. */
    static void select(WheelView wheel, int value) {
        List<?> data = wheel.getData();
        if (data.isEmpty()) {
            return;
        }
        int first = (Integer) data.get(0);
        wheel.setDefaultPosition(Math.max(0, Math.min(value - first, data.size() - 1)));
    }

    static int selected(WheelView wheel) {
        Integer value = wheel.getCurrentItem();
        return value == null ? 0 : value;
    }

    /** The selection moves to the start of the new range. */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        yearWheel.setData(range(startValue.getYear(), Math.max(startValue.getYear(), endValue.getYear())));
        applyValue(startValue.getYear(), startValue.getMonth(), startValue.getDay());
    }

    public void setDefaultValue(DateEntity value) {
        if (value != null) {
            applyValue(value.getYear(), value.getMonth(), value.getDay());
        }
    }

    private void applyValue(int year, int month, int day) {
        select(yearWheel, year);
        refillMonths(month);
        refillDays(day);
    }

    private void refillMonths(int month) {
        int year = selected(yearWheel);
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        monthWheel.setData(range(min, Math.max(min, max)));
        select(monthWheel, month);
    }

    private void refillDays(int day) {
        int year = selected(yearWheel);
        int month = selected(monthWheel);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.min(max, endValue.getDay());
        }
        dayWheel.setData(range(min, Math.max(min, max)));
        select(dayWheel, day);
    }

    public int getSelectedYear() {
        return selected(yearWheel);
    }

    public int getSelectedMonth() {
        return selected(monthWheel);
    }

    public int getSelectedDay() {
        return selected(dayWheel);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheel) {
            refillMonths(selected(monthWheel));
            refillDays(selected(dayWheel));
        } else if (view == monthWheel) {
            refillDays(selected(dayWheel));
        }
        if (listener != null) {
            listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }
}

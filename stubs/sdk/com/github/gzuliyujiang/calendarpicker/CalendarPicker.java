/*
 * Shows one month at a time, stepped with "<" and ">" and kept inside the range, unlike the
 * library's CalendarPicker, which lays out the months of its range in a scrolling calendar view.
 */
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.calendarpicker.core.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for AndroidPicker (com.github.gzuliyujiang CalendarPicker): a dialog showing one month
 * as a grid of days ("<" and ">" change month inside the range). Tapping a day inside the range
 * selects it; "确定" reports the selected day (at 00:00) to the listener and closes.
 */
public class CalendarPicker extends Dialog {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private final Calendar shownMonth = Calendar.getInstance();
    private OnSingleDatePickListener singleDatePickListener;
    private final TextView titleView;
    private final LinearLayout grid;

    public CalendarPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER);
        header.addView(headerButton("<", -1));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(headerButton(">", 1));
        root.addView(header);
        grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDate != null && singleDatePickListener != null) {
                    singleDatePickListener.onSingleDatePicked(selectedDate);
                }
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private TextView headerButton(String text, final int months) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(40, 20, 40, 20);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar next = (Calendar) shownMonth.clone();
                next.add(Calendar.MONTH, months);
                if (inRangeMonth(next)) {
                    shownMonth.setTime(next.getTime());
                    render();
                }
            }
        });
        return button;
    }

    public void setRangeDate(Date minDate, Date maxDate) {
        this.minDate = dayStart(minDate);
        this.maxDate = dayStart(maxDate);
        render();
    }

    public void setSelectedDate(Date date) {
        selectedDate = date == null ? null : dayStart(date);
        if (selectedDate != null) {
            shownMonth.setTime(selectedDate);
        }
        render();
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.singleDatePickListener = listener;
    }

    private static Date dayStart(Date date) {
        Calendar calendar = DateUtils.calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private boolean inRange(Date day) {
        return (minDate == null || !day.before(minDate)) && (maxDate == null || !day.after(maxDate));
    }

    private boolean inRangeMonth(Calendar month) {
        int key = month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH);
        if (minDate != null) {
            Calendar min = DateUtils.calendar(minDate);
            if (key < min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH)) {
                return false;
            }
        }
        if (maxDate != null) {
            Calendar max = DateUtils.calendar(maxDate);
            return key <= max.get(Calendar.YEAR) * 12 + max.get(Calendar.MONTH);
        }
        return true;
    }

    private void render() {
        titleView.setText(shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月");
        grid.removeAllViews();
        LinearLayout row = newRow();
        for (String w : WEEK) {
            row.addView(cell(w, Color.GRAY));
        }
        Calendar day = (Calendar) shownMonth.clone();
        day.setTime(dayStart(day.getTime()));
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        row = newRow();
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            row.addView(cell("", Color.GRAY));
        }
        while (day.get(Calendar.MONTH) == month) {
            if (row.getChildCount() == 7) {
                row = newRow();
            }
            final Date date = day.getTime();
            boolean enabled = inRange(date);
            TextView cell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), enabled ? Color.BLACK : Color.LTGRAY);
            if (date.equals(selectedDate)) {
                cell.setBackgroundColor(0xFFE0B03C);
                cell.setTextColor(Color.WHITE);
            }
            if (enabled) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDate = date;
                        render();
                    }
                });
            }
            row.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (row.getChildCount() < 7) {
            row.addView(cell("", Color.GRAY));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}

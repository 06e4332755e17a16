/*
 * Builds a dialog with a cancel/title/submit bar and one NumberPicker per enabled field. The
 * values array holds all six Calendar fields, including hidden ones. The constructor resolves the
 * range, seeds values from the initial date clamped into it, then calls refresh. refresh re-clamps
 * each field from top to bottom and rebuilds every wheel's range and labels. A wheel change writes
 * its slot, calls refresh so dependent columns such as the day count follow, then reports getTime
 * to the change listener. Submit reports the same time to the select listener, then dismisses.
 */
package com.qc.cityfurniture.app.view.self.timeview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.qc.cityfurniture.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择对话框: 顶部 取消 / 标题 / 确定, 下面按 setType 显示 年 月 日 时 分 秒 各一列滚轮。
 * 可选范围由 setRangDate 限定(包含两端), 滚动时回调 OnTimeSelectChangeListener, 确定时回调
 * OnTimeSelectListener.onTimeSelect(选中时间, 确定按钮) 后关闭。未显示的列保持默认时间中的值。
 */
public class MineTimePickerView {
    /**
     * This order defines what each index means in values, pickers, the builder's type and its
     * labels.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final MineTimePickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    /** 当前选中的 年 月(0-11) 日 时 分 秒 */
    private final int[] values = new int[6];

    MineTimePickerView(MineTimePickerBuilder b) {
        this.builder = b;
        Context context = b.context;
        float density = context.getResources().getDisplayMetrics().density;
        if (b.startDate != null) {
            // The bounds are cloned, so the builder's calendars are never changed through this
            // view.
            start = (Calendar) b.startDate.clone();
        } else {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (b.endDate != null) {
            end = (Calendar) b.endDate.clone();
        } else {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        Calendar init = b.date != null ? b.date : Calendar.getInstance();
        // 默认时间超出范围时取最近的边界
        if (init.before(start)) init = start;
        if (init.after(end)) init = end;
        for (int i = 0; i < 6; i++) {
            values[i] = init.get(FIELDS[i]);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        TextView cancel = barText(context, context.getString(R.string.views_picker_cancel), b.cancelColor, pad);
        TextView title = barText(context, b.titleText, b.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(context, context.getString(R.string.views_picker_submit), b.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        // The divider is about 1 dp thick, and never thinner than 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, pad / 2, 0, pad / 2);
        for (int i = 0; i < 6; i++) {
            // Hidden columns get no picker and pickers[i] stays null. refresh still clamps their
            // values but skips the wheel.
            if (b.type == null || i >= b.type.length || !b.type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker only gained setTextColor and setTextSize in API 29. On older devices
            // only the label TextViews use the builder's color and size.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(b.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            final int index = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    values[index] = newVal;
                    // refresh runs before the listener, so the reported time is already valid.
                    // Changing the month from March 31 to April moves the day to 30.
                    refresh();
                    if (builder.timeSelectChangeListener != null) {
                        builder.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            pickers[i] = picker;
            // The year column gets 1.4 times the width share of the other columns.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1f));
            String label = b.labels != null && i < b.labels.length ? b.labels[i] : null;
            if (label != null && label.length() > 0) {
                TextView tv = new TextView(context);
                tv.setText(label);
                tv.setTextColor(b.textColorCenter);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
                wheels.addView(tv);
            }
        }
        root.addView(wheels);
        refresh();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(b.outSideCancelable);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.timeSelectListener != null) {
                    builder.timeSelectListener.onTimeSelect(getTime(), submit);
                }
                dismiss();
            }
        });
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * 从年到秒依次把每列限制在可选范围内(前面各列都等于起始/结束值时才受其限制), 并更新滚轮。
     */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int lo, hi;
            // The year column always spans start year to end year, whatever is selected below it.
            if (i == 0) {
                lo = start.get(f);
                hi = end.get(f);
            } else if (i == 2) {
                // The day limit comes from the selected year and month. For example, February 2024
                // yields 29.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                lo = 1;
                hi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                lo = 0;
                hi = i == 1 ? 11 : i == 3 ? 23 : 59;
            }
            // Each column narrows to a bound only while every earlier column sits exactly on that
            // bound. With start 2023-06-15, year 2023 limits month to June or later, June limits
            // day to 15 or later, and year 2024 allows January.
            if (atStart && i > 0) lo = Math.max(lo, start.get(f));
            if (atEnd && i > 0) hi = Math.min(hi, end.get(f));
            // This keeps the range non-empty if the bounds cross, for example when start is after
            // end.
            if (hi < lo) hi = lo;
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            atStart = atStart && values[i] == start.get(f);
            atEnd = atEnd && values[i] == end.get(f);
            NumberPicker p = pickers[i];
            if (p == null) continue;
            // Years are shown plain. Other columns use two digits, with the month shown 1-based,
            // so value 0 reads "01".
            String[] shown = new String[hi - lo + 1];
            for (int k = 0; k < shown.length; k++) {
                int v = lo + k;
                shown[k] = i == 0 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", i == 1 ? v + 1 : v);
            }
            // Clearing the old labels and lowering min before raising max keep the picker's range
            // and label array consistent while both change.
            p.setDisplayedValues(null);
            p.setMinValue(Math.min(lo, p.getMaxValue()));
            p.setMaxValue(hi);
            p.setMinValue(lo);
            p.setDisplayedValues(shown);
            // The value is set only after the new range is in place, so it always falls inside it.
            p.setValue(values[i]);
            p.setWrapSelectorWheel(builder.cyclic);
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        // clear resets milliseconds and other leftover fields, so the result is exactly the six
        // chosen fields.
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }
}

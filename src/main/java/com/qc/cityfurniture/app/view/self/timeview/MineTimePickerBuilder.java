/*
 * Collects options for MineTimePickerView in package-private fields, with fluent setters that
 * return this. build passes the builder itself to the view. The view reads most fields once while
 * building its layout. The two listeners are read through the builder each time an event happens.
 * By default only year, month and day are shown, with no range, no initial date and empty labels.
 */
package com.qc.cityfurniture.app.view.self.timeview;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器的参数构建, build() 生成 MineTimePickerView(对话框形式)。
 */
public class MineTimePickerBuilder {
    final Context context;
    final OnTimeSelectListener timeSelectListener;
    OnTimeSelectChangeListener timeSelectChangeListener;
    /** 年 月 日 时 分 秒 是否显示 */
    boolean[] type = {true, true, true, false, false, false};
    int contentTextSize = 18;
    String titleText = "";
    int titleColor = 0xff000000;
    int textColorCenter = 0xff2a2a2a;
    int submitColor = 0xff057dff;
    int cancelColor = 0xff057dff;
    boolean outSideCancelable = true;
    boolean cyclic;
    Calendar startDate;
    Calendar endDate;
    Calendar date;
    /**
     * An empty or null label adds no label TextView beside that column.
     */
    String[] labels = {"", "", "", "", "", ""};

    public MineTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public MineTimePickerBuilder setType(boolean[] type) {
        // The caller's array is kept, not copied. A shorter array hides the columns it does not
        // cover.
        this.type = type;
        return this;
    }

    public MineTimePickerBuilder setContentTextSize(int sp) {
        this.contentTextSize = sp;
        return this;
    }

    public MineTimePickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public MineTimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public MineTimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public MineTimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public MineTimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public MineTimePickerBuilder setOutSideCancelable(boolean b) {
        this.outSideCancelable = b;
        return this;
    }

    public MineTimePickerBuilder isCyclic(boolean b) {
        // This sets wrap-around for every visible column at once.
        this.cyclic = b;
        return this;
    }

    /** 此实现的单位固定显示在每列右侧, 参数不影响显示 */
    public MineTimePickerBuilder isCenterLabel(boolean b) {
        return this;
    }

    /** 此实现总是以对话框显示(getDialog() 总有值), 参数不影响显示 */
    public MineTimePickerBuilder isDialog(boolean b) {
        return this;
    }

    public MineTimePickerBuilder setRangDate(Calendar start, Calendar end) {
        // Either bound may be null. The view then uses 1900-01-01 00:00:00 or 2100-12-31 23:59:59,
        // and it clones any bound it is given.
        this.startDate = start;
        this.endDate = end;
        return this;
    }

    /** 默认选中时间, null 为当前时间 */
    public MineTimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public MineTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Labels follow the same index order as type.
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public MineTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public MineTimePickerView build() {
        // Each call creates a new dialog and layout from the builder's current fields.
        return new MineTimePickerView(this);
    }
}

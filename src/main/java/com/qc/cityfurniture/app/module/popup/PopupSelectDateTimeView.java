/*
 * Wraps a DateWheelLayout in a bottom popup for picking one date, and on confirm hands the year,
 * month, day and a formatted string to a listener. The constructor sets the title after
 * super(context), so initPopupView must already have bound the views. A default set through
 * setDefaultDate is stored and applied again each time showBottom runs. Dismissal is forwarded to
 * the listener's onDismiss.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qc.cityfurniture.R;

import java.util.Date;

/**
 * 单日期滚轮选择view
 */
public class PopupSelectDateTimeView extends PopupBaseView{

    public interface SelectDateTimeInterface{
        void onDismiss();

        void onSelect(int year, int month, int day, String selectValue);
    }
    View img_delete;
    View img_right;
    DateWheelLayout dateWheelLayout;
    TextView title_tv;
    private SelectDateTimeInterface selectDateTimeInterface;
    DateEntity defaultDate;

    public PopupSelectDateTimeView(Context context,String title) {
        super(context);
        title_tv.setText(title);
    }

    @Override
    public void initPopupView() {
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        dateWheelLayout = popView.findViewById(R.id.datewheel);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss the popup; the listener decides whether to close it.
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDateTimeInterface!=null){
                    int year =dateWheelLayout.getSelectedYear();
                    int month =dateWheelLayout.getSelectedMonth();
                    int day =dateWheelLayout.getSelectedDay();
                    String showtv  = "";
                    // Each part is padded to at least two digits, so month 4 and day 9 become 04
                    // and 09 in the year-month-day string.
                    showtv = showtv + (year<10?("0"+year):year)+"-";
                    showtv = showtv + (month<10?("0"+month):month)+"-";
                    showtv = showtv + (day<10?("0"+day):day);
                    selectDateTimeInterface.onSelect(year,month,day, showtv);
                }
            }
        });
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        if (selectDateTimeInterface!=null){
            selectDateTimeInterface.onDismiss();
        }
    }

    /**
     * 设置可选择的日期边界
     * @param startDate
     * @param endDate
     */
    public void setTimeRange(Date startDate,Date endDate){
        // Both bounds are converted with DateEntity.target. This needs dateWheelLayout, so it can
        // only be called once construction has finished.
        dateWheelLayout.setRange(DateEntity.target(startDate), DateEntity.target(endDate));
    }

    /**
     * The date is stored as well as applied, so showBottom can restore it after the user has
     * scrolled away.
     */
    public void setDefaultDate(int year, int month, int day){
        defaultDate = new DateEntity();
        defaultDate.setYear(year);
        defaultDate.setMonth(month);
        defaultDate.setDay(day);
        dateWheelLayout.setDefaultValue(defaultDate);
    }

    public void setSelectDateTimeInterface(SelectDateTimeInterface selectDateTimeInterface) {
        this.selectDateTimeInterface = selectDateTimeInterface;
    }

    @Override
    public void showBottom(View full_view) {
        super.showBottom(full_view);
        if (defaultDate!=null){
            dateWheelLayout.setDefaultValue(defaultDate);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_date_time;
    }
}

/*
 * Bottom popup with a title, a date wheel and two buttons. The close button dismisses the popup.
 * The confirm button reads the wheel's current year, month and day and passes them, plus a joined
 * text form, to the registered SelectDateTimeInterface. A default date set through setDefaultDate
 * is applied at once and again each time showBottom opens the popup, and setTimeRange limits how
 * far the wheel can scroll.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qc.cityfurniture.R;

import java.util.Date;

/**
 * 弹出的选择日期时间窗口
 */
public class PopupSelectDateTimeWhitDateTxView extends PopupBaseView {


    TextView title_tv;
    View img_delete;
    View img_right;
    DateWheelLayout dateWheelLayout;

    /**
     * onSelect fires from the confirm button; onDismiss fires from onPopupDismiss whenever the
     * base popup reports that it closed.
     */
    public interface SelectDateTimeInterface {
        void onSelect(int year, int month, int day, String datetx);

        void onDismiss();
    }


    private SelectDateTimeInterface selectDateTimeInterface;

    /**
     * Stays null until setDefaultDate is called; while it is null, showBottom leaves the wheel
     * where it is.
     */
    DateEntity defaultDate;//默认选中的时间

    public PopupSelectDateTimeWhitDateTxView(Context context, String title) {
        super(context);
        // title_tv is assigned only in initPopupView, so this line depends on that method having
        // already run inside super(context).
        title_tv.setText(title);
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        if (selectDateTimeInterface != null) {
            selectDateTimeInterface.onDismiss();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_date_time_whitdate_tx;
    }

    @Override
    public void initPopupView() {
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        dateWheelLayout = popView.findViewById(R.id.datewheel);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectDateTimeInterface != null) {
                    // The joined text is not zero-padded, so month 3 and day 5 end in "-3-5", not
                    // "-03-05". The popup stays open after this callback; in this class only the
                    // close button calls dismiss.
                    selectDateTimeInterface.onSelect(dateWheelLayout.getSelectedYear(), dateWheelLayout.getSelectedMonth(), dateWheelLayout.getSelectedDay(), dateWheelLayout.getSelectedYear() + "-" + dateWheelLayout.getSelectedMonth() + "-" + dateWheelLayout.getSelectedDay());
                }
            }
        });

        dateWheelLayout.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {

            }
        });

    }

    public void setTimeRange(Date timeStart, Date timeEnd) {
        dateWheelLayout.setRange(DateEntity.target(timeStart), DateEntity.target(timeEnd));
    }

    public void setDefaultDate(int year, int month, int day) {
        defaultDate = new DateEntity();
        defaultDate.setYear(year);
        defaultDate.setMonth(month);
        defaultDate.setDay(day);
        // The date is applied now as well as stored, so a call made while the popup is showing
        // moves the wheel at once.
        dateWheelLayout.setDefaultValue(defaultDate);
    }


    public void setSelectDateTimeInterface(SelectDateTimeInterface selectDateTimeInterface) {
        this.selectDateTimeInterface = selectDateTimeInterface;
    }


    @Override
    public void showBottom(View view) {
        super.showBottom(view);
        // The default is applied again after the base show, so each opening starts on it rather
        // than on the wheel's last position.
        if (defaultDate != null)
            dateWheelLayout.setDefaultValue(defaultDate);
    }
}

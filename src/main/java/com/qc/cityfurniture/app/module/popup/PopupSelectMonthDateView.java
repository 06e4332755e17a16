/*
 * Shows a bottom popup with one wheel of days 1 to 31, each labelled through a formatted string
 * resource and carrying the day number as its value. Confirming passes the selected bean to the
 * listener and closes the popup, while cancel only closes it. Closing through onPopupDismiss calls
 * the listener's onDismiss, so a confirm is followed by onDismiss.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;

public class PopupSelectMonthDateView extends PopupBaseView {

    WheelView wheelview;
    /**
     * Last confirmed day bean, set only by the confirm button.
     */
    ValueBean value;


    public interface OnPopupSelectMonthDateInterface{
        void onMonthSelect(ValueBean value);
        void onDismiss();
    }
    public OnPopupSelectMonthDateInterface onPopupSelectMonthDateInterface;

    View img_delete;
    View img_right;

    public PopupSelectMonthDateView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete=popView.findViewById(R.id.img_delete);
        img_right=popView.findViewById(R.id.img_right);
        wheelview=popView.findViewById(R.id.wheelview);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value= (ValueBean) wheelview.getData().get(wheelview.getCurrentPosition());
                if(onPopupSelectMonthDateInterface!=null){
                    onPopupSelectMonthDateInterface.onMonthSelect(value);
                }
                dismiss();
            }
        });


        List<ValueBean> valueBeanList=new ArrayList<>();
        for (int i = 1; i <=31 ; i++) {
            // The label comes from the resource with the day as its argument. The value is the
            // plain number, for example "7" for day 7.
            valueBeanList.add(new ValueBean(context.getString(R.string.popup_month_date_tx1,i+""),i+""));
        }
        wheelview.setData(valueBeanList);

    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_month_date;
    }

    public void setOnPopupSelectMonthDateInterface(OnPopupSelectMonthDateInterface onPopupSelectMonthDateInterface) {
        this.onPopupSelectMonthDateInterface = onPopupSelectMonthDateInterface;
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        if(onPopupSelectMonthDateInterface!=null){
            onPopupSelectMonthDateInterface.onDismiss();
        }
    }


    /**
     * Builds a new popup on each call and does not return it, so no choice carries over between
     * calls.
     */
    public static void showBottom(Context context, View parentView, OnPopupSelectMonthDateInterface opsmci){
        PopupSelectMonthDateView popup=new PopupSelectMonthDateView(context);
        popup.setOnPopupSelectMonthDateInterface(opsmci);
        popup.showBottom(parentView);
    }

}

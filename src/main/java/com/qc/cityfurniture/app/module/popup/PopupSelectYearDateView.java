/*
 * Shows a bottom popup with a date wheel and, on confirm, reports the chosen month and day to a
 * listener. Closing the popup by any route also calls the listener's onDismiss. The static
 * showBottom builds the popup, attaches the listener and shows it.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qc.cityfurniture.R;

/**
 * 选择浮层(底部弹出)
 */
public class PopupSelectYearDateView extends PopupBaseView {

    View img_delete, img_right;
    DateWheelLayout wheelview;

    public OnPopupSelectYearDateInterface onPopupSelectYearDateInterface;


    public PopupSelectYearDateView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_year_date;
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        wheelview = popView.findViewById(R.id.wheelview);

        // The range is one whole year, 1 January to 31 December 2004. Since 2004 is a leap year,
        // 29 February is selectable. The year itself is never reported.
        wheelview.setRange(DateEntity.target(2004, 1, 1), DateEntity.target(2004, 12, 31));

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only month and day are passed on, read from the wheel at the moment of the tap.
                if (onPopupSelectYearDateInterface != null)
                    onPopupSelectYearDateInterface.onYearSelect(
                            wheelview.getSelectedMonth(), wheelview.getSelectedDay());
                dismiss();
            }
        });


    }


    public void setOnPopupSelectYearDateInterface(OnPopupSelectYearDateInterface onPopupSelectYearDateInterface) {
        this.onPopupSelectYearDateInterface = onPopupSelectYearDateInterface;
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();

        if (onPopupSelectYearDateInterface != null)
            onPopupSelectYearDateInterface.onDismiss();
    }

    /**
     * Builds, wires and shows the popup in one call; nothing is preselected, so the wheel opens on
     * its own default.
     */
    public static void showBottom(Context context, View parentView, OnPopupSelectYearDateInterface onPopupSelectYearDateInterface) {
        PopupSelectYearDateView view = new PopupSelectYearDateView(context);
        view.setOnPopupSelectYearDateInterface(onPopupSelectYearDateInterface);
        view.showBottom(parentView);
    }

    public interface OnPopupSelectYearDateInterface {
        /**
         * month and day are the wheel's selected values, with the year left out.
         */
        void onYearSelect(int month, int day);

        void onDismiss();
    }
}

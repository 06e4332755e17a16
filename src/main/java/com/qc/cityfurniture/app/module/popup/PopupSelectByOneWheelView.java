/*
 * Popup with one wheel of items: the confirm icon reports the wheel's current item to
 * OnPopupSelectInterface and dismisses the popup, and the delete icon only dismisses it. The
 * confirmed position is kept in cachePos and reapplied each time the popup is shown, so reopening
 * starts at the last confirmed item. bulidPopupView creates the popup and sets the title, listener
 * and wheel data in one step.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import java.util.List;

/**
 * 公用一个轮子的弹窗
 */
public class PopupSelectByOneWheelView extends PopupBaseView {

    View img_delete;
    View img_right;
    WheelView rotate_1;
    TextView title_tv;
    /**
     * The last confirmed wheel position. Cancelling does not change it, so the wheel reopens where
     * it was last confirmed.
     */
    int cachePos = 0;

    public OnPopupSelectInterface popupInterface;

    public PopupSelectByOneWheelView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_one_wheel_view;
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        rotate_1 = popView.findViewById(R.id.rotate_1);
        rotate_1.setTextColor(0xFF333333);//未选中
        rotate_1.setSelectedTextColor(0xFFE0B03C);//选中
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录当前选中的位置
                cachePos = rotate_1.getCurrentPosition();
                if (popupInterface != null) {
                    // Passes the item itself, not its index. onDismiss is never called from this
                    // class.
                    popupInterface.onSelect(rotate_1.getData().get(rotate_1.getCurrentPosition()));
                }
                dismiss();
            }
        });
    }

    /**
     * 创建popupwindow
     *
     * @param context
     * @param title
     * @param list
     * @param opsi
     * @return
     */
    public static PopupSelectByOneWheelView bulidPopupView(Context context, String title, List list, OnPopupSelectInterface opsi) {
        PopupSelectByOneWheelView popupSelectByOneWheelView = new PopupSelectByOneWheelView(context);
        popupSelectByOneWheelView.setPopupInterface(opsi);
        // Relies on initPopupView having assigned title_tv and rotate_1 during construction.
        popupSelectByOneWheelView.title_tv.setText(title);
        popupSelectByOneWheelView.rotate_1.setData(list);
        return popupSelectByOneWheelView;
    }

    public void setPopupInterface(OnPopupSelectInterface popupInterface) {
        this.popupInterface = popupInterface;
    }


    @Override
    public void showBottom(View view) {
        // The wheel is repositioned after the base show. Any exception from setDefaultPosition is
        // swallowed, so the popup still appears.
        super.showBottom(view);
        try {
            rotate_1.setDefaultPosition(cachePos);
        } catch (Exception e) {
        }
    }


    public interface OnPopupSelectInterface {
        void onSelect(Object object);

        void onDismiss();
    }
}

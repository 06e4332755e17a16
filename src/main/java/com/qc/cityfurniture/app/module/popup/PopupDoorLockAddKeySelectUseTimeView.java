/*
 * Wheel picker for how many times a door lock key may be used. It reuses the duration popup's
 * layout and fills the wheel with a cached list of UseTimeBean entries. Confirming hands the entry
 * at the wheel's current position to a caller-supplied listener, and the popup stays open until it
 * is dismissed.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PopupDoorLockAddKeySelectUseTimeView extends PopupBaseView {

    /**
     * Null until setSelectUseTimeInterface is called; confirm taps before then are ignored.
     */
    private SelectUseTimeInterface selectUseTimeInterface;

    public static interface SelectUseTimeInterface{
        public void onSelect(UseTimeBean useTimeBean);
    }

    public PopupDoorLockAddKeySelectUseTimeView(Context context) {
        super(context);
    }

    WheelView wheelview;
    View img_delete, img_right;

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        wheelview = popView.findViewById(R.id.wheelview);
        // The same list object is kept in useTimeBeans, so wheel positions line up with list
        // indexes in the confirm handler.
        wheelview.setData(bulidDuring());
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(useTimeBeans != null && selectUseTimeInterface != null){
                    // getCurrentPosition is used directly as an index into useTimeBeans, which
                    // holds exactly what the wheel shows.
                    selectUseTimeInterface.onSelect(useTimeBeans.get(wheelview.getCurrentPosition()));
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        // Shares its layout with the duration picker, so both popups need the same view ids:
        // img_delete, img_right and wheelview.
        return R.layout.popup_select_doorlock_key_duringtime;
    }


    /**
     * toString returns useTimeTx, the label the wheel displays, while useTime carries the count.
     */
    public static class UseTimeBean extends BaseBean{

        public String useTimeTx;
        public int useTime;

        public UseTimeBean(int useTime, String useTimeTx) {
            this.useTime = useTime;
            this.useTimeTx = useTimeTx;
        }

        @Override
        public String toString() {
            return useTimeTx;
        }
    }


    public List<UseTimeBean> useTimeBeans;
    /**
     * Builds the list once; when it already holds entries the loop is skipped and the existing
     * list is returned.
     */
    public List<UseTimeBean> bulidDuring(){
        if(useTimeBeans == null){
            useTimeBeans = new ArrayList<>();
        }
        if(useTimeBeans.size()==0) {
            // Creates five entries, with counts 1 through 5; the loop stops when i reaches 6.
            for (int i = 1; i < 6; i++) {
                // Labels come from door_device_key_tx_16_1 with the count inserted as a string.
                useTimeBeans.add(new UseTimeBean(i, context.getString(R.string.door_device_key_tx_16_1, (i + ""))));
            }
        }
        return useTimeBeans;
    }


    public SelectUseTimeInterface getSelectUseTimeInterface() {
        return selectUseTimeInterface;
    }

    public void setSelectUseTimeInterface(SelectUseTimeInterface selectUseTimeInterface) {
        this.selectUseTimeInterface = selectUseTimeInterface;
    }

}

/*
 * Wheel picker for a door lock key's duration. The wheel shows a cached list of DuringBean
 * entries, and the confirm icon passes the entry at the wheel's position to a listener set by the
 * caller. The wheel and the lookup share the same list, so a position always maps to the matching
 * bean.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PopupDoorLockAddKeySelectDuringView extends PopupBaseView {

    private SelectDuringInterface selectDuringInterface;

    /**
     * Implemented by the caller and set through setSelectDuringInterface before the user taps
     * confirm.
     */
    public static interface SelectDuringInterface{
        public void onSelect(DuringBean during);
    }

    public PopupDoorLockAddKeySelectDuringView(Context context) {
        super(context);
    }

    WheelView wheelview;
    /**
     * img_delete dismisses the popup. img_right reports the selection but leaves the popup open.
     */
    View img_delete, img_right;

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        wheelview = popView.findViewById(R.id.wheelview);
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
                // Nothing happens if no listener was set. The wheel position indexes duringBeans,
                // the same list passed to setData.
                if(duringBeans != null && selectDuringInterface != null){
                    selectDuringInterface.onSelect(duringBeans.get(wheelview.getCurrentPosition()));
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_doorlock_key_duringtime;
    }


    /**
     * The wheel displays entries through toString, so timeTx is the visible label and time is the
     * value the listener receives.
     */
    public static class DuringBean extends BaseBean{

        public String timeTx;
        public int time;

        public DuringBean(int time, String timeTx) {
            this.time = time;
            this.timeTx = timeTx;
        }

        @Override
        public String toString() {
            return timeTx;
        }
    }


    public List<DuringBean> duringBeans;
    /**
     * Fills the list only while it is empty, so repeated calls reuse the same entries and never
     * add duplicates.
     */
    public List<DuringBean> bulidDuring(){
        if(duringBeans == null){
            duringBeans = new ArrayList<>();
        }
        if(duringBeans.size()==0) {
            // Produces 36 entries: 5, 10, …, 180. The next value, 185, fails the test i < 181.
            for (int i = 5; i < 181; i += 5) {
                // Each label is the door_device_key_tx_16 string with the number inserted as text,
                // for example "5".
                duringBeans.add(new DuringBean(i, context.getString(R.string.door_device_key_tx_16, (i + ""))));
            }
        }
        return duringBeans;
    }


    public SelectDuringInterface getSelectDuringInterface() {
        return selectDuringInterface;
    }

    public void setSelectDuringInterface(SelectDuringInterface selectDuringInterface) {
        this.selectDuringInterface = selectDuringInterface;
    }

}

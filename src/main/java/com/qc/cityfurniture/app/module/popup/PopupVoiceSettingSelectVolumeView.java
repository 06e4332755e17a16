/*
 * Shows a popup whose wheel offers volume levels from 0% to 100% in steps of 10 and hands the
 * chosen entry to a listener. initPopupView binds the views and fills the wheel from bulidDuring.
 * One button dismisses the popup, and the other passes the entry at the wheel's current position
 * to the SelectDuringInterface given through the setter. The types and listener follow the
 * duration popup's shape, and here time holds a percentage.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description:声音音量选择
 */
public class PopupVoiceSettingSelectVolumeView extends PopupBaseView{
    View img_delete,img_right;
    /**
     * Public and filled lazily; a non-empty list assigned before initPopupView replaces the
     * default levels.
     */
    public List<DuringBean> duringBeans;
    WheelView wheelview;
    private SelectDuringInterface selectDuringInterface;


    public PopupVoiceSettingSelectVolumeView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        wheelview = popView.findViewById(R.id.wheelview);
        wheelview.setData(bulidDuring());
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(duringBeans != null && selectDuringInterface != null){
                    // The wheel was given this same list, so its position indexes straight into
                    // it.
                    DuringBean duringBean = duringBeans.get(wheelview.getCurrentPosition());
                    selectDuringInterface.onSelect(duringBean);
                }
            }
        });
    }

    public List<DuringBean> bulidDuring(){
        if(duringBeans == null){
            duringBeans = new ArrayList<>();
        }
        if(duringBeans.size() == 0){
            // The step of 10 yields 0, 10, …, 100, which is 11 entries. For example, i = 30
            // becomes time 30 with the label "30%". The size check keeps repeated calls from
            // adding duplicates.
            for (int i=0; i<=100; i+=10){
                DuringBean bean = new DuringBean(i, i+"%");
                duringBeans.add(bean);
            }
        }
        return duringBeans;
    }
    @Override
    public int getLayoutID() {
        return R.layout.popup_select_redpanel_volume;
    }

    public SelectDuringInterface getSelectDuringInterface() {
        return selectDuringInterface;
    }

    public void setSelectDuringInterface(SelectDuringInterface selectDuringInterface) {
        this.selectDuringInterface = selectDuringInterface;
    }

    public static class DuringBean extends BaseBean{
        /**
         * Holds the volume percentage, despite the field name.
         */
        public int time;
        public String timeTx;
        public DuringBean(int time, String timeTx) {
            this.time = time;
            this.timeTx = timeTx;
        }

        @Override
        public String toString() {
            return timeTx;
        }
    }
    public interface SelectDuringInterface{
        void onSelect(DuringBean duringBean);
    }

}

/*
 * Shows a popup whose wheel offers the durations 0 to 100 and hands the chosen entry to a
 * listener. initPopupView binds the layout's views and fills the wheel from bulidDuring. It then
 * wires the two buttons: one dismisses the popup, the other reads the wheel's current position and
 * passes the matching entry of duringBeans to the SelectDuringInterface given through the setter.
 * Positions and list indexes match because the wheel is fed this same list.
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
 * description:持续时间选择
 */
public class PopupVoiceSettingSelectKeepTimeView extends PopupBaseView{
    View img_delete,img_right;
    /**
     * Public and filled lazily, so a non-empty list assigned before initPopupView is shown
     * unchanged instead of the default range.
     */
    public List<DuringBean> duringBeans;
    WheelView wheelview;
    private SelectDuringInterface selectDuringInterface;


    public PopupVoiceSettingSelectKeepTimeView(Context context) {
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
                // With no listener set, a confirm tap does nothing, and this handler never
                // dismisses the popup in either case.
                if(duringBeans != null && selectDuringInterface != null){
                    DuringBean duringBean = duringBeans.get(wheelview.getCurrentPosition());
                    selectDuringInterface.onSelect(duringBean);
                }
            }
        });
    }

    /**
     * Builds entries only while the list is empty, so repeated calls return the same 101 entries
     * rather than appending more. For example, i = 5 gives time 5 and the resource string
     * formatted with "5".
     */
    public List<DuringBean> bulidDuring(){
        if(duringBeans == null){
            duringBeans = new ArrayList<>();
        }
        if(duringBeans.size() == 0){
            for (int i=0; i<=100; i++){
                DuringBean bean = new DuringBean(i, context.getString(R.string.panel_device_setting_tx4_2_1,""+i));
                duringBeans.add(bean);
            }
        }
        return duringBeans;
    }
    @Override
    public int getLayoutID() {
        return R.layout.popup_select_redpanel_keeptime;
    }

    public SelectDuringInterface getSelectDuringInterface() {
        return selectDuringInterface;
    }

    public void setSelectDuringInterface(SelectDuringInterface selectDuringInterface) {
        this.selectDuringInterface = selectDuringInterface;
    }

    public static class DuringBean extends BaseBean{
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

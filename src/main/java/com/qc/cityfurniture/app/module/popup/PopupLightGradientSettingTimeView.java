/*
 * Popup with two wheels for picking a duration as whole seconds 0–59 and milliseconds 0–900 in
 * steps of 100. initPopupView fills both wheels with GradientBean items that carry a number and a
 * unit label. The confirm button passes the two selected beans to SelectInterface.onSelect and
 * then closes the popup. setDetultItem selects the items whose numbers match the given values and
 * remembers their indices, and resetOldPos later applies those indices again.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import java.util.ArrayList;
import java.util.List;

public class PopupLightGradientSettingTimeView extends PopupBaseView {

    private SelectInterface selectInterface;

    View img_delete;
    View img_right;
    WheelView second_wheelview;
    WheelView millsecond_wheelview;

    /**
     * Wheel indices last chosen by setDetultItem for seconds and milliseconds; both stay 0 until
     * it finds a match.
     */
    int oldlpos;
    int oldrpos;


    public PopupLightGradientSettingTimeView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        second_wheelview = popView.findViewById(R.id.second_wheelview);
        millsecond_wheelview = popView.findViewById(R.id.millsecond_wheelview);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(selectInterface != null){
                    // getData holds the GradientBean lists set in initPopupView, which is why the
                    // casts are needed; the current position indexes into those lists.
                    selectInterface.onSelect((GradientBean)second_wheelview.getData().get(second_wheelview.getCurrentPosition()),
                            (GradientBean) millsecond_wheelview.getData().get(millsecond_wheelview.getCurrentPosition()));
                }

                dismiss();
            }
        });

        /**秒**/
        String second_tx = context.getString(R.string.second_tx);
        List<GradientBean> Secondlist = new ArrayList<>();
        // Sixty items, values 0 to 59, each carrying the same localized unit text.
        for(int i=0;i<60;i++) {
            Secondlist.add(new GradientBean(i, second_tx));
        }
        second_wheelview.setData(Secondlist);

        /**毫秒**/
        String millsecond_tx = context.getString(R.string.millsecond_tx);
        List<GradientBean> millsecondlist = new ArrayList<>();
        // Ten items with values 0, 100, ..., 900, so a millisecond value that is not a multiple of
        // 100 cannot be chosen.
        for(int i=0;i<1000;i+=100) {
            millsecondlist.add(new GradientBean(i, millsecond_tx));
        }
        millsecond_wheelview.setData(millsecondlist);
    }

    /**设置初始化的项**/
    public void setDetultItem(int seconditem,int millsecondItem){
        if(second_wheelview.getData()!= null){
            for (int i=0;i<second_wheelview.getData().size();i++){
                // Linear search by value: setDetultItem(5, 300) selects index 5 on the seconds
                // wheel and index 3 on the milliseconds wheel. A value with no match, such as 250,
                // leaves that wheel and its remembered index unchanged.
                if(((GradientBean)second_wheelview.getData().get(i)).vaule ==  seconditem){
                    oldlpos =i ;
                    second_wheelview.setDefaultPosition(i);
                    break;
                }
            }
        }
        if(millsecond_wheelview.getData()!= null){
            for (int i=0;i<millsecond_wheelview.getData().size();i++){
                if(((GradientBean)millsecond_wheelview.getData().get(i)).vaule ==  millsecondItem){
                    oldrpos = i;
                    millsecond_wheelview.setDefaultPosition(i);
                    break;
                }
            }
        }
    }


    public void setTitletx(String tx){
        try {
            // Looks up title_tv on every call; any exception, such as one from a missing view, is
            // swallowed and the title stays as it was.
            TextView tv =popView.findViewById(R.id.title_tv);
            tv.setText(tx);
        }catch (Exception e){

        }
    }


    public void resetOldPos(){
        try {
            // Puts both wheels back to the indices remembered by setDetultItem, discarding any
            // scrolling since then; exceptions are swallowed.
            second_wheelview.setDefaultPosition(oldlpos);
            millsecond_wheelview.setDefaultPosition(oldrpos);
        }catch (Exception e){

        }
    }




    @Override
    public int getLayoutID() {
        return R.layout. popup_select_gradient_time;
    }


    public static class GradientBean {

        public int vaule;
        public String unit;


        public GradientBean(int vaule, String unit) {
            this.vaule =vaule;
            this.unit = unit;

        }

        @Override
        public String toString() {
            // The number is followed directly by the unit, with no space between them.
            return vaule+unit;
        }
    }


    public interface SelectInterface {
        void onSelect(GradientBean secondBean,GradientBean millsecondBean);
    }

    public SelectInterface getSelectInterface() {
        return selectInterface;
    }

    public void setSelectInterface(SelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }
}

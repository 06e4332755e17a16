/*
 * Shows a bottom popup with up to three wheels for building a knob rotation condition: a
 * comparison (lt, between or gt) and one or two angles in steps of 12 degrees. Choosing between,
 * index 1 of the first wheel, reveals the third wheel for an upper bound and limits the second
 * wheel to 348. The third wheel's list is rebuilt from the second wheel's current angle whenever
 * either wheel changes. Confirming stores the wheel positions in this instance and passes the
 * chosen beans to the listener. Calling showBottom again on the same instance restores them.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupSelectKnobRotateView extends PopupBaseView {

    View img_delete;
    View img_right;
    WheelView rotate_1;
    WheelView rotate_2;
    WheelView rotate_3;
    View line_v;

    int cachePos1;
    int cachePos2;
    /**
     * Position of the third wheel at the last confirm, or -1 when that wheel was hidden, in which
     * case showCacheData does not restore it.
     */
    int cachePos3 = -1;


    public interface OnPopupSelectKnobRotateInterface{
        void onRotateSelect(ValueBean vb1, ValueBean vb2, ValueBean vb3);
        void onDismiss();
    }

    public OnPopupSelectKnobRotateInterface popupInterface;

    public PopupSelectKnobRotateView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete= popView.findViewById(R.id.img_delete);
        img_right= popView.findViewById(R.id.img_right);
        line_v= popView.findViewById(R.id.line_v);
        rotate_1= popView.findViewById(R.id.rotate_1);
        rotate_2= popView.findViewById(R.id.rotate_2);
        rotate_3= popView.findViewById(R.id.rotate_3);


        line_v.setVisibility(View.GONE);
        rotate_3.setVisibility(View.GONE);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Positions are cached only on confirm. Any other close keeps the previous cache,
                // so the next show discards unconfirmed scrolling.
                cachePos1=rotate_1.getCurrentPosition();
                cachePos2=rotate_2.getCurrentPosition();
                if (rotate_3.getVisibility() == View.VISIBLE){
                    cachePos3=rotate_3.getCurrentPosition();
                }else {
                    cachePos3=-1;
                }

                if(popupInterface!=null){
                    // The third value is null unless the between-range wheel is showing.
                    popupInterface.onRotateSelect((ValueBean) rotate_1.getData().get(rotate_1.getCurrentPosition()),
                            (ValueBean) rotate_2.getData().get(rotate_2.getCurrentPosition()),
                            rotate_3.getVisibility() == View.VISIBLE ? (ValueBean) rotate_3.getData().get(rotate_3.getCurrentPosition()) : null);
                }

                dismiss();
            }
        });


        List<ValueBean> vb1 = Arrays.asList(new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_1),"lt"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_2),"between"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_3),"gt")
        );

        rotate_1.setData(vb1);


        // Builds the first lists for index 0 of the first wheel (lt), so the second wheel includes
        // 360.
        setRotate2Data(true);
        setRotate3Data();


        rotate_1.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                // Index 1 is between in vb1. For it the second wheel drops 360, so the third
                // wheel, which starts 12 above the second, always has at least one value.
                if(i==1){
                    line_v.setVisibility(View.VISIBLE);
                    rotate_3.setVisibility(View.VISIBLE);
                    setRotate2Data(false);
                    setRotate3Data();
                }else {
                    setRotate2Data(true);
                    line_v.setVisibility(View.GONE);
                    rotate_3.setVisibility(View.GONE);
                }
            }
        });

        rotate_2.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
               setRotate3Data();
            }
        });

    }


    /**
     * Fills the second wheel with 12, 24 and so on up to maxnum: 30 values ending at 360 when
     * true, 29 ending at 348 when false.
     */
    public void setRotate2Data(boolean contais360){
        int maxnum=360;
        if(!contais360)maxnum=348;
         List<ValueBean> vb2=new ArrayList<>();

        for (int i = 12; i <=maxnum; i+=12) {
            vb2.add(new ValueBean(i+"°",i+""));
        }
        rotate_2.setData(vb2);
    }

    public void setRotate3Data(){
        // Reads the second wheel's selected angle from its value string. With 120 selected, the
        // loop yields 132 up to 360 (20 values), so the upper bound is always above the lower one.
        int pos= ToolUtils.String2Int(((ValueBean)rotate_2.getCurrentItem()).value);
        List<ValueBean> vb3=new ArrayList<>();
        for (int i = pos+12; i <=360; i+=12) {
            vb3.add(new ValueBean(i+"°",i+""));
        }
        rotate_3.setData(vb3);
    }


    /**
     * Reapplies the cached positions in dependency order. The first wheel comes first, then the
     * second list for that mode, then the second position. The third list comes last because it is
     * built from the second wheel's current angle.
     */
    public void showCacheData(){
        try {
            rotate_1.setDefaultPosition(cachePos1);
            setRotate2Data(cachePos1!=1);
            rotate_2.setDefaultPosition(cachePos2);
            if(cachePos1==1){
                line_v.setVisibility(View.VISIBLE);
                rotate_3.setVisibility(View.VISIBLE);
                setRotate3Data();
                if(cachePos3!=-1){
                    rotate_3.setDefaultPosition(cachePos3);
                }
            }else {
                line_v.setVisibility(View.GONE);
                rotate_3.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_knob_rotate;
    }

    public OnPopupSelectKnobRotateInterface getPopupInterface() {
        return popupInterface;
    }

    public void setPopupInterface(OnPopupSelectKnobRotateInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

    /**
     * Creates a new instance on each call, so its cache starts at the first option and first
     * angle. Callers keep the returned popup to reuse the last confirmed choice.
     */
    public static PopupSelectKnobRotateView showBottom(Context context, View parentView, OnPopupSelectKnobRotateInterface opskri){
        PopupSelectKnobRotateView popup=new PopupSelectKnobRotateView(context);
        popup.setPopupInterface(opskri);
        popup.showBottom(parentView);
        return popup;
    }

    @Override
    public void showBottom(View parentView) {
        super.showBottom(parentView);
        showCacheData();
    }

    /**
     * Sets the cache to the first option, 12 degrees and no third value, and applies it to the
     * wheels at once.
     */
    public void reSet(){
        cachePos1=0;
        cachePos2=0;
        cachePos3=-1;
        showCacheData();
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        // Every close (buttons, outside tap, back) tells the listener.
        if(popupInterface!=null){
            popupInterface.onDismiss();
        }
    }
}

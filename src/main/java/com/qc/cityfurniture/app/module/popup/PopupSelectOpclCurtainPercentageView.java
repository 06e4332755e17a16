/*
 * Shows a bottom popup with a caller-supplied title for building a curtain percentage condition.
 * It has a comparison wheel (lt, between or gt), a percentage wheel from 0 to 99, and, for
 * between, a third wheel for the upper bound. The third wheel's list starts one above the second
 * wheel's current value and is rebuilt when either wheel changes. Confirming caches the wheel
 * positions in this instance and passes the chosen beans to the listener. Calling showBottom again
 * on the same instance restores them.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupSelectOpclCurtainPercentageView extends PopupBaseView {

    View img_delete;
    View img_right;
    WheelView rotate_1;
    WheelView rotate_2;
    WheelView rotate_3;
    View line_v;
    TextView title_tv;

    int cachePos1;
    int cachePos2;
    /**
     * -1 marks that the third wheel was hidden at the last confirm, so showCacheData leaves its
     * position alone.
     */
    int cachePos3 = -1;


    public interface OnPopupSelectOpclCurtainPercentageInterface {
        void onPeerSelect(ValueBean vb1, ValueBean vb2, ValueBean vb3);

        void onDismiss();
    }

    public OnPopupSelectOpclCurtainPercentageInterface popupInterface;

    public PopupSelectOpclCurtainPercentageView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        line_v = popView.findViewById(R.id.line_v);
        rotate_1 = popView.findViewById(R.id.rotate_1);
        rotate_2 = popView.findViewById(R.id.rotate_2);
        rotate_3 = popView.findViewById(R.id.rotate_3);
        title_tv= popView.findViewById(R.id.title_tv);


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

                // Only confirm updates the cache. Any other close keeps the old one, so
                // unconfirmed scrolling is reset on the next show.
                cachePos1 = rotate_1.getCurrentPosition();
                cachePos2 = rotate_2.getCurrentPosition();
                if (rotate_3.getVisibility() == View.VISIBLE) {
                    cachePos3 = rotate_3.getCurrentPosition();
                } else {
                    cachePos3 = -1;
                }

                if (popupInterface != null) {
                    // The third argument is null unless between is chosen and its wheel is
                    // visible.
                    popupInterface.onPeerSelect((ValueBean) rotate_1.getData().get(rotate_1.getCurrentPosition()),
                            (ValueBean) rotate_2.getData().get(rotate_2.getCurrentPosition()),
                            rotate_3.getVisibility() == View.VISIBLE ? (ValueBean) rotate_3.getData().get(rotate_3.getCurrentPosition()) : null);
                }

                dismiss();
            }
        });


        rotate_1.setData(Arrays.asList(new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_1), "lt"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_2), "between"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_3), "gt")
        ));


        List<ValueBean> vb2 = new ArrayList<>();

        // The list stops at 99%, so the third wheel, which starts one higher, always contains at
        // least 100%.
        for (int i = 0; i <=99 ; i++) {
            vb2.add(new ValueBean(i+"%", i + ""));
        }
        rotate_2.setData(vb2);
        // Fills the third wheel once here, although it stays hidden until between is picked.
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
                // Index 1 is between. The second wheel's list is the same in every mode, so only
                // the third wheel's visibility and contents change.
                if (i == 1) {
                    line_v.setVisibility(View.VISIBLE);
                    rotate_3.setVisibility(View.VISIBLE);
                    setRotate3Data();
                } else {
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


    public void setRotate3Data() {
        // With 40% selected, the loop yields 41 to 100 (60 values).
        int pos = ToolUtils.String2Int(((ValueBean) rotate_2.getCurrentItem()).value);
        List<ValueBean> vb3 = new ArrayList<>();
        for (int i = pos + 1; i <= 100; i ++) {
            vb3.add(new ValueBean(i+"%", i + ""));
        }
        rotate_3.setData(vb3);
    }


    /**
     * The second wheel is positioned before setRotate3Data because the third list is built from
     * the second wheel's current value. The second list never needs rebuilding here.
     */
    public void showCacheData() {
        try {
            rotate_1.setDefaultPosition(cachePos1);
            rotate_2.setDefaultPosition(cachePos2);
            if (cachePos1 == 1) {
                line_v.setVisibility(View.VISIBLE);
                rotate_3.setVisibility(View.VISIBLE);
                setRotate3Data();
                if (cachePos3 != -1) {
                    rotate_3.setDefaultPosition(cachePos3);
                }
            } else {
                line_v.setVisibility(View.GONE);
                rotate_3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_opclcurtain_percentage;
    }


    public OnPopupSelectOpclCurtainPercentageInterface getPopupInterface() {
        return popupInterface;
    }

    public void setPopupInterface(OnPopupSelectOpclCurtainPercentageInterface popupInterface) {
        this.popupInterface = popupInterface;
    }


    /**
     * Each call creates a new instance with the cache at its starting positions. The title is set
     * before the popup is shown, and the instance is returned for reuse.
     */
    public static PopupSelectOpclCurtainPercentageView showBottom(Context context, View parentView,String titleText, OnPopupSelectOpclCurtainPercentageInterface opsocpi) {
        PopupSelectOpclCurtainPercentageView popup = new PopupSelectOpclCurtainPercentageView(context);
        popup.setPopupInterface(opsocpi);
        popup.title_tv.setText(titleText);
        popup.showBottom(parentView);
        return popup;
    }

    @Override
    public void showBottom(View parentView) {
        super.showBottom(parentView);
        showCacheData();
    }

    /**
     * Resets to the first option at 0% with no upper bound and applies it to the wheels right
     * away.
     */
    public void reSet() {
        cachePos1 = 0;
        cachePos2 = 0;
        cachePos3 = -1;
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

/*
 * Bottom popup for picking a temperature condition. rotate_1 picks the comparison (lt, between,
 * gt) and rotate_2 a threshold in whole degrees. rotate_3 holds an upper bound above that
 * threshold, and it and its divider are shown only while between, at index 1, is chosen. Confirm
 * caches the three positions, reports the selected ValueBeans through
 * OnPopupSelectDeivceTempInterface with null for a hidden third wheel, and closes the popup.
 * showBottom restores the cached positions, and reSet returns them to the first entries.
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

public class PopupSelectDeviceTempView extends PopupBaseView {


    View img_delete;
    View img_right;
    View line_v;
    WheelView rotate_1;
    WheelView rotate_2;
    WheelView rotate_3;

    /**
     * 缓存位置
     */
    int cachePos1;
    int cachePos2;
    /**
     * -1 marks that no third-wheel position was confirmed, so showCacheData leaves rotate_3 at
     * whatever position setRotate3Data gave it.
     */
    int cachePos3 = -1;

    public interface OnPopupSelectDeivceTempInterface {
        void onTmepSelect(ValueBean value1, ValueBean value2, ValueBean value3);

        void onDismiss();
    }

    public OnPopupSelectDeivceTempInterface popupInterface;

    public PopupSelectDeviceTempView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.popup_select_device_temp;
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        line_v = popView.findViewById(R.id.line_v);
        rotate_1 = popView.findViewById(R.id.rotate_1);
        rotate_2 = popView.findViewById(R.id.rotate_2);
        rotate_3 = popView.findViewById(R.id.rotate_3);
        // The third wheel is hidden at first because rotate_1 starts on lt, which needs only one
        // value.
        line_v.setVisibility(View.GONE);
        rotate_3.setVisibility(View.GONE);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions are cached before the callback and dismiss so the next showBottom
                // reopens on this exact choice.
                cachePos1 = rotate_1.getCurrentPosition();
                cachePos2 = rotate_2.getCurrentPosition();
                if (rotate_3.getVisibility() == View.VISIBLE) {
                    cachePos3 = rotate_3.getCurrentPosition();
                } else {
                    cachePos3 = -1;
                }
                if (popupInterface != null) {
                    // value3 is non-null only for between, because rotate_3 is read only while it
                    // is visible.
                    popupInterface.onTmepSelect((ValueBean) rotate_1.getData().get(rotate_1.getCurrentPosition()), (ValueBean) rotate_2.getData().get(rotate_2.getCurrentPosition()), rotate_3.getVisibility() == View.VISIBLE ? (ValueBean) rotate_3.getData().get(rotate_3.getCurrentPosition()) : null);
                }
                dismiss();
            }
        });
        rotate_1.setData(Arrays.asList(
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_1), "lt"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_2), "between"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_3), "gt")
        ));
        List<ValueBean> tpmList2 = new ArrayList<>();
        // Thresholds run from -20 to 59 degrees in steps of 1, 80 entries. Because the loop stops
        // at 59, rotate_3 always has at least 60 to offer.
        for (int i = -20; i < 60; i++) {
            tpmList2.add(new ValueBean(i + "℃", i + ""));
        }
        rotate_2.setData(tpmList2);

        // Built once here, after rotate_2 has its data, so rotate_3 holds a list before either
        // wheel moves.
        setRotate3Data();
        rotate_1.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int position) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                // Index 1 is between. The bound list is rebuilt as it appears so that it matches
                // the current threshold.
                if (i == 1) {
                    line_v.setVisibility(View.VISIBLE);
                    rotate_3.setVisibility(View.VISIBLE);
                    setRotate3Data();
                } else {
                    line_v.setVisibility(View.GONE);
                    rotate_3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
        rotate_2.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int position) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                // The bound list is rebuilt on every threshold change, even while hidden, so it is
                // current when between is picked later.
                setRotate3Data();
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
    }

    /**
     * 根据rotate_2的选中值设置rotate_3的数据
     */
    public void setRotate3Data() {
        ValueBean selectBean = (ValueBean) rotate_2.getCurrentItem();
        int selectTemp = ToolUtils.String2Int(selectBean.value);
        List<ValueBean> tmpList3 = new ArrayList<>();
        // Bounds run from one above the threshold up to 60 inclusive. A threshold of 25 gives 26
        // to 60 (35 entries), -20 gives 80 entries, and 59 gives only 60.
        for (int i = selectTemp + 1; i < 61; i++) {
            tmpList3.add(new ValueBean(i + "℃", i + ""));
        }
        rotate_3.setData(tmpList3);
    }

    public OnPopupSelectDeivceTempInterface getPopupInterface() {
        return popupInterface;
    }

    public void setPopupInterface(OnPopupSelectDeivceTempInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

    /**
     * Creates, wires and shows a fresh popup. It opens on the first entries because its cached
     * positions start at 0, 0 and -1.
     */
    public static PopupSelectDeviceTempView showBottom(Context context, View rootView, OnPopupSelectDeivceTempInterface popupInterface) {
        PopupSelectDeviceTempView popupSelectDeviceTempView = new PopupSelectDeviceTempView(context);
        popupSelectDeviceTempView.setPopupInterface(popupInterface);
        popupSelectDeviceTempView.showBottom(rootView);
        return popupSelectDeviceTempView;
    }

    public void showCacheData() {
        // rotate_2 is restored before setRotate3Data runs, so the bound list is rebuilt from the
        // cached threshold and cachePos3 points into the same list it came from. Any exception
        // while restoring is swallowed.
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
    public void showBottom(View view) {
        super.showBottom(view);
        showCacheData();
    }

    /**
     * 重置选择
     */
    public void reSet() {
        // Positions 0 and 0 with -1 for the third wheel give lt at -20℃, with the third wheel
        // hidden once showCacheData runs.
        cachePos1 = 0;
        cachePos2 = 0;
        cachePos3 = -1;
        showCacheData();
    }

}

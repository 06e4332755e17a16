/*
 * Bottom popup for picking a light-level condition from three wheels. rotate_1 picks the
 * comparison (values lt, between, gt) and rotate_2 the lux threshold. rotate_3 holds an upper
 * bound built from the threshold, and it and its divider are shown only while between, at index 1,
 * is chosen. Confirm stores the three wheel positions in the cachePos fields, sends the selected
 * ValueBeans to OnPopupSelectDeivceLuxInterface with null for a hidden third wheel, and closes the
 * popup. Each showBottom call restores the cached positions through showCacheData, and reSet
 * returns them to the first entries.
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

public class PopupSelectDeviceLuxView extends PopupBaseView {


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
     * -1 means the third wheel was hidden at the last confirm, so showCacheData leaves its
     * position alone.
     */
    int cachePos3 = -1;

    public interface OnPopupSelectDeivceLuxInterface {
        void onLuxSelect(ValueBean value1, ValueBean value2, ValueBean value3);

        void onDismiss();
    }

    public OnPopupSelectDeivceLuxInterface popupInterface;

    public PopupSelectDeviceLuxView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.popup_select_knob_rotate;
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        line_v = popView.findViewById(R.id.line_v);
        rotate_1 = popView.findViewById(R.id.rotate_1);
        rotate_2 = popView.findViewById(R.id.rotate_2);
        rotate_3 = popView.findViewById(R.id.rotate_3);
        // The third wheel starts hidden because rotate_1 starts on its first entry, lt, which
        // needs only one threshold.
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
                // Positions are cached before the callback and dismiss so that the next showBottom
                // reopens on exactly this choice.
                cachePos1 = rotate_1.getCurrentPosition();
                cachePos2 = rotate_2.getCurrentPosition();
                if (rotate_3.getVisibility() == View.VISIBLE) {
                    cachePos3 = rotate_3.getCurrentPosition();
                } else {
                    cachePos3 = -1;
                }
                if (popupInterface != null) {
                    // The third value is read only while rotate_3 is visible, so lt and gt always
                    // report null as value3.
                    popupInterface.onLuxSelect((ValueBean) rotate_1.getData().get(rotate_1.getCurrentPosition()), (ValueBean) rotate_2.getData().get(rotate_2.getCurrentPosition()), rotate_3.getVisibility() == View.VISIBLE ? (ValueBean) rotate_3.getData().get(rotate_3.getCurrentPosition()) : null);
                }
                dismiss();
            }
        });
        rotate_1.setData(Arrays.asList(
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_1), "lt"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_2), "between"),
                new ValueBean(context.getString(R.string.scene_create_device_knob_action_4_3), "gt")
        ));
        // Threshold steps grow with the value: 0 to 100 by 5 (21 entries), 120 to 500 by 20 (20),
        // 600 to 1000 by 100 (5), 1250 to 5000 by 250 (16) and 6000 to 19000 by 1000 (14), 76
        // entries in all. The last loop stops below 20000, so 20000 is never a threshold but can
        // still be an upper bound.
        List<ValueBean> tpmList2 = new ArrayList<>();
        for (int i = 0; i <= 100; i = i + 5) {
            tpmList2.add(new ValueBean(i + "Lux", i + ""));
        }
        for (int i = 120; i <= 500; i = i + 20) {
            tpmList2.add(new ValueBean(i + "Lux", i + ""));
        }
        for (int i = 600; i <= 1000; i = i + 100) {
            tpmList2.add(new ValueBean(i + "Lux", i + ""));
        }
        for (int i = 1250; i <= 5000; i = i + 250) {
            tpmList2.add(new ValueBean(i + "Lux", i + ""));
        }
        for (int i = 6000; i < 20000; i = i + 1000) {
            tpmList2.add(new ValueBean(i + "Lux", i + ""));
        }
        rotate_2.setData(tpmList2);

        // Built here, after rotate_2 has its data, so rotate_3 has a valid list before any wheel
        // is moved.
        setRotate3Data();
        rotate_1.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int position) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                // Index 1 is the between entry. The bound list is rebuilt as it appears so that it
                // matches the current threshold.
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
                // Any new threshold rebuilds the bound list even while it is hidden, so the list
                // is current when between is picked later.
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
        // Reads the threshold rotate_2 currently shows, so rotate_2 must already hold data when
        // this runs.
        ValueBean selectBean = (ValueBean) rotate_2.getCurrentItem();
        int selectLux = ToolUtils.String2Int(selectBean.value);
        List<ValueBean> tmpList3 = new ArrayList<>();
        // Each branch starts one step above the threshold within its own step band, then adds
        // every higher band up to 20000 inclusive, so every bound is strictly greater than the
        // threshold. For 80 the list starts 85, 90, 95, 100, 120. For 100 the second branch
        // applies and the list starts at 120, for 500 it starts at 600, and for 19000 it holds
        // only 20000. So no threshold offered by rotate_2 yields an empty list.
        if (selectLux < 100) {//从小于100开始
            for (int i = selectLux + 5; i <= 100; i = i + 5) {//5的步长
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 120; i <= 500; i = i + 20) {//20的步长
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 600; i <= 1000; i = i + 100) {//100的步长
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 1250; i <= 5000; i = i + 250) {//250的步长
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 6000; i <= 20000; i = i + 1000) {//1000的步长
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
        } else if (selectLux < 500) {
            for (int i = selectLux + 20; i <= 500; i = i + 20) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 600; i <= 1000; i = i + 100) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 1250; i <= 5000; i = i + 250) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 6000; i <= 20000; i = i + 1000) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
        } else if (selectLux < 1000) {
            for (int i = selectLux + 100; i <= 1000; i = i + 100) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 1250; i <= 5000; i = i + 250) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 6000; i <= 20000; i = i + 1000) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
        } else if (selectLux < 5000) {
            for (int i = selectLux + 250; i <= 5000; i = i + 250) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
            for (int i = 6000; i <= 20000; i = i + 1000) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
        } else if (selectLux < 20000) {
            for (int i = selectLux + 1000; i <= 20000; i = i + 1000) {
                tmpList3.add(new ValueBean(i + "Lux", i + ""));
            }
        }
        rotate_3.setData(tmpList3);
    }

    public OnPopupSelectDeivceLuxInterface getPopupInterface() {
        return popupInterface;
    }

    public void setPopupInterface(OnPopupSelectDeivceLuxInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

    /**
     * Creates a fresh popup, wires the callback and shows it. A new instance opens on the first
     * entry of each wheel because its cached positions start at 0, 0 and -1.
     */
    public static PopupSelectDeviceLuxView showBottom(Context context, View rootView, OnPopupSelectDeivceLuxInterface popupInterface) {
        PopupSelectDeviceLuxView popupSelectDeviceTempView = new PopupSelectDeviceLuxView(context);
        popupSelectDeviceTempView.setPopupInterface(popupInterface);
        popupSelectDeviceTempView.showBottom(rootView);
        return popupSelectDeviceTempView;
    }

    public void showCacheData() {
        // Any exception while restoring is swallowed, so it never interrupts showing or resetting
        // the popup.
        try {
            rotate_1.setDefaultPosition(cachePos1);
            // The order matters. rotate_2 is restored before setRotate3Data runs, so the bound
            // list is rebuilt from the cached threshold and cachePos3 indexes the same list it was
            // read from at confirm.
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

    /**
     * 重置选择
     */
    public void reSet() {
        // Positions 0 and 0 with -1 for the third wheel give lt and 0Lux with the third wheel
        // hidden.
        cachePos1 = 0;
        cachePos2 = 0;
        cachePos3 = -1;
        showCacheData();
    }

    @Override
    public void showBottom(View view) {
        // The cache is restored after the base show, so each opening returns to the last confirmed
        // choice, or to the first entries after reSet.
        super.showBottom(view);
        showCacheData();
    }

}

/*
 * Lets the user pick a color temperature from a ColorTempView strip, shows the chosen value in a
 * label and returns the selected bean on confirm. initPopupView wires the cancel and confirm
 * buttons and loads fourteen color and temperature pairs, ordered from 6500 down to 2500.
 * setNowTempColor presets the strip and the label, and it raises haveset so that the next
 * selection callback does not overwrite the label it just wrote. All views come from
 * initPopupView, so setNowTempColor works only after that has run.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.ColorTempView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择颜色温度(色温)
 */

public class PopupSelectTempColorView extends PopupBaseView {
    private ColorTempView colorTempView;

    private PopupSelectTempColorInterface colorInterface;

    /**
     * 设置默认颜色
     */
    boolean haveset;

    public PopupSelectTempColorView(Context context) {
        super(context);
    }

    private TextView tempcolor_tv;

    private View img_delete, img_right;

    @Override
    public void initPopupView() {
        colorTempView = popView.findViewById(R.id.colorTepmView);
        tempcolor_tv = (TextView) popView.findViewById(R.id.tempcolor_tv);
        img_delete = (View) popView.findViewById(R.id.img_delete);
        img_right = (View) popView.findViewById(R.id.img_right);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorInterface != null) {
                    // The bean comes from the view's own selection state, so confirming without
                    // any tap returns whatever ColorTempView currently reports.
                    colorInterface.comfirm(colorTempView.getSelectBean());
                }

                dismiss();
            }
        });
        // Each entry pairs a packed color int with its temperature value, and the list order is
        // the order handed to the view.
        List<ColorTempView.ColorTempBean> beans = new ArrayList<>();
        beans.add(new ColorTempView.ColorTempBean(-5454595, 6500));
        beans.add(new ColorTempView.ColorTempBean(-4008194, 5931));
        beans.add(new ColorTempView.ColorTempBean(-3089922, 5642));
        beans.add(new ColorTempView.ColorTempBean(-2629634, 5354));
        beans.add(new ColorTempView.ColorTempBean(-2104834, 5073));
        beans.add(new ColorTempView.ColorTempBean(-1709569, 4785));
        beans.add(new ColorTempView.ColorTempBean(-791041, 4496));
        beans.add(new ColorTempView.ColorTempBean(-921601, 4215));
        beans.add(new ColorTempView.ColorTempBean(-263426, 3927));
        beans.add(new ColorTempView.ColorTempBean(-266014, 3646));
        beans.add(new ColorTempView.ColorTempBean(-138284, 3358));
        beans.add(new ColorTempView.ColorTempBean(-9020, 3069));
        beans.add(new ColorTempView.ColorTempBean(-76106, 2789));
        beans.add(new ColorTempView.ColorTempBean(-610695, 2500));
        colorTempView.setColorTempBeans(beans);
        colorTempView.setColorTempViewInterface(new ColorTempView.ColorTempViewInterface() {
            @Override
            public void onClick(ColorTempView.ColorTempBean bean) {
                // Only the first callback after setNowTempColor, whatever triggers it, skips the
                // label update; clearing the flag afterwards lets every later callback write the
                // tapped bean's text.
                if (!haveset) {
                    tempcolor_tv.setText(bean.tempColorValueTx);
                }

                haveset = false;
            }
        });
    }

    public void setPopupSelectTempColorInterface(PopupSelectTempColorInterface colorInterface) {
        this.colorInterface = colorInterface;
    }

    public interface PopupSelectTempColorInterface {
        void comfirm(ColorTempView.ColorTempBean bean);
    }

    /**
     * 设置当前颜色
     */
    public void setNowTempColor(String data) {
        // The flag is raised before setNowPos so that a selection callback fired by it sees the
        // flag and keeps the "K" label written below.
        haveset = true;
        colorTempView.setNowPos(data);
        tempcolor_tv.setText(data + "K");
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_tempcolor;
    }
}

/*
 * Popup for choosing a maximum value on a LightProgressBarView bounded to 100–600, moved in steps
 * of 100. The minus and plus buttons change the progress by 100. The confirm button passes the
 * current progress as a string to SelectInterface.onSelect and closes the popup, and the delete
 * button only closes it. setNowBarValue seeds the bar and needs the views that initPopupView
 * finds.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.LightProgressBarView;

import framework.mvp1.base.util.SpanManager;

public class PopupLightElectricMaxSettingView extends PopupBaseView {

    private SelectInterface selectInterface;

    View img_delete;
    View img_right;
    LightProgressBarView barview;
    View min_iv;
    View add_iv;
    TextView tip_tv;

    public PopupLightElectricMaxSettingView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        barview = popView.findViewById(R.id.barview);
        min_iv = popView.findViewById(R.id.min_iv);
        add_iv = popView.findViewById(R.id.add_iv);
        tip_tv = popView.findViewById(R.id.tip_tv);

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
                    // The value is sent as decimal text, so 400 becomes "400"; with no listener
                    // set the popup still closes.
                    selectInterface.onSelect(barview.getProgress()+"");
                }

                dismiss();
            }
        });

        min_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps by 100, so 300 becomes 200; whether a value below 100 or above 600 is
                // clamped is left to the bar view's setProgress.
                barview.setProgress(barview.getProgress()-100);


            }
        });
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                barview.setProgress(barview.getProgress()+100);


            }
        });

        barview.setMaxProgress(600);
        barview.setMinProgress(100);

        // The leading "#" is a placeholder at index 0, so the image span over 0..1 replaces
        // exactly that character with the icon in front of the tip text.
        StringBuilder sb = new StringBuilder("#");
        sb.append(context.getString(R.string.lightcontrol_device_setting_tx2_4));
        tip_tv.setText(SpanManager.getInstance(sb.toString())
                .setImageSpan(context.getDrawable(R.mipmap.ic_jurassic_c11), 0, 1)
                .toBuild());
    }


    public void setNowBarValue(int value){
        // Called by the owner to show the current setting; the value is passed as is, with no
        // rounding to a step of 100.
        barview.setProgress(value);
    }




    @Override
    public int getLayoutID() {
        return R.layout. popup_lightcontrol_set_electric_max;
    }


    public interface SelectInterface {
        void onSelect( String item);
    }

    public SelectInterface getSelectInterface() {
        return selectInterface;
    }

    public void setSelectInterface(SelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

}

/*
 * Popup for fixing a lux value on a LightLuxProgressBarView whose range starts at 1–5000 and can
 * be narrowed. The listener's onLigitSet reports every change made with the minus and plus
 * buttons, the range buttons, the reset button or a finished drag; only the confirm button reports
 * through onSelect and closes the popup. havelight_tv and unlight_tv make the current progress the
 * new maximum or minimum and move the bar to getHalfValue, which narrows the range step by step.
 * refix_ll restores the full range and the value saved by setNowBarValue.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.LightLuxProgressBarView;

import framework.mvp1.base.util.SpanManager;

public class PopupLightFixLuxSettingView extends PopupBaseView {

    private SelectInterface selectInterface;

    View img_delete;
    View img_right;
    LightLuxProgressBarView barview;
    View min_iv;
    View add_iv;
    TextView tip_tv;
    TextView max_tv;
    TextView min_tv;
    View havelight_tv;
    View unlight_tv;
    View refix_ll;

    /**
     * Value given to the last setNowBarValue call; refix_ll moves the bar back to it after
     * restoring the full range. Stays 0 if setNowBarValue was never called.
     */
    private int currentValue;

    public PopupLightFixLuxSettingView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        min_iv = popView.findViewById(R.id.min_iv);
        add_iv = popView.findViewById(R.id.add_iv);
        barview = popView.findViewById(R.id.barview);
        tip_tv = popView.findViewById(R.id.tip_tv);
        max_tv = popView.findViewById(R.id.max_tv);
        min_tv = popView.findViewById(R.id.min_tv);
        havelight_tv = popView.findViewById(R.id.havelight_tv);
        unlight_tv = popView.findViewById(R.id.unlight_tv);
        refix_ll = popView.findViewById(R.id.refix_ll);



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
                    selectInterface.onSelect(barview.getProgress()+"");
                }

                dismiss();
            }
        });

        min_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps by 1 and reports the result at once, so repeated taps produce one
                // onLigitSet call each.
                barview.setProgress(barview.getProgress()-1);
                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }


            }
        });
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                barview.setProgress(barview.getProgress()+1);

                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }
            }
        });

        havelight_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nowvalue = barview.getProgress();
                // Example: in range 1–5000 with progress 3200, the new maximum becomes 3200 with
                // label "3200". The bar then moves to getHalfValue() of the narrowed range, and
                // that value is reported.
                barview.setMaxProgress(nowvalue);
                max_tv.setText(""+nowvalue);

                barview.setProgress(barview.getHalfValue());

                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }
            }
        });
        unlight_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nowvalue = barview.getProgress();
                // Mirror of havelight_tv: the current progress becomes the minimum, so 800 within
                // 1–3200 leaves a range of 800–3200.
                barview.setMinProgress(nowvalue);
                min_tv.setText(""+nowvalue);

                barview.setProgress(barview.getHalfValue());

                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }
            }
        });

        refix_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Limits and labels are reset together so the text beside the bar keeps matching
                // its range.
                barview.setMaxProgress(5000);
                barview.setMinProgress(1);

                max_tv.setText("5000");
                min_tv.setText("1");

                barview.setProgress(currentValue);

                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }
            }
        });

        // The starting range set here is the same one that refix_ll and setNowBarValue restore.
        barview.setMaxProgress(5000);
        max_tv.setText("5000");
        barview.setMinProgress(1);
        min_tv.setText("1");


        barview.setOnBarListener(new LightLuxProgressBarView.OnBarListener() {
            @Override
            public void onBarChange(int progress) {

            }

            @Override
            public void onBarChangeFinish() {



                if(selectInterface != null){
                    selectInterface.onLigitSet(barview.getProgress()+"");
                }

            }
        });



        StringBuilder sb = new StringBuilder("#");
        sb.append(context.getString(R.string.lightcontrol_device_setting_tx2_5));
        tip_tv.setText(SpanManager.getInstance(sb.toString())
                .setImageSpan(context.getDrawable(R.mipmap.ic_jurassic_c11), 0, 1)
                .toBuild());
    }


    public void setNowBarValue(int value){
        // Saves the value for refix_ll and resets the range to 1–5000 before setting progress, so
        // the value is applied to the full range and not to one narrowed earlier. Needs the views
        // found by initPopupView.
        currentValue = value;
        barview.setMaxProgress(5000);
        barview.setMinProgress(1);
        max_tv.setText("5000");
        min_tv.setText("1");

        barview.setProgress(value);
    }




    @Override
    public int getLayoutID() {
        return R.layout. popup_lightcontrol_fix_lux_max;
    }



    public interface SelectInterface {
        void onSelect( String item);
        /**
         * Receives each value set while the popup is open; onSelect receives only the value
         * confirmed when it closes.
         */
        void onLigitSet( String item);
    }

    public SelectInterface getSelectInterface() {
        return selectInterface;
    }

    public void setSelectInterface(SelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

}

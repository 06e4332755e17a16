/*
 * Shows a setup guide image for the gateway type carried in the flow bean, and makes the user tick
 * a confirmation box before going on. doBusiness reads the bean from the intent into
 * presenter.sulBean and finishes the screen if the bean or its aimDeviceType is missing. The next
 * button later passes that same presenter.sulBean to the search screen. The checkbox's selected
 * state is the only thing that turns the next button on or off.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.search.DoorLockAddGwSearchAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

public class DoorLockAddGwGuideAct extends MvpAct<IDoorLockAddGwGuideView, BaseModel, DoorLockAddGwGuidePresenter> implements IDoorLockAddGwGuideView {
    @BindView(R.id.checkbox_iv)
    View checkbox_iv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.guide_iv)
    ImageView guide_iv;

    /**
     * Puts the bean under "addSulBean", the key that doBusiness reads back. A bean without
     * aimDeviceType makes the screen finish at once.
     */
    public static void openAct(Context context, DoorLockGwAddSulBean addSulBean) {
        Intent intent = new Intent(context, DoorLockAddGwGuideAct.class);
        intent.putExtra("addSulBean", addSulBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_device_guide_tx1);
        // Each tap flips the selection, and next follows it, so next is enabled exactly while the
        // box is ticked.
        checkbox_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_iv.setSelected(!checkbox_iv.isSelected());
                next_tv.setEnabled(checkbox_iv.isSelected());
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads presenter.sulBean when tapped, which is the value doBusiness stored from
                // the intent.
                DoorLockAddGwSearchAct.openAct(getMContext(), presenter.sulBean);
            }
        });
        // Both start off, so the user must tick the box before continuing.
        checkbox_iv.setSelected(false);
        next_tv.setEnabled(false);
    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (DoorLockGwAddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean != null && presenter.sulBean.aimDeviceType != null) {
            // guide_res is the image resource for the chosen gateway type.
            guide_iv.setImageResource(presenter.sulBean.aimDeviceType.guide_res);
        } else {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public DoorLockAddGwGuidePresenter initPresenter() {
        return new DoorLockAddGwGuidePresenter();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_gw_guide;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

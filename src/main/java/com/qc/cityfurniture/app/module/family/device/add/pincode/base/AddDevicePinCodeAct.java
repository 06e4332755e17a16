/*
 * Screen in the add-device flow that gets a device pin, either typed or scanned, and then moves on
 * to the connect screen. openAct puts an AddSulBean in the intent under "addSulBean". doBusiness
 * reads it back into the presenter and closes the screen when it is missing. The two buttons open
 * the input and scan screens. The "result" string they return becomes the bean's aimSn in
 * onActivityResult, and that same bean is then passed to AddDeviceConnectAct.
 */
package com.qc.cityfurniture.app.module.family.device.add.pincode.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.connect.base.AddDeviceConnectAct;
import com.qc.cityfurniture.app.module.family.device.add.input.AddDeviceInputAct;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class AddDevicePinCodeAct extends MvpAct<IAddDevicePinCodeView, BaseModel, AddDevicePinCodePresenter> implements IAddDevicePinCodeView {


    @BindView(R.id.guide_iv)
    ImageView guide_iv;

    @BindView(R.id.input_tv)
    View input_tv;

    @BindView(R.id.scan_tv)
    View scan_tv;

    /**
     * The "addSulBean" key must match the one doBusiness reads; if the bean passed here is null,
     * the screen finishes itself on start.
     */
    public static void openAct(Context mContext, AddSulBean addSulBean) {
        Intent intent = new Intent(mContext, AddDevicePinCodeAct.class);
        intent.putExtra("addSulBean", addSulBean);
        mContext.startActivity(intent);
    }


    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_pincode;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.pin_code_tx0);

        input_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual entry receives the current bean; the typed pin is picked up in
                // onActivityResult.
                AddDeviceInputAct.openAct(AddDevicePinCodeAct.this, presenter.sulBean, 1);

            }
        });
        scan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQrcodeAct.openAct(AddDevicePinCodeAct.this, 1);
            }
        });

    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        // Without a bean there is nothing to fill in, so the screen closes; onActivityResult
        // dereferences presenter.sulBean and relies on this check.
        if (presenter.sulBean == null) {
            finish();
        }
    }

    @Override
    public AddDevicePinCodePresenter initPresenter() {
        return new AddDevicePinCodePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1088 / 1089: results from the scan and manual input screens
            if (requestCode == 1088 || requestCode == 1089) {
                String pin = data.getStringExtra("result");
                // An empty or missing result leaves the user on this screen with nothing changed;
                // only a non-empty pin moves the flow to the connect step.
                if (!ToolUtils.isNull(pin)) {
                    // The pin is written onto the same bean, as the aimSn the connect screen reads.
                    presenter.sulBean.aimSn = pin;
                    AddDeviceConnectAct.openAct(AddDevicePinCodeAct.this, presenter.sulBean);
                }
            }
        }
    }
}

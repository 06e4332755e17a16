/*
 * Screen that shows and refreshes a door lock's battery level. It opens only once Bluetooth is on
 * and takes the lock bean from the launching intent. Tapping update reads the level over Bluetooth
 * through the TTLock SDK. On success the level is shown and uploaded through the presenter. If the
 * read fails and the lock has a gateway, the level is requested from the server instead, and the
 * answer comes back through getBatteryGwResult, which also shows it and uploads it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.GetBatteryLevelCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockDeviceBatteryInfoAct extends MvpAct<IDoorLockDeviceBatteryInfoView, BaseModel, DoorLockDeviceBatteryInfoPresenter> implements IDoorLockDeviceBatteryInfoView {

    @BindView(R.id.battery_tv)
    public TextView battery_tv;
    @BindView(R.id.update_tv)
    public TextView update_tv;

    /**
     * When Bluetooth is off, this only asks the user to enable it and opens no screen, so the
     * caller has to call again afterwards; the cast requires context to be an Activity in that
     * case.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDevice) {
        //检查蓝牙是否打开
        if (!TTLockClient.getDefault().isBLEEnabled(context)) {
            //引导用户打开蓝牙
            TTLockClient.getDefault().requestBleEnable((Activity) context);
        } else {
            Intent intent = new Intent(context, DoorLockDeviceBatteryInfoAct.class);
            // The extra key must match the one read in doBusiness.
            intent.putExtra("doorLockDevice", doorLockDevice);
            context.startActivity(intent);
        }
    }

    @Override
    public DoorLockDeviceBatteryInfoPresenter initPresenter() {
        return new DoorLockDeviceBatteryInfoPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_battery_info_tx1);
    }

    @Override
    public void doBusiness() {
        // Fills the presenter's package-private field directly; both presenter requests read the
        // lock from it.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        // Without a lock bean there is nothing to show, so the screen closes.
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        // Shows the stored level with a percent sign, for example "80" becomes "80%".
        battery_tv.setText(presenter.doorLockDeviceBean.getElectricQuantity() + "%");
        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view is hidden again in both SDK callbacks.
                LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                TTLockClient.getDefault().getBatteryLevel(presenter.doorLockDeviceBean.lockData, presenter.doorLockDeviceBean.lockMac, new GetBatteryLevelCallback() {
                    @Override
                    public void onGetBatteryLevelSuccess(int electricQuantity) {
                        // The SDK may answer after the screen is gone, so the callback then
                        // touches no views.
                        if (isDestroyed()) return;
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // Stores the new reading in the bean, for example 57 becomes "57", because
                        // updateBatteryInfo sends the value taken from the bean.
                        presenter.doorLockDeviceBean.electricQuantity = "" + electricQuantity;
                        battery_tv.setText(presenter.doorLockDeviceBean.electricQuantity + "%");
                        presenter.updateBatteryInfo();
                    }

                    @Override
                    public void onFail(LockError error) {
                        if (isDestroyed()) return;
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // A failed Bluetooth read falls back to the gateway only when the lock
                        // reports one; otherwise the SDK error message is shown.
                        if (presenter.doorLockDeviceBean.haveGw()) {
                            presenter.getBatteryByGW();
                        } else {
                            framework.mvp1.base.util.T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void getBatteryGwResult(String data) {
        // When ToolUtils.isNull reports the gateway value as null, the displayed level stays as it
        // was and nothing is uploaded.
        if (!ToolUtils.isNull(data)) {
            presenter.doorLockDeviceBean.electricQuantity = "" + data;
            battery_tv.setText(presenter.doorLockDeviceBean.electricQuantity + "%");
            presenter.updateBatteryInfo();
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_battery;
    }

}

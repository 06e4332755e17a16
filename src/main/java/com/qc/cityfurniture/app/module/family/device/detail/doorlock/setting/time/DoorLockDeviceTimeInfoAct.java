/*
 * Reads and sets a door lock's clock over Bluetooth through the TTLock SDK, and falls back to a
 * server request through a gateway when the bean reports one. openAct refuses to start the screen
 * while Bluetooth is off and asks to enable it instead. doBusiness loads the bean and calls
 * getLockTime, which also wires the reset button to setLockTime. Both SDK calls show a loading
 * view and hide it in either callback. On failure they call the presenter's setDateByGw when a
 * gateway exists; that request later answers through setDate.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.GetLockTimeCallback;
import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockDeviceTimeInfoAct extends MvpAct<IDoorLockDeviceTimeInfoView, BaseModel, DoorLockDeviceTimeInfoPresenter> implements IDoorLockDeviceTimeInfoView {
    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.reset_tv)
    TextView reset_tv;

    public static void openAct(Context context, DoorLockDeviceBean deviceBean) {
        // The cast requires the caller to pass an Activity as the context.
        if (!TTLockClient.getDefault().isBLEEnabled(context)) {
            TTLockClient.getDefault().requestBleEnable((Activity) context);
            return;
        }


        Intent mIntent = new Intent(context, DoorLockDeviceTimeInfoAct.class);
        mIntent.putExtra("doorLockDevice", deviceBean);
        context.startActivity(mIntent);
    }


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_time_info_tx1);
    }

    @Override
    public void doBusiness() {
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }

        getLockTime();


    }


    /**
     * Also installs the reset listener; calling this again only replaces that listener, so it
     * stays single.
     */
    public void getLockTime() {

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockTime();
            }
        });

        // When Bluetooth is off, the user is prompted to enable it. With a gateway present the
        // code still goes on to the SDK call, so that call's failure path can reach the gateway.
        if (!TTLockClient.getDefault().isBLEEnabled(this)) {
            TTLockClient.getDefault().requestBleEnable(this);
            // Without a gateway there is no other way to reach the lock.
            if (!presenter.doorLockDeviceBean.haveGw()) return;
        }


        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        TTLockClient.getDefault().getLockTime(presenter.doorLockDeviceBean.lockData, presenter.doorLockDeviceBean.lockMac, new GetLockTimeCallback() {
            @Override
            public void onGetLockTimeSuccess(long lockTimestamp) {
                // The callback can arrive after the screen is gone; returning early avoids
                // touching destroyed views.
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                time_tv.setText(ToolUtils.timestamp2String(lockTimestamp, ""));
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // A failed Bluetooth read falls back to the gateway request when one is available;
                // otherwise the SDK's error message is shown in a toast.
                if (presenter.doorLockDeviceBean.haveGw()) {
                    presenter.setDateByGw();
                } else {
                    T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                }
            }
        });


    }

    private void setLockTime() {
        if (!TTLockClient.getDefault().isBLEEnabled(this)) {
            TTLockClient.getDefault().requestBleEnable(this);
            if (!presenter.doorLockDeviceBean.haveGw()) return;
        }

        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // Captured once and reused in the success callback, so the text shows exactly the time
        // sent to the lock, not the time the reply came back.
        final long currentTimeStamp = System.currentTimeMillis();//得到当前时间的时间戳，以1970/1/1 00:00:00为起始单位;
        TTLockClient.getDefault().setLockTime(currentTimeStamp, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new SetLockTimeCallback() {
            @Override
            public void onSetTimeSuccess() {
                if (isDestroyed()) return;
                T.showShort(getMContext(), "操作成功");
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                time_tv.setText(ToolUtils.timestamp2String(currentTimeStamp, ""));

            }

            @Override
            public void onFail(LockError error) {
                // Same pattern as getLockTime: skip when destroyed, hide the loading view, then
                // use the gateway fallback or show the SDK error.
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                if (presenter.doorLockDeviceBean.haveGw()) {
                    presenter.setDateByGw();
                } else {
                    T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                }
            }
        });
    }


    @Override
    public DoorLockDeviceTimeInfoPresenter initPresenter() {
        return new DoorLockDeviceTimeInfoPresenter();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_time;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Called by the presenter with the gateway's date string. Values for which ToolUtils.isNull is
     * true leave the shown time unchanged; others go through the String overload of
     * timestamp2String.
     */
    @Override
    public void setDate(String s) {
        if (!ToolUtils.isNull(s)) time_tv.setText(ToolUtils.timestamp2String(s,""));
    }
}

/*
 * Screen for turning a door lock's automatic locking on or off and choosing its delay of 0 to 60
 * seconds. openAct first makes sure Bluetooth is on, then passes the lock bean to the activity,
 * which hands it to the presenter. Each checkbox tap or wheel selection writes the period to the
 * lock over Bluetooth through the lock SDK. Only after the lock accepts it is the value sent to
 * the server by the presenter, whose success calls setResult. If the lock rejects a change, the
 * saved old checkbox state and wheel position put the screen back.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.SetAutoLockingPeriodCallback;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.util.FeatureValueUtil;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorLockAutoLockSetAct extends
        MvpAct<IDoorLockAutoLockSetView, BaseModel, DoorLockAutoLockSetPresenter> implements IDoorLockAutoLockSetView {

    @BindView(R.id.cb_iv)
    ImageView cb_iv;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.wheelview)
    WheelView wheelview;

    /**
     * oldPosition is the last wheel position confirmed by the server. oldStatus is the checkbox
     * state before the last change sent to the lock. Both restore the screen when the lock rejects a change.
     */
    int oldPosition;
    boolean oldStatus;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_autolock;
    }

    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean) {

        // When Bluetooth is off the activity is not started; the user is asked to enable it and
        // must open the screen again. The cast requires the context to be an Activity.
        if (!TTLockClient.getDefault().isBLEEnabled(context)) {
            TTLockClient.getDefault().requestBleEnable((Activity) context);
            return;
        }

        Intent intent = new Intent(context, DoorLockAutoLockSetAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Only a server-confirmed change moves oldPosition, so a later lock failure rolls the wheel
     * back to the last value that both the lock and the server accepted.
     */
    @Override
    public void setResult(boolean isSuccess) {
        if (isSuccess) {
            oldPosition = wheelview.getCurrentPosition();

        }
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_autolock_tx1);
        wheelview.setData(bulidDuring());
    }

    @Override
    public void doBusiness() {

        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");

        // Without a lock bean the screen cannot work, so it closes at once.
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }

        // 初始化自动锁定
        cb_iv.setSelected(!"-1".equals(presenter.doorLockDeviceBean.autoLockTime));

        cb_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state before toggling is saved so onFail can restore it. Turning on sends
                // the wheel's current seconds; turning off sends -1, which this screen also reads
                // as auto-lock off.
                oldStatus = cb_iv.isSelected();

                cb_iv.setSelected(!cb_iv.isSelected());

                setAutoLockingPeriod(
                        cb_iv.isSelected() ?
                                ToolUtils.String2Int(duringBeans.get(wheelview.getCurrentPosition()).value)
                                : -1);
            }
        });

        // wheelview init
        if (!"-1".equals(presenter.doorLockDeviceBean.autoLockTime)) {
            // Relies on duringBeans having been filled by bulidDuring. An autoLockTime of "15"
            // matches index 15, so the wheel starts at 15 and shows "15s"; a value outside 0 to 60
            // matches nothing, leaving oldPosition at 0 and the label unchanged.
            cb_iv.setSelected(true);
            for (int i = 0; i < duringBeans.size(); i++) {
                if (duringBeans.get(i).value.equals(presenter.doorLockDeviceBean.autoLockTime)) {
                    oldPosition = i;
                    wheelview.setDefaultPosition(i);
                    time_tv.setText(duringBeans.get(i).name);
                    break;
                }
            }
        } else {
            cb_iv.setSelected(false);
        }

        // wheelview listener
        wheelview.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int position) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int position) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int position) {
                try {
                    time_tv.setText(duringBeans.get(position).name);
                } catch (Exception e) {

                }

                // Skips the write when the wheel lands on the position already confirmed.
                if (oldPosition == position) {
                    return;
                }

                // With auto-lock off, scrolling only changes the label; the period is sent on the
                // next checkbox tap.
                if (cb_iv.isSelected()) {
                    oldStatus = cb_iv.isSelected();
                    setAutoLockingPeriod(ToolUtils.String2Int(duringBeans.get(position).value));
                }
            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
    }

    private void setAutoLockingPeriod(final int second) {
        // feature 4: automatic locking
        if (!FeatureValueUtil.isSupportFeature(presenter.doorLockDeviceBean.getLockData(), 4)) {
            T.showShort(getMContext(), "该锁不支持自动闭锁功能");
            return;
        }
        // This method hides the loading view only in onFail; on success it is left to the server
        // request that follows.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());

        TTLockClient.getDefault()
                .setAutomaticLockingPeriod(second, presenter.doorLockDeviceBean.getLockData(),
                        presenter.doorLockDeviceBean.getLockMac(), new SetAutoLockingPeriodCallback() {
                            @Override
                            public void onSetAutoLockingPeriodSuccess() {
                                // Callbacks can arrive after the screen has closed, so they do
                                // nothing then.
                                if (isDestroyed()) return;
                                // The server is told only after the lock itself has accepted the
                                // period; the seconds go as text, e.g. 15 becomes "15", or "-1"
                                // when turning off.
                                presenter.setAutoLock(second + "", "1");
                            }

                            @Override
                            public void onFail(LockError error) {
                                if (isDestroyed()) return;
                                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());

                                // recover
                                cb_iv.setSelected(oldStatus);
                                wheelview.setDefaultPosition(oldPosition);
                                time_tv.setText(duringBeans.get(oldPosition).name);
                            }
                        });
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public DoorLockAutoLockSetPresenter initPresenter() {
        return new DoorLockAutoLockSetPresenter();
    }

    public List<ValueBean> duringBeans;

    /**
     * Builds 61 entries whose label is i followed by "s" and whose value is i as text, so the
     * position equals the seconds: position 0 is "0s"/"0" and position 60 is "60s"/"60". The list
     * is reused and cleared first, so calling this again does not duplicate entries.
     */
    public List<ValueBean> bulidDuring() {

        if (duringBeans == null) {
            duringBeans = new ArrayList<>();
        }
        duringBeans.clear();

        for (int i = 0; i <= 60; i++) {
            duringBeans.add(new ValueBean(i + "s", i + ""));
        }

        return duringBeans;
    }

}

/*
 * Settings screen for a Bluetooth door lock. openAct passes a device id, doBusiness hands it to
 * the presenter, and doWakeUpBusiness has the presenter load the lock detail. getDataResult then
 * fills the labels and wires every click handler against presenter.deviceBean, which the presenter
 * holds as the shared state. The remote-unlock, sound and tamper toggles first write to the lock
 * through the TTLock SDK and only then report the change to the presenter; deleting resets the
 * lock before the presenter removes the device. EventBus is registered in baseInitialization and
 * unregistered in doReleaseSomething, so admin password changes can reach the bean while the
 * screen lives.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceUpdateBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock.DoorLockAutoLockSetAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info.DoorLockDeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time.DoorLockDeviceTimeInfoAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.SetLockConfigCallback;
import com.ttlock.bl.sdk.callback.SetRemoteUnlockSwitchCallback;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.TTLockConfigType;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockDeviceSettingAct extends MvpAct<IDoorLockDeviceSettingView, BaseModel, DoorLockDeviceSettingPresenter>
        implements IDoorLockDeviceSettingView {

    /**
     * When Bluetooth is off, the SDK is asked to prompt the user and the screen is not opened, so
     * the user must tap again after enabling it. The context is cast to Activity, so passing any
     * other context throws ClassCastException.
     */
    public static void openAct(Context context, String user_deviceid) {

        if (!TTLockClient.getDefault().isBLEEnabled(context)) {
            TTLockClient.getDefault().requestBleEnable((Activity) context);
            return;
        }
        Intent intent = new Intent(context, DoorLockDeviceSettingAct.class);
        // The key "deviceId" must match the key that doBusiness reads back.
        intent.putExtra("deviceId", user_deviceid);
        context.startActivity(intent);
    }


    @BindView(R.id.devicename_tv)
    TextView devicename_tv;
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.homeswitch_iv)
    ImageView homeswitch_iv;
    @BindView(R.id.delete_iv)
    View delete_iv;
    @BindView(R.id.info_rl)
    View info_rl;
    @BindView(R.id.room_rl)
    View room_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.locktime_rl)
    View locktime_rl;
    @BindView(R.id.autolock_rl)
    View autolock_rl;
    @BindView(R.id.remoteopen_iv)
    View remoteopen_iv;
    @BindView(R.id.tipmusic_iv)
    View tipmusic_iv;
    @BindView(R.id.warning_iv)
    View warning_iv;
    @BindView(R.id.update_rl)
    View update_rl;

    /**
     * The dialog is kept in a field so that its confirm callback can dismiss it after handing the
     * new name to the presenter.
     */
    Dialog reNameDialog;
    Dialog selectRoomDialog;

    @Override
    public DoorLockDeviceSettingPresenter initPresenter() {
        return new DoorLockDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // This registration is what delivers onActionDoorLockChangeAdminPswEvent. It must stay
        // paired with the unregister in doReleaseSomething.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // The id has to be on the presenter before getDoorLockDetail runs. A null or empty id
        // closes the screen.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // The loaded bean comes back through getDataResult. editResult also calls this after a
        // successful edit, so the screen shows the server's state again.
        presenter.getDoorLockDetail();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_setting;
    }

    /**
     * A null bean leaves the screen unchanged. A non-null bean is stored on the presenter, and all
     * listeners are set again, replacing the earlier ones; those listeners read
     * presenter.deviceBean when clicked, so they use the latest loaded bean.
     */
    @Override
    public void getDataResult(DoorLockDeviceBean mBean) {
        if (mBean != null) {
            presenter.deviceBean = mBean;
            // The label shows lockAlias, while the rename dialog below is prefilled from
            // device_name.
            devicename_tv.setText(ToolUtils.strReplace(mBean.lockAlias, 6));
            roomname_tv.setText(mBean.room_name);
            homeswitch_iv.setSelected("1".equals(mBean.is_home));
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is flipped locally and the new state is sent as "1"/"0". If the
                    // edit fails, editResult sets the icon back from the stored bean.
                    homeswitch_iv.setSelected(!homeswitch_iv.isSelected());
                    presenter.editDeviceHome(homeswitch_iv.isSelected() ? "1" : "0", null);
                }
            });
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter.deviceBean==null){
                        return;
                    }
                    DoorLockDeviceInfoAct.openAct(getMContext(), presenter.deviceBean);
                }
            });
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLock();
                }
            });
            room_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Room and name changes are gated by AuthUtils.checkAuth, using the auth_type
                    // of the bean passed to this call. When the check fails, the click does
                    // nothing.
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", mBean.auth_type, true)){
                        return;
                    }
                    if (presenter.deviceBean==null){
                        return;
                    }
                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
                }
            });
            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", mBean.auth_type, true)){
                        return;
                    }
                    // The dialog is prefilled from the stored bean. On confirm, only the first
                    // argument of editDoorLockInfo carries the new name, and the outcome arrives
                    // in editResult.
                    reNameDialog = DialogUtil.reDeviceNameDialog(getMContext(), null, presenter.deviceBean.device_name, presenter.deviceBean.sn, presenter.deviceBean.type, presenter.deviceBean.room_id, presenter.deviceBean.room_name, new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog mDialog, int position, String mData) {
                            presenter.editDoorLockInfo(mData, null, null);
                            reNameDialog.dismiss();
                        }

                        @Override
                        public void cancle(Dialog mDialog) {

                        }

                        @Override
                        public void requestSuccess(Dialog mDialog, String mData) {

                        }
                    });
                    reNameDialog.show();
                }
            });
            locktime_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoorLockDeviceTimeInfoAct.openAct(getMContext(), presenter.deviceBean);
                }
            });
            autolock_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoorLockAutoLockSetAct.openAct(getMContext(), presenter.deviceBean);
                }
            });
            // Each toggle shows "on" only for the exact string "1". Any other value, null
            // included, shows "off".
            remoteopen_iv.setSelected("1".equals(presenter.deviceBean.getRemote_switch()));
            remoteopen_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loader is shown and the icon is flipped before the SDK call. isOpen
                    // captures the requested state, so both callbacks report that value even if
                    // the icon changes meanwhile.
                    LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                    remoteopen_iv.setSelected(!remoteopen_iv.isSelected());
                    boolean isOpen = remoteopen_iv.isSelected();
                    TTLockClient.getDefault().setRemoteUnlockSwitchState(isOpen, presenter.deviceBean.lockData, presenter.deviceBean.lockMac, new SetRemoteUnlockSwitchCallback() {

                        @Override
                        public void onSetRemoteUnlockSwitchSuccess(String s) {
                            // The SDK answers asynchronously, possibly after the screen is
                            // destroyed. Returning early keeps the callback from touching the
                            // views or the loader of a dead activity.
                            if (isDestroyed()) {
                                return;
                            }

                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            // The presenter records the change only after the lock accepted it,
                            // under code "110", with "1" for on and "2" for off. For example,
                            // enabling sends ("110", "1", "1").
                            presenter.updateSettingInfo("110", isOpen ? "1" : "2", "1");
                        }

                        @Override
                        public void onFail(LockError lockError) {
                            if (isDestroyed()) {
                                return;
                            }

                            T.showShort(getMContext(), "操作失败:" + lockError.getErrorMsg());
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            // The icon was flipped before the call, so flipping it again restores
                            // the state shown before the tap.
                            remoteopen_iv.setSelected(!remoteopen_iv.isSelected());
                        }
                    });


                }
            });
            tipmusic_iv.setSelected("1".equals(presenter.deviceBean.lockSound));
            tipmusic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                    tipmusic_iv.setSelected(!tipmusic_iv.isSelected());
                    boolean isOpen = tipmusic_iv.isSelected();
                    // Lock sound uses setLockConfig with LOCK_SOUND and passes only lockData,
                    // whereas the remote switch also needs lockMac.
                    TTLockClient.getDefault().setLockConfig(TTLockConfigType.LOCK_SOUND, isOpen, presenter.deviceBean.lockData, new SetLockConfigCallback() {

                        @Override
                        public void onSetLockConfigSuccess(TTLockConfigType lockConfigType) {
                            if (isDestroyed()) {
                                return;
                            }

                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            // The same reporting applies under code "6": disabling the sound sends
                            // ("6", "2", "1").
                            presenter.updateSettingInfo("6", isOpen ? "1" : "2", "1");
                        }

                        @Override
                        public void onFail(LockError lockError) {
                            if (isDestroyed()) {
                                return;
                            }

                            T.showShort(getMContext(), "操作失败:" + lockError.getErrorMsg());
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            tipmusic_iv.setSelected(!tipmusic_iv.isSelected());
                        }
                    });
                }
            });
            warning_iv.setSelected("1".equals(presenter.deviceBean.tamperAlert));
            warning_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                    warning_iv.setSelected(!warning_iv.isSelected());
                    boolean isOpen = warning_iv.isSelected();
                    // The tamper alert follows the lock-sound flow with TAMPER_ALERT, and its
                    // server report uses code "3".
                    TTLockClient.getDefault().setLockConfig(TTLockConfigType.TAMPER_ALERT, isOpen, presenter.deviceBean.lockData, new SetLockConfigCallback() {
                        @Override
                        public void onSetLockConfigSuccess(TTLockConfigType lockConfigType) {
                            if (isDestroyed()) {
                                return;
                            }
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            presenter.updateSettingInfo("3", isOpen ? "1" : "2", "1");
                        }

                        @Override
                        public void onFail(LockError lockError) {
                            if (isDestroyed()) {
                                return;
                            }
                            T.showShort(getMContext(), "操作失败:" + lockError.getErrorMsg());
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            warning_iv.setSelected(!warning_iv.isSelected());
                        }
                    });
                }
            });
            update_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check's outcome is handled in checkResult, anchored to update_rl.
                    presenter.checkUpdate();
                }
            });
            // The version row shows hardwareRevision from the bean.
            version_tv.setText(presenter.deviceBean.hardwareRevision);
        }
    }

    /**
     * 删除锁
     */
    private void deleteLock() {
        // When ensureBluetoothIsEnabled returns false, nothing happens and no loader is shown.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // The lock is reset over Bluetooth first. The presenter's deleteLockDevice is called only
        // from onResetLockSuccess, so a failed reset leaves the device record untouched.
        TTLockClient.getDefault().resetLock(presenter.deviceBean.getLockData(), presenter.deviceBean.getLockMac(), new ResetLockCallback() {
            @Override
            public void onResetLockSuccess() {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.deleteLockDevice();
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());

            }
        });
    }

    /**
     * A null bean means the check failed. needUpgrade "1" opens a bottom popup, but all its button
     * callbacks are empty, so no upgrade starts from here; any other value reports the lock as up
     * to date.
     */
    @Override
    public void checkResult(DoorLockDeviceUpdateBean mBean) {
        if (mBean != null) {
            if ("1".equals(mBean.needUpgrade)) {
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getString(R.string.check_version_tx1), getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void okClick() {

                    }

                    @Override
                    public void onDisimss() {

                    }
                }, update_rl);
            } else {
                T.showShort(getMContext(), "已是最新版本");
            }
        } else {
            T.showShort(getMContext(), "升级检测失败");
        }
    }

    /**
     * On failure, the home switch is reset from the stored is_home, which undoes the local flip
     * made on click; other failed edits leave the screen as it is.
     */
    @Override
    public void editResult(boolean isEdit) {
        if (isEdit) {
            presenter.getDoorLockDetail();
        } else {
            homeswitch_iv.setSelected("1".equals(presenter.deviceBean.is_home));
        }
    }

    /**
     * Only a successful delete triggers presenter.deleteSuccess, with this screen and
     * "DoorLockDeviceDetailAct". A failed delete shows nothing here.
     */
    @Override
    public void deleteResult(boolean isDelete) {
        if (isDelete) {
            presenter.deleteSuccess(this, "DoorLockDeviceDetailAct");
        }
    }

    /**
     * The handler runs on the main thread. It writes a non-null new password into the stored bean,
     * so later reads of presenter.deviceBean see it; a null event or null password is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockChangeAdminPswEvent(CEventUtils.ActionDoorLockChangeAdminPswEvent mEvent) {
        if (mEvent != null && mEvent.newPsw != null) {
            presenter.deviceBean.noKeyPwd = mEvent.newPsw;
        }
    }
}

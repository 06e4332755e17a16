/*
 * Lets the user edit a door lock's admin passcode and save it to the lock over Bluetooth, then to
 * the server. The device bean arrives through the intent and is stored on the presenter, and both
 * the activity and the presenter read and update it. Editing happens in a dialog that only changes
 * the displayed text. The Save button reads that text, checks its length and calls the TTLock SDK.
 * On SDK success the presenter sends the new passcode to the server, updates the bean and calls
 * changeResult, which broadcasts the new value over EventBus.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ModifyAdminPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import org.greenrobot.eventbus.EventBus;

public class ManagerKeyCodeSetAct extends MvpAct<IManagerKeyCodeSetView, BaseModel, ManagerKeyCodeSetPresenter> implements IManagerKeyCodeSetView {
    /**
     * Held in a field so the dialog's confirm callback can dismiss it; each tap on apsw_rl
     * replaces it with a new dialog.
     */
    Dialog rePswDialog;

    /**
     * Starts this screen; the extra key must match the one doBusiness reads, or the screen
     * finishes at once.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDevice) {
        Intent intent = new Intent(context, ManagerKeyCodeSetAct.class);
        intent.putExtra("doorLockDevice", doorLockDevice);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.code_tv)
    TextView code_tv;

    @BindView(R.id.apsw_rl)
    View apsw_rl;

    @Override
    public ManagerKeyCodeSetPresenter initPresenter() {
        return new ManagerKeyCodeSetPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycode_manager_set_tx1);
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setSelected(true);
        tv_back_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves whatever code_tv shows, which starts as the bean's noKeyPwd and changes
                // only through the dialog.
                String passwordToSet = code_tv.getText().toString().toString();
                // Accepts 6 to 9 characters inclusive: "12345" shows the hint toast, "123456" and
                // "123456789" go on, and "1234567890" is rejected.
                if (passwordToSet != null && passwordToSet.length() >= 6 && passwordToSet.length() <= 9) {
                    changeAdminPsw(passwordToSet);
                } else {
                    T.showShort(getMContext(), getMContext().getString(R.string.door_device_keycode_add_tx9_1));
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        // Without a bean there is no lock data, MAC or lockId to work with, so the screen closes
        // before the apsw_rl listener is set.
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        code_tv.setText(presenter.doorLockDeviceBean.noKeyPwd);
        apsw_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded with the saved noKeyPwd, not with the text currently shown
                // in code_tv.
                rePswDialog = DialogUtil.reInputKeyPswDialog(
                        getMContext(), presenter.doorLockDeviceBean.noKeyPwd, new DialogUtil.BaseDialogClick() {
                            @Override
                            public void comfirm(Dialog dialog, int type, String context) {
                                // Uses the same 6 to 9 length rule as Save; an invalid entry
                                // leaves the dialog open so the user can try again.
                                if (context != null && context.length() >= 6 && context.length() <= 9) {
                                    if (rePswDialog != null) {
                                        rePswDialog.dismiss();
                                    }
                                    // Only updates the display; nothing reaches the lock or the
                                    // server until Save is tapped.
                                    code_tv.setText("" + context);
                                } else {
                                    T.showShort(getMContext(), getMContext().getString(R.string.door_device_keycode_add_tx9_1));
                                }
                            }

                            @Override
                            public void cancle(Dialog dialog) {

                            }

                            @Override
                            public void requestSuccess(Dialog dialog, String context) {

                            }
                        }
                );
                rePswDialog.show();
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
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycode_manager_set;
    }

    @Override
    public Context getMContext() {
        return ManagerKeyCodeSetAct.this;
    }

    public void changeAdminPsw(String newPasscode) {
        // Stops here when the helper returns false; this method shows no toast of its own in that
        // case.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this))
            return;
        // Repeats the length check because this public method can be called without going through
        // the Save listener.
        if (newPasscode == null || newPasscode.length() < 6 || newPasscode.length() > 9) {
            T.showShort(getMContext(), getMContext().getString(R.string.door_device_keycode_add_tx9_1));
            return;
        }

        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // The SDK reaches the lock through the bean's lock data and MAC, and its callbacks arrive
        // later while the loading view stays up.
        TTLockClient.getDefault().modifyAdminPasscode(newPasscode, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ModifyAdminPasscodeCallback() {
            @Override
            public void onModifyAdminPasscodeSuccess(String adminPasscode) {
                // SDK callbacks can arrive after the activity is destroyed. The loading view is
                // only hidden on a live screen, but the server still gets the new passcode.
                if (!isDestroyed()) {
                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                }
                presenter.changeAdminPsw(newPasscode, "1");
            }

            @Override
            public void onFail(LockError error) {
                // A destroyed screen gets no loading-view or toast calls.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }

    @Override
    public void changeResult(boolean isOk) {
        // Nothing is posted when isOk is false.
        if (isOk)
        {
            // Posts noKeyPwd, which the presenter has just set to the new passcode, so listeners
            // receive the value the server accepted.
            EventBus.getDefault().post(new CEventUtils.ActionDoorLockChangeAdminPswEvent(presenter.doorLockDeviceBean.noKeyPwd));
        }
    }
}

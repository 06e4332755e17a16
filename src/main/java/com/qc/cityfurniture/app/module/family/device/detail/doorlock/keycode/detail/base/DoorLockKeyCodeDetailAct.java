/*
 * Shows one passcode of a door lock and lets the user delete it, rename it, change its digits or
 * open the validity editor. Both beans arrive as intent extras written by openAct and are kept on
 * the presenter, which the handlers read and which reports back through deleteResult, reNameResult
 * and changePwdResult. Deleting and changing digits first talk to the lock over Bluetooth through
 * TTLockClient and call the presenter only from the lock's success callback, while renaming goes
 * straight to the presenter. Validity edits come back as an EventBus event, so the activity
 * registers in baseInitialization and unregisters in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.edit.effecttime.KeyCodeEffectTimeEditAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.ModifyPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockKeyCodeDetailAct extends MvpAct<IDoorLockKeyCodeDetailView, BaseModel, DoorLockKeyCodeDetailPresenter> implements IDoorLockKeyCodeDetailView {

    /**
     * These fields are filled by the generated view binding class from views with matching ids.
     */
    @BindView(R.id.codeno_tv)
    TextView codeno_tv;
    @BindView(R.id.keyname_tv)
    TextView keyname_tv;
    @BindView(R.id.effecttime_tv)
    TextView effecttime_tv;
    @BindView(R.id.senduser_tv)
    TextView senduser_tv;
    @BindView(R.id.sendtime_tv)
    TextView sendtime_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.effecttime_rl)
    View effecttime_rl;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.code_rl)
    View code_rl;

    /**
     * Kept as fields so the confirm callbacks can dismiss the dialog they belong to; each is
     * replaced every time its row is tapped.
     */
    Dialog reNameDialog;
    Dialog rePswDialog;


    /**
     * The extra keys must match the ones doBusiness reads, and both beans travel as Serializable
     * extras.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean bean, DoorLockKeyCodeBean keyCodeBean) {
        Intent intent = new Intent(mContext, DoorLockKeyCodeDetailAct.class);
        intent.putExtra("deviceBean", bean);
        intent.putExtra("keyBean", keyCodeBean);
        mContext.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycode_detail;
    }

    @Override
    public DoorLockKeyCodeDetailPresenter initPresenter() {
        return new DoorLockKeyCodeDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Without this registration onActionDoorLockKeyCardEditEvent would never run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_detail_tx1_1);
    }

    @Override
    public void doBusiness() {//接收界面传过来的参数

        // If either extra is missing the screen closes before any view is filled, so every later
        // handler can rely on both beans being present.
        presenter.keyBean = (DoorLockKeyCodeBean) getIntent().getSerializableExtra("keyBean");
        if (presenter.keyBean == null) {
            finish();
            return;
        }

        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }

        codeno_tv.setText(presenter.keyBean.keyboardPwd);
        keyname_tv.setText(presenter.keyBean.keyboardPwdName);
        // desc2 was built by bulidTimeDesc when the bean was parsed.
        effecttime_tv.setText(presenter.keyBean.desc2);
        senduser_tv.setText(presenter.keyBean.senderUsername);
        sendtime_tv.setText(ToolUtils.timestamp2String(presenter.keyBean.sendDate, "yyyy.MM.dd HH:mm"));


        //删除
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewId) {

                // The popup is anchored to keyname_tv, and only okClick does anything.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "确定删除该密码？", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void onDisimss() {
                    }

                    @Override
                    public void okClick() {
                        //删除
                        deletePasscode();
                    }

                    @Override
                    public void cancleClick() {
                    }
                }, keyname_tv);

            }
        });


        //修改有效期
        effecttime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validity editor is a separate activity; its result comes back through the
                // EditEvent handler below.
                KeyCodeEffectTimeEditAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.keyBean);
            }
        });

        //修改备注 姓名
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is prefilled with the current name; empty input shows a message and
                // leaves the dialog open, and valid input is passed to presenter.editKey with null
                // as the passcode argument.
                reNameDialog = DialogUtil.reInputDialog(getMContext(), "姓名", presenter.keyBean.keyboardPwdName, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog mDialog, int select, String selectStr) {
                        if (ToolUtils.isNull(selectStr)) {
                            T.showShort(getMContext(), "请输入内容");
                            return;
                        }
                        if (reNameDialog != null) {
                            reNameDialog.dismiss();
                        }
                        presenter.editKey(selectStr, null);
                    }

                    @Override
                    public void cancle(Dialog mDialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog mDialog, String result) {

                    }
                });
                reNameDialog.show();
            }
        });

        //修改密码
        code_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rePswDialog = DialogUtil.reInputKeyPswDialog(getMContext(), presenter.keyBean.keyboardPwd, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog mDialog, int select, String selectStr) {
                        //密码6-9位

                        if (selectStr == null || selectStr.length() < 6 || selectStr.length() > 9) {
                            T.showShort(getMContext(), getMContext().getString(R.string.door_device_keycode_add_tx9_1));
                            return;
                        }


                        if (rePswDialog != null) {
                            rePswDialog.dismiss();
                        }
                        // In spite of its name, modifyPeriod changes the passcode digits.
                        modifyPeriod(selectStr);
                    }

                    @Override
                    public void cancle(Dialog mDialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog mDialog, String result) {

                    }
                });
                rePswDialog.show();
            }
        });

    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * Checks Bluetooth, checks the length again because the method is public, then asks the lock
     * to replace the bean's current passcode with the new one, and updates the presenter only
     * after the lock reports success.
     */
    public void modifyPeriod(String keyboardPwd) {
        //判断是否打开蓝牙
        boolean isTrue = TTLockUtils.ensureBluetoothIsEnabled(this);
        // When ensureBluetoothIsEnabled returns false, the method stops and no loading view is
        // shown.
        if (!isTrue) {
            return;
        }

        if (keyboardPwd == null || keyboardPwd.length() < 6 || keyboardPwd.length() > 9) {
            T.showShort(getMContext(), getMContext().getString(R.string.door_device_keycode_add_tx9_1));
            return;
        }


        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // The old passcode comes from the bean, so the bean must hold the digits that the lock
        // currently has.
        TTLockClient.getDefault().modifyPasscode(presenter.keyBean.keyboardPwd,
                keyboardPwd, 0,
                0, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ModifyPasscodeCallback() {
                    @Override
                    public void onModifyPasscodeSuccess() {
                        // The lock callback can arrive after the screen has closed, and the
                        // isDestroyed check skips all UI work in that case.
                        if (isDestroyed()) {
                            return;
                        }
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // The name argument is null here; changePwdResult later reads the new
                        // digits from presenter.keyBean.
                        presenter.editKey(null, keyboardPwd);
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
     * When either bean is null nothing happens; otherwise the passcode is removed from the lock
     * first and the presenter is told only after that succeeds.
     */
    public void deletePasscode() {

        if (presenter.doorLockDeviceBean == null || presenter.keyBean == null) {

        } else {
            //判断是否打开蓝牙
            boolean isTrue = TTLockUtils.ensureBluetoothIsEnabled(this);
            if (!isTrue) {
                return;
            }

            // The loading view shown here is hidden again in whichever callback the lock calls.
            LoadingUtils.getLoadingUtils().showLoadingView(this);

            TTLockClient.getDefault().deletePasscode(presenter.keyBean.keyboardPwd
                    , presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new DeletePasscodeCallback() {
                        @Override
                        public void onDeletePasscodeSuccess() {
                            if (isDestroyed()) {
                                return;
                            }
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            // On success deleteResult closes this screen.
                            presenter.deleteKey("1");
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
    }


    /**
     * Runs on the main thread because it updates a view. Only events whose keyboardPwdId matches
     * this passcode are used; from them only the start and end dates are copied, and the labels
     * are then rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockKeyCardEditEvent(CEventUtils.ActionDoorLockKeyCodeEditEvent event) {
        if (event != null) {
            if (event.keyCodeBean != null) {
                if (event.keyCodeBean.keyboardPwdId.equals(presenter.keyBean.keyboardPwdId)) {
                    presenter.keyBean.startDate = event.keyCodeBean.startDate;
                    presenter.keyBean.endDate = event.keyCodeBean.endDate;
                    presenter.keyBean.bulidTimeDesc();
                    effecttime_tv.setText(presenter.keyBean.desc2);
                }
            }
        }

    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the register call in baseInitialization.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }

    }

    @Override
    public void reNameResult(boolean isSuccess) {
        // Reads the name from presenter.keyBean, so the presenter must update the bean before it
        // reports success.
        if (isSuccess) {
            keyname_tv.setText(presenter.keyBean.keyboardPwdName);
        }
    }

    @Override
    public void changePwdResult(boolean isSuccess) {
        // Like reNameResult, it shows whatever digits the presenter has stored in keyBean.
        if (isSuccess) {
            codeno_tv.setText(presenter.keyBean.keyboardPwd);
        }
    }
}

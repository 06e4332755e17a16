/*
 * Shows one door-lock key card's details and lets the user delete it, rename it, or open the
 * effective-time editor. doBusiness reads both beans from the launching Intent into the presenter,
 * which holds them as state shared by the activity and its requests; the screen closes if either
 * is missing. Deletion first removes the card from the lock over Bluetooth and only on success
 * asks the presenter to delete it on the server. The presenter reports results back through
 * deleteResult and reNameResult. An EventBus subscription, registered in baseInitialization and
 * removed in doReleaseSomething, refreshes the effective time after an edit elsewhere.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.edit.effecttime.KeyCardEffectTimeEditAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.DeleteICCardCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockKeyCardDetailAct extends MvpAct<IDoorLockKeyCardDetailView, BaseModel, DoorLockKeyCardDetailPresenter>
        implements IDoorLockKeyCardDetailView {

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

    @BindView(R.id.effect_time_rl)
    View effect_time_rl;

    @BindView(R.id.name_rl)
    View name_rl;

    /**
     * Holds the dialog created on each name-row click so the confirm callback can dismiss it; a
     * new dialog replaces it on every click.
     */
    Dialog reNameDialog;


    /**
     * The extra keys "deviceBean" and "keyCardBean" must match those read in doBusiness, otherwise
     * the opened screen finishes at once.
     */
    public static void openAct(Context context, DoorLockDeviceBean deviceBean, DoorLockKeyCardBean keyCardBean) {
        Intent intent = new Intent(context, DoorLockKeyCardDetailAct.class);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("keyCardBean", keyCardBean);
        context.startActivity(intent);
    }

    @Override
    public DoorLockKeyCardDetailPresenter initPresenter() {
        return new DoorLockKeyCardDetailPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycard_detail;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Pairs with the unregister in doReleaseSomething; without this registration
        // onActionDoorLockKeyCardEditEvent is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_detail_tx1);
    }

    @Override
    public void doBusiness() {
        // The card is checked before the device, and either one missing ends the activity before
        // any view is filled, so the listeners below can use both presenter fields.
        presenter.doorLockKeyCardBean = (DoorLockKeyCardBean) getIntent().getSerializableExtra("keyCardBean");
        if (presenter.doorLockKeyCardBean == null) {
            finish();
            return;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        codeno_tv.setText(presenter.doorLockKeyCardBean.cardNumber);
        keyname_tv.setText(presenter.doorLockKeyCardBean.cardName);
        // desc2 is the effective-time text; the event handler rebuilds it with bulidTimeDesc and
        // writes it to this same view.
        effecttime_tv.setText(presenter.doorLockKeyCardBean.desc2);
        senduser_tv.setText(presenter.doorLockKeyCardBean.senderUsername);
        // createDate is formatted with the pattern "yyyy.MM.dd HH:mm".
        sendtime_tv.setText(ToolUtils.timestamp2String(presenter.doorLockKeyCardBean.createDate, "yyyy.MM.dd HH:mm"));
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation in a bottom popup anchored on keyname_tv; only okClick
                // acts, while cancel and dismiss do nothing.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "确定删除该卡片？", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        deleteCard();
                    }

                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void onDisimss() {

                    }
                }, keyname_tv);
            }
        });
        effect_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor gets the same beans; its changes come back through
                // ActionDoorLockKeyCardEditEvent, not through an activity result.
                KeyCardEffectTimeEditAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.doorLockKeyCardBean);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is pre-filled with the current cardName; on confirm the dialog is
                // dismissed and the text goes to presenter.reNameKey, which rejects empty text and
                // updates the name only after the server succeeds.
                reNameDialog = DialogUtil.reInputDialog(getMContext(), "姓名", presenter.doorLockKeyCardBean.cardName,
                        new DialogUtil.BaseDialogClick() {
                            @Override
                            public void comfirm(Dialog dialog, int selectIndex, String msg) {
                                if (reNameDialog != null) {
                                    reNameDialog.dismiss();
                                }
                                presenter.reNameKey(msg);
                            }

                            @Override
                            public void cancle(Dialog dialog) {
                            }

                            @Override
                            public void requestSuccess(Dialog dialog, String userNames) {

                            }
                        });
                reNameDialog.show();
            }
        });
    }

    /**
     * Deletes the card on the lock over Bluetooth, then on the server.
     */
    public void deleteCard() {
        if (presenter.doorLockDeviceBean == null || presenter.doorLockKeyCardBean == null) {
            return;
        }

        // If Bluetooth is not enabled, nothing else runs: no loading view, no lock call, no server
        // request.
        if (!TTLockUtils.ensureBluetoothIsEnabled(DoorLockKeyCardDetailAct.this)) {
            return;
        }
        // The loading view shown here is hidden in both lock callbacks, unless the activity has
        // been destroyed by then.
        LoadingUtils.getLoadingUtils().showLoadingView(this);
        // The lock is addressed with the device bean's lockData and lockMac and the card by its
        // number; the server record is removed only after the lock confirms, so a lock failure
        // leaves the card in place on both sides.
        TTLockClient.getDefault().deleteICCard(presenter.doorLockKeyCardBean.getCardNumber(), presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new DeleteICCardCallback() {

            @Override
            public void onDeleteICCardSuccess() {
                // The callback can arrive after the screen is gone; returning here also skips the
                // server delete.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Passes deleteType "1" to the server request; a successful reply leads to
                // deleteResult(true), which closes the screen.
                presenter.deleteKey("1");
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Shows the lock's error message after a fixed prefix; the screen stays open.
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }

    /**
     * Runs on the main thread because it writes to effecttime_tv. Only an event whose cardId
     * matches the shown card applies: its start and end dates are copied, the description is
     * rebuilt and desc2 is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockKeyCardEditEvent(CEventUtils.ActionDoorLockKeyCardEditEvent event) {
        if (event == null || event.keyCardBean == null) {
            return;
        }
        if (event.keyCardBean.cardId.equals(presenter.doorLockKeyCardBean.cardId)) {
            presenter.doorLockKeyCardBean.startDate = event.keyCardBean.startDate;
            presenter.doorLockKeyCardBean.endDate = event.keyCardBean.endDate;
            presenter.doorLockKeyCardBean.bulidTimeDesc();
            effecttime_tv.setText(presenter.doorLockKeyCardBean.desc2);
        }
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void deleteResult(boolean successed) {
        // Only success closes the screen; on failure it stays open.
        if (successed) {
            finish();
        }
    }

    @Override
    public void reNameResult(boolean successed) {
        if (successed) {
            // The presenter has already stored the new cardName before calling this, so the view
            // reads the updated value.
            keyname_tv.setText(presenter.doorLockKeyCardBean.cardName);
        }
    }
}

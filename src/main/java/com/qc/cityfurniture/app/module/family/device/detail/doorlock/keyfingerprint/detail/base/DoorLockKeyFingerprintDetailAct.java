/*
 * Shows one lock fingerprint's details and lets the user delete it, rename it, or open the editor
 * for its validity period. The activity reads the fingerprint and lock beans from its launch
 * intent into the presenter, which owns them and sends the server requests. The presenter reports
 * back through deleteResult and reNameResult. Deleting runs in two steps: the TTLock SDK first
 * removes the fingerprint from the lock over Bluetooth, and only after that succeeds is the server
 * record deleted. Validity edits made on another screen arrive as an EventBus event, which updates
 * the shared bean and redraws the effective-time text.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.cyclic.KeyFpCyclicEffectTimeEditAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.effecttime.KeyFingerprintEffectTimeEditAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.DeleteFingerprintCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockKeyFingerprintDetailAct extends MvpAct<IDoorLockKeyFingerprintDetailView, BaseModel, DoorLockKeyFingerprintDetailPresenter>
        implements IDoorLockKeyFingerprintDetailView {
    
    @BindView(R.id.fingerprint_no_tv)
    TextView fingerprint_no_tv;
    
    @BindView(R.id.fingerprint_name_tv)
    TextView fingerprint_name_tv;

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
    
    Dialog reNameDialog;
    
    /**
     * Both beans travel as Serializable extras under "deviceBean" and "keyBean". doBusiness reads
     * them back under the same keys, so the names must stay in step.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean doorLockDeviceBean,DoorLockKeyFingerprintBean bean) {
        Intent it = new Intent(mContext, DoorLockKeyFingerprintDetailAct.class);
        it.putExtra("deviceBean", doorLockDeviceBean);
        it.putExtra("keyBean", bean);
        mContext.startActivity(it);
    }
    
    @Override
    public DoorLockKeyFingerprintDetailPresenter initPresenter() {
        return new DoorLockKeyFingerprintDetailPresenter();
    }
    
    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Registered here and unregistered in doReleaseSomething, so edit events reach this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_detail_tx1_2);
    }
    
    @Override
    public void doBusiness() {
        // The presenter holds the beans because its requests and the event handler read them from
        // there. If either extra is missing, the screen closes before any listener is set.
        presenter.keyFingerprintBean = (DoorLockKeyFingerprintBean) getIntent().getSerializableExtra("keyBean");
        
        if (presenter.keyFingerprintBean == null) {
            finish();
            return;
        }
        
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        
        fingerprint_no_tv.setText(presenter.keyFingerprintBean.fingerprintNumber);
        fingerprint_name_tv.setText(presenter.keyFingerprintBean.fingerprintName);
        
        // desc2 was already built by bulidTimeDesc on the bean, so this screen needs no date logic
        // of its own.
        effecttime_tv.setText(presenter.keyFingerprintBean.desc2);
        
        senduser_tv.setText(presenter.keyFingerprintBean.senderUsername);
        sendtime_tv.setText(ToolUtils.timestamp2String(presenter.keyFingerprintBean.createDate,"yyyy.MM.dd HH:mm"));
        
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Deletion waits for the user to confirm in a bottom popup anchored to the number
                // text view; cancelling or dismissing does nothing.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "确定删除该指纹？", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        deleteFingerprint();
                    }
                    
                    @Override
                    public void cancleClick() {
                    
                    }
                    
                    @Override
                    public void onDisimss() {
                    
                    }
                },fingerprint_no_tv);
                
            }
        });
        
        effecttime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "4" fingerprints follow a schedule, so they go to the cyclic editor; every
                // other type edits a start and end range.
                if("4".equals(presenter.keyFingerprintBean.fingerprintType)) {
                    KeyFpCyclicEffectTimeEditAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.keyFingerprintBean);
                }else {
                    KeyFingerprintEffectTimeEditAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.keyFingerprintBean);
                }
            }
        });
        
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    
                // The dialog is stored in a field so the confirm callback can dismiss it. The new
                // name goes to the server and appears on screen only when reNameResult reports
                // success.
                reNameDialog = DialogUtil.reInputDialog(getMContext(), "姓名", presenter.keyFingerprintBean.fingerprintName, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog comfirmDialog, int viewFlag, String result) {
                        if (reNameDialog != null) {
                            reNameDialog.dismiss();
                        }
        
                        presenter.reNameKey(result);
                    }
        
                    @Override
                    public void cancle(Dialog cancleDialog) {
        
                    }
        
                    @Override
                    public void requestSuccess(Dialog cancleDialog, String msg) {
        
                    }
                });
                reNameDialog.show();
            
            }
        });
        
        
    }
    
    /**
     * Bluetooth is checked before the loading view appears, so returning early never leaves the
     * loading view showing. The lock data and MAC identify the lock to the SDK, and the
     * fingerprint number identifies the entry on it.
     */
    public void deleteFingerprint() {
        if (null == presenter.doorLockDeviceBean || null == presenter.keyFingerprintBean) {
            return;
        }
        
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }
        
        LoadingUtils.getLoadingUtils().showLoadingView(this);
        TTLockClient.getDefault().deleteFingerprint(presenter.keyFingerprintBean.getFingerprintNumber(), presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(),
                new DeleteFingerprintCallback() {
                    @Override
                    public void onDeleteFingerprintSuccess() {
                        // SDK callbacks can arrive after the user has left the screen, and in that
                        // case nothing touches the views or the presenter.
                        if(isDestroyed()){
                            return;
                        }
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // Once the lock no longer holds the fingerprint, the server record is
                        // removed with delete type "1". The screen closes after that request
                        // succeeds.
                        presenter.deleteKey("1");
                    }
    
                    @Override
                    public void onFail(LockError error) {
                        if(isDestroyed()){
                            return;
                        }
                       
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // On failure the server record is left alone and the lock's error message
                        // is shown.
                        T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                    }
                });
        
    }
    
    /***
     * 修改了有效期
     *
     * @param actionDoorLockKeyFingerprintEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoorLockKeyFingerprintEvent(CEventUtils.ActionDoorLockKeyFingerprintEvent actionDoorLockKeyFingerprintEvent) {
        if (null != actionDoorLockKeyFingerprintEvent && actionDoorLockKeyFingerprintEvent.keyFingerprintBean!=null ) {
            
            // Only an event for this same fingerprint id is applied. Its dates and schedule are
            // copied into the shared bean, and the labels are rebuilt so isFail and desc2 match
            // the new values.
            if(actionDoorLockKeyFingerprintEvent.keyFingerprintBean.fingerprintId.equals(presenter.keyFingerprintBean.fingerprintId)) {
                presenter.keyFingerprintBean.startDate = actionDoorLockKeyFingerprintEvent.keyFingerprintBean.startDate;
                presenter.keyFingerprintBean.endDate = actionDoorLockKeyFingerprintEvent.keyFingerprintBean.endDate;
                presenter.keyFingerprintBean.cyclicConfig=actionDoorLockKeyFingerprintEvent.keyFingerprintBean.cyclicConfig;
                presenter.keyFingerprintBean.bulidTimeDesc();
                effecttime_tv.setText(presenter.keyFingerprintBean.desc2);
                
                
            }
            
        }
    }
    
    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keyfingerprint_detail;
    }
    
    @Override
    public void doWakeUpBusiness() {
    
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
    public void deleteResult(boolean success) {
        // On failure the screen stays open, so the user can try again.
        if (success) {
            finish();
        }
    }
    
    @Override
    public void reNameResult(boolean success) {
        if (success) {
            // The presenter stored the new name in the bean before calling back, so the bean is
            // the source for this text.
            fingerprint_name_tv.setText( presenter.keyFingerprintBean.fingerprintName);
        }
    }
}

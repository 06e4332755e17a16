/*
 * Shows one door lock gateway's details and lets the user rename it, delete it, open its
 * nearby-lock list or update its firmware. openAct puts two serialized beans into the intent, and
 * doBusiness copies them into the presenter, fills the views and asks for the current firmware
 * version. The presenter answers through deleteResult, reNameResult and checkResult. When the user
 * taps the version row and an upgrade is available, checkResult shows a confirm popup whose OK
 * runs startDfu with the TTLock gateway DFU client. doReleaseSomething aborts any running update
 * when the screen is released.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGwUpdateBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock.GatewayNearLockAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.ttlock.bl.sdk.gateway.api.GatewayDfuClient;
import com.ttlock.bl.sdk.gateway.callback.DfuCallback;

import framework.mvp1.base.f.BaseView;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockGwDetailAct extends MvpAct<IDoorLockGwDetailView, BaseView, DoorLockGwDetailPresenter> implements IDoorLockGwDetailView {
    /**
     * Client id passed to GatewayDfuClient.startDfu together with the access token from the
     * server's update data.
     */
    public static final String CLIENT_ID = "YOUR_TTLOCK_CLIENT_ID";

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.wifi_tv)
    TextView wifi_tv;
    @BindView(R.id.locknum_tv)
    TextView locknum_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.delete_iv)
    TextView delete_iv;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.nearlock_rl)
    View nearlock_rl;
    @BindView(R.id.version_rl)
    View version_rl;
    /**
     * Held as a field so the dialog's confirm callback can dismiss the dialog it belongs to.
     */
    Dialog reNameDialog;

    @Override
    public DoorLockGwDetailPresenter initPresenter() {
        return new DoorLockGwDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
    }

    @Override
    public void doBusiness() {
        // The extra keys must match the ones openAct writes, and both presenter fields must be set
        // before any presenter call, because checkUpdate, rename and delete read lockId and
        // gatewayId from them.
        presenter.gatewayBean = (DoorLockGateWayBean) getIntent().getSerializableExtra("gatewayBean");
        if (presenter.gatewayBean == null) {
            finish();
            return;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        // The presenter dereferences doorLockDeviceBean.lockId in every request, so the screen
        // closes here rather than starting one with the bean missing.
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        setMTitle(presenter.gatewayBean.gatewayName);
        name_tv.setText(presenter.gatewayBean.gatewayName);
        // Both the selected state and the text depend on the same check: "1" gives "在线", while
        // null or anything else gives "离线".
        status_tv.setSelected("1".equals(presenter.gatewayBean.isOnline));
        status_tv.setText("1".equals(presenter.gatewayBean.isOnline) ? "在线" : "离线");
        wifi_tv.setText(presenter.gatewayBean.networkName);
        locknum_tv.setText(presenter.gatewayBean.lockNum);
        // Passing true only fills in the version text; no upgrade prompt appears on screen open.
        presenter.checkUpdate(true);
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only after the popup's confirm; presenter.delete then leads to
                // deleteResult(true), which closes the screen.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "确定删除该网关？", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        presenter.delete();
                    }

                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void onDisimss() {

                    }
                }, v);
            }
        });
        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is prefilled with the current name. The visible name changes only in
                // reNameResult, after the server accepts the new name, not when the dialog is
                // confirmed.
                reNameDialog = DialogUtil.reInputDialog(getMContext(), "姓名", presenter.gatewayBean.gatewayName, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog dialog, int type, String edit_text) {
                        if (reNameDialog != null) {
                            reNameDialog.dismiss();
                        }
                        presenter.rename(edit_text);
                    }

                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String obj) {

                    }
                });
                reNameDialog.show();
            }
        });
        nearlock_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GatewayNearLockAct.openAct(getMContext(), presenter.doorLockDeviceBean, presenter.gatewayBean);
            }
        });
        version_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false lets checkResult offer the upgrade popup instead of just showing
                // the version.
                presenter.checkUpdate(false);
            }
        });

    }

    /**
     * Shows a loading view, then starts the gateway firmware update with the client id, the access
     * token from the update bean, the gateway id as an int and the gateway MAC. Every callback
     * first returns if the activity is already destroyed, so it never touches a dead screen.
     * Success, abort and error each hide the loading view and show a toast; progress is not
     * displayed.
     */
    private void startDfu(DoorLockGwUpdateBean bean) {
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        GatewayDfuClient.getDefault()
                .startDfu(this, CLIENT_ID, bean.accessToken,
                        ToolUtils.String2Int(presenter.gatewayBean.gatewayId), presenter.gatewayBean.gatewayMac, new DfuCallback() {
                            @Override
                            public void onDfuSuccess(String deviceMac) {
                                if (DoorLockGwDetailAct.this.isDestroyed()) {
                                    return;
                                }
                                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                T.showShort(getMContext(), "设备更新完成");

                            }

                            @Override
                            public void onDfuAborted(String deviceMac) {
                                if (DoorLockGwDetailAct.this.isDestroyed()) {
                                    return;
                                }
                                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                T.showShort(getMContext(), "设备更新停止");

                            }

                            @Override
                            public void onProgressChanged(String deviceMac, int progress, float speed, float avgSpeed, int currentPart, int partsTotal) {
                                // Progress reports are ignored, so the loading view stays up
                                // without a percentage until success, abort or error arrives.
                                if (DoorLockGwDetailAct.this.isDestroyed()) {
                                    return;
                                }
                            }

                            @Override
                            public void onError() {
                                if (DoorLockGwDetailAct.this.isDestroyed()) {
                                    return;
                                }
                                T.showShort(getMContext(), "设备更新失败");
                                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                            }
                        });
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {
        // Aborts any update the DFU client is running; any exception thrown here is discarded so
        // release continues even when no update was started.
        try {
            GatewayDfuClient.getDefault().abortDfu();
        } catch (Exception e) {

        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_gateway_detail;
    }

    /**
     * Entry point for this screen; the two extra keys written here are the ones doBusiness reads,
     * and a missing bean makes the screen close at once.
     */
    public static void openAct(Context context, DoorLockDeviceBean deviceBean, DoorLockGateWayBean gateWayBean) {
        Intent intent = new Intent(context, DoorLockGwDetailAct.class);
        intent.putExtra("doorLockDevice", deviceBean);
        intent.putExtra("gatewayBean", gateWayBean);
        context.startActivity(intent);
    }

    @Override
    public void deleteResult(boolean success) {
        // Only a true result closes the screen; false leaves it open.
        if (success) {
            finish();
        }
    }

    @Override
    public void reNameResult(boolean success) {
        if (success) {
            name_tv.setText(presenter.gatewayBean.gatewayName);
        }
    }

    /**
     * A null bean means the check failed in either mode and shows "升级检测失败". When justGetVersion is
     * true, the firmware revision is shown. Otherwise, needUpgrade equal to "1" opens a confirm
     * popup anchored to the version row, whose OK runs startDfu with this same bean, and any other
     * value reports that the firmware is already the latest.
     */
    @Override
    public void checkResult(boolean justGetVersion, DoorLockGwUpdateBean bean) {
        if (bean != null) {
            if (justGetVersion) {
                // Also stored on the presenter's gatewayBean, so the shared bean holds the version
                // that was fetched.
                presenter.gatewayBean.gatewayVersion = bean.firmwareInfo.firmwareRevision;
                version_tv.setText(bean.firmwareInfo.firmwareRevision);
            } else {
                if ("1".equals(bean.needUpgrade)) {
                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getString(R.string.check_version_tx1)
                            , getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                @Override
                                public void okClick() {
                                    startDfu(bean);
                                }

                                @Override
                                public void cancleClick() {

                                }

                                @Override
                                public void onDisimss() {

                                }

                            }, version_rl);
                } else {
                    T.showShort(getMContext(), "已是最新版本");
                }
            }
        } else {
            T.showShort(getMContext(), "升级检测失败");
        }
    }
}

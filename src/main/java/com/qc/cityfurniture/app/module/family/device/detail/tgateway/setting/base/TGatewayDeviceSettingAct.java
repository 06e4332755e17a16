/*
 * Settings screen for one gateway device: openAct passes a device id, doBusiness hands it to the
 * presenter, and each doWakeUpBusiness asks the presenter for the device detail. getDataResult
 * stores the returned TGatewayBean in presenter.deviceBean, fills the name, room and version
 * texts, and attaches the click listeners for the home switch, info, delete, room, rename and
 * version-check rows. editResult and deleteResult react to the presenter's edit and delete
 * outcomes. The activity registers with the default EventBus in baseInitialization and unregisters
 * in doReleaseSomething. While registered, it handles version check and update events that carry
 * this bean's serial number.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.info.DeviceInfoAct;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;
import com.qc.cityfurniture.app.module.room.select.SelectRoomAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TGatewayDeviceSettingAct
        extends MvpAct<ITGatewayDeviceSettingView, ITGatewayDeviceSettingModel, TGatewayDeviceSettingPresenter>
        implements ITGatewayDeviceSettingView {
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
    @BindView(R.id.checkversion_rl)
    View checkversion_rl;

    Dialog selectRoomDialog;
    /**
     * Kept as a field so the rename dialog's confirm callback can dismiss the same dialog it was
     * created for.
     */
    Dialog reNameDialog;

    /************************************************************************
     *  base open act
     * **********************************************************************
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, TGatewayDeviceSettingAct.class);
        // The "deviceId" key must match the extra read in doBusiness.
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }

    @Override
    public TGatewayDeviceSettingPresenter initPresenter() {
        return new TGatewayDeviceSettingPresenter();
    }

    @Override
    public void baseInitialization() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.panel_device_setting_tx0);
    }

    @Override
    public void doBusiness() {
        // The device id that openAct placed in the intent becomes the presenter's user_deviceid,
        // which the later detail, edit and delete calls work from.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");

        // The screen finishes when ToolUtils.isNull reports the id as missing, since there is no
        // device to load.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Runs on each wake-up, so the screen is reloaded from the server when it is shown again,
        // for example on return from room selection.
        presenter.getDeviceDetail();
    }

    @Override
    public void doReleaseSomething() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_tgateway_setting;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /********************************************************************************
     *  IDeviceDetailBaseView method
     * ******************************************************************************
     */
    @Override
    public void getDataResult(TGatewayBean deviceBean) {
        // A null result leaves the views and the listeners as they were.
        if (deviceBean != null) {
            this.presenter.deviceBean = deviceBean;

            devicename_tv.setText(ToolUtils.strReplace(deviceBean.device_name, 6));
            roomname_tv.setText(deviceBean.room_name);
            version_tv.setText(deviceBean.fw_version);
            // The switch shows as selected only when is_home equals "1".
            homeswitch_iv.setSelected("1".equals(deviceBean.is_home));

            // Listeners are re-attached on each result, so every closure here sees the latest
            // bean.
            homeswitch_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the opposite of the captured bean's is_home: "1" sends "0", and any
                    // other value, including null, sends "1". The switch changes through the
                    // refetch in editResult, not here.
                    presenter.editDeviceHome("1".equals(deviceBean.is_home) ? "0" : "1", null);
                }
            });

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter.deviceBean == null) {
                        return;
                    }

                    // Builds four label/value rows in this order: mac, sn, model and fw_version.
                    // The info screen shows them as given.
                    List<DeviceInfoBean> datas = new ArrayList<>();

                    datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx2), presenter.deviceBean.mac));
                    datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx3), presenter.deviceBean.sn));

                    datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx4), presenter.deviceBean.model));
                    datas.add(new DeviceInfoBean(getString(R.string.deviceinfo_act_tx5), presenter.deviceBean.fw_version));

                    DeviceInfoAct.openAct(getMContext(), datas);
                }
            });

            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.deleteUserDeviceWithPop(view);
                }
            });

            room_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns without action unless AuthUtils.checkAuth accepts the bean's
                    // auth_type for this operation.
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                        return;
                    }

                    if (presenter.deviceBean == null) {
                        return;
                    }
                    // The chosen room is not applied here. The new room_name appears after the
                    // next detail fetch.
                    SelectRoomAct.openActForResult(getMContext(), presenter.deviceBean);
                }
            });

            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceBean.auth_type, true)) {
                        return;
                    }

                    reNameDialog =
                            DialogUtil.reDeviceNameDialog(getMContext(), presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                                          presenter.deviceBean.sn, presenter.deviceBean.type,
                                                          presenter.deviceBean.room_id, presenter.deviceBean.room_name,
                                                          new DialogUtil.BaseDialogClick() {
                                                              @Override
                                                              public void cancle(Dialog dialog) {

                                                              }

                                                              @Override
                                                              public void comfirm(Dialog dialog, int action, String data) {
                                                                  // On confirm, the new name goes straight into the
                                                                  // bean and the text view, without a refetch, so the
                                                                  // screen shows it at once.
                                                                  presenter.deviceBean.device_name = data;
                                                                  devicename_tv.setText(ToolUtils.strReplace(data, 6));
                                                                  reNameDialog.dismiss();
                                                              }

                                                              @Override
                                                              public void requestSuccess(Dialog dialog, String data) {

                                                              }
                                                          });
                    reNameDialog.show();
                }
            });

            checkversion_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.doCheckSoftwareVersion(view);
                }
            });

        }
    }

    @Override
    public void editResult(boolean isSuccess) {
        if (isSuccess) {
            // A successful edit triggers a refetch, so the home switch and the listeners rebuild
            // from the server's state. A failed edit leaves the screen unchanged.
            presenter.getDeviceDetail();
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if (isSuccess) {

            // Passes the name "TGatewayDevcieDetailAct" to the presenter's deleteSuccess along
            // with this activity. Nothing happens when the delete fails.
            presenter.deleteSuccess(this, "TGatewayDevcieDetailAct");
        }
    }

    /*******************************************************************************************************************************************************
     * 软件升级
     ******************************************************************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToCheckSofrwareVersionEvent(CEventUtils.ActionToCheckSofrwareVersionEvent event) {
        try {
            // Events for other devices are ignored by comparing serial numbers. Any exception,
            // such as a bean not yet loaded, is caught and dropped.
            if (this.presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Hides the loading view started by the check, then hands the check result to the
                // presenter. checkversion_rl serves as the view argument.
                presenter.doUpdateSoftwareVersion(checkversion_rl, event);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionToUpdateSofrwareVersionEvent(CEventUtils.ActionToUpdateSofrwareVersionEvent event) {
        try {
            // As with the check event, only an update for this device's serial number is acted on.
            if (this.presenter.deviceBean.sn.equals(event.deviceSn)) {
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), getString(R.string.check_version_tx4));

                // Reads "ota_id" from the event's raw JSON message and shows it as the new
                // version.
                version_tv.setText(JSONObject.parseObject(event.orginMessage).getString("ota_id"));
                // Both ota_id and fw_version take the new value, so the info rows built later show
                // the updated firmware without a refetch.
                this.presenter.deviceBean.ota_id = version_tv.getText().toString();
                this.presenter.deviceBean.fw_version = this.presenter.deviceBean.ota_id;
            }
        } catch (Exception e) {

        }
    }
}

/*
 * Collects the Wi-Fi password and a gateway name, then runs a chain where each step starts only
 * after the previous one succeeds: fetch user credentials, configure the gateway through the
 * gateway SDK, have the server confirm initialization, then register the gateway. The presenter
 * holds the bean and device info shared by the steps and answers through the view interface. The
 * loading view shown at the tap must be hidden on every exit, and the failure branches hide it
 * before stopping.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.InitGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.ConfigureGatewayInfo;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;
import com.ttlock.bl.sdk.gateway.model.GatewayError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.InputSpaceFilter;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockAddGwWifiSetAct extends MvpAct<IDoorLockAddGwWifiSetView, BaseModel, DoorLockAddGwWifiSetPresenter> implements IDoorLockAddGwWifiSetView {

    /**
     * doBusiness reads the bean back under the same "addSulBean" key, so the two keys must match.
     */
    public static void openAct(Context context, DoorLockGwAddSulBean addSulBean) {
        Intent mIntent = new Intent(context, DoorLockAddGwWifiSetAct.class);
        mIntent.putExtra("addSulBean", addSulBean);
        context.startActivity(mIntent);
    }

    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.show_iv)
    View show_iv;
    @BindView(R.id.psw_et)
    EditText psw_et;
    @BindView(R.id.devicename_et)
    EditText devicename_et;


    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_gw_wifiset;
    }

    @Override
    public DoorLockAddGwWifiSetPresenter initPresenter() {
        return new DoorLockAddGwWifiSetPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_add_gw_wifiset_tx1);


        // Starts unselected to agree with the click handler, where the selected state picks the
        // first input type and the unselected state the second.
        show_iv.setSelected(false);
        // 切换密码明文/密文显示
        show_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_iv.setSelected(!show_iv.isSelected());
                if (show_iv.isSelected()) {
                    psw_et.setInputType(0x00000090);
                } else {
                    psw_et.setInputType(0x00000081);
                }
            }
        });
    }


    @Override
    public void doBusiness() {
        // The presenter owns the bean for the whole flow and later fills uid, password and
        // gatewayId into it; without a bean the screen closes.
        presenter.sulBean = (DoorLockGwAddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean == null) {
            finish();
            return;
        }

        name_tv.setText(presenter.sulBean.wifiSSID);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays up through all network and gateway steps; the result
                // callbacks and failure paths hide it, not this handler.
                LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                presenter.getTTUserInfo();

            }
        });

        devicename_et.setFilters(new InputFilter[]{new InputSpaceFilter()});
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


    /**
     * 网关配置
     */
    public void initGateWayDevice() {
        // Runs only after getTTUserInfo succeeded, so the bean's uid and userPassWord are already
        // filled by the presenter.
        ConfigureGatewayInfo configureGatewayInfo = new ConfigureGatewayInfo();
        //天天UID,APPUID获取
        configureGatewayInfo.uid = ToolUtils.String2Int(presenter.sulBean.uid);
        configureGatewayInfo.userPwd = presenter.sulBean.userPassWord;
        //WiFi名称
        configureGatewayInfo.ssid = presenter.sulBean.wifiSSID;
        //wiffi密码
        configureGatewayInfo.wifiPwd = psw_et.getText().toString().trim();
        configureGatewayInfo.plugName = devicename_et.getText().toString().trim();
        // Both values are checked after trimming, so an all-spaces value counts as empty; loading
        // is hidden here because no later callback will run.
        if (ToolUtils.isNull(configureGatewayInfo.wifiPwd)) {
            T.showShort(getMContext(), getString(R.string.door_device_add_gw_wifiset_tx3_1));
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
            return;
        }
        if (ToolUtils.isNull(configureGatewayInfo.plugName)) {
            T.showShort(getMContext(), getString(R.string.door_device_add_gw_wifiset_tx4_1));
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
            return;
        }
        GatewayClient.getDefault().initGateway(configureGatewayInfo, new InitGatewayCallback() {
            @Override
            public void onInitGatewaySuccess(DeviceInfo deviceInfo) {
                // The SDK answers asynchronously, possibly after the screen closed; returning
                // avoids working on a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // The server check uses the MAC stored on the bean, not one from deviceInfo; the
                // presenter keeps deviceInfo only if that check succeeds.
                presenter.checkIsInit(presenter.sulBean.aimDeviceMac, deviceInfo);
            }

            @Override
            public void onFail(GatewayError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getDescription());
            }
        });


    }


    @Override
    public void getTTUserInfo(boolean isSuccess) {
        // Result of step one: success moves on to gateway configuration, and failure only clears
        // the loading view.
        if (isSuccess) {
            //配置网关
            initGateWayDevice();
        } else {
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
        }
    }

    @Override
    public void initResult(boolean isSuccess) {
        //初始化成功
        if (isSuccess) {
            // The server confirmed the gateway, so it is registered with the device details the
            // presenter kept.
            presenter.commitDevice();
        } else {
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
        }
    }

    @Override
    public void commitResult(boolean isSuccess) {
        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
        if (isSuccess) {
            //关闭页面
            Intent intentB = new Intent("CLOSE_TRAGETACT_ACTION");
            // The extra lists the earlier add-gateway screens by name, separated by '|', as the
            // targets of this close action.
            intentB.putExtra("CLOSE_TRAGETACT_KEY", "DoorLockAddGwSelectTypeAct|DoorLockAddGwGuideAct|DoorLockAddGwSearchAct|DoorLockAddGwWifiListAct");
            sendBroadcast(intentB);
            finish();
        }
    }


}

/*
 * Asks the chosen gateway to scan for Wi-Fi networks, lists them with a signal-strength icon, and
 * passes the tapped network on to the Wi-Fi setup screen. The add-state bean arrives in the intent
 * and lives on the presenter. That bean carries the gateway's MAC address for the scan and
 * collects the chosen SSID. A scan starts on entry and again on each pull-to-refresh, while the
 * isScan flag skips new requests until the running one reports back. Each of the three callbacks
 * clears the flag and hides the loading view, unless the activity is already destroyed.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset.DoorLockAddGwWifiSetAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.ScanWiFiByGatewayCallback;
import com.ttlock.bl.sdk.gateway.model.GatewayError;
import com.ttlock.bl.sdk.gateway.model.WiFi;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.util.List;

/**
 * description 添加网关wifi列表
 */
public class DoorLockAddGwWifiListAct extends MvpAct<IDoorLockAddGwWifiListView, BaseModel, DoorLockAddGwWifiListPresenter> implements IDoorLockAddGwWifiListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private MCommAdapter mCommAdapter;
    /**
     * This stays true from the start of a scan until one of its callbacks runs; doWakeUpBusiness
     * also resets it.
     */
    public Boolean isScan = false;

    /**
     * The key "addSulBean" must match the one doBusiness reads.
     */
    public static void openAct(Context context, DoorLockGwAddSulBean doorLockGwAddSulBean) {
        Intent i = new Intent(context, DoorLockAddGwWifiListAct.class);
        i.putExtra("addSulBean", doorLockGwAddSulBean);
        context.startActivity(i);
    }

    @Override
    public DoorLockAddGwWifiListPresenter initPresenter() {
        return new DoorLockAddGwWifiListPresenter();

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setMTitle("Wi-Fi");
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<WiFi>(getMContext(), new MCommVH.MCommVHInterface<WiFi>() {
            @Override
            public int setLayout() {
                return R.layout.item_gw_wifi_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View rootView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, WiFi wifi) {
                // The icon is picked by the first threshold the signal meets, from strongest down.
                // For example, rssi -60 fails ">= -55" but passes ">= -66", so it gets
                // ic_wifi_3_2; -90 fails all three and gets ic_wifi_1_2.
                mCommVH.setText(R.id.wifiname_tv, wifi.ssid);
                //-55   //-66  //-88  //<-88
                if (wifi.rssi >= -55) {
                    mCommVH.setImageResource(R.id.sign_iv, R.mipmap.ic_wifi_strong_2);
                } else if (wifi.rssi >= -66) {
                    mCommVH.setImageResource(R.id.sign_iv, R.mipmap.ic_wifi_3_2);
                } else if (wifi.rssi >= -88) {
                    mCommVH.setImageResource(R.id.sign_iv, R.mipmap.ic_wifi_2_2);
                } else {
                    mCommVH.setImageResource(R.id.sign_iv, R.mipmap.ic_wifi_1_2);
                }

                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The SSID is written into the shared bean itself, so the setup screen
                        // receives the bean with it filled in; a later tap overwrites it.
                        presenter.sulBean.wifiSSID = wifi.ssid;
                        DoorLockAddGwWifiSetAct.openAct(getMContext(), presenter.sulBean);
                    }
                });

            }
        });


        // Only pull-to-refresh is offered, and it starts a fresh scan rather than a reload of
        // cached results.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                scanWifi();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        presenter.sulBean = (DoorLockGwAddSulBean) getIntent().getSerializableExtra("addSulBean");
        // The scan needs the bean's MAC address, and the choice from the previous screen must be
        // present, so the screen closes when either the bean or its chosen type is missing.
        if (presenter.sulBean == null || presenter.sulBean.aimDeviceType == null) {
            finish();
            return;
        } else {
            scanWifi();
        }
    }


    private void scanWifi() {
        synchronized (isScan) {
            // A second request while a scan is running returns here without a new scan, so
            // repeated pulls do not stack gateway calls.
            if (isScan) {
                return;
            }
            isScan = true;
            LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
            GatewayClient.getDefault().scanWiFiByGateway(presenter.sulBean.aimDeviceMac, new ScanWiFiByGatewayCallback() {
                @Override
                public void onScanWiFiByGateway(List<WiFi> wifiList) {
                    // The callback can arrive after the user has left; this check keeps it from
                    // touching views of a destroyed activity.
                    if (isDestroyed()) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    isScan = false;
                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                    // Each list delivered replaces the adapter's rows instead of adding to them.
                    mCommAdapter.setData(wifiList);
                }

                @Override
                public void onScanWiFiByGatewaySuccess() {
                    if (isDestroyed()) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    isScan = false;
                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                }

                @Override
                public void onFail(GatewayError gatewayError) {
                    if (isDestroyed()) {
                        return;
                    }
                    // On failure the old rows are kept and a short toast reports the failure.
                    refreshLayout.finishRefresh();
                    isScan = false;
                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                    T.showShort(getMContext(),"搜索wifi失败");

                }
            });
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_gw_wifilist;
    }

    @Override
    public void doWakeUpBusiness() {
        // Clearing the flag here lets the next scan call run again, even if a callback from an
        // earlier scan never arrived.
        isScan = false;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}

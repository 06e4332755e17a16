/*
 * Scans over Bluetooth for gateways of the type chosen earlier in the add flow, lists them, and
 * lets the user connect to one before moving on to Wi-Fi selection. doBusiness reads the flow bean
 * and calls startSearchView. That method checks location permission, starts the gateway scan and
 * posts a 60-second timer that ends it through scanStop and sendStopAction. Each scan result is
 * filtered by gateway type and merged into deviceAdapter's list: addresses are deduplicated, stale
 * entries are pruned and stronger signals move to the front. Tapping connect on a row calls
 * connectGateway, guarded by isInit. On success it stores the device address in presenter.sulBean
 * and opens the Wi-Fi list screen with it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.LiveLogcatBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist.DoorLockAddGwWifiListAct;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;
import com.ttlock.bl.sdk.gateway.callback.ConnectCallback;
import com.ttlock.bl.sdk.gateway.callback.ScanGatewayCallback;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;

public class DoorLockAddGwSearchAct extends MvpAct<IDoorLockAddGwSearchView, BaseModel, DoorLockAddGwSearchPresenter> implements IDoorLockAddGwSearchView {
    @BindView(R.id.scan_tv)
    View scan_tv;
    @BindView(R.id.input_tv)
    View input_tv;
    @BindView(R.id.search_iv)
    ImageView search_iv;
    /**
     * Shows deviceAdapter's list of scanned ExtendedBluetoothDevice entries.
     */
    @BindView(R.id.device_rcv)
    RecyclerView device_rcv;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.debug_rcv)
    RecyclerView debug_rcv;
    /**
     * result_tv1 and result_tv2 switch between searching, found and nothing-found text in
     * startSearchView and scanStop.
     */
    @BindView(R.id.result_tv1)
    TextView result_tv1;
    @BindView(R.id.result_tv2)
    TextView result_tv2;
    /**
     * Hidden while a scan runs and shown again by scanStop; a tap calls startSearchView.
     */
    @BindView(R.id.re_search_tv2)
    TextView re_search_tv2;

    /**
     * Created on the first search and reused by later ones.
     */
    private RotateAnimation animation;
    /**
     * Its bean list is changed in place by the scan callback, followed by notifyDataSetChanged.
     */
    private MCommAdapter deviceAdapter;
    private MCommAdapter debugAdapter;
    /**
     * Milliseconds since an entry was last seen after which it is dropped. Pruning runs only while
     * a new scan result is handled, so with no results nothing is pruned.
     */
    private static final int TIMEOUT = 5000;
    /**
     * searching blocks a second scan from starting while one runs, and scanStop clears it. isInit
     * is set when a connect starts and cleared when it succeeds or fails.
     */
    Boolean searching = false;
    Boolean isInit = false;

    /**
     * Uses the same "addSulBean" key that doBusiness reads. Without aimDeviceType in the bean the
     * screen finishes instead of scanning.
     */
    public static void openAct(Context context, DoorLockGwAddSulBean addSulBean) {
        Intent intent = new Intent(context, DoorLockAddGwSearchAct.class);
        intent.putExtra("addSulBean", addSulBean);
        context.startActivity(intent);
    }


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Prepares the gateway client's Bluetooth service with the application context, ahead of
        // any scan or connect on this screen.
        GatewayClient.getDefault().prepareBTService(this.getApplicationContext());
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        device_rcv.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds one scanned gateway: an image chosen by gateway type, its name, its
        // address shown as "ID:", and a connect button.
        deviceAdapter = new MCommAdapter<ExtendedBluetoothDevice>(DoorLockAddGwSearchAct.this, new MCommVH.MCommVHInterface<ExtendedBluetoothDevice>() {
            @Override
            public int setLayout() {
                return R.layout.item_add_device_search_list;
            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, ExtendedBluetoothDevice bean) {
                // Gateway types 2, 3 and 4 pick their own image; any other type sets no image in
                // this method.
                switch (bean.getGatewayType()) {
                    case 2:
                        vh.setImageResource(R.id.devideimg_iv, R.mipmap.ic_gateway_g2_1);
                        break;
                    case 3:
                        vh.setImageResource(R.id.devideimg_iv, R.mipmap.ic_gateway_g3_1);
                        break;
                    case 4:
                        vh.setImageResource(R.id.devideimg_iv, R.mipmap.ic_gateway_g4_1);
                        break;
                }
                vh.setText(R.id.devicename_tv, bean.getName());
                View connect_tv = vh.getView(R.id.connect_tv);
                View select_cb = vh.getView(R.id.select_cb);
                TextView mac_tv = (TextView) vh.getView(R.id.deviceid_tv);
                // The row shows the connect button and the ID and hides the checkbox.
                connect_tv.setVisibility(View.VISIBLE);
                select_cb.setVisibility(View.GONE);
                mac_tv.setVisibility(View.VISIBLE);
                vh.setText(R.id.deviceid_tv, "ID:" + bean.getAddress());

                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                connect_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while a connect is pending returns without connecting again, so
                        // only one connectGateway runs at a time from these buttons.
                        synchronized (isInit) {
                            if (isInit) {
                                return;
                            }
                            LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                            isInit = true;
                            try {
                                // Both callbacks arrive later. Until one does, the loading view
                                // stays up and isInit stays true.
                                GatewayClient.getDefault().connectGateway(bean, new ConnectCallback() {
                                    @Override
                                    public void onConnectSuccess(ExtendedBluetoothDevice extendedBluetoothDevice) {
                                        // If the screen is already destroyed, the result is
                                        // dropped without touching views or opening the next
                                        // screen.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        // The guard is cleared so the user can connect again
                                        // after coming back from the next step.
                                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                        isInit = false;
                                        // The connected gateway's address goes into the shared
                                        // flow bean before the bean is handed to the Wi-Fi list
                                        // screen.
                                        presenter.sulBean.aimDeviceMac = extendedBluetoothDevice.getAddress();
                                        DoorLockAddGwWifiListAct.openAct(getMContext(), presenter.sulBean);
                                    }

                                    @Override
                                    public void onDisconnected() {
                                        // A connection still pending has failed: the spinner
                                        // goes and another connect tap is allowed.
                                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                        // onConnectSuccess has already cleared isInit, so a
                                        // disconnect after a successful connect only hides the
                                        // loading view. The failure toast appears only for a
                                        // disconnect while the connect was still pending.
                                        if (isInit) {
                                            T.showShort(getMContext(), "连接网关失败");
                                        }
                                        isInit = false;
                                    }
                                });
                            } catch (Exception e) {
                                // Only a synchronous throw from connectGateway lands here. It
                                // hides the loading view, allows another try and shows the
                                // exception message.
                                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                isInit = false;
                                T.showShort(getMContext(), "连接网关失败:" + e.getMessage());
                            }
                        }
                    }
                });

            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }
        });
        device_rcv.setAdapter(deviceAdapter);
        // Restarts the scan; startSearchView ignores the tap if a scan is already running.
        re_search_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchView();
            }
        });
        debug_rcv.setLayoutManager(new LinearLayoutManager(this));
        // Each debug row shows its time as yyyy-MM-dd HH:mm:ss, followed by a colon and a tab,
        // then the message.
        debugAdapter = new MCommAdapter<LiveLogcatBean>(DoorLockAddGwSearchAct.this, new MCommVH.MCommVHInterface<LiveLogcatBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_debug_msg;
            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, LiveLogcatBean bean) {
                TextView msg_tv = (TextView) vh.getView(R.id.msg_tv);
                TextView time_tv = (TextView) vh.getView(R.id.time_tv);
                time_tv.setText(ToolUtils.timestamp2String(bean.time, "yyyy-MM-dd HH:mm:ss") + ":\t");
                // Type 1 entries, which the scan code sends for discarded devices and scan
                // failures, get one text colour; every other type gets the second colour.
                if (bean.type == 1) {
                    msg_tv.setTextColor(0xffff322e);
                } else {
                    msg_tv.setTextColor(0xff46bf18);
                }
                msg_tv.setText(bean.message);
            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {
            }
        });
        debug_rcv.setAdapter(debugAdapter);
    }

    @Override
    public void doBusiness() {
        // Same key as openAct. Without the bean or its aimDeviceType the screen finishes rather
        // than scanning.
        presenter.sulBean = (DoorLockGwAddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean != null && presenter.sulBean.aimDeviceType != null) {
            // The title includes the name of the target gateway type.
            setMTitle(getString(R.string.add_device_search_tx3, presenter.sulBean.aimDeviceType.name));
            startSearchView();
        } else {
            finish();
        }
    }

    /**
     * Starts one 60-second scan session. Without fine location permission it only requests it and
     * returns, and onRequestPermissionsResult calls back here once it is granted. A call while
     * searching is true does nothing, so re-search taps and the permission callback cannot start
     * overlapping sessions.
     */
    public void startSearchView() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请 Location 权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_REQ_CODE);
            return;
        }
        synchronized (searching) {
            if (searching) {
                return;
            }
            searching = true;
            // The list is emptied so each session starts fresh instead of merging with the
            // previous results.
            deviceAdapter.setData(new ArrayList());
            if (animation == null) {
                // One turn from 1° to 360° around the image centre every 3000 ms, repeating at
                // constant speed until scanStop removes it.
                animation = new RotateAnimation(1f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(3000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
            }
            this.search_iv.setAnimation(animation);
            // The status texts change to the searching state, and the re-search button stays
            // hidden until scanStop.
            result_tv1.setText(getString(R.string.add_device_search_tx15));
            result_tv2.setText(getString(R.string.add_device_search_tx16));
            re_search_tv2.setVisibility(View.GONE);
            // Results arrive one device at a time through onScanGatewaySuccess; a failure reports
            // a code through onScanFailed.
            GatewayClient.getDefault().startScanGateway(new ScanGatewayCallback() {
                @Override
                public void onScanGatewaySuccess(ExtendedBluetoothDevice extendedBluetoothDevice) {
                    // Results that come in after the screen is destroyed are ignored.
                    if (isDestroyed()) {
                        return;
                    }
                    addDebugMsg(0, "发现设备：" + extendedBluetoothDevice.getGatewayType());
                    // A device whose gateway type differs from aimDeviceType.gateWayType is
                    // dropped. If the comparison throws, the empty catch lets the device through
                    // to the list.
                    try {
                        if (extendedBluetoothDevice.getGatewayType() != presenter.sulBean.aimDeviceType.gateWayType) {
                            addDebugMsg(1, "抛弃:不是对应类型");
                            return;
                        }
                    } catch (Exception e) {

                    }
                    // size is the list length before the merge; the loop below rereads it after
                    // each removal.
                    int size = deviceAdapter.getBeanList().size();
                    // The new result is stamped with the current time. Once it is in the list,
                    // TIMEOUT is measured against this stamp.
                    extendedBluetoothDevice.setDate(System.currentTimeMillis());
                    boolean isInList = false;
                    // One pass over the whole list: a matching address sets isInList, and every
                    // non-matching entry whose stamp is TIMEOUT ms or older is removed.
                    if (size > 0) {
                        ExtendedBluetoothDevice firstBean = (ExtendedBluetoothDevice) deviceAdapter.getBeanList().get(0);
                        for (int i = 0; i < size; i++) {
                            ExtendedBluetoothDevice bean = (ExtendedBluetoothDevice) deviceAdapter.getBeanList().get(i);
                            if (extendedBluetoothDevice.getAddress().equals(bean.getAddress())) {
                                isInList = true;
                                // Example: the list is [A rssi -50, B rssi -70] and B is seen
                                // again at -40. At i = 1 the address matches, i is not 0 and -40 >
                                // -50, so the old B is removed and the new result inserted at
                                // index 0, giving [B, A].
                                if (i != 0 && extendedBluetoothDevice.getRssi() > firstBean.getRssi()) {
                                    deviceAdapter.getBeanList().remove(i);
                                    deviceAdapter.getBeanList().add(0, extendedBluetoothDevice);
                                } else {
                                    // Otherwise the entry stays where it is, and only its
                                    // timestamp is refreshed, which keeps it from being pruned.
                                    bean.setDate(System.currentTimeMillis());
                                    deviceAdapter.getBeanList().set(i, bean);
                                }
                            } else if (System.currentTimeMillis() - bean.getDate() >= TIMEOUT) {
                                // Removing index i shifts the next entry into i, so size is reread
                                // and i decremented to examine that entry.
                                deviceAdapter.getBeanList().remove(i);
                                size = deviceAdapter.getBeanList().size();
                                i--;
                            }
                        }
                        // A new address goes to the front only if its RSSI beats firstBean, the
                        // entry that was first before this pass; otherwise it goes to the end.
                        // With the first entry at -60, a new device at -55 goes to the front and
                        // one at -80 goes to the end.
                        if (!isInList) {
                            if (extendedBluetoothDevice.getRssi() > firstBean.getRssi()) {
                                deviceAdapter.getBeanList().add(0, extendedBluetoothDevice);
                            } else {
                                deviceAdapter.getBeanList().add(extendedBluetoothDevice);
                            }
                            addDebugMsg(0, "设备已添加-1");
                        } else {
                            addDebugMsg(0, "设备已添加-2");
                        }
                    } else {
                        // An empty list simply takes the device, with no ordering or pruning.
                        deviceAdapter.getBeanList().add(extendedBluetoothDevice);
                        addDebugMsg(0, "设备已添加-3");
                    }
                    // The whole list is redrawn because entries may have been added, moved or
                    // removed.
                    deviceAdapter.notifyDataSetChanged();

                }

                @Override
                public void onScanFailed(int i) {
                    // The failure code is only logged. The searching flag, the UI and the pending
                    // timer stay as they were.
                    addDebugMsg(1, "onScanFailed:" + i);
                }
            });
            addDebugMsg(0, "开始搜索");
            // After 60000 ms, scanStop resets the flag and the UI, then sendStopAction stops the
            // SDK scan. If the screen is destroyed by then, the timer does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//60秒后停止搜索
                    if (isDestroyed()) {
                        return;
                    }
                    scanStop();
                    sendStopAction();
                }
            }, 60000);
        }

    }

    /**
     * Puts the screen in the stopped state but does not stop the SDK scan itself; the timer pairs
     * it with sendStopAction. Clearing searching lets the next startSearchView run.
     */
    public void scanStop() {
        try {
            searching = false;
            this.search_iv.setAnimation(null);
            re_search_tv2.setVisibility(View.VISIBLE);
            // The final text depends on whether any gateway is still in the list after pruning.
            if (deviceAdapter.getBeanList().size() > 0) {
                result_tv1.setText(getString(R.string.add_device_search_tx20));
                result_tv2.setText(getString(R.string.add_device_search_tx21));
            } else {
                result_tv1.setText(getString(R.string.add_device_search_tx17));
                result_tv2.setText(getString(R.string.add_device_search_tx18));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Passed to requestPermissions in startSearchView and matched in onRequestPermissionsResult.
     */
    protected static final int REQUEST_PERMISSION_REQ_CODE = 11;

    @Override
    public void onRequestPermissionsResult(int rC, String[] per, int[] grantResult) {
        super.onRequestPermissionsResult(rC, per, grantResult);
        // An empty result array, as when the request is interrupted, leaves the search not
        // started.
        if (grantResult.length == 0) {
            return;
        }
        if (rC == REQUEST_PERMISSION_REQ_CODE) {
            // 0 is PackageManager.PERMISSION_GRANTED, so a granted location permission restarts
            // the search. A denial starts nothing.
            if (grantResult[0] == 0) {
                startSearchView();
            } else {
                per[0].equals(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * Tells the SDK client to stop scanning. Used by the 60-second timer and when the screen is
     * released.
     */
    private void sendStopAction() {
        GatewayClient.getDefault().stopScanGateway();
    }

    @Override
    public void doReleaseSomething() {
        // A scan still running when the screen goes is stopped, not left to the 60 s timer.
        sendStopAction();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public DoorLockAddGwSearchPresenter initPresenter() {
        return new DoorLockAddGwSearchPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_doorlock_search;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Receives type 0 for progress notes and type 1 for discards and failures from the scan code.
     */
    public void addDebugMsg(int type, String msg) {
    }

}

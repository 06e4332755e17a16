/*
 * Searches over Bluetooth for door locks in setting mode and lets the user initialise one, then
 * moves on to the connect screen. openAct checks Bluetooth before launching with an AddSulBean.
 * doBusiness validates that bean and the cached user, prepares the Bluetooth service and starts
 * the first scan. startSearchView runs one scan at a time, guarded by the searching flag, and
 * schedules a stop after one minute. Scan callbacks push stronger devices to the top and drop
 * stale entries. Tapping a row's connect view initialises that lock through TTLockClient, stores
 * the returned lock data in the presenter's bean and opens AddDeviceConnectAct.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.doorlock;

import android.Manifest;
import android.app.Activity;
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
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.connect.base.AddDeviceConnectAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.util.ArrayList;

/**
 * 添加设备搜索页面
 */
public class AddDoorLockSearchAct extends MvpAct<IAddDoorLockSearchView, BaseModel, AddDoorLockSearchPresenter>
        implements IAddDoorLockSearchView {

    /**
     * These fields are filled by AddDoorLockSearchAct_ViewBinding, which fails if any of their ids
     * is missing from the layout.
     */
    @BindView(R.id.scan_tv)
    View scan_tv;

    @BindView(R.id.input_tv)
    View input_tv;

    @BindView(R.id.search_iv)
    ImageView search_iv;

    @BindView(R.id.device_rcv)
    RecyclerView device_rcv;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.result_tv1)
    TextView result_tv1;

    @BindView(R.id.result_tv2)
    TextView result_tv2;

    @BindView(R.id.re_search_tv2)
    TextView re_search_tv2;

    /**
     * Created on the first search and reused; attached to search_iv while scanning and detached in
     * scanStop.
     */
    private RotateAnimation animation;

    /**
     * Holds the scanned devices; the scan callback edits its bean list in place and scanStop reads
     * its size to pick the result text.
     */
    private MCommAdapter deviceAdapter;
    /**
     * The context must be an Activity because of the cast. If Bluetooth is off it only asks to
     * enable it and returns, so the caller has to call openAct again; the bean travels under the
     * key "addSulBean", which doBusiness reads back.
     */
    public static void openAct(Context context, AddSulBean addSulBean){
        if (!TTLockClient.getDefault().isBLEEnabled(context)) {
            TTLockClient.getDefault().requestBleEnable((Activity)context);
            return;
        }
        Intent intent =new Intent(context,  AddDoorLockSearchAct.class);
        intent.putExtra("addSulBean",addSulBean);
        context.startActivity(intent);
    }
    @Override
    public AddDoorLockSearchPresenter initPresenter() {
        return new AddDoorLockSearchPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_doorlock_search;
    }

    @Override
    public void viewInitialization() {

        setBackPress();

        device_rcv.setLayoutManager(new LinearLayoutManager(this));

        // Each row shows one ExtendedBluetoothDevice found by the scan.
        deviceAdapter =new MCommAdapter<ExtendedBluetoothDevice>(AddDoorLockSearchAct.this, new MCommVH.MCommVHInterface<ExtendedBluetoothDevice>() {
            @Override
            public void initViews(Context context, MCommVH MCommVH, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_add_device_search_list;
            }

            @Override
            public void bindData(Context context, MCommVH MCommVH, int position, ExtendedBluetoothDevice dataBean) {
                // The image comes from the target device type in the presenter's bean, so every
                // row shows the same picture, while the name and address come from the scanned
                // device.
                GlideUtils.loadImageDeviceDefult(context,presenter.sulBean.aimDevice.img,(ImageView) MCommVH.getView(R.id.devideimg_iv));
                MCommVH.setText(R.id.devicename_tv, dataBean.getName());

                View connectTv= MCommVH.getView(R.id.connect_tv);
                View selectCb= MCommVH.getView(R.id.select_cb);
                TextView deviceIdTv = (TextView) MCommVH.getView(R.id.deviceid_tv);

                // The shared row layout is switched to connect mode: the connect button and ID
                // line are shown and the checkbox hidden.
                connectTv.setVisibility(View.VISIBLE);
                selectCb.setVisibility(View.GONE);
                deviceIdTv.setVisibility(View.VISIBLE);

                // The ID line shows the device's Bluetooth address, the same key the scan callback
                // uses to spot repeats.
                MCommVH.setText(R.id.deviceid_tv, "ID:" + dataBean.getAddress());

                MCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                connectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isInit blocks a second initLock while one is still pending, for example
                        // on a double tap; both callbacks reset it so the user can try again.
                        synchronized (isInit){
                            if(isInit){
                                return;
                            }
                            LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                            isInit=true;
                            TTLockClient.getDefault().initLock(dataBean, new InitLockCallback() {
                                @Override
                                public void onInitLockSuccess(String lockData) {
                                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                    isInit=false;
                                    // The lock data returned by initialisation travels in the bean
                                    // to AddDeviceConnectAct, then this screen closes.
                                    presenter.sulBean.lockData=lockData;
                                    AddDeviceConnectAct.openAct(context,presenter.sulBean);
                                    finish();
                                }

                                @Override
                                public void onFail(LockError error) {
                                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                                    isInit=false;
                                    // On failure the loading view is hidden and the library's
                                    // error message is shown; the list and scan state are left as
                                    // they are.
                                    T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                                }
                            });

                        }
                    }
                });

            }

        });
        device_rcv.setAdapter(deviceAdapter);

        // Lets the user start a new scan once scanStop has shown this button.
        re_search_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearchView();
            }
        });
    }
    /**
     * True from a connect tap until initLock reports success or failure.
     */
    Boolean isInit=false;

    @Override
    public void doBusiness() {

        // The bean must arrive from openAct with an aimDevice; without it, or without cached user
        // info, the screen closes before any Bluetooth work starts.
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean == null|| presenter.sulBean.aimDevice==null) {
            finish();
            return;
        }

        FUserInfoBean userInfoBean=FCacheUtils.getUserInfo(getMContext());
        if(userInfoBean==null){
            finish();
            return;
        }
        // The user's sn is copied into the bean as aimSn so it travels on with the lock data.
        presenter.sulBean.aimSn=userInfoBean.sn;

        // The Bluetooth service is prepared before the first scan and stopped again in
        // doReleaseSomething.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
        setMTitle(getString(R.string.add_device_search_tx3,presenter.sulBean.aimDevice.name));
        startSearchView();
    }

    /**
     * True while a scan runs; set in startSearchView and cleared only in scanStop.
     */
    Boolean searching = false;
    /**
     * Runs the one-minute scan timeout; its queue is cleared before each new scan so an old
     * timeout cannot end a newer scan early.
     */
    private final Handler stopHandler = new Handler();
    public void startSearchView() {

        // Without fine location permission no scan starts; the answer comes back in
        // onRequestPermissionsResult, which calls this method again if it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_REQ_CODE);
            return;
        }

        synchronized (searching) {
            // A call during a running scan is ignored, so only one scan callback and one timeout
            // are active at a time.
            if (searching) return;
            searching = true;
            // The list is emptied at the start of each scan.
            deviceAdapter.setData(new ArrayList<ExtendedBluetoothDevice>());

            if (animation == null) {
                // Spins about its centre, one turn every 3000 ms; a repeat count of -1 keeps it
                // going until scanStop detaches it.
                animation = new RotateAnimation(1f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(3000);
                animation.setRepeatCount(-1);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
            }

            search_iv.setAnimation(animation);

            result_tv1.setText(getString(R.string.add_device_search_tx15));
            result_tv2.setText(getString(R.string.add_device_search_tx16));
            // Hidden while scanning; scanStop shows it again.
            re_search_tv2.setVisibility(View.GONE);

            TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
                @Override
                public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                    // Results that arrive after the activity is destroyed are dropped so no views
                    // are touched.
                    if (isDestroyed()) {
                        return;
                    }
                    // Only locks in setting mode are listed.
                    if (!device.isSettingMode()) return;

                    int size = deviceAdapter.getBeanList().size();

                    // Each accepted result is stamped with the current time; entries not seen
                    // again within 5 seconds are dropped on a later callback.
                    device.setDate(System.currentTimeMillis());

                    if (size > 0) {
                        // The first entry is read before the loop, so the strength comparisons
                        // below use it even if the loop removes it.
                        ExtendedBluetoothDevice firstDevice = (ExtendedBluetoothDevice) deviceAdapter.getBeanList().get(0);

                        boolean existFlag = false;
                        // One pass both looks for the same address and removes stale entries;
                        // after a removal size is re-read and i stepped back so the next entry is
                        // not skipped.
                        for (int i = 0; i < size; i++) {
                            ExtendedBluetoothDevice tempDevice = (ExtendedBluetoothDevice) deviceAdapter.getBeanList().get(i);
                            if (device.getAddress().equals(tempDevice.getAddress())) {
                                // A known device with a stronger signal than the first entry moves to the top
                                if (i != 0 && device.getRssi() > firstDevice.getRssi()) {
                                    deviceAdapter.getBeanList().remove(i);
                                    deviceAdapter.getBeanList().add(0, device);
                                } else {
                                    // Otherwise the stored entry keeps its place and only its time
                                    // is refreshed; the newer signal value is not copied.
                                    tempDevice.setDate(System.currentTimeMillis());
                                    deviceAdapter.getBeanList().set(i, tempDevice);
                                }
                                existFlag = true;

                            } else if (System.currentTimeMillis() - tempDevice.getDate() >= 5 * 1000) {
                                deviceAdapter.getBeanList().remove(i);
                                size = deviceAdapter.getBeanList().size();
                                i--;
                            }
                        }

                        // A new address goes to the top only if stronger than the first entry,
                        // otherwise to the end. Example: list [A at -70, B at -60 last seen 6 s
                        // ago] and new C at -50; B is removed as stale, C beats A, so the list
                        // becomes [C, A].
                        if (!existFlag) {
                            if (device.getRssi() > firstDevice.getRssi()) {
                                deviceAdapter.getBeanList().add(0, device);
                            } else {
                                deviceAdapter.getBeanList().add(device);
                            }
                        }
                    } else {
                        // An empty list simply takes the device.
                        deviceAdapter.getBeanList().add(device);
                    }

                    // The whole list is redrawn because rows may have moved, been added or been
                    // removed.
                    deviceAdapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(LockError error) {
                    if (isDestroyed()) {
                        return;
                    }
                    // A scan failure ends the search the same way as the timeout: the screen is
                    // reset, then the library scan is stopped.
                    scanStop();
                    sendStopAction();


                }
            });
            // Any pending timeout from an earlier scan is cancelled before a new one is scheduled
            // for 1 * 60 * 1000 = 60000 ms.
            stopHandler.removeCallbacksAndMessages(null);
            stopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    scanStop();
                    sendStopAction();
                }
            }, 1 * 60 * 1000);
        }
    }
    /**
     * Returns the screen to idle. It clears searching so a new scan may start, stops the spinner
     * and shows the re-search button. It picks found or not-found texts by whether the list holds
     * any device. It does not stop the Bluetooth scan itself, so callers pair it with
     * sendStopAction.
     */
    public void scanStop(){
        try {
            searching = false;
            search_iv.setAnimation(null);
            re_search_tv2.setVisibility(View.VISIBLE);
            if (deviceAdapter.getBeanList().size() > 0) {
                result_tv1.setText(getString(R.string.add_device_search_tx20));
                result_tv2.setText(getString(R.string.add_device_search_tx21));
            } else {
                result_tv1.setText(getString(R.string.add_device_search_tx17));
                result_tv2.setText(getString(R.string.add_device_search_tx18));
            }
        }catch (Exception e){

        }
    }
    /**
     * Request code shared by startSearchView and onRequestPermissionsResult.
     */
    protected static final int REQUEST_PERMISSION_REQ_CODE = 11;
    private static final int TIMEOUT = 5000;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array ends here without acting.
        if (grantResults.length == 0) return;

        // Only the first result is checked, matching the single permission asked for in
        // startSearchView; on grant the search starts again.
        if (requestCode == REQUEST_PERMISSION_REQ_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_DENIED = -1
                startSearchView();
            } else {
                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                }
            }
        }
    }

    /**
     * Stops the library scan; the screen side is handled by scanStop.
     */
    private  void sendStopAction() {
        TTLockClient.getDefault().stopScanLock();
    }
    @Override
    public void doReleaseSomething() {
        // Pairs with prepareBTService in doBusiness.
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    public void doWakeUpBusiness() {
    }
    @Override
    public Context getMContext() {
        return this;
    }


}

/*
 * Lists the devices of one family, or the child devices of one device, and lets the user open,
 * edit or delete each one. doBusiness takes the family and the optional parent device from the
 * intent and stores them on the presenter. Each doWakeUpBusiness call, each pull-to-refresh and
 * each successful delete asks the presenter for the list, and the result comes back through
 * getDataResult. Lock-type devices are first reset over Bluetooth through TTLockClient and only
 * then deleted on the server. The Bluetooth service is prepared in doBusiness and stopped in
 * doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.list.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.family.device.list.sub.DeviceSubListAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备列表
 */
public class DeviceListAct extends MvpAct<IDeviceListView,IDeviceListModel, DeviceListPresenter> implements IDeviceListView {

    /**
     * dev is optional: without it the screen lists the family's top-level devices, and with it the
     * screen lists the children of that device.
     */
    public static void openAct(Context context, FFamilyListBean tmp, FFamilyDeviceListBean dev){
        Intent intent = new Intent(context,DeviceListAct.class);
        intent.putExtra("familyBean",tmp);
        if(dev!=null){
            intent.putExtra("deviceBean",dev);
        }
        context.startActivity(intent);
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.empty_ll)
    View empty_ll;

    private MCommAdapter<FFamilyDeviceListBean> mCommAdapter;
     @Override
    public DeviceListPresenter initPresenter() {
        return new DeviceListPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_device_list;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.family_device_list_tx1);
        // Only pull-to-refresh is used; load-more is turned off below, so the whole list is
        // fetched in one request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<FFamilyDeviceListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_family_device_list;
            }

            @Override
            public void initViews(Context context, MCommVH holder, View itemView) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, FFamilyDeviceListBean deviceListBean) {
                holder.setText(R.id.devicename_tv,deviceListBean.device_name);
                // Hides the divider on the last row only; for example, with 3 items, positions 0
                // and 1 show a line and position 2 does not.
                boolean isShowLine = position!=holder.adapter.getBeanList().size()-1;
                holder.setVisible(R.id.line,isShowLine);
                holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu has two entries: index 0 is edit and index 1 is delete. The
                        // position parameter in doClick hides the adapter position and refers to
                        // the chosen menu entry.
                        PopupSelectTxView view = PopupSelectTxView.bulideView(context,true, Arrays.asList(getString(R.string.edit_tx), getString(R.string.delete_tx)), new PopupSelectTxView.PopupSelectTxViewInterface() {
                            @Override
                            public void doClick(int position, Object obj) {
                                if(position==1){
                                    // Delete is checked against the family's auth_type, while edit
                                    // below is checked against the device's own is_auth.
                                    if(!AuthUtils.checkAuth(getMContext(),24,"nc",presenter.familyListBean.auth_type,true)){
                                        return;
                                    }
                                    // Picks the confirmation text by device type: "0" gets the
                                    // first message, "21", "51" and "17" get the third, and every
                                    // other type gets the second.
                                    String des = "0".equals(deviceListBean.type)?context.getString(R.string.device_list_tx1):
                                            "21".equals(deviceListBean.type)||"51".equals(deviceListBean.type)||"17".equals(deviceListBean.type)? context.getString(R.string.device_list_tx3):context.getString(R.string.device_list_tx2);
                                    PopupTipWithBtnBottomView.showPopTipViewBottom(context, des , context.getString(R.string.comfirm_step), context.getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                        @Override
                                        public void okClick() {
                                            // Lock devices go through deleteLock, which resets the
                                            // lock hardware before the presenter deletes it on the
                                            // server. All other devices are deleted on the server
                                            // straight away.
                                            if(AppConstant.DeviceConstant.isLockDevice(deviceListBean.type)){
                                                deleteLock(deviceListBean);
                                            }else{
                                                presenter.deleteDevice(deviceListBean);
                                            }
                                        }

                                        @Override
                                        public void cancleClick() {

                                        }

                                        @Override
                                        public void onDisimss() {

                                        }
                                    },v);
                                }else{
                                    // The edit entry opens the same detail screen as a row tap,
                                    // after checking the device's own authorization.
                                    if(!AuthUtils.checkAuth(getMContext(),24,"nc",deviceListBean.is_auth,true)){
                                        return;
                                    }
                                    AppConstant.DeviceConstant.openDeviceDetail(context,deviceListBean.type,deviceListBean.user_device_id,deviceListBean.online);
                                }
                            }
                        });
                        // If the popup placed at the button's vertical middle would run past the
                        // window bottom, it is shifted up by its own height so it opens above. For
                        // example, with the button at y=1800 and 40 high, a 200-high popup and a
                        // 1920 window: 1800+40-20+200=2020>1920, so the y offset is -20-200=-220.
                        // Otherwise the offset is just -20.
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        if(location[1]+v.getHeight()-v.getHeight()/2+view.popupHeight>ResourceUtils.getWindowsHeight(DeviceListAct.this)){
                            view.showAsDropDown(v,0, -v.getHeight()/2-view.popupHeight);
                        }else{
                            view.showAsDropDown(v,0, -v.getHeight()/2);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types for which isOpenDetail is false are drilled into instead of
                        // opened. On a top-level list this reopens this screen with the tapped
                        // device as parent. On a child list, parent-type devices go to
                        // DeviceSubListAct and the rest open their detail screen.
                        if(!AppConstant.DeviceConstant.isOpenDetail(deviceListBean.type)){
                            if(presenter.deviceListBean==null){
                                DeviceListAct.openAct(DeviceListAct.this,presenter.familyListBean,deviceListBean);
                                return;
                            }
                            if(AppConstant.DeviceConstant.isParentDevice(deviceListBean.type)){
                                    DeviceSubListAct.openAct(DeviceListAct.this,presenter.familyListBean,deviceListBean);
                            }else{
                                if(!AuthUtils.checkAuth(getMContext(),24,"nc",deviceListBean.is_auth,true)){
                                    return;
                                }
                                AppConstant.DeviceConstant.openDeviceDetail(context,deviceListBean.type,deviceListBean.user_device_id,deviceListBean.online);
                            }
                        }else{
                            if(!AuthUtils.checkAuth(getMContext(),24,"nc",deviceListBean.is_auth,true)){
                                return;
                            }
                            AppConstant.DeviceConstant.openDeviceDetail(context,deviceListBean.type,deviceListBean.user_device_id,deviceListBean.online);
                        }
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);

    }

    @Override
    public void doBusiness() {
         // These extras are read before any getData call, because getData does nothing while
         // familyListBean is null; without a family the screen closes at once.
         presenter.familyListBean = (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
         presenter.deviceListBean = (FFamilyDeviceListBean) getIntent().getSerializableExtra("deviceBean");
        if(presenter.familyListBean==null){
            finish();
            return;
        }
        // The Bluetooth service is prepared here so that deleteLock can reset a lock;
        // doReleaseSomething stops it again.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
    }

    @Override
    public void doWakeUpBusiness() {
        presenter.getData();
    }


    /**
     * Returns silently when Bluetooth is not enabled or when ToolUtils.isNull reports the MAC
     * address or lock data as missing. In those cases no loading view is shown and nothing is
     * deleted.
     */
    private void deleteLock(FFamilyDeviceListBean device){
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) return;
        if(ToolUtils.isNull(device.mac)||ToolUtils.isNull(device.lockData)){
            return;
        }
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // The server delete is made only after the lock itself accepts the reset; a failed reset
        // shows the SDK's error message and leaves the device in the list.
        TTLockClient.getDefault().resetLock(device.getLockData(), device.getMac(), new ResetLockCallback() {
            @Override
            public void onResetLockSuccess() {
                // The SDK may call back after the activity is gone, so both callbacks stop early
                // instead of touching the loading view or the presenter.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.deleteLockDevice(device);
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(),"操作失败:"+error.getErrorMsg());
            }
        });
    }


    @Override
    public void doReleaseSomething() {
        TTLockClient.getDefault().stopBTService();
    }

    @Override
    public void getDataResult(List<FFamilyDeviceListBean> deviceListBeanList) {
        refreshLayout.finishRefresh();
        // A null list means the request failed, and it is handled like an empty list by showing
        // the empty view. In that case the adapter keeps its old rows, but they stay hidden.
        if(deviceListBeanList!=null&& deviceListBeanList.size()>0){
            rcy.setVisibility(View.VISIBLE);
            empty_ll.setVisibility(View.GONE);
            mCommAdapter.setData(deviceListBeanList);
        }else{
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteResult(boolean success) {
        // A failed delete changes nothing on screen. After a successful one, an event is posted so
        // that other screens subscribed to FamilyDataRefreshEvent can reload, and this list is
        // fetched again.
        if(success){
            EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());
            presenter.getData();
        }
    }


    @Override
    public Context getMContext() {
        return this;
    }

}

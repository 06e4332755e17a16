/*
 * Shows one family's devices in a three-column grid and lets the user switch devices on or off in
 * place, open a device's details, or delete a device with a long press. doBusiness copies the
 * family and device beans from the intent into the presenter and closes the screen when there is
 * no family. Pull-to-refresh and doWakeUpBusiness both call presenter.getData, and getDataResult
 * then fills the adapter or shows the empty view. Switch taps go out over MQTT, and the new state
 * comes back as a RefreshDeviceEvent on the main thread, which patches the matching bean and
 * redraws the grid. Lock devices are reset over Bluetooth through TTLockClient before the
 * presenter deletes them on the server.
 */
package com.qc.cityfurniture.app.module.family.device.list.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.service.MQttService;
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
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSubListAct extends MvpAct<IDeviceSubListView, IDeviceSubListModel, DeviceSubListPresenter> implements IDeviceSubListView
{
    /**
     * Both beans travel as extras under the keys "familyBean" and "deviceBean", the same keys
     * doBusiness reads back. beanDetail may be null, and the presenter then sends no device id
     * with its list request.
     */
    public static void openAct(Context context, FFamilyListBean familyListBean, FFamilyDeviceListBean beanDetail)
    {
        Intent intent = new Intent(context, DeviceSubListAct.class);
        intent.putExtra("familyBean", familyListBean);
        intent.putExtra("deviceBean", beanDetail);
        context.startActivity(intent);
    }


    /**
     * Holds the shown beans; onRefreshDeviceEvent edits them in place through getBeanList and then
     * redraws.
     */
    private MCommAdapter<FFamilyDeviceListBean> deviceAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView device_rcy;

    @BindView(R.id.empty_ll)
    View empty_ll;
    @Override
    public int setR_Layout()
    {
        return R.layout.act_family_device_sub_list;
    }

    @Override
    public DeviceSubListPresenter initPresenter()
    {
        return new DeviceSubListPresenter();
    }

    @Override
    public void baseInitialization()
    {
        setStatusBarComm(true);
        // Pairs with the unregister in doReleaseSomething; without it onRefreshDeviceEvent
        // receives no device updates.
        EventBus.getDefault().register(this);

    }

    @Override
    public void viewInitialization()
    {
        setBackPress();
        setMTitle(R.string.family_device_list_tx1);

        // The whole list arrives in one request, so only pull-to-refresh is enabled and there is
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // The presenter calls getDataResult on both success and error, so the refresh
                // animation always ends there.
                presenter.getData();
            }
        });


        deviceAdapter=new MCommAdapter<FFamilyDeviceListBean>(getMContext(), new MCommVH.MCommVHInterface<FFamilyDeviceListBean>()
        {
            @Override
            public void initViews(Context context, MCommVH vh, View itemView)
            {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, FFamilyDeviceListBean dataBean)
            {

                LinearLayout mainll= (LinearLayout) vh.getView(R.id.mainll);

                vh.setText(R.id.name_tv, dataBean.device_name);

                GlideUtils.loadImageDeviceDefult(context,dataBean.device_img, (ImageView) vh.getView(R.id.img_iv));

                //如果是离线，显示出来哦


                if("1".equals(dataBean.online))
                {
                    // Online is only the exact string "1". Any other value, null included, takes
                    // the offline branch, which hides the switch and shows the offline label.
                    vh.setVisible(R.id.deviceoffline_tv,false);

                    // A switch appears only when sub_devices_json has an on_to_value key, or for
                    // types 41 and 42 even without that key. Any other online device is centred
                    // with no switch.
                    if( ( dataBean.sub_devices_json!=null&&dataBean.sub_devices_json.containsKey("on_to_value") )||"42".equals(dataBean.type) || "41".equals(dataBean.type) )
                    {
                        mainll.setGravity(Gravity.CENTER_HORIZONTAL);
                        vh.setVisible(R.id.switch_iv,true);

                        View switch_iv = vh.getView(R.id.switch_iv);
                        // Selected means on_to_value equals "1". A missing json or a missing value
                        // leaves the switch unselected.
                        switch_iv.setSelected(dataBean.sub_devices_json!=null && "1".equals(dataBean.sub_devices_json.getString("on_to_value")));

                        if("42".equals(dataBean.type)||"41".equals(dataBean.type))
                        {
                            // For types 41 and 42 this overrides the line above, and
                            // percent_to_value decides instead: "35" selects the switch, "0" does
                            // not.
                            switch_iv.setSelected( dataBean.sub_devices_json!=null && ToolUtils.String2Int(dataBean.sub_devices_json.getString("percent_to_value")) > 0  );
                        }


                        // The listener is set again on every bind because views are recycled, so a
                        // reused switch always acts for the bean now bound to it.
                        switch_iv.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if("41".equals(dataBean.type)||"42".equals(dataBean.type))
                                {
                                    try
                                    {
                                        // The value sent is the inverse of the current selection:
                                        // a selected switch sends "0", an unselected one sends
                                        // "1". The switch is not flipped here; it changes only
                                        // when a RefreshDeviceEvent updates the bean and the list
                                        // is redrawn. Any exception while getting the topic or
                                        // sending shows a short failure toast.
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainMoveState_req(dataBean.type,dataBean.sn,switch_iv.isSelected() ?"0":"1");

                                    }
                                    catch (Exception e) {T.showShort(getMContext(), "操作失败");}
                                }
                                else
                                {
                                    try
                                    {
                                        // Same inverse rule as above, sent through the general
                                        // on/off request for every other switchable type.
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(dataBean.type, dataBean.sn ,switch_iv.isSelected() ?"0":"1");

                                    }
                                    catch (Exception e) {T.showShort(getMContext(), "操作失败");}
                                }


                            }
                        });


                    }
                    else
                    {
                        // An online device with no switch has its content centred both ways.
                        mainll.setGravity(Gravity.CENTER);
                        vh.setVisible(R.id.switch_iv,false);
                    }


                }
                else
                {
                    // An offline device keeps horizontal centring and shows the offline label
                    // where the switch would be, so it cannot be switched from the grid.
                    mainll.setGravity(Gravity.CENTER_HORIZONTAL);
                    vh.setVisible(R.id.switch_iv,false);
                    vh.setVisible(R.id.deviceoffline_tv,true);
                }


                mainll.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {

                        // Opening details is checked against the bean's own is_auth with code 24.
                        // A failed check stops the click before anything opens.
                        if(!AuthUtils.checkAuth(getMContext(),24, "nc",dataBean.is_auth,true))
                        {
                            return;
                        }

                        // The type, user_device_id and online flag are all handed to the shared
                        // opener in AppConstant.
                        AppConstant.DeviceConstant.openDeviceDetail(context,dataBean.type ,dataBean.user_device_id,dataBean.online);
                    }
                });

                mainll.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        // Deletion is checked against the family's auth_type, not the device's
                        // is_auth, and with false as the last argument where the click check
                        // passes true. Returning true on failure still consumes the long press, so
                        // no normal click follows it.
                        if(!AuthUtils.checkAuth(getMContext(),24, "nc",presenter.familyListBean.auth_type,false))
                        {
                            return true;
                        }

                        String tipStr;
                        // Parent devices get a different warning text from all other devices.
                        if(AppConstant.DeviceConstant.isParentDevice(dataBean.type))
                        {
                             tipStr=context.getString(R.string.device_list_tx1);

                        }
                        else
                        {
                            tipStr=context.getString(R.string.device_list_tx2);

                        }



                        PopupTipWithBtnBottomView.showPopTipViewBottom(context,tipStr,context.getString(R.string.comfirm_step),
                                context.getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface()
                                {
                                    @Override
                                    public void okClick()
                                    {

                                        // A lock device must first be reset over Bluetooth in
                                        // deleteLock. Every other type is deleted on the server
                                        // directly by the presenter.
                                        if(AppConstant.DeviceConstant.isLockDevice(dataBean.type))
                                        {
                                            deleteLock(dataBean);
                                        }
                                        else
                                        {
                                            presenter.deleteDevice(dataBean);
                                        }

                                    }

                                    @Override
                                    public void cancleClick() {

                                    }

                                    @Override
                                    public void onDisimss() {

                                    }
                                },v);





                        return true;
                    }
                });

            }

            @Override
            public int setLayout()
            {
                return R.layout.item_family_hp_device_list;
            }
        });


        device_rcy.setAdapter(deviceAdapter);
        // Three columns, matching the % 3 in the item decoration below.
        device_rcy.setLayoutManager(new GridLayoutManager(getMContext(),3));
        device_rcy.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);

                // The column is the adapter position mod 3. For example, position 7 gives 1, the
                // middle column, which gets 4dp on both sides. Column 0 gets only a right gap and
                // column 2 only a left gap, so neighbours sit 8dp apart. Every item also gets an
                // 8dp bottom gap.
                int    itemPosition            = parent.getChildAdapterPosition(view);
                int itmeP= itemPosition % 3;

                if (itmeP == 0)
                {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
                }
                else if( itmeP==1 )
                {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
                }
                else
                {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
                }

                outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8);
            }
        });


    }

    @Override
    public void doBusiness()
    {
        // The beans are stored in the presenter's public fields before any getData call. getData
        // does nothing while familyListBean is null, so a missing family closes the screen at
        // once.
        presenter.familyListBean= (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        presenter.deviceListBean=(FFamilyDeviceListBean)getIntent().getSerializableExtra("deviceBean");
        if(presenter.familyListBean==null)
        {
            finish();
            return;
        }

        // Needed by resetLock in deleteLock; it is stopped again in doReleaseSomething.
        TTLockClient.getDefault().prepareBTService(getApplicationContext());
    }


    @Override
    public void doWakeUpBusiness()
    {
        presenter.getData();
    }


    /**
     * Returns without a message when TTLockUtils reports Bluetooth off, or when the bean lacks mac
     * or lockData, since resetLock needs both. The loading view shown here is hidden in both
     * callbacks. Only a successful reset leads to presenter.deleteLockDevice, so a lock that
     * cannot be reset stays on the server. The isDestroyed checks skip all UI work when a callback
     * arrives after the activity is gone.
     */
    private void deleteLock(FFamilyDeviceListBean bean)
    {
        if(!TTLockUtils.ensureBluetoothIsEnabled(this))
        {
            return;
        }
        if(ToolUtils.isNull(bean.mac)||ToolUtils.isNull(bean.lockData) )
        {
            return;
        }

        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        TTLockClient.getDefault().resetLock(bean.getLockData(), bean.getMac(), new ResetLockCallback()
        {
            @Override
            public void onResetLockSuccess()
            {
                if(isDestroyed()) {return;}
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

                presenter.deleteLockDevice(bean);
            }

            @Override
            public void onFail(LockError error)
            {
                if(isDestroyed()) {return;}
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });

    }

    @Override
    public void doReleaseSomething()
    {
        // Undoes the EventBus registration from baseInitialization and the Bluetooth setup from
        // doBusiness.
        EventBus.getDefault().unregister(this);

        TTLockClient.getDefault().stopBTService();
    }


    /**
     * A null list (the presenter's error path) and an empty list both show the empty view and hide
     * the grid. In that case the adapter keeps its old beans.
     */
    @Override
    public void getDataResult(List<FFamilyDeviceListBean> familyListBeans)
    {
        refreshLayout.finishRefresh();
        if(familyListBeans!=null&&familyListBeans.size()>0)
        {
            device_rcy.setVisibility(View.VISIBLE);
            empty_ll.setVisibility(View.GONE);
            deviceAdapter.setData(familyListBeans);
        }
        else
        {
            empty_ll.setVisibility(View.VISIBLE);
            device_rcy.setVisibility(View.GONE);
        }

    }

    /**
     * 设备更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(CEventUtils.RefreshDeviceEvent refreshDeviceEvent)
    {
           // The event value is a JSON string with sn, cmd and value, plus an optional index.
           // Events that arrive after the activity is destroyed are dropped.
           if(isDestroyed()) {return;}

        try
        {
            // A parse failure, or any exception inside, lands in the catch and leaves the list
            // unchanged.
            JSONObject jsonObject = JSONObject.parseObject(refreshDeviceEvent.value);

            String sn=jsonObject.getString("sn");
            String cmd=jsonObject.getString("cmd");
            jsonObject.getString("type");
            String value=jsonObject.getString("value");
            String index=jsonObject.getString("index");

            if("on".equals(cmd))
            {

                // For "on", a bean matches on sn and, when an index is given, on the sub-device
                // index too, because several beans can share one sn. The loop stops at the first
                // match. For example, sn A with index "2" skips the sn A bean with index "1" and
                // updates the one with index "2".
                for (FFamilyDeviceListBean familyDeviceListBean : deviceAdapter.getBeanList())
                {
                    if(familyDeviceListBean.sn.equals(sn))
                    {
                        if(  !ToolUtils.isNull(index)  )
                        {
                            if( familyDeviceListBean.sub_devices_json!=null&& index.equals(    familyDeviceListBean.sub_devices_json.getString("index") )  )
                            {
                                familyDeviceListBean.sub_devices_json.put("on_to_value", value);
                                // The sub_devices string is rebuilt from the edited json so the
                                // two fields keep the same content.
                                familyDeviceListBean.sub_devices=familyDeviceListBean.sub_devices_json.toJSONString();
                                break;
                            }
                            else
                            {
                                continue;
                            }
                        }
                        else
                        {
                            // With no index, the first bean with that sn that has a json is
                            // updated.
                            if( familyDeviceListBean.sub_devices_json==null )
                            {
                                continue;
                            }

                            familyDeviceListBean.sub_devices_json.put("on_to_value", value);
                            familyDeviceListBean.sub_devices=familyDeviceListBean.sub_devices_json.toJSONString();
                            break;
                        }

                    }
                }

                // Redraws even when nothing matched, and bindData then re-reads the switch state
                // from the beans.
                deviceAdapter.notifyDataSetChanged();

            }
            else if("percent".equals(cmd))
            {
                // For "percent", the first bean with that sn and a json gets percent_to_value,
                // with no index check. bindData reads this value only for types 41 and 42.
                for (FFamilyDeviceListBean familyDeviceListBean : deviceAdapter.getBeanList())
                {
                    if(familyDeviceListBean.sn.equals(sn) && familyDeviceListBean.sub_devices_json!=null)
                    {


                            familyDeviceListBean.sub_devices_json.put("percent_to_value", value);
                            familyDeviceListBean.sub_devices=familyDeviceListBean.sub_devices_json.toJSONString();
                            break;

                    }
                }

                deviceAdapter.notifyDataSetChanged();

            }
            else
            {
                // Any other cmd reloads the list at once and again after 2000 ms. The delayed load
                // is skipped if the activity has been destroyed by then.
                presenter.getData();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(isDestroyed()) {return;}
                        presenter.getData();
                    }
                },2000);

            }




        }
        catch (Exception e)
        {


        }

    }

    /**
     * After a successful delete, FamilyDataRefreshEvent tells other subscribers that family data
     * changed, and this list reloads. A failed delete changes nothing here.
     */
    @Override
    public void deleteResult(boolean isOk)
    {
        if(isOk)
        {
            EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());

            presenter.getData();


        }

    }

    /**
     * The activity itself serves as the context for toasts, dialogs, auth checks and dp conversion
     * on this screen.
     */
    @Override
    public Context getMContext()
    {
        return this;
    }


}

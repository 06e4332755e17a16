/*
 * Searches over MQTT for devices of one chosen kind and lets the user pick one to carry on to
 * AddDeviceConnectAct. doBusiness loads the AddSulBean into presenter.sulBean, sets up the title
 * and the controls by aimDevice.type, and calls startSearchView. That method sends a type-specific
 * start-scan request, spins the search icon and sets a 60-second timeout. Scan events on the main
 * thread add each new serial once to the list. A cancel event, the timeout or teardown ends the
 * search. The chosen serial goes into presenter.sulBean.aimSn, which the list, next-step button,
 * scanner result and input screen all share.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.connect.base.AddDeviceConnectAct;
import com.qc.cityfurniture.app.module.family.device.add.input.AddDeviceInputAct;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;
import com.qc.cityfurniture.app.module.family.device.add.search.bean.SearchDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceSearchAct extends MvpAct<IAddDeviceSearchView, IAddDeviceSearchModel, AddDeviceSearchPresenter> implements IAddDeviceSearchView
{

    /**
     * Passes the bean as an extra; doBusiness finishes the screen if it comes back null or has no
     * aimDevice.
     */
    public static void openAct(Context activity, AddSulBean addSulBean) {
        Intent intent = new Intent(activity, AddDeviceSearchAct.class);
        intent.putExtra("addSulBean",addSulBean);
        activity.startActivity(intent);
    }

    @Override
    public int setR_Layout()
    {
        return R.layout.act_add_device_search;
    }

    @BindView(R.id.search_iv)
    ImageView search_iv;
    @BindView(R.id.device_rcv)
    RecyclerView device_rcv;
    @BindView(R.id.result_tv1)
    TextView result_tv1;
    @BindView(R.id.result_tv2)
    TextView result_tv2;
    @BindView(R.id.re_search_tv2)
    TextView re_search_tv2;
    @BindView(R.id.bottom_ll)
    View bottom_ll;
    @BindView(R.id.scan_tv)
    View scan_tv;
    @BindView(R.id.input_tv)
    View input_tv;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    /**
     * Raw-typed adapter of SearchDeviceBean rows; startSearchView empties it and the scan event
     * handlers append to it.
     */
    private MCommAdapter deviceAdapter;
    @Override
    public void baseInitialization()
    {
        setStatusBarComm(true);
        // Paired with the unregister in doReleaseSomething; the @Subscribe handlers below receive
        // nothing without it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization()
    {
        setBackPress();
        device_rcv.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter=new MCommAdapter<SearchDeviceBean>(this, new MCommVH.MCommVHInterface<SearchDeviceBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_add_device_search_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View itemView) {
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, SearchDeviceBean bean) {
                // Image and name come from the target device in sulBean, not from the row's bean,
                // so rows differ only in their ID line.
                GlideUtils.loadImageDeviceDefult(context,presenter.sulBean.aimDevice.img,(ImageView) mCommVH.getView(R.id.devideimg_iv));
                mCommVH.setText(R.id.devicename_tv,presenter.sulBean.aimDevice.name);

                View connect_tv= mCommVH.getView(R.id.connect_tv);
                View select_cb= mCommVH.getView(R.id.select_cb);
                TextView deviceid_tv=(TextView) mCommVH.getView(R.id.deviceid_tv);
                // Gateway types show a connect button instead of a checkbox, and type "0" also
                // hides the ID. Every other type shows a checkbox that is selected only when the
                // row's sn equals aimSn.
                if(presenter.sulBean.aimDevice.type.equals("0")){//MQTT网关
                    connect_tv.setVisibility(View.VISIBLE);
                    select_cb.setVisibility(View.GONE);
                    deviceid_tv.setVisibility(View.GONE);
                }else if(presenter.sulBean.aimDevice.type.equals("21")){//WIFI网关
                    connect_tv.setVisibility(View.VISIBLE);
                    select_cb.setVisibility(View.GONE);
                    deviceid_tv.setVisibility(View.VISIBLE);
                    mCommVH.setText(R.id.deviceid_tv,"ID:"+bean.sn);
                }else{
                    connect_tv.setVisibility(View.GONE);
                    select_cb.setVisibility(View.VISIBLE);
                    deviceid_tv.setVisibility(View.VISIBLE);
                    mCommVH.setText(R.id.deviceid_tv,"ID:"+bean.sn);
                    if(presenter.sulBean.aimSn.equals(bean.sn)){
                        select_cb.setSelected(true);
                    }else{
                        select_cb.setSelected(false);
                    }
                }
                // A row tap selects only for non-gateway types. It stores the sn and redraws every
                // row, so exactly one checkbox shows as selected, then marks the next-step text as
                // selected.
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"0".equals(presenter.sulBean.aimDevice.type)&&!"21".equals(presenter.sulBean.aimDevice.type)) {//除去mqtt网关。wifi网关
                            presenter.sulBean.aimSn = bean.sn;
                            mCommVH.adapter.notifyDataSetChanged();
                            tv_back_right.setSelected(presenter.sulBean.aimSn!=null);
                        }
                    }
                });

                // For type "0" the connect screen opens and this one stays open. For type "21" it
                // opens only at state "3" and then finishes; state "1" shows a bottom tip popup
                // instead. The last branch repeats the row-tap selection, though connect_tv is
                // hidden for those types.
                connect_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("0".equals(presenter.sulBean.aimDevice.type)) {//MQTT网关
                            presenter.sulBean.aimSn=bean.sn;
                            AddDeviceConnectAct.openAct(context,presenter.sulBean);
                        }else if("21".equals(presenter.sulBean.aimDevice.type)){//wifi 网关
                            if(bean.state.equals("3")) {//可以连接
                                presenter.sulBean.aimSn=bean.sn;
                                AddDeviceConnectAct.openAct(context, presenter.sulBean);
                                finish();
                            }else if(bean.state.equals("1")){//支持激活
                                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getMContext().getString(R.string.tgateway_device_detail_tx2), getMContext().getString(R.string.comfirm_step), getMContext().getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                    @Override
                                    public void okClick() {

                                    }

                                    @Override
                                    public void onDisimss() {

                                    }

                                    @Override
                                    public void cancleClick() {

                                    }
                                }, v);
                            }
                        }else{
                            presenter.sulBean.aimSn=bean.sn;
                            mCommVH.adapter.notifyDataSetChanged();
                            tv_back_right.setSelected(presenter.sulBean.aimSn!=null);
                        }
                    }
                });
            }
        });
        device_rcv.setAdapter(deviceAdapter);
        scan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 picks the gateway sub-device hint in the scanner; its result returns
                // through onActivityResult.
                ScanQrcodeAct.openAct(AddDeviceSearchAct.this,1);
            }
        });
        input_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual entry gets the same sulBean, so a serial typed there fills in the shared
                // selection.
                AddDeviceInputAct.openAct(AddDeviceSearchAct.this,presenter.sulBean);
            }
        });
    }

    /**
     * Keeps startSearchView from starting a second search while one runs; it is set true on start
     * and false in scanStop.
     */
    Boolean searching=false;
    @Override
    public void doBusiness()
    {
        // The presenter's sulBean has to be set before startSearchView and the row binding read
        // it.
        presenter.sulBean=(AddSulBean) getIntent().getSerializableExtra("addSulBean");
        if(presenter.sulBean!=null&&presenter.sulBean.aimDevice!=null) {
            setMTitle(getString(R.string.add_device_search_tx3,presenter.sulBean.aimDevice.name));
            // Starts unselected; row taps mark it selected once an sn is chosen.
            tv_back_right.setSelected(false);
            // Type "0" shows the scan/input bar, and both gateway types leave the right text
            // empty, with no next-step handler.
            if("0".equals(presenter.sulBean.aimDevice.type)) {//MQTT网关
                bottom_ll.setVisibility(View.VISIBLE);
                tv_back_right.setText("");
            }else if("21".equals(presenter.sulBean.aimDevice.type)){//WIFI网关
                bottom_ll.setVisibility(View.GONE);
                tv_back_right.setText("");
            }else if(AppConstant.DeviceConstant.isCommDevice(presenter.sulBean.aimDevice.type)){//普通子设备添加
                bottom_ll.setVisibility(View.GONE);
                tv_back_right.setText(getString(R.string.next_step));
                // Next step refuses to continue until a row has set aimSn, then hands the bean on
                // and closes this screen.
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ToolUtils.isNull(presenter.sulBean.aimSn)){
                            T.showShort(getMContext(),getString(R.string.tip_select_device));
                            return;
                        }
                        AddDeviceConnectAct.openAct(getMContext(),presenter.sulBean);
                        finish();
                    }
                });
                // Common sub-device scans send aimGateway.sn in the start and stop requests, so
                // without a gateway the screen closes before any search starts.
                if(presenter.sulBean.aimGateway==null){
                    finish();
                    return;
                }
            }else if(AppConstant.DeviceConstant.isOpenPanelType(presenter.sulBean.aimDevice.type)||"71".equals(presenter.sulBean.aimDevice.type)
                    ||"51".equals(presenter.sulBean.aimDevice.type)||"17".equals(presenter.sulBean.aimDevice.type)
                    ||"81".equals(presenter.sulBean.aimDevice.type)||"85".equals(presenter.sulBean.aimDevice.type)
            ){
                // These types share the next-step handling of common sub-devices but need no
                // gateway.
                bottom_ll.setVisibility(View.GONE);
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ToolUtils.isNull(presenter.sulBean.aimSn)){
                            T.showShort(getMContext(),getString(R.string.tip_select_device));
                            return;
                        }
                        AddDeviceConnectAct.openAct(getMContext(),presenter.sulBean);
                        finish();
                    }
                });
            }else{
                // Any other type shows the next-step label with no click handler attached.
                bottom_ll.setVisibility(View.GONE);
                tv_back_right.setText(getString(R.string.next_step));
            }

            re_search_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-search is only shown once a search has stopped, and the searching guard
                    // ignores it while one is running.
                    startSearchView();
                }
            });
            startSearchView();

        }else{
            // Without a bean or target device nothing can be searched, so the screen closes.
            finish();
        }
    }

    /**
     * Raised once per started search. A pending timeout acts only while its captured round still
     * matches, so restarting voids the earlier 60-second timer.
     */
    private int searchRound=0;
    public void startSearchView(){
        synchronized (searching){
            if(searching){
                return;
            }
            searching=true;
            // Empties the list so that it shows only the devices found in this round.
            deviceAdapter.setData(new ArrayList<SearchDeviceBean>());

            // Type "0" sends no start request; the other families each send their own. Exceptions
            // from the MQTT helper are swallowed, so the UI still enters its searching state.
            if(!"0".equals(presenter.sulBean.aimDevice.type)) {//非MQTT网关
                if("21".equals(presenter.sulBean.aimDevice.type)) {//wifi网关
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionTo_Start_Scan_GatewayReq();
                    }catch (Exception e){
                    }
                }else if(AppConstant.DeviceConstant.isCommDevice(presenter.sulBean.aimDevice.type)){
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToStart_Scan_CommDevicde_Req(presenter.sulBean.aimDevice.type,presenter.sulBean.aimGateway.sn);
                    }catch (Exception e){
                    }
                }else if(AppConstant.DeviceConstant.isOpenPanelType(presenter.sulBean.aimDevice.type)||"71".equals(presenter.sulBean.aimDevice.type)
                   ||"51".equals(presenter.sulBean.aimDevice.type)||"17".equals(presenter.sulBean.aimDevice.type)
                   ||"81".equals(presenter.sulBean.aimDevice.type)||"85".equals(presenter.sulBean.aimDevice.type)
                ){
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToStart_Scan_OpenPanel_Req_2(presenter.sulBean.aimDevice.type);
                    }catch (Exception e){
                    }
                }
            }
            // The animation is built once and then reused for every later search.
            if(animation==null){
                // One turn from 1 to 360 degrees around the icon's centre every 3000 ms, at
                // constant speed, repeating until scanStop clears it.
                animation=new RotateAnimation(1, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建旋转动画
                animation.setDuration(3000);
                animation.setRepeatCount(Animation.INFINITE);
                LinearInterpolator lin=new LinearInterpolator();//动画的插入器,即匀速
                animation.setInterpolator(lin);
                animation.setFillAfter(true);
            }
            search_iv.setAnimation(animation);
            result_tv1.setText(getString(R.string.add_device_search_tx15));
            result_tv2.setText(getString(R.string.add_device_search_tx16));
            re_search_tv2.setVisibility(View.GONE);
            // Captures this search's round number, e.g. 2, so a timer from round 1 sees 1 != 2 and
            // returns without doing anything.
            final int round=++searchRound;
            // The Handler is created on the main thread, so the timeout runs there after 60*1000 =
            // 60000 ms. It skips a destroyed activity and any round that has been replaced.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isDestroyed()||round!=searchRound){
                        return;
                    }
                    // Resets the UI first and then asks the device side to stop scanning.
                    scanStop();
                    sendStopAction();
                }
            },60*1000);
        }

    }

    private RotateAnimation animation;
    /**
     * Ends only the UI side of a search: it clears the guard, stops the spin, shows re-search and
     * picks the found or none texts from the list size. It sends no MQTT message.
     */
    public void scanStop(){
        try {
            searching = false;
            search_iv.setAnimation(null);
            re_search_tv2.setVisibility(View.VISIBLE);
            // A non-empty list shows the found texts (tx20/tx21); an empty one shows tx17/tx18.
            if(deviceAdapter.getBeanList().size()>0){
                result_tv1.setText(getString(R.string.add_device_search_tx20));
                result_tv2.setText(getString(R.string.add_device_search_tx21));
            }else{
                result_tv1.setText(getString(R.string.add_device_search_tx17));
                result_tv2.setText(getString(R.string.add_device_search_tx18));
            }
        }catch (Exception e){}
    }

    /**
     * Sends the stop request that matches the start request for the same type family. Type "0" and
     * any other type send nothing, and any exception is swallowed.
     */
    public void sendStopAction(){
        try {
            // Gateway type "21" and the open-panel group share one stop request keyed by type;
            // common sub-devices also pass the gateway's sn.
            if("21".equals(presenter.sulBean.aimDevice.type)
                    ||AppConstant.DeviceConstant.isOpenPanelType(presenter.sulBean.aimDevice.type)||"71".equals(presenter.sulBean.aimDevice.type)
                    ||"51".equals(presenter.sulBean.aimDevice.type)||"17".equals(presenter.sulBean.aimDevice.type)
                    ||"81".equals(presenter.sulBean.aimDevice.type)||"85".equals(presenter.sulBean.aimDevice.type)
            ){
                MQttService.getDefultHostDeviceTopicStatic().sendActionTo_Stop_Scan_Device_Req(presenter.sulBean.aimDevice.type);
            }else if(AppConstant.DeviceConstant.isCommDevice(presenter.sulBean.aimDevice.type)){
                MQttService.getDefultHostDeviceTopicStatic().sendActionTo_Stop_Scan_SubDevice_Req(presenter.sulBean.aimDevice.type,presenter.sulBean.aimGateway.sn);
            }

        }catch (Exception e){}
    }

    @Override
    public void doReleaseSomething()
    {
        // Unregisters first so no late scan event touches the list, then sends stop in case a
        // search is still running.
        EventBus.getDefault().unregister(this);
        sendStopAction();
    }

    @Override
    public void doWakeUpBusiness()
    {

    }

    @Override
    public AddDeviceSearchPresenter initPresenter()
    {
        return new AddDeviceSearchPresenter();
    }

    @Override
    public Context getMContext()
    {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanGatewayEvent(CEventUtils.ScanGatewayEvent model)
    {
        // Only events with rate 100 are handled; any other rate is ignored.
        if(model.rate!=100){
            return;
        }
        // Reads only the "type" field first, to drop replies for other device kinds before
        // building the bean.
        String respType= JSONObject.parseObject(model.respJson).getString("type");
        if(!presenter.sulBean.aimDevice.type.equals(respType)){
            return;
        }
        try {
            SearchDeviceBean searchdevicebean = (SearchDeviceBean) SearchDeviceBean.fromJSONAuto(model.respJson, SearchDeviceBean.class);
            if("21".equals(searchdevicebean.type)){//state=3：可连接，state=1：可激活
                // Only states "1" and "3" reach the list, and these match the two branches of the
                // connect button.
                if(!"1".equals(searchdevicebean.state)&&!"3".equals(searchdevicebean.state)){
                    return;
                }
            }
            // A serial already in the list is ignored, so repeated replies for one device add one
            // row.
            for (SearchDeviceBean bean : (List<SearchDeviceBean>) deviceAdapter.getBeanList()) {
                if (searchdevicebean.sn.equals(bean.sn)) {
                    return;
                }
            }
            deviceAdapter.addOneData(searchdevicebean);
        }catch (Exception e){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanCommDeviceEvent(CEventUtils.ScanCommDeviceEvent model)
    {
        if(model.rate!=100)
            return;
        // Same rate and type filtering as for gateway events, but with no state check.
        String respType= JSONObject.parseObject(model.respJson).getString("type");
        if(!presenter.sulBean.aimDevice.type.equals(respType)){
            return;
        }
        try {
            SearchDeviceBean searchdevicebean = (SearchDeviceBean) SearchDeviceBean.fromJSONAuto(model.respJson, SearchDeviceBean.class);
            // Deduplicates by sn here as well before appending the row.
            for (SearchDeviceBean bean : (List<SearchDeviceBean>) deviceAdapter.getBeanList()) {
                if (searchdevicebean.sn.equals(bean.sn)) {
                    return;
                }
            }
            deviceAdapter.addOneData(searchdevicebean);
        }catch (Exception e){}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceScaneCancleRespEvent(CEventUtils.ActionOnDeivceScaneCancleRespEvent model)
    {
        // Reacts only to the current target type, and only resets the UI; no stop request is sent
        // here.
        if(!presenter.sulBean.aimDevice.type.equals(model.deviceType)){
            return;
        }
        scanStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果作为设备序列号，进入连接页面
        if (resultCode == RESULT_OK &&(requestCode==ScanQrcodeAct.SCAN_QERCODE_REQ||requestCode==1089) ) {
            String tx=data.getStringExtra("result");
            if(!ToolUtils.isNull(tx)){
                // Treats the scanned text as the serial and opens the connect screen, while this
                // screen stays open.
                presenter.sulBean.aimSn=tx;
                AddDeviceConnectAct.openAct(this,presenter.sulBean);
            }
        }
    }
}

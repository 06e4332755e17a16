/*
 * Shows one door sensor's detail screen (image, online flag, battery level, temperature and
 * contact state) and keeps it current. The presenter holds the device id taken from the launch
 * intent and the last DoorSensorDeviceBean. Each detail request answers through getDataResult,
 * which stores the bean and fills the views. EventBus handlers, registered in baseInitialization
 * and unregistered in doReleaseSomething, patch that stored bean from device reports matched by
 * serial number and redraw the affected views. Pull-to-refresh, the settings button and the record
 * row all read the same presenter state.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.setting.base.DoorSensorDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list.TGateWayRecordListAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorSensorDeviceDetailAct extends MvpAct<IDoorSensorDeviceDetailView, IDoorSensorDeviceDetailModel, DoorSensorDeviceDetailPresenter> implements IDoorSensorDeviceDetailView{

	
    /**
     * The "deviceId" extra key must match the key doBusiness reads back, or the new screen finds
     * no id and closes itself.
     */
    public static void openAct(Context from, String deviceId) {
    			Intent intent = new Intent(from, DoorSensorDeviceDetailAct.class);
    			intent.putExtra("deviceId", deviceId);
    			from.startActivity(intent);
    	}
    	
    	@Override
    	public int setR_Layout() {return R.layout.act_device_doorsensor_detail;}    
    	
    	@Override
    	public DoorSensorDeviceDetailPresenter initPresenter() {return new DoorSensorDeviceDetailPresenter();}
    	
    	@Override
    	public void baseInitialization() {
    		setStatusBarComm(true);
    		// Registration here is paired with unregister in doReleaseSomething; without it the
    		// @Subscribe handlers below never receive reports.
    		EventBus.getDefault().register(this);
    	}
    	
    	
    	
    	@Override
    	public void viewInitialization() {
    		setBackPress();
    		// The settings button opens settings for presenter.user_deviceid, which doBusiness
    		// fills from the launch intent.
    		tv_back_right.setImageResource(R.mipmap.ic_room_setting);
    		tv_back_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DoorSensorDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
				}
			});
    		
    		// Only pull-to-refresh is used; each pull requests the detail again, and getDataResult
    		// stops the spinner when the answer arrives.
    		refreshLayout.setEnableLoadMore(false);
    		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					presenter.getDeviceDetail();
				}
			});
    		
    		record_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Until the first detail answer stores deviceBean there is no type, sn or
					// auth_type to pass, so taps before then are ignored.
					if(presenter.deviceBean==null) return;
					TGateWayRecordListAct.openAct(DoorSensorDeviceDetailAct.this, presenter.deviceBean.type,presenter.deviceBean.sn,presenter.deviceBean.auth_type);
				}
			});
    		
    		
    	}
        
    	@Override
    	public void doBusiness() {
    		presenter.user_deviceid = getIntent().getStringExtra("deviceId");
    		// Without a device id nothing can be requested, so the screen closes at once.
    		if(ToolUtils.isNull(presenter.user_deviceid)) {
    			finish();
    			return;
    		}
    	}
    	
    	@Override
    	public void doWakeUpBusiness() {
    		// Called by the MvpAct base; this request is what first fills presenter.deviceBean,
    		// which the click handlers and the event handlers below depend on.
    		presenter.getDeviceDetail(false);
    	}
    	
    	@Override
    	public void doReleaseSomething() {
    		EventBus.getDefault().unregister(this);
		}
    	
    	
    	@BindView(R.id.refreshLayout)
    	SmartRefreshLayout refreshLayout;
    	@BindView(R.id.horizontalBattery)
    	BatteryIconView horizontalBattery;
    	@BindView(R.id.batterynum_tv)
    	TextView batterynum_tv;
    	@BindView(R.id.online_tv)
    	TextView online_tv;
    	@BindView(R.id.templeate_tv)
    	TextView templeate_tv;
    	@BindView(R.id.online_iv)
    	ImageView online_iv;
    	@BindView(R.id.tv_back_right)
    	ImageView tv_back_right;
    	@BindView(R.id.detail_iv)
    	ImageView detail_iv;
    	@BindView(R.id.record_rl)
    	View record_rl;
    	
    	
    	public void getDataResult(DoorSensorDeviceBean data) {//请求 设备详情 返回
    		// The spinner is stopped before the null check so that an empty answer still ends the
    		// refresh.
    		refreshLayout.finishRefresh();
    		if(data==null) return;
    		presenter.deviceBean = data;
    		setMTitle(ToolUtils.strReplace(data.device_name, 6));
    		GlideUtils.loadImageDeviceDefult(getMContext(), data.detail_img, detail_iv);
    		// Only the string "1" counts as online; any other value, null included, shows the
    		// offline state.
    		online_iv.setSelected("1".equals(data.online));//在线状态显示	

    		// Without sub_devices the battery, temperature and contact views keep whatever they
    		// showed before.
    		if(data.sub_devices==null) return;
    		batterynum_tv.setText(""+data.sub_devices.battery_to_value+"%");
    		horizontalBattery.setPower(ToolUtils.String2Int(data.sub_devices.battery_to_value));
    		// The reported temperature is divided by ten, so a value of "235" shows as 23.5℃.
    		templeate_tv.setText(""+ToolUtils.String2Double(data.sub_devices.temperature_to_value)/10+"℃");
    		// A contact value of "1" picks text tx3; any other value, null included, picks tx4.
    		online_tv.setText(getString("1".equals(data.sub_devices.contact_to_value)?R.string.doorsensor_device_detail_tx3:R.string.doorsensor_device_detail_tx4));
    	}
    	public void editResult(boolean isSuccess) {
    	
    	}
    	public void deleteResult(boolean isSuccess) {
    		
    	}
    	
    	@Override
    	public Context getMContext() {
    		return DoorSensorDeviceDetailAct.this;
    	}
    	
    	
    	
    	/***************************数据上报返回*****************************/
    	@Subscribe(threadMode = ThreadMode.MAIN)
      	public void onActionDoAirDeviceRespEvent(CEventUtils.ActionDoAirDeviceRespEvent event) {
      		// Any exception, such as deviceBean still being null before the first detail answer or
      		// a message that is not JSON, is swallowed and the report ignored.
      		try {
				if(!event.deviceSn.equals(presenter.deviceBean.getSn())) return;//不是该设备
				JSONObject resultJson = JSONObject.parseObject(event.orginMessage);

				// Only the "temperature" command is handled; it stores the new value and redraws
				// the whole screen through getDataResult, which also calls finishRefresh.
				switch(event.cmd){
					case "temperature":
							presenter.deviceBean.sub_devices.temperature_to_value = resultJson.getString("value");
							getDataResult(presenter.deviceBean);
							break;
				}
			}catch (Exception e){}
    }

    	@Subscribe(threadMode = ThreadMode.MAIN)
     	public void onActionOnDeivceBatteryRespEvent(CEventUtils.ActionOnDeivceBatteryRespEvent event) {
     		try {
				if(!event.deviceSn.equals(presenter.deviceBean.getSn())) return;//不是该设备

				JSONObject resultJson = JSONObject.parseObject(event.orginMessage);
				// Only the battery text and icon are redrawn and the rest of the screen is left as
				// is; a value of "85" shows 85% and sets the icon power to 85.
				presenter.deviceBean.sub_devices.battery_to_value = resultJson.getString("value");

				batterynum_tv.setText(""+presenter.deviceBean.sub_devices.battery_to_value+"%");
				horizontalBattery.setPower(ToolUtils.String2Int(presenter.deviceBean.sub_devices.battery_to_value));
			}catch (Exception e){}
        }


		@Subscribe(threadMode = ThreadMode.MAIN)
     	public void onActionOnDeivceContactRespEvent(CEventUtils.ActionOnDeivceContactRespEvent event) {
     		try {
				if(!event.deviceSn.equals(presenter.deviceBean.getSn())) return;//不是该设备
				JSONObject resultJson = JSONObject.parseObject(event.orginMessage);

				presenter.deviceBean.sub_devices.contact_to_value = resultJson.getString("value");
				online_tv.setText(("1".equals(presenter.deviceBean.sub_devices.contact_to_value)?getString(R.string.doorsensor_device_detail_tx3):getString(R.string.doorsensor_device_detail_tx4)));
			}catch (Exception e){}
        }


		@Subscribe(threadMode = ThreadMode.MAIN)
    	public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
    		try {
				if(!event.deviceSn.equals(presenter.deviceBean.getSn())) return;//不是该设备
				// An offline report needs no payload; the flag is forced to "0" so the icon shows
				// the offline state.
				presenter.deviceBean.online = "0";
				online_iv.setSelected("1".equals(presenter.deviceBean.online));
			}catch (Exception e){

			}
       }


		@Subscribe(threadMode = ThreadMode.MAIN)
    	public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
    		try {
    		    // onlineCheck reads the message against this device's type and sn; an empty result
    		    // leaves the stored flag and the icon unchanged.
    		    String online = AppConstant.DeviceConstant.onlineCheck(event.orginMessage,presenter.deviceBean.type,presenter.deviceBean.sn);
				if(ToolUtils.isNull(online)) return;
				presenter.deviceBean.online=online;
    			online_iv.setSelected("1".equals(presenter.deviceBean.online));
			}catch (Exception e){}
      }

    	
    	
    	
}

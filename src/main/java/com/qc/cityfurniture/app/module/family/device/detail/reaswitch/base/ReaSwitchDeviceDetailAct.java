/*
 * Shows one device's detail screen: its name, image, online state, battery, temperature, light
 * level and left and right motion flags, with links to a record list, a settings screen and a
 * scene binding. openAct passes the device id, doBusiness stores it in the presenter, and each
 * doWakeUpBusiness or pull-to-refresh asks the presenter for the detail, which comes back through
 * getDataResult. The presenter's deviceBean is the shared state: getDataResult stores it, the
 * click handlers read it, and the EventBus handlers patch single fields in it and then redraw
 * through getDataResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base.ReaSwitchDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list.TGateWayRecordListAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.SceneClickUtils;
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

public class ReaSwitchDeviceDetailAct extends MvpAct<IReaSwitchDeviceDetailView, IReaSwitchDeviceDetailModel, ReaSwitchDeviceDetailPresenter> implements IReaSwitchDeviceDetailView {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.horizontalBattery)
	BatteryIconView horizontalBattery;

	@BindView(R.id.batterynum_tv)
	TextView batterynum_tv;

	@BindView(R.id.templeate_tv)
	TextView templeate_tv;

	@BindView(R.id.lights_tv)
	TextView lights_tv;

	@BindView(R.id.online_iv)
	ImageView online_iv;

	@BindView(R.id.tv_back_right)
	ImageView tv_back_right;

	@BindView(R.id.detail_iv)
	ImageView detail_iv;

	@BindView(R.id.leftrea_iv)
	ImageView leftrea_iv;

	@BindView(R.id.rightrea_iv)
	ImageView rightrea_iv;

	@BindView(R.id.record_rl)
	View record_rl;

	@BindView(R.id.scene_rl)
	View scene_rl;

	@BindView(R.id.scenename_tv)
	TextView scenename_tv;

	/**
	 * Starts the screen; the "deviceId" key must match the one doBusiness reads back.
	 */
	public static void openAct(Context context, String deviceId) {
		Intent intent = new Intent(context, ReaSwitchDeviceDetailAct.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	@Override
	public ReaSwitchDeviceDetailPresenter initPresenter() {
		return new ReaSwitchDeviceDetailPresenter();
	}

	@Override
	public int setR_Layout() {
		return R.layout.act_device_reaswitch_detail;
	}

	@Override
	public void baseInitialization() {
		// This registration is paired with the unregister in doReleaseSomething; without it the
		// @Subscribe handlers below would never receive pushed updates.
		EventBus.getDefault().register(this);
		setStatusBarComm(true);
	}

	@Override
	public void viewInitialization() {
		setBackPress();

		record_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// deviceBean stays null until the first non-null getDataResult, so taps before the
				// detail loads do nothing.
				if (presenter.deviceBean == null)
					return; //当前设备数据异常

				TGateWayRecordListAct.openAct(getMContext(), presenter.deviceBean.type, presenter.deviceBean.sn, presenter.deviceBean.auth_type);

			}
		});

		tv_back_right.setImageResource(R.mipmap.ic_room_setting);
		tv_back_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the id from the intent rather than deviceBean, so this works before the
				// detail has loaded.
				ReaSwitchDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
			}
		});

		// Only pull-to-refresh is used; each pull refetches the whole detail, and getDataResult
		// stops the spinner.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				presenter.getDeviceDetail();
			}
		});
	}

	@Override
	public void doBusiness() {
		presenter.user_deviceid = getIntent().getStringExtra("deviceId");
		// Without a device id nothing can be fetched, so the screen closes at once.
		if (ToolUtils.isNull(presenter.user_deviceid)) {
			finish();
			return;
		}
	}

	@Override
	public void doWakeUpBusiness() {
		// Refetches on every call, so the screen shows fresh data each time this hook runs.
		presenter.getDeviceDetail();

	}

	@Override
	public void doReleaseSomething() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void deleteResult(boolean isSuccess) {

	}


	@Override
	public void editResult(boolean isSuccess) {

	}

	@Override
	public void getDataResult(ReaSwtichDeviceBean deviceBean) {
		// The spinner is stopped first so that it ends even when the result is null.
		refreshLayout.finishRefresh();

		// A null result keeps the previous deviceBean and the current display.
		if (deviceBean == null) {
			return;
		}

		presenter.deviceBean = deviceBean;

		setMTitle(ToolUtils.strReplace(deviceBean.device_name, 6));
		GlideUtils.loadImageDeviceDefult(getMContext(), deviceBean.detail_img, detail_iv);

		// Only the string "1" counts as online; any other value, including null, shows offline.
		online_iv.setSelected("1".equals(deviceBean.online));

		// Without sub_devices, the readings and the scene binding are left as they were.
		if (deviceBean.sub_devices == null)
			return;

		batterynum_tv.setText(deviceBean.sub_devices.battery_to_value + "%");
		horizontalBattery.setPower(ToolUtils.String2Int(deviceBean.sub_devices.battery_to_value));
		// The raw value is divided by ten, so a reading of 235 shows as 23.5℃.
		templeate_tv.setText(ToolUtils.String2Double(deviceBean.sub_devices.temperature_to_value) / 10 + "℃");

		lights_tv.setText(deviceBean.sub_devices.luminance_to_value + "Lux");

		ToolUtils.String2Int(deviceBean.sub_devices.motion_to_value);
		int reastatus_left = ToolUtils.String2Int(deviceBean.sub_devices.motion_l_to_value);//左侧
		int reastatus_right = ToolUtils.String2Int(deviceBean.sub_devices.motion_r_to_value);//右侧

		// Any value above zero selects that side's icon; zero or below clears it.
		leftrea_iv.setSelected(reastatus_left > 0);
		rightrea_iv.setSelected(reastatus_right > 0);

		SceneClickUtils.sceneClickSet(scene_rl, deviceBean.type, deviceBean.sn, "1");
	}


	/**
	 * Runs on the main thread so it can redraw views. Events for other serial numbers are ignored.
	 * If deviceBean or sub_devices is still null, the exception is swallowed and the push is
	 * dropped. Only the "temperature" command changes anything.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionDoAirDeviceRespEvent(CEventUtils.ActionDoAirDeviceRespEvent event) {
		try {
			if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
				return;

			JSONObject object = JSONObject.parseObject(event.orginMessage);

			switch (event.cmd) {
				case "temperature":
					presenter.deviceBean.sub_devices.temperature_to_value = object.getString("value");

					getDataResult(presenter.deviceBean);
					break;
				default:

					break;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Copies the pushed battery value into the cached bean and redraws the whole screen through
	 * getDataResult, which refreshes both the percentage text and the icon.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnDeivceBatteryRespEvent(CEventUtils.ActionOnDeivceBatteryRespEvent event) {
		try {
			if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
				return;

			JSONObject object = JSONObject.parseObject(event.orginMessage);
			presenter.deviceBean.sub_devices.battery_to_value = object.getString("value");

			getDataResult(presenter.deviceBean);
		} catch (Exception e) {
		}
	}

	/**
	 * Follows the same pattern as the battery handler, for the light level shown with a Lux
	 * suffix.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnDeivceLuminanceRespEvent(CEventUtils.ActionOnDeivceLuminanceRespEvent event) {
		try {
			if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
				return;

			JSONObject object = JSONObject.parseObject(event.orginMessage);

			presenter.deviceBean.sub_devices.luminance_to_value = object.getString("value");
			getDataResult(presenter.deviceBean);
		} catch (Exception e) {
		}
	}

	/**
	 * The event type picks which field is patched: "0" sets motion_to_value, "1" the left value
	 * and "2" the right value. Any other type patches nothing but still redraws.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnDeivceMotionRespEvent(CEventUtils.ActionOnDeivceMotionRespEvent event) {
		try {
			if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
				return;

			JSONObject object = JSONObject.parseObject(event.orginMessage);

			String v = object.getString("value");

			if ("0".equals(event.type)) {
				presenter.deviceBean.sub_devices.motion_to_value = v;
			} else if ("1".equals(event.type)) {
				presenter.deviceBean.sub_devices.motion_l_to_value = v;
			} else if ("2".equals(event.type)) {
				presenter.deviceBean.sub_devices.motion_r_to_value = v;
			}

			getDataResult(presenter.deviceBean);
		} catch (Exception e) {
		}
	}

	/**
	 * Marks the cached bean offline and updates only the indicator, without a full redraw.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
		try {
			if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
				return;
			presenter.deviceBean.online = "0";
			online_iv.setSelected("1".equals(presenter.deviceBean.online));
		} catch (Exception e) {
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
		try {
			// onlineCheck works from the raw message and this device's type and sn. An empty
			// result leaves the state unchanged, and a null deviceBean ends in the swallowed
			// exception.
			String onlineStatus = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
			if (!ToolUtils.isNull(onlineStatus)) {
				presenter.deviceBean.online = onlineStatus;
				online_iv.setSelected("1".equals(presenter.deviceBean.online));
			}
		} catch (Exception r) {
		}
	}

}

/*
 * Connects each @BindView field of ReaSwitchDeviceDetailAct to its view by id and clears them
 * again. The constructor looks up every field once. unbind nulls the fields so the activity no
 * longer holds its views, and a second unbind throws. The fields must stay non-private and in this
 * package for these direct assignments to compile.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReaSwitchDeviceDetailAct_ViewBinding implements Unbinder {
	private ReaSwitchDeviceDetailAct target;

	/**
	 * With no root given, lookups start from the window's decor view, so the activity's content
	 * must already be set.
	 */
	public ReaSwitchDeviceDetailAct_ViewBinding(ReaSwitchDeviceDetailAct target) {
		this(target, target.getWindow().getDecorView());
	}

	public ReaSwitchDeviceDetailAct_ViewBinding(ReaSwitchDeviceDetailAct target, View source) {
		this.target = target;
		// Each lookup throws if the id is missing from the layout or the view has the wrong type,
		// so a layout change that drops one of these ids fails at bind time rather than later.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryIconView.class);
		target.batterynum_tv = Utils.findRequiredViewAsType(source, R.id.batterynum_tv, "field 'batterynum_tv'", TextView.class);
		target.templeate_tv = Utils.findRequiredViewAsType(source, R.id.templeate_tv, "field 'templeate_tv'", TextView.class);
		target.lights_tv = Utils.findRequiredViewAsType(source, R.id.lights_tv, "field 'lights_tv'", TextView.class);
		target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
		target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
		target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
		target.leftrea_iv = Utils.findRequiredViewAsType(source, R.id.leftrea_iv, "field 'leftrea_iv'", ImageView.class);
		target.rightrea_iv = Utils.findRequiredViewAsType(source, R.id.rightrea_iv, "field 'rightrea_iv'", ImageView.class);
		// record_rl and scene_rl are used only as clickable views, so they are bound as plain View
		// with no type check.
		target.record_rl = Utils.findRequiredView(source, R.id.record_rl, "field 'record_rl'");
		target.scene_rl = Utils.findRequiredView(source, R.id.scene_rl, "field 'scene_rl'");
		target.scenename_tv = Utils.findRequiredViewAsType(source, R.id.scenename_tv, "field 'scenename_tv'", TextView.class);
	}

	@Override
	public void unbind() {
		ReaSwitchDeviceDetailAct target = this.target;
		// target is the only guard, so a second unbind fails loudly.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.horizontalBattery = null;
		target.batterynum_tv = null;
		target.templeate_tv = null;
		target.lights_tv = null;
		target.online_iv = null;
		target.tv_back_right = null;
		target.detail_iv = null;
		target.leftrea_iv = null;
		target.rightrea_iv = null;
		target.record_rl = null;
		target.scene_rl = null;
		target.scenename_tv = null;
	}
}

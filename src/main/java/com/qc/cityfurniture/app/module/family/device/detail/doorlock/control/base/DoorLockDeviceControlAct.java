/*
 * Shows a two-page screen for one device. openAct packs the serial number and a page selector into
 * the Intent. viewInitialization builds a user page and a key page, each given that serial number,
 * and binds the tab strip to the pager. doBusiness reads the selector to pick the starting tab.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.base.DoorLockDeviceKeyFrag;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.user.DoorLockDeviceUserFrag;

import framework.mvp1.base.adapter.MyFragmentPagerAdapter;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

public class DoorLockDeviceControlAct extends MvpAct<IDoorLockDeviceControlView, BaseModel, DoorLockDeviceControlPresenter> implements IDoorLockDeviceControlView {

    /**
     * The extra keys written here must match the ones read back in viewInitialization and
     * doBusiness.
     */
    public static void openAct(Context context, String deviceSn, int showType) {
        Intent intent = new Intent(context, DoorLockDeviceControlAct.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_detail_tx18);
        String deviceSn = getIntent().getStringExtra("deviceSn");
        // Titles are indexed in parallel with fragmentList, so index 0 labels the user page and
        // index 1 the key page; adding a page needs a title at the same position.
        titles = new String[]{getString(R.string.door_device_detail_tx18_1), getString(R.string.door_device_detail_tx18_2)};
        fragmentList = new ArrayList<>();
        fragmentList.add(DoorLockDeviceUserFrag.newInstance(deviceSn));
        fragmentList.add(DoorLockDeviceKeyFrag.newInstance(deviceSn));
        view_pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs, so neither
        // is recreated.
        view_pager.setOffscreenPageLimit(2);
        tablayout.setViewPager(view_pager, titles);
    }

    @Override
    public void doBusiness() {
        int showType = getIntent().getIntExtra("showType",0);
        // Only showType 1 moves to the second tab; the default 0 or any other value leaves the
        // first tab selected. This relies on setViewPager having already run.
        if(showType==1){
            tablayout.setCurrentTab(1,true);
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_conrtol;
    }

    @Override
    public DoorLockDeviceControlPresenter initPresenter() {
        return new DoorLockDeviceControlPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }
}

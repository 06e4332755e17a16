/*
 * Shows one lock's operation records on two tabbed fragment pages, one built with an empty filter
 * and one with "44". On start it reads the operation log from the lock over Bluetooth and hands it
 * to the presenter for upload. When the upload succeeds, every page reloads. The right title
 * button toggles delete mode: the first permitted tap puts the current page in mode 1, and the
 * next tap asks that page to delete. Switching pages returns to mode 0. If the lock bean is
 * missing from the intent, the screen closes.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.frag.DoorLockDeviceLogListFrag;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MyFragmentPagerAdapter;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

/**
 * doc : 锁 ---开锁记录
 */

public class DoorLockDeviceLogListAct extends MvpAct<IDoorLockDeviceLogListView, BaseModel, DoorLockDeviceLogListPresenter> implements IDoorLockDeviceLogListView {

    /**
     * The device bean travels as an intent extra and is read back with getSerializableExtra in
     * doBusiness, so it must stay Serializable.
     */
    public static void openAct(Context ctx, DoorLockDeviceBean doorLockDevice) {
        Intent intent = new Intent(ctx, DoorLockDeviceLogListAct.class);
        intent.putExtra("doorLockDevice", doorLockDevice);
        ctx.startActivity(intent);
    }

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;

    private String[] titles;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * modeType is 0 for normal browsing and 1 for selecting records to delete; selectPos indexes
     * fragmentList and the titles for the visible page.
     */
    public int modeType, selectPos;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_loglist;
    }

    @Override
    public DoorLockDeviceLogListPresenter initPresenter() {
        return new DoorLockDeviceLogListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_detail_tx11);
        tv_back_right.setImageResource(R.drawable.selector_delete_img_1);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If AuthUtils.checkAuth rejects the lock's auth_type, neither the mode change nor
                // the delete takes place.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.doorLockDeviceBean.auth_type, true)) {
                    return;
                }
                // Two taps are needed: the first switches the page into mode 1, and only a tap
                // while already in mode 1 triggers deletion.
                if (modeType == 1) {
                    deleteClick();
                } else {
                    modeType = 1;
                    refreshModel();
                }
            }
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                // Leaving a page always drops out of delete mode and pushes mode 0 to the newly
                // selected fragment.
                modeType = 0;
                refreshModel();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        selectPos = 0;
    }

    private void refreshModel() {
        // Exceptions are swallowed; for example, before doBusiness fills fragmentList, get(0) on
        // the empty list throws and nothing happens.
        try {
            DoorLockDeviceLogListFrag frag = (DoorLockDeviceLogListFrag) fragmentList.get(selectPos);
            frag.setModeType(modeType);
        } catch (Exception e) {

        }
    }

    /**
     * 修改删除按钮状态
     */
    public void changeDeleteIcon(boolean isSelect) {
        // The selected state switches the selector drawable set in viewInitialization.
        tv_back_right.setSelected(isSelect);
    }

    public void deleteClick() {
        try {
            DoorLockDeviceLogListFrag frag = (DoorLockDeviceLogListFrag) fragmentList.get(selectPos);
            frag.deleteClick();
        } catch (Exception e) {

        }
    }

    /**
     * Resets only the activity's mode and icon; it does not call refreshModel.
     */
    public void deleteFinish() {
        modeType = 0;
        tv_back_right.setSelected(false);
    }


    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * 读取锁内的操作记录并上传
     */
    private void getOperationLog() {
        // Without Bluetooth no log is read, so no upload and no page reload follows.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }
        TTLockClient.getDefault().getOperationLog(0, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new GetOperationLogCallback() {
            @Override
            public void onGetLogSuccess(String logJson) {
                // The lock callback can arrive after the activity is gone, so the presenter is not
                // used then.
                if (isDestroyed()) {
                    return;
                }
                presenter.doUploadLockData(logJson);
            }

            @Override
            public void onFail(LockError error) {
                // A failed read ends silently, and the pages keep whatever they already show.
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // The bean must be in the presenter before the fragments are built and before
        // getOperationLog, because both read it.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        //标题
        titles = new String[]{getString(R.string.door_device_detail_tx9), getString(R.string.door_device_detail_tx10)};
        fragmentList = new ArrayList<>();
        // Fragment order matches titles, so tab 0 is the unfiltered list and tab 1 is the "44"
        // list.
        fragmentList.add(DoorLockDeviceLogListFrag.newInstance("", presenter.doorLockDeviceBean));
        fragmentList.add(DoorLockDeviceLogListFrag.newInstance("44", presenter.doorLockDeviceBean));
        view_pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With only two pages, a limit of 2 keeps both fragments alive, so uploadResult can reload
        // each one.
        view_pager.setOffscreenPageLimit(2);
        tablayout.setViewPager(view_pager, titles);

        //读取锁内的操作记录并上传
        getOperationLog();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void getDataResult(boolean isRefresh, List<DoorLockRecordBean> list) {

    }

    @Override
    public void uploadResult(boolean isSuc) {
        // Each entry is cast to DoorLockDeviceLogListFrag, so every page added to fragmentList
        // must be of that type.
        if (fragmentList == null) {
            return;
        }
        for (Fragment frag : fragmentList) {
            ((DoorLockDeviceLogListFrag) frag).initData();
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

/*
 * Shows per-type key counts for one door lock and links to the key lists and the add-key flow.
 * newInstance stores the device serial in the arguments. doBusiness copies it into the presenter
 * and requests the counts, and pull-to-refresh requests them again. The presenter answers through
 * showKeysInfo, which stops the refresh indicator and fills up to three count labels by list
 * position.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype.DoorLockAddKeySelectTypeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.list.DoorLockKeyUserCategoryAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpFrag;

import java.util.List;

public class DoorLockDeviceKeyFrag extends MvpFrag<IFragDoorLockDeviceKeyView, BaseModel, FragDoorLockDeviceKeyPresenter> implements IFragDoorLockDeviceKeyView{
    @BindView(R.id.fingerprint_tv)
    TextView fingerprint_tv;
    @BindView(R.id.keyboard_tv)
    TextView keyboard_tv;
    @BindView(R.id.cardkey_tv)
    TextView cardkey_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_1)
    View rl_1;
    @BindView(R.id.rl_2)
    View rl_2;
    @BindView(R.id.rl_3)
    View rl_3;
    @BindView(R.id.bottom_rl)
    View bottom_rl;

    public static DoorLockDeviceKeyFrag newInstance(String deviceSn) {
        DoorLockDeviceKeyFrag fragment = new DoorLockDeviceKeyFrag();
        Bundle bundle = new Bundle();
        // Stored under "deviceSn", the key doBusiness reads back.
        bundle.putString("deviceSn",deviceSn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void baseInitialization() {
    }

    @Override
    public void viewInitialization() {
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getCountKey();
            }
        });

        // Each row opens the category list with its own key type code ("1", "2" or "3") and the
        // same device serial.
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockKeyUserCategoryAct.openAct(getMContext(),"1",presenter.deviceSn);
            }
        });
        rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockKeyUserCategoryAct.openAct(getMContext(),"2",presenter.deviceSn);
            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockKeyUserCategoryAct.openAct(getMContext(),"3",presenter.deviceSn);
            }
        });

        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the add-key flow for this device; the chosen key type travels on from
                // there.
                DoorLockAddKeySelectTypeAct.openAct(getMContext(),presenter.deviceSn);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Expects the fragment to have been made through newInstance, which sets the arguments
        // read here.
        presenter.deviceSn = getArguments().getString("deviceSn");
        presenter.getCountKey();
    }

    @Override
    public int setR_Layout() {
        return R.layout.frag_device_doorlock_key_control;
    }


    @Override
    public FragDoorLockDeviceKeyPresenter initPresenter() {
        return new FragDoorLockDeviceKeyPresenter();
    }

    @Override
    public void onWakeBussiness() {

    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void showKeysInfo(List<Integer> data) {
        // Stops the spinner first, so it ends on error too, since onError also calls this method,
        // with an empty list.
        refreshLayout.finishRefresh();

        // Indexes 0, 1 and 2 feed fingerprint_tv, keyboard_tv and cardkey_tv, and a shorter list
        // leaves the later labels as they were. A count of 0 shows door_device_detail_tx16 instead
        // of a number. For example, [0, 4] shows that string, then "4", and leaves cardkey_tv
        // unchanged.
        if (data.size()>0){
            fingerprint_tv.setText(data.get(0)==0 ? getString(R.string.door_device_detail_tx16) : ""+String.valueOf(data.get(0)));
        }
        if (data.size()>1){
            keyboard_tv.setText(data.get(1)==0 ? getString(R.string.door_device_detail_tx16) : ""+String.valueOf(data.get(1)));
        }
        if (data.size()>2){
            cardkey_tv.setText(data.get(2)==0 ? getString(R.string.door_device_detail_tx16) : ""+String.valueOf(data.get(2)));
        }
    }
}

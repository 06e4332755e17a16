/*
 * Shows one temporary door-lock password. The launching intent carries the device serial, the key
 * id and the password, and doBusiness copies them into the presenter's public fields. It then
 * draws the password area and asks the presenter for the key's details. The presenter hands these
 * back through getResult, which fills the name and time fields. Those fields must be set before
 * getDetail runs, because the request reads dk_id from them.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

/**
 * 临时密码详情页
 */
public class DoorLockTemporaryPswDetailAct extends MvpAct<IDoorLockTemporaryPswDetailView, BaseModel, DoorLockTemporaryPswDetailPresenter> implements IDoorLockTemporaryPswDetailView {
    @BindView(R.id.psw_tv)
    TextView psw_tv;
    @BindView(R.id.copy_tv)
    TextView copy_tv;


    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.effecttime_tv)
    TextView effecttime_tv;

    @BindView(R.id.durationtime_tv)
    TextView durationtime_tv;

    @BindView(R.id.usetime_tv)
    TextView usetime_tv;



    /**
     * Starts this screen. The extra keys used here must match the ones read in doBusiness. A
     * caller without the plain password passes an empty string, as the list screen does.
     */
    public static void openAct(Context context, String deviceSn,String dkid,String psw) {
        Intent intent = new Intent(context, DoorLockTemporaryPswDetailAct.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("dk_id", dkid);
        intent.putExtra("password", psw);
        context.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_temporarypsw_detail;
    }

    @Override
    public DoorLockTemporaryPswDetailPresenter initPresenter() {
        return new DoorLockTemporaryPswDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_devicetemporarypsw_tx14);

    }

    @Override
    public void doBusiness() {
        presenter.deviceSn=getIntent().getStringExtra("deviceSn");
        presenter.dk_id=getIntent().getStringExtra("dk_id");
        presenter.password=getIntent().getStringExtra("password");
        // When ToolUtils.isNull finds no password, six masked stars are shown, the copy action is
        // hidden and the tip is shown instead. Otherwise the real password is shown and can be
        // copied.
        if(ToolUtils.isNull(presenter.password)){
            psw_tv.setText("* * * * * *");
            copy_tv.setVisibility(View.GONE);
            tip_tv.setVisibility(View.VISIBLE);
        }else {
            psw_tv.setText(presenter.password);
            copy_tv.setVisibility(View.VISIBLE);
            tip_tv.setVisibility(View.GONE);
        }
        // This is called last, so the request sees dk_id already taken from the intent.
        presenter.getDetail();
    }

    @Override
    public void getResult(TemporaryPswBean result) {
        // A null result leaves the detail fields as the layout set them. The duration field is
        // filled from the expire time and the usage field from the use count.
        if(result!=null) {
            name_tv.setText(result.getName());
            effecttime_tv.setText(result.getStart_time());
            durationtime_tv.setText(result.getExpire_time());
            usetime_tv.setText(result.getUse_num());
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }
}

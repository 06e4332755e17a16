/*
 * Shows the help screen for an offline device. On start it asks its presenter for the common
 * configuration, then writes the service phone number after a fixed label and makes that number
 * tappable to dial. A separate feedback view opens the feedback screen. Data flows from doBusiness
 * through DeviceOfflinePresenter.getData and comes back asynchronously through getDataResult.
 */
package com.qc.cityfurniture.app.module.mine.help.offline.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;
import com.qc.cityfurniture.app.module.mine.help.feebback.base.FeedBackAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.CallPhoneUtil;
import framework.mvp1.base.util.SpanManager;

public class DeviceOfflineAct extends MvpAct<IDeviceOfflineView,BaseModel,DeviceOfflinePresenter> implements IDeviceOfflineView{

    /**
     * Filled in by DeviceOfflineAct_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.phone_tv)
    TextView phone_tv;

    @BindView(R.id.feedback_tv)
    View feedback_tv;

    @Override
    public DeviceOfflinePresenter initPresenter() {
        return new DeviceOfflinePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.offline_device_tx1);
        feedback_tv.setOnClickListener(v -> {
            gotoActivity(FeedBackAct.class);
        });
    }

    @Override
    public void doBusiness() {
        // Nothing is shown until the request succeeds and getDataResult is called.
        presenter.getData();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_offline;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(CommConfigBean bean) {
        // A null bean leaves phone_tv with its layout text and no click handler. Any exception
        // while reading config_data is caught, with the same result.
        if(bean!=null){
            try {
                String string = getString(R.string.offline_device_tx7);
                // The label length marks where the number starts, so only the number is colored.
                // For example, a 6-character label followed by "4001234567" gives a span from 6 to
                // 16.
                int length = string.length();

                String content = string + bean.getConfig_data().getService_phone();
                phone_tv.setText(SpanManager.getInstance(content)
                        .setForegroundColorSpan(length,content.length(),0xff464646)
                        .toBuild());

                // The number is read from the bean again at tap time, not copied when the listener
                // is set.
                phone_tv.setOnClickListener(v->{
                    CallPhoneUtil.callPhone(this,bean.getConfig_data().getService_phone());
                });
            } catch (Exception e) {
            }
        }
    }
}

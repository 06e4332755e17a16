/*
 * Drives fingerprint enrolment on a door lock over Bluetooth, then reports the new fingerprint to
 * the server. openAct passes the lock and a prepared request in the intent, and doBusiness copies
 * both into the presenter. It then starts enrolment, which builds a ValidityInfo from the request
 * and calls the lock SDK's addFingerprint. The SDK callbacks update a progress image and counter;
 * on finish the activity waits one second and hands the fingerprint number to the presenter. The
 * presenter answers through addResult, which broadcasts a close request for the earlier add pages
 * and finishes; Bluetooth being off or a lock error instead shows a toast and closes.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.AddFingerprintCallback;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.ValidityInfo;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockAddKeyFingerprintEnterAct extends MvpAct<IDoorLockAddKeyFingerprintEnterView, BaseModel, DoorLockAddKeyFingerprintEnterPresenter> implements IDoorLockAddKeyFingerprintEnterView {

    @BindView(R.id.toptip_iv)
    TextView toptip_iv;

    @BindView(R.id.count_tv)
    TextView count_tv;

    @BindView(R.id.fingerprint_record_iv)
    ImageView fingerprint_record_iv;


    /**
     * Both extras must be Serializable, and doBusiness reads them back under these same key
     * strings, so the keys must stay in step.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean, REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ req) {
        Intent intent = new Intent(context, DoorLockAddKeyFingerprintEnterAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        intent.putExtra("req", req);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keyfingerprint_tx1);
        fingerprint_record_iv.setImageResource(fres[0]);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_keyfingerprint_enter;
    }

    @Override
    public void doBusiness() {
        // The presenter fields must be filled here before createCustomFingerprint reads them.
        this.presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        this.presenter.req = (REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ) getIntent().getSerializableExtra("req");

        // Without a lock there is no lock data to send, so the screen closes. A null req is not
        // checked here; it only makes createCustomFingerprint return before showing the loading
        // view.
        if (this.presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        createCustomFingerprint();
    }

    public void createCustomFingerprint() {

        // With Bluetooth off the screen asks for it to be enabled but still closes, so the user
        // has to enter again after turning it on.
        if (!TTLockClient.getDefault().isBLEEnabled(this)) {
            TTLockClient.getDefault().requestBleEnable(this);
            T.showShort(getMContext(),getString(R.string.open_bt_first));
            finish();
            return;
        }
        if (presenter.req == null)
            return;
        // The loading view stays up until the first SDK callback hides it.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        ValidityInfo validityInfo = new ValidityInfo();
        //1-秒效,4-循环
        if("4".equals(presenter.req.fingerprintType)){
            // For cyclic mode the SDK gets the cyclic config list, and the request also carries
            // the app-side configs as a JSON string for the server. Any other type falls through
            // to mode 1.
            validityInfo.setModeType(4);
            validityInfo.setCyclicConfigs(presenter.req.cyclicConfigList);
            presenter.req.cyclicConfig= JSONObject.toJSONString(presenter.req.cyclicConfigCBeans);
        }else {
            validityInfo.setModeType(1);
        }
        // Both dates are parsed from strings held in req, so the lock and the later server request
        // get the same period.
        validityInfo.setStartDate(ToolUtils.String2Long(presenter.req.startDate));//开始时间
        validityInfo.setEndDate(ToolUtils.String2Long(presenter.req.endDate));//结束时间
        TTLockClient.getDefault().addFingerprint(validityInfo, presenter.doorLockDeviceBean.getLockData(), new AddFingerprintCallback() {
            @Override
            public void onEnterAddMode(int checkTotalCount) {
                // The SDK can call back after the activity is destroyed, so each callback returns
                // before touching views in that case.
                if (isDestroyed()) {
                    return;
                }

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The total is saved so that later progress text can show it, e.g. "(2/4)" when
                // the SDK reports 2 presses out of 4.
                presenter.checkTotalCount = checkTotalCount;
                count_tv.setText(getString(R.string.door_device_keyfingerprint_record_tx3, checkTotalCount + ""));
            }

            @Override
            public void onCollectFingerprint(int currentCount) {
                if (isDestroyed()) {
                    return;
                }

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                try {
                    // Clamps the press count to the five images in fres. A negative count shows
                    // image 0, counts 0 to 4 pick the same index, and a count of 7 shows image 4.
                    if (currentCount < 0) {
                        fingerprint_record_iv.setImageResource(fres[0]);
                    } else if (currentCount >= 0 && currentCount <= 4) {
                        fingerprint_record_iv.setImageResource(fres[currentCount]);
                    } else {
                        fingerprint_record_iv.setImageResource(fres[4]);
                    }
                    toptip_iv.setText("(" + currentCount + "/" + presenter.checkTotalCount + ")");
                } catch (Exception e) {

                }
            }

            @Override
            public void onAddFingerpintFinished(final long fingerprintNum) {
                if (isDestroyed())
                    return;
                try {
                    // On finish the counter is forced to total/total, e.g. "(4/4)", and the last
                    // image is shown, whatever count was last reported.
                    toptip_iv.setText("(" + presenter.checkTotalCount + "/" + presenter.checkTotalCount + ")");
                    fingerprint_record_iv.setImageResource(fres[4]);
                } catch (Exception e) {

                }

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The one-second delay keeps the full progress visible before the server request
                // starts; new Handler() binds to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.addKeyFingerprint(fingerprintNum + "");
                    }
                }, 1000);
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }

                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Any lock error ends the screen, so enrolment has to be started again from the
                // previous page.
                T.showShort(getMContext(),"操作失败:" + error.getErrorMsg());
                finish();
            }

        });
    }

    /**
     * Progress images in press order. Index 4 also marks completion, so the array must keep at
     * least five entries.
     */
    int fres[] = {R.mipmap.ic_fingerprint_record_0, R.mipmap.ic_fingerprint_record_1, R.mipmap.ic_fingerprint_record_2, R.mipmap.ic_fingerprint_record_3, R.mipmap.ic_fingerprint_record_4};

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public DoorLockAddKeyFingerprintEnterPresenter initPresenter() {
        return new DoorLockAddKeyFingerprintEnterPresenter();
    }

    /**
     * Called by the presenter after the server request. A false result leaves the screen open and
     * shows nothing from here.
     */
    @Override
    public void addResult(boolean result) {
        if (result) {
            //发送广播关闭添加指纹相关页面
            Intent closeIntent = new Intent("CLOSE_TRAGETACT_ACTION");
            //多个页面用|分隔
            closeIntent.putExtra("CLOSE_TRAGETACT_KEY", "DoorLockAddKeyFingerprintAct|DoorLockSetKeyFingerprintAct");
            // The listed earlier pages receive this broadcast to close themselves, and this screen
            // then finishes as well.
            sendBroadcast(closeIntent);
            finish();

        }
    }

    @Override
    public Context getMContext() {
        return this;
    }

}

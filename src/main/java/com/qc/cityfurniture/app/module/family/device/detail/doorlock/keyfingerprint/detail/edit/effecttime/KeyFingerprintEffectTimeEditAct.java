/*
 * Lets the user change the start and end of a door-lock fingerprint's validity period, then saves
 * it first to the lock over Bluetooth and then to the server. doBusiness takes both beans from the
 * launching intent and prefills the two labels. Tapping a row rebuilds a bottom dialog picker
 * whose range is derived from the current choices, and choosing a start clears any end that is no
 * longer after it. Save calls the lock SDK, and only on its success hands the period to the
 * presenter. The chosen dates live on the presenter and are shared by the pickers and the save
 * step.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.effecttime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ModifyFingerprintPeriodCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class KeyFingerprintEffectTimeEditAct extends MvpAct<IKeyFingerprintEffectTimeEditView, BaseModel, KeyFingerprintEffectTimeEditPresenter> implements IKeyFingerprintEffectTimeEditView {
    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;

    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    /**
     * The pickers are rebuilt each time a row is tapped, so their range follows the latest start
     * and end. They are null until first opened.
     */
    private MineTimePickerView stimeView, etimeView;

    /**
     * The extra keys must match those read back with getSerializableExtra in doBusiness.
     */
    public static void openAct(Context context, DoorLockDeviceBean deviceBean, DoorLockKeyFingerprintBean keyBean) {
        Intent intent = new Intent(context, KeyFingerprintEffectTimeEditAct.class);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("keyBean", keyBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_yj_tx5);
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setSelected(true);
    }

    @Override
    public void doBusiness() {
        // The screen cannot work without both beans, so it closes at once if either extra is
        // absent. The key bean is checked first.
        presenter.keyFingerprintBean = (DoorLockKeyFingerprintBean) getIntent().getSerializableExtra("keyBean");
        if (presenter.keyFingerprintBean == null) {
            finish();
            return;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        // Stored times are epoch-millisecond strings. Only a positive value is shown, so a value
        // that String2Long turns into 0 or less leaves the label empty and the date null.
        if (ToolUtils.String2Long(presenter.keyFingerprintBean.startDate) > 0) {
            presenter.startDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.startDate));
            stime_tv.setText(ToolUtils.date2String(presenter.startDate, "yyyy.MM.dd HH:mm"));
        }
        if (ToolUtils.String2Long(presenter.keyFingerprintBean.endDate) > 0) {
            presenter.endDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.endDate));
            etime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd HH:mm"));
        }

        stime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSPickTime();
                stimeView.show();
            }
        });
        etime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's range starts from the chosen start, so a start must be chosen
                // first.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请先选择生效时间");
                    return;
                }
                initEPickTime();
                etimeView.show();
            }
        });
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPeriod();
            }
        });
    }

    /**
     * Builds the start picker. Any previous instance is dismissed and dropped, so the range and
     * initial selection come from the current state rather than from when the picker was first
     * opened.
     */
    public void initSPickTime() {
        if (stimeView != null) {
            stimeView.dismiss();
            stimeView = null;
        }

        // 越界判断
        Calendar startCal, endCal;
        // Calendar.getInstance gives the current time, so by default the earliest start is now,
        // and the picker also opens at now.
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        Calendar selectCalendar = Calendar.getInstance();
        if (presenter.startDate != null) {
            selectCalendar.setTime(presenter.startDate);

            // A saved start earlier than now lowers the bound to that start, so the saved value
            // can still be shown and kept. For example, a start one day ago makes the range begin
            // one day ago instead of now.
            if (presenter.startDate.getTime() < startCal.getTimeInMillis()) {
                startCal.setTime(presenter.startDate);
            }
        }

        // Only year, month and day are set, so the upper bound keeps the current time of day, a
        // thousand years after the lower bound's year.
        endCal.set(startCal.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);//1000年，足足够用了。

        // 时间选择器 ，自定义布局
        stimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date1, View v) {
                try {
                    presenter.startDate = date1;
                    stime_tv.setText(ToolUtils.date2String(date1, "yyyy.MM.dd HH:mm"));
                    // An end that is earlier than or equal to the new start is cleared.
                    if (presenter.endDate != null) {
                        // Equal also counts as invalid here, which matches the end picker's rule
                        // that the end must be strictly later than the start.
                        if (date1.getTime() >= presenter.endDate.getTime()) {
                            presenter.endDate = null;
                            etime_tv.setText("");
                        }
                    }
                } catch (Exception e) {

                }
            }
        })//年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("生效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(Color.BLACK)
                .setRangDate(startCal, endCal)
                .setDate(selectCalendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .build();

        // The dialog is anchored to the bottom at full width with a light 0.2 dim behind it. These
        // calls must follow build, which creates the dialog.
        Window window = stimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = .2f;
        window.setAttributes(params);

        stimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);//修改动画样式
    }

    /**
     * Builds the end picker. It does nothing until a start exists, because the range is derived
     * from that start.
     */
    public void initEPickTime() {
        if (presenter.startDate == null) {
            return;
        }
        if (etimeView != null) {
            etimeView.dismiss();
            etimeView = null;
        }

        // 越界判断
        Calendar startCal, endCal;
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        Calendar selectCalendar = Calendar.getInstance();

        // The earliest end is one minute after the start; for example, a start at 10:30 makes
        // 10:31 the first choice. The upper bound is Dec 31 a thousand years after that year.
        startCal.setTime(presenter.startDate);
        startCal.add(Calendar.MINUTE, 1);
        endCal.set(startCal.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);//1000年，足足够用了。
        // Without a saved end, the picker opens at the current time.
        if (presenter.endDate != null) {
            selectCalendar.setTime(presenter.endDate);
        }


        // 时间选择器 ，自定义布局
        etimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date1, View v) {
                try {
                    // Rejects an end that is not strictly after the start, shows a toast and keeps
                    // the previous end. This check runs in addition to the picker's range.
                    if (presenter.startDate.getTime() >= date1.getTime()) {
                        T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                        return;
                    }
                    presenter.endDate = date1;
                    etime_tv.setText(ToolUtils.date2String(date1, "yyyy.MM.dd HH:mm"));
                } catch (Exception e) {

                }
            }
        })//年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("失效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(Color.BLACK)
                .setRangDate(startCal, endCal)
                .setDate(selectCalendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .build();

        Window window = etimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = .2f;
        window.setAttributes(params);

        etimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);//修改动画样式
    }

    /**
     * Saves the period to the lock first and sends it to the server only after the lock accepts
     * it, so a period the lock refuses is not sent on. Nothing happens if Bluetooth is not
     * enabled.
     */
    public void modifyPeriod() {
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }
        // A missing date is sent as 0 to both the lock and the server.
        long newStartDate = presenter.startDate == null ? 0 : presenter.startDate.getTime();
        long newEndDate = presenter.endDate == null ? 0 : presenter.endDate.getTime();
        // The loading view stays up until one of the callbacks hides it.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        long startDateL = newStartDate;
        long endDateL = newEndDate;
        // The lock SDK identifies the fingerprint by its number, and reaches the lock through the
        // device bean's lock data and MAC address.
        TTLockClient.getDefault().modifyFingerprintValidityPeriod(startDateL, endDateL, presenter.keyFingerprintBean.fingerprintNumber,
                presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ModifyFingerprintPeriodCallback() {
                    @Override
                    public void onModifyPeriodSuccess() {
                        // Callbacks can arrive after the screen is gone, so a destroyed activity
                        // ignores them and touches no views.
                        if (isDestroyed()) {
                            return;
                        }

                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        presenter.editKeyFingerprintEffecttime(startDateL, endDateL, "1");
                    }

                    @Override
                    public void onFail(LockError error) {
                        if (isDestroyed()) {
                            return;
                        }
                        LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        // The lock's error message is appended to the toast, and no server request
                        // is made.
                        T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
                    }
                });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public KeyFingerprintEffectTimeEditPresenter initPresenter() {
        return new KeyFingerprintEffectTimeEditPresenter();
    }

    @Override
    public void editResult(boolean isSuccess) {
        // On success, other screens learn of the change through an EventBus event carrying the
        // presenter's bean, and then this screen closes. On failure the screen stays open, so the
        // user can try again.
        if (isSuccess) {
            EventBus.getDefault().post(new CEventUtils.ActionDoorLockKeyFingerprintEvent(presenter.keyFingerprintBean));
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        // The activity itself serves as the context for toasts and the loading view.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_edit_effecttime;
    }
}

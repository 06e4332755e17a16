/*
 * Screen for changing the validity period of a door-lock IC card. openAct passes the lock and card
 * beans as extras. doBusiness moves them into the presenter, finishing at once if either is
 * absent, and prefills the start and end text from the card. The two picker rows write the chosen
 * dates into the presenter's startDate and endDate, which both the pickers and the save step read.
 * Saving first writes the period to the lock over Bluetooth through TTLockClient; only if the lock
 * accepts it does the presenter send the same period to the server, and that success posts an edit
 * event and closes the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.edit.effecttime;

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
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ModifyICCardPeriodCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * IC有效期修改
 * */
public class KeyCardEffectTimeEditAct extends MvpAct<IKeyCardEffectTimeEditView, BaseModel, KeyCardEffectTimeEditPresenter> implements IKeyCardEffectTimeEditView {

    /**
     * Save button in the title bar; viewInitialization labels it and marks it selected, and
     * doBusiness makes a tap on it run modifyPeriod.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    /**
     * stime_rl and etime_rl are the tappable rows that open the start and end pickers; stime_tv
     * and etime_tv show the chosen dates as yyyy.MM.dd HH:mm.
     */
    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;
    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;
    //开始时间,结束时间
    private MineTimePickerView stimeView, etimeView;

    /**
     * Both beans travel as Serializable extras under the keys "deviceBean" and "keyCardBean",
     * which doBusiness reads back, so a key renamed on one side breaks the other.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean deviceBean, DoorLockKeyCardBean doorLockKeyCardBean) {
        Intent intent = new Intent(mContext, KeyCardEffectTimeEditAct.class);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("keyCardBean", doorLockKeyCardBean);
        mContext.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_edit_effecttime;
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
    public Context getMContext() {
        return this;
    }

    @Override
    public void doBusiness() {
        // Both beans must be present: the screen finishes before any listener is set if the card
        // or lock bean is missing, so later code can dereference them without checks.
        presenter.doorLockKeyCardBean = (DoorLockKeyCardBean) getIntent().getSerializableExtra("keyCardBean");
        if (presenter.doorLockKeyCardBean == null) {
            finish();
            return;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        // Only a positive stored millisecond value prefills a date; otherwise the presenter date
        // stays null and its text keeps the layout's value, so an untouched empty date is later
        // sent as 0.
        if (ToolUtils.String2Long(presenter.doorLockKeyCardBean.startDate) > 0) {
            presenter.startDate = new Date(ToolUtils.String2Long(presenter.doorLockKeyCardBean.startDate));
            stime_tv.setText(ToolUtils.date2String(presenter.startDate, "yyyy.MM.dd HH:mm"));
        }
        if (ToolUtils.String2Long(presenter.doorLockKeyCardBean.endDate) > 0) {
            presenter.endDate = new Date(ToolUtils.String2Long(presenter.doorLockKeyCardBean.endDate));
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
                // The end picker's range is built from the start date, so the end picker refuses
                // to open until a start has been chosen.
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

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * 生效时间选择器
     */
    public void initSPickTime() {
        // Each tap discards the previous picker and builds a new one, so its range and initial
        // selection reflect the presenter's current dates.
        if (stimeView != null) {
            stimeView.dismiss();
            stimeView = null;
        }
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (presenter.startDate != null) {
            /*起始时间拥有默认值*/
            selectedDate.setTime(presenter.startDate);
        }
        // The range's lower bound is now, unless an existing start lies in the past; then the
        // bound moves back to that start so the picker can still show it. For example, a start
        // three days ago makes that moment the earliest selectable value.
        if (presenter.startDate != null) {
            if (presenter.startDate.getTime() < startDate.getTimeInMillis()) {
                startDate.setTime(presenter.startDate);
            }
        }
        // Calendar.set leaves the time of day untouched, so with a lower bound in year Y the upper
        // bound is December 31 of Y+1000 at the present hour and minute.
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);

        //时间选择器
        MineTimePickerView pvTimesEndDate = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, View v) {//选中事件回调
                try {
                    // A picked start is always accepted; the block below then drops an end that
                    // now falls before it, so the pair stays ordered.
                    presenter.startDate = startDate;
                    stime_tv.setText(ToolUtils.date2String(presenter.startDate, "yyyy.MM.dd HH:mm"));
                    //判断结束时间,如果起始时间超过结束时间
                    if (presenter.endDate != null && startDate.getTime() > presenter.endDate.getTime()) {
                        //清空结束时间
                        presenter.endDate = null;
                        etime_tv.setText("");
                    }
                } catch (Exception e) {
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("生效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(Color.BLACK)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .build();

        // isDialog(true) above gives the picker a dialog; its window is pinned to the bottom,
        // stretched to full width, lightly dimmed and given the bottom animation style.
        Window dialogWindow = pvTimesEndDate.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        dialogWindow.setAttributes(lp);
        pvTimesEndDate.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        stimeView = pvTimesEndDate;
    }

    /**
     * 失效时间选择器
     */
    public void initEPickTime() {
        // The start check is repeated here as well as in the click handler, because the range
        // below is derived from the start date.
        if (presenter.startDate == null) {
            return;
        }
        if (etimeView != null) {
            etimeView.dismiss();
            etimeView = null;
        }
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.setTime(presenter.startDate);
        // The earliest end is one minute after the start; for example, a start of 10:00 makes
        // 10:01 the first selectable end. Seconds are hidden by the sixth setType flag, so one
        // minute is the finest step.
        startDate.add(Calendar.MINUTE, 1);
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        /*起始时间拥有默认值*/
        selectedDate.setTime(presenter.startDate);
        // The picker opens on the existing end if there is one, otherwise on the start.
        if (presenter.endDate != null) {
            selectedDate.setTime(presenter.endDate);

        }


        //时间选择器
        MineTimePickerView pvTimesEndDate = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date endDate, View v) {//选中事件回调
                try {
                    // An end at or before the start is rejected with a toast, and any earlier end
                    // stays in place.
                    if (presenter.startDate.getTime() >= endDate.getTime()) {
                        T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                        return;
                    }
                    presenter.endDate = endDate;
                    etime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd HH:mm"));
                } catch (Exception e) {
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("失效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(Color.BLACK)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .build();

        Window dialogWindow = pvTimesEndDate.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        dialogWindow.setAttributes(lp);
        pvTimesEndDate.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        etimeView = pvTimesEndDate;
    }

    /**
     * 修改有效期
     */
    public void modifyPeriod() {
        // Nothing is sent if the Bluetooth check fails; the loading view is shown only after the
        // check passes.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) {
            return;
        }
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        long startDateL, endDateL;
        // A null date is sent as 0, both to the lock and, through editKeyCard, to the server.
        startDateL = presenter.startDate == null ? 0 : presenter.startDate.getTime();
        endDateL = presenter.endDate == null ? 0 : presenter.endDate.getTime();

        // The lock is addressed by the device bean's lockData and lockMac, and the card by its
        // card number.
        TTLockClient.getDefault().modifyICCardValidityPeriod(startDateL, endDateL, presenter.doorLockKeyCardBean.getCardNumber(), presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ModifyICCardPeriodCallback() {
            @Override
            public void onModifyICCardPeriodSuccess() {
                // The lock callback can arrive after the screen is gone; both callbacks then skip
                // all UI and presenter work.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The server is updated only after the lock has accepted the period, and it
                // receives the same millisecond values.
                presenter.editKeyCard(startDateL, endDateL, "1");
            }

            @Override
            public void onFail(LockError lockError) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // On failure nothing is saved on the server, and the screen stays open with the
                // picked dates so the user can retry.
                T.showShort(getMContext(), "操作失败:" + lockError.getErrorMsg());
            }
        });
    }

    @Override
    public KeyCardEffectTimeEditPresenter initPresenter() {
        return new KeyCardEffectTimeEditPresenter();
    }

    /**
     * 修改结果
     */
    @Override
    public void editResult(boolean result) {
        // A false result leaves the screen open with the picks intact. A true result posts the
        // card bean, which the presenter has already updated with the new dates, and then closes
        // the screen.
        if (result) {
            EventBus.getDefault().post(new CEventUtils.ActionDoorLockKeyCardEditEvent(presenter.doorLockKeyCardBean));
            finish();
        }
    }
}

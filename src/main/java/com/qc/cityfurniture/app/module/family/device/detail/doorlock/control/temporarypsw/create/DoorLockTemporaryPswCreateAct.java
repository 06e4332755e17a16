/*
 * Collects the settings for a temporary door-lock password, sends a create request to the lock
 * over MQTT, and has the presenter store the password on the server once the lock answers, then
 * opens the detail screen. openAct wraps the device serial in an AddTemporaryPswBean, doBusiness
 * puts that bean on the presenter, and the row pickers and the save button fill it in. The lock's
 * reply arrives as an EventBus event. The activity registers for these events in
 * baseInitialization and unregisters in doReleaseSomething. When the presenter's upload succeeds
 * it calls uploadResult, which moves on to the detail screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.AddTemporaryPswBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail.DoorLockTemporaryPswDetailAct;
import com.qc.cityfurniture.app.module.popup.PopupDoorLockAddKeySelectDuringView;
import com.qc.cityfurniture.app.module.popup.PopupDoorLockAddKeySelectUseTimeView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockTemporaryPswCreateAct extends MvpAct<IDoorLockTemporaryPswCreateView, BaseModel, DoorLockTemporaryPswCreatePresenter> implements IDoorLockTemporaryPswCreateView {


    @BindView(R.id.selectdate_rl)
    View selectdate_rl;
    @BindView(R.id.uname_rl)
    View uname_rl;
    @BindView(R.id.during_rl)
    View during_rl;
    @BindView(R.id.usetime_rl)
    View usetime_rl;


    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.during_tv)
    TextView during_tv;
    @BindView(R.id.username_tv)
    TextView username_tv;
    @BindView(R.id.usetime_tv)
    TextView usetime_tv;
    @BindView(R.id.timewheel)
    TimeWheelLayout timewheel;


    /**
     * Each popup is built on its first click and reused after that, so its callback keeps writing
     * into the same presenter bean.
     */
    PopupDoorLockAddKeySelectDuringView selectDuringView;
    PopupDoorLockAddKeySelectUseTimeView selectUseTimeView;

    /**
     * Created in doBusiness; the date row's click handler relies on it already existing.
     */
    CalendarPicker calendarPicker;

    /**
     * Does nothing when ToolUtils.isNull rejects the serial, so no screen opens for a missing
     * device. The bean travels as a serializable extra under the key "addBean", and doBusiness
     * reads it back with that same key.
     */
    public static void openAct(Context mContext, String deviceSn) {
        if (ToolUtils.isNull(deviceSn)) {
            return;
        }
        AddTemporaryPswBean bean = new AddTemporaryPswBean();
        bean.deviceSn = deviceSn;
        Intent intent = new Intent(mContext, DoorLockTemporaryPswCreateAct.class);
        intent.putExtra("addBean", bean);
        mContext.startActivity(intent);
    }

    @Override
    public DoorLockTemporaryPswCreatePresenter initPresenter() {
        return new DoorLockTemporaryPswCreatePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Paired with the unregister in doReleaseSomething; without this registration the lock's
        // create response never reaches onActionCreateDoorLockTempPswResponseEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_devicetemporarypsw_tx7);
        tv_back_right.setText(getString(R.string.save_tx));


        selectdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarPicker.show();
            }
        });

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: name, use count (0 means none picked), validity duration, then date. Name
                // and date are prefilled in doBusiness, so those two fail only if their text ends
                // up empty.
                try {
                    if (ToolUtils.isNull(username_tv.getText().toString())) {
                        T.showShort(getMContext(), getString(R.string.door_devicetemporarypsw_tx9_1));
                        return;
                    }
                    if (presenter.addBean.useTime == 0) {
                        T.showShort(getMContext(), getString(R.string.door_devicetemporarypsw_tx6_1));
                        return;
                    }
                    if (presenter.addBean.duringBean == null) {
                        T.showShort(getMContext(), getString(R.string.door_device_key_tx_18));
                        return;
                    }
                    if (ToolUtils.isNull(date_tv.getText().toString())) {
                        T.showShort(getMContext(), getString(R.string.door_device_key_tx_17));
                        return;
                    }
                    // The name is read from the text view at save time, which is how a name edited
                    // in the dialog reaches the bean.
                    presenter.addBean.uname = username_tv.getText().toString();
                    // Hour and minute are appended with no padding added here; for example hour 9
                    // and minute 5 give the picked date followed by " 9:5:00", while the MQTT call
                    // gets the date and "9:5" as separate values.
                    String effectTimeStr = date_tv.getText().toString()+" "+timewheel.getSelectedHour()+":"+timewheel.getSelectedMinute()+":00";
                    presenter.addBean.effectTimeStr = effectTimeStr;
                    presenter.addBean.effectTimeStr_1 = date_tv.getText().toString();
                    presenter.addBean.effectTimeStr_2 = timewheel.getSelectedHour()+":"+timewheel.getSelectedMinute();


                    // The delayed hide is a fallback that clears the spinner after 20 seconds if
                    // the lock never answers; a matching response hides it sooner.
                    LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                        }
                    }, 20000);


                    // The request is asynchronous, and its result comes back only through the
                    // EventBus handler below. Numbers are sent as strings, so a use count of 1
                    // becomes "1".
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToCreateDoorLock_TempPsw_req(presenter.addBean.deviceSn,
                            presenter.addBean.useTime + "", presenter.addBean.effectTimeStr_1,presenter.addBean.effectTimeStr_2,
                            presenter.addBean.duringBean.time + ""
                    );

                } catch (Exception e) {
                    // Any exception while reading the fields or sending hides the spinner and
                    // shows a generic failure toast.
                    LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                    T.showShort(getMContext(), "操作失败");
                }
            }
        });


    }

    @Override
    public void doBusiness() {
        // Reads the bean placed by openAct. Without it the screen finishes, because every later
        // handler dereferences presenter.addBean.
        presenter.addBean = (AddTemporaryPswBean) getIntent().getSerializableExtra("addBean");
        if (presenter.addBean == null) {
            finish();
            return;
        }

        // Prefills a default name, so saving works even if the user never opens the name dialog.
        username_tv.setText(getString(R.string.door_devicetemporarypsw_tx8));
        presenter.addBean.uname = username_tv.getText().toString();

        calendarPicker = new CalendarPicker(this);
        calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                setDate(date);
            }
        });
        // 设置可选范围
        Date minDate = new Date();
        // The allowed range runs from now to the last day of the month 100 years ahead; for
        // example, day 10 of a 31-day month becomes day 31 of that month a century later.
        Calendar maxDate = DateUtils.calendar(minDate);
        maxDate.setTime(minDate);
        maxDate.add(Calendar.YEAR, +100);
        maxDate.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(maxDate.getTime()));
        calendarPicker.setRangeDate(new Date(), maxDate.getTime());
        calendarPicker.setSelectedDate(minDate);

        // Shows today in date_tv, so the save button's date check passes without opening the
        // calendar.
        setDate(minDate);


        during_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDuringView == null) {
                    selectDuringView = new PopupDoorLockAddKeySelectDuringView(getMContext());
                    selectDuringView.setSelectDuringInterface(new PopupDoorLockAddKeySelectDuringView.SelectDuringInterface() {
                        @Override
                        public void onSelect(PopupDoorLockAddKeySelectDuringView.DuringBean duringBean) {
                            selectDuringView.dismiss();
                            // Stores the choice in the shared bean; the save button refuses to
                            // continue while duringBean is null.
                            presenter.addBean.duringBean = duringBean;
                            during_tv.setText(duringBean.timeTx);
                        }
                    });
                }
                selectDuringView.showBottom(v);
            }
        });


        usetime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectUseTimeView == null) {
                    selectUseTimeView = new PopupDoorLockAddKeySelectUseTimeView(getMContext());
                    selectUseTimeView.setSelectUseTimeInterface(new PopupDoorLockAddKeySelectUseTimeView.SelectUseTimeInterface() {
                        @Override
                        public void onSelect(PopupDoorLockAddKeySelectUseTimeView.UseTimeBean useTimeBean) {
                            selectUseTimeView.dismiss();
                            // The save check treats a useTime of 0 as unset, so only a non-zero
                            // choice lets saving continue.
                            presenter.addBean.useTime = useTimeBean.useTime;
                            usetime_tv.setText(useTimeBean.useTimeTx);
                        }
                    });
                }
                selectUseTimeView.showBottom(v);
            }
        });

        uname_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only updates username_tv, and the bean's uname is refreshed from that
                // text when saving. The cancel and requestSuccess callbacks are empty here.
                DialogUtil.setNameDialog(getMContext(), getString(R.string.door_device_key_tx_1),
                        getString(R.string.door_device_detail_tx18_3_1),
                        username_tv.getText().toString(),
                        "", new DialogUtil.BaseDialogClick() {
                            @Override
                            public void comfirm(Dialog dialog, int type, String str) {
                                username_tv.setText(str);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancle(Dialog dialog) {

                            }

                            @Override
                            public void requestSuccess(Dialog dialog, String str) {

                            }
                        }).show();
            }
        });
    }

    /**
     * 设置日期
     */
    public void setDate(Date date) {
        // A null date is ignored and the previous text stays; otherwise the date is shown as
        // yyyy-MM-dd, which is the exact text the save button sends.
        if (date == null) {
            return;
        }
        date_tv.setText(ToolUtils.timestamp2String(date.getTime(), "yyyy-MM-dd"));
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_temporarypsw_create;
    }


    /**
     * Runs on the main thread. Replies for other serials are ignored, so a response from a
     * different lock cannot trigger an upload here. The raw message goes to the presenter
     * unchanged. Any exception, for example from a null serial on the bean, is swallowed without
     * feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCreateDoorLockTempPswResponseEvent(CEventUtils.ActionCreateDoorLockTempPswResponseEvent e) {
        try {
            if (!presenter.addBean.deviceSn.equals(e.deviceSn)) {
                return;
            }
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());

            presenter.uploadTempPsw(e.orginMessage);

        } catch (Exception ee) {
        }
    }


    /**
     * Only a true result navigates, opening the detail screen with the server key id and the
     * password the presenter copied into the bean; false leaves the user on this screen.
     */
    @Override
    public void uploadResult(boolean success) {
        if (success) {
            DoorLockTemporaryPswDetailAct.openAct(getMContext(), presenter.addBean.deviceSn, presenter.addBean.dk_id_fromserver,
                    presenter.addBean.psw);
        }
    }
}

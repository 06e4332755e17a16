/*
 * Collects when a door-lock key code takes effect. The user picks a date from a calendar picker, a
 * time from the time wheel and a duration from a bottom popup, then saves. The AddKeyBean arrives
 * in the launching intent, is checked in doBusiness and held on the presenter, and every pick
 * writes into that same bean. Saving requires a duration and a date, writes the combined start
 * time into the bean and passes the bean on to the code-entry screen. calendarPicker is only built
 * in doBusiness, so the date row's click handler depends on doBusiness having run first.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.expiry;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input.DoorLockSetKeyCodeInputAct;
import com.qc.cityfurniture.app.module.popup.PopupDoorLockAddKeySelectDuringView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

public class DoorLockSetKeyCodeExpriyAct extends MvpAct<IDoorLockSetKeyCodeExpriyView, BaseModel,DoorLockSetKeyCodeExpriyPresenter> implements IDoorLockSetKeyCodeExpriyView {

    @BindView(R.id.selectdate_rl)
    View selectdate_rl;

    @BindView(R.id.during_rl)
    View during_rl;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.during_tv)
    TextView during_tv;

    @BindView(R.id.username_tv)
    TextView username_tv;

    @BindView(R.id.timewheel)
    TimeWheelLayout timewheel;


    /**
     * Built in doBusiness only after the bean check passes, so it stays null if that check
     * finishes the screen early.
     */
    CalendarPicker calendarPicker;


    /**
     * The bean goes under the "addKeyBean" extra, the same key doBusiness reads back; a null bean
     * starts nothing.
     */
    public static void openAct(Context context, AddKeyBean addKeyBean) {
        if (addKeyBean == null) return;
        Intent intent = new Intent(context, DoorLockSetKeyCodeExpriyAct.class);
        intent.putExtra("addKeyBean", addKeyBean);
        context.startActivity(intent);
    }

    @Override
    public DoorLockSetKeyCodeExpriyPresenter initPresenter() {
        return new DoorLockSetKeyCodeExpriyPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_key_tx_15);
        tv_back_right.setText(getString(R.string.save_tx));

        selectdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarPicker.show();
            }
        });


    }

    @Override
    public void doBusiness() {

        // Setup and the save handler both work through this bean, so a missing extra, an empty
        // deviceSn or keyType, or a null userBean or authBean closes the screen before any views
        // are wired.
        presenter.addKeyBean=(AddKeyBean)getIntent().getSerializableExtra("addKeyBean");
        if (presenter.addKeyBean==null||
                ToolUtils.isNull(presenter.addKeyBean.deviceSn)||
                ToolUtils.isNull(presenter.addKeyBean.keyType)||
                presenter.addKeyBean.userBean==null||
                presenter.addKeyBean.authBean==null
        ){
            finish();
            return;
        }
        username_tv.setText(presenter.addKeyBean.userBean.name);


        // Picking a date only rewrites date_tv, and the save handler later reads the date from
        // that text, not from the picker.
        calendarPicker = new CalendarPicker(this);
        calendarPicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {
                setDate(date);
            }
        });


        // Selectable range: today until the end of the month 100 years from now
        Date be =new Date();
        Calendar endCal=DateUtils.calendar(be);
        endCal.setTime(be);
        // Adding 100 years keeps the current month, and the next line moves the day to that
        // month's last day, so the whole final month stays selectable.
        endCal.add(Calendar.YEAR, 100);
        endCal.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(endCal.getTime()));
        calendarPicker.setRangeDate(new Date(), endCal.getTime());
        // be is both the picker's initial selection and date_tv's initial text, so a date is
        // already present when the screen opens.
        calendarPicker.setSelectedDate(be);
        setDate(be);


        during_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and kept in selectDuringView, so its
                // listener is attached once and later taps reuse the same instance.
                if(selectDuringView==null){
                    selectDuringView=new PopupDoorLockAddKeySelectDuringView(getMContext());
                    selectDuringView.setSelectDuringInterface(new PopupDoorLockAddKeySelectDuringView.SelectDuringInterface() {
                        @Override
                        public void onSelect(PopupDoorLockAddKeySelectDuringView.DuringBean duringBean) {
                            selectDuringView.dismiss();
                            // The chosen duration lives on the shared bean, and the save handler
                            // refuses to continue while it is still null.
                            presenter.addKeyBean.duringBean=duringBean;
                            during_tv.setText(duringBean.timeTx);
                        }
                    });
                }
                selectDuringView.showBottom(v);
            }
        });


        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Duration is checked before the date, so if both are missing only the duration
                // message appears.
                if(presenter.addKeyBean.duringBean==null){
                    T.showShort(getMContext(),getString(R.string.door_device_key_tx_18));
                    return;
                }

                if(ToolUtils.isNull(date_tv.getText().toString())) {
                    T.showShort(getMContext(),getString(R.string.door_device_key_tx_17));
                    return;
                }

                // Hour and minute are joined exactly as the wheel returns them, with seconds fixed
                // at 00; for example, hour 14 and minute 30 append " 14:30:00" to the date text.
                String inputStr=date_tv.getText().toString()+" "+timewheel.getSelectedHour()+":"+timewheel.getSelectedMinute()+":00";

                // The bean carries three forms of the start: the full date-time string, the date
                // alone, and hour:minute alone. All three are built from the same date_tv text and
                // wheel values.
                presenter.addKeyBean.effectTimeStr=inputStr;
                presenter.addKeyBean.effectTimeStr_1=date_tv.getText().toString();
                presenter.addKeyBean.effectTimeStr_2=timewheel.getSelectedHour()+":"+timewheel.getSelectedMinute();
                DoorLockSetKeyCodeInputAct.openAct(getMContext(),presenter.addKeyBean);
            }
        });


    }

    /**
     * Created lazily in the duration row's click handler, so it is null until the first tap.
     */
    PopupDoorLockAddKeySelectDuringView selectDuringView;

    /**
     * Writes the date as yyyy-MM-dd, the form the save handler reads back from date_tv; a null
     * date leaves the current text unchanged.
     */
    public void setDate(Date date){
        if(date==null) return;

        date_tv.setText(ToolUtils.timestamp2String(date.getTime(),"yyyy-MM-dd"));

    }


    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * The layout must contain every id that the matching view binding looks up.
     */
    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycode_setexpriy;
    }

    /**
     * Returns the activity itself, which serves as the context for toasts, the popup and starting
     * the next screen.
     */
    @Override
    public Context getMContext() {
        return this;
    }
}

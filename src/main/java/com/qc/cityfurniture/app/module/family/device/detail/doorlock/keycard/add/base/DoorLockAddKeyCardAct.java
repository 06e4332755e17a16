/*
 * Lets the user enrol a physical IC card on a door lock. The screen picks one of three card kinds,
 * collects an optional start and end time and a card name, and then asks the lock over Bluetooth
 * to read a card. The device bean arrives in the launching Intent. The bean, the chosen kind and
 * the start and end dates live on the presenter, and the pickers and the submit handler all read
 * and write them there. The end picker opens only once a start exists, and picking a later start
 * clears an earlier end. When the lock reports success, the card number and times go to the
 * presenter for a server request, and addResult closes the screen only if that request succeeds.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.AddICCardCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The activity implements the view interface itself, so the presenter reports results straight
 * back to it through addResult.
 */
public class DoorLockAddKeyCardAct extends MvpAct<IDoorLockAddKeyCardView, BaseModel, DoorLockAddKeyCardPresenter> implements IDoorLockAddKeyCardView {


    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.yj_ll)
    View yj_ll;
    @BindView(R.id.xiangshi_ll)
    View xiangshi_ll;
    @BindView(R.id.xunhuan_ll)
    View xunhuan_ll;
    @BindView(R.id.yj_tx_tv1)
    View yj_tx_tv1;
    @BindView(R.id.settime_ll)
    View settime_ll;
    @BindView(R.id.effecttime_rl)
    View effecttime_rl;


    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;
    @BindView(R.id.keyname_et)
    EditText keyname_et;
    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;


    /**
     * doBusiness reads the bean back under the same key with getSerializableExtra, so both sides
     * must keep that key in step.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean){
        Intent it=new Intent(context,DoorLockAddKeyCardAct.class);
        it.putExtra("doorLockDevice",doorLockDeviceBean);
        context.startActivity(it);
    }

    @Override
    public DoorLockAddKeyCardPresenter initPresenter() {
        return new DoorLockAddKeyCardPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_keycard;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_yj_tx0);

        yj_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosView(0);
            }
        });
        xiangshi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosView(1);
            }
        });
        xunhuan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosView(2);
            }
        });
        // The screen starts on the first row, so codeType is 1 and only yj_tx_tv1 is visible until
        // the user taps another row.
        showPosView(0);
    }

    @Override
    public void doBusiness() {
        // Without a device there is no lock data or MAC to enrol against, so the screen closes
        // before any picker or submit handler is attached.
        presenter.doorLockDeviceBean= (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if(presenter.doorLockDeviceBean==null) {
            finish();
            return;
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

                // The end picker derives its whole range from the start time, so it is refused
                // until a start has been chosen.
                if(presenter.startDate==null){
                    T.showShort(getMContext(),"请先选择生效时间");
                    return;
                }
                initEPickTime();
                etimeView.show();
            }
        });

        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createKeyCardcode();

            }
        });
    }

    /**
     * Maps the tapped row to presenter.codeType and shows that row's panel. Index 0 gives codeType
     * 1 with yj_tx_tv1, index 1 gives codeType 0 with settime_ll, and any other value gives
     * codeType 2 with effecttime_rl. Everything is reset first, so exactly one row is selected and
     * one panel is shown.
     */
    public void showPosView(int index){

        yj_ll.setSelected(false);
        xiangshi_ll.setSelected(false);
        xunhuan_ll.setSelected(false);

        yj_tx_tv1.setVisibility(View.GONE);
        settime_ll.setVisibility(View.GONE);
        effecttime_rl.setVisibility(View.GONE);
        if(index==0){
            presenter.codeType=1;
            yj_ll.setSelected(true);
            yj_tx_tv1.setVisibility(View.VISIBLE);
        }else if(index==1) {
            presenter.codeType=0;
            xiangshi_ll.setSelected(true);
            settime_ll.setVisibility(View.VISIBLE);

        }else{
            presenter.codeType=2;
            xunhuan_ll.setSelected(true);
            effecttime_rl.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Both pickers are rebuilt on every tap, so their ranges always reflect the current start and
     * end dates.
     */
    private MineTimePickerView stimeView;
    private MineTimePickerView etimeView;
    public void initSPickTime() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The upper bound is the last day of the year 1000 years ahead, keeping the current time
        // of day, which in effect leaves no upper limit.
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        // an already chosen start time in the past widens the selectable range back to it
        if (presenter.startDate != null) {
            selectedDate.setTime(presenter.startDate);
            if(presenter.startDate.getTime()<startDate.getTimeInMillis()){
                startDate.setTime(presenter.startDate);
            }

        }
        // The picker shows year, month, day, hour and minute with seconds hidden. Confirming a
        // time stores it as the start and shows it as text.
        stimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    presenter.startDate=date;
                    stime_tv.setText(ToolUtils.date2String(date,"yyyy.MM.dd HH:mm"));
                    // drop an end time that now lies before the start time
                    if(presenter.endDate!=null){
                        if(date.getTime()>presenter.endDate.getTime()){
                            presenter.endDate=null;
                            etime_tv.setText("");
                        }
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
                .setRangDate(startDate,endDate)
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
        // The picker runs as a dialog. Its window is pinned to the bottom, stretched to full
        // width, lightly dimmed and given the bottom animation style.
        Dialog mDialog = stimeView.getDialog();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        stimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);

    }
    public void initEPickTime() {
        // The click handler already checks this, but the guard is repeated here because everything
        // below is computed from the start date.
        if(presenter.startDate==null)return;
        Calendar selectedDate = Calendar.getInstance();
        // the end time must be at least one minute after the start time
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(presenter.startDate);
        startDate.add(Calendar.MINUTE,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        if (presenter.endDate == null) {
            // With no end chosen yet, the wheel opens on the earliest allowed time, so a 10:00
            // start opens at 10:01.
            selectedDate=startDate;

        } else {

            // An existing end earlier than start plus one minute is raised to that minimum and
            // shown at once. For example, a start and end both at 10:00 survive the start picker,
            // which clears only a strictly earlier end, and the end becomes 10:01 here.
            if(presenter.endDate.getTime()<startDate.getTimeInMillis()){
                presenter.endDate=startDate.getTime();
                etime_tv.setText(ToolUtils.date2String(presenter.endDate,"yyyy.MM.dd HH:mm"));
            }
            selectedDate.setTime(presenter.endDate);

        }
        etimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // This rechecks the returned time against the start. A time at or before the
                    // start leaves endDate unchanged and only shows a toast.
                    if(presenter.startDate.getTime()>=date.getTime()){
                        T.showShort(getMContext(),"失效时间不能早于或等于生效时间");
                        return;
                    }
                    presenter.endDate=date;
                    etime_tv.setText(ToolUtils.date2String(date,"yyyy.MM.dd HH:mm"));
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
                .setRangDate(startDate,endDate)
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
        Dialog mDialog = etimeView.getDialog();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        etimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);

    }
    public void createKeyCardcode(){
        // Bluetooth must be on before the lock can be reached. The enable request is made and the
        // method returns, so the user has to tap again once Bluetooth is on.
        if(!TTLockClient.getDefault().isBLEEnabled(this)){
            TTLockClient.getDefault().requestBleEnable(this);
            T.showShort(getMContext(), getString(R.string.open_bt_first));
            return;
        }

        // A recurring card (codeType 2) needs a period, which this screen has no way to set, so
        // it is refused rather than added as another kind of card.
        if(presenter.codeType==2){
            T.showShort(getMContext(),"请先设置有效期");
            return;
        }
        // a permanent card (codeType 1) is added with both times set to 0
        long startDate=0,endDate=0;
        // For codeType 0 both dates are required and must be strictly ordered. They are sent as
        // epoch milliseconds.
        if(presenter.codeType!=1){
            if(presenter.startDate==null||presenter.endDate==null){
                T.showShort(getMContext(),"请选择生效与失效时间");
                return;
            }
            if(presenter.startDate.getTime()>=presenter.endDate.getTime()){
                T.showShort(getMContext(),"失效时间不能早于或等于生效时间");
                return;
            }
            startDate=presenter.startDate.getTime();
            endDate=presenter.endDate.getTime();
        }
        String keyname=keyname_et.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as missing.
        if(ToolUtils.isNull(keyname)){
            T.showShort(getMContext(),getString(R.string.door_device_keycode_add_tx8_1));
            return;
        }

        // The loading view stays up until the lock reports success or failure. Entering add mode
        // only shows a prompt.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // startDate and endDate are reassigned above, so they are not effectively final and the
        // anonymous callback cannot capture them. These copies can.
        long finaleTime=endDate;
        long finalsTime=startDate;
        // The lock is addressed by the bean's lock data and MAC. For a permanent card both times
        // passed here are 0.
        TTLockClient.getDefault().addICCard(startDate, endDate, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new AddICCardCallback() {
            @Override
            public void onEnterAddMode() {
                // Each callback returns early once the activity is destroyed, so no toast, loading
                // change or presenter call runs against a finished screen.
                if(isDestroyed())return;
                T.showLong(getMContext(),"请把卡片靠近门锁");
            }

            @Override
            public void onAddICCardSuccess(long l) {
                if(isDestroyed())return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // l is the card number the lock reports. It goes to the server as a string with
                // the name, the same times given to the lock, and add type "1".
                presenter.addKeyCard(l+"",keyname,finalsTime,finaleTime,"1");
            }

            @Override
            public void onFail(LockError error) {
                if(isDestroyed())return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(),"操作失败:"+error.getErrorMsg());

            }
        });

    }

    @Override
    public void addResult(boolean isSuccess) {
        // On failure the screen stays open with its inputs intact, so the user can submit again.
        if(isSuccess){
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}

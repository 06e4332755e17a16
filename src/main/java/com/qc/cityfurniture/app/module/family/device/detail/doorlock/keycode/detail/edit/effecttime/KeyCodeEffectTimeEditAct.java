/*
 * Screen for editing the validity period of a door lock passcode. It loads the key and device
 * beans from the intent, shows their current start and end times, and lets the user pick new ones
 * in two bottom-anchored time pickers. The pickers' ranges keep the end at least one minute after
 * the start. Saving first rewrites the period on the lock over Bluetooth, then asks the presenter
 * to store it on the server; the presenter's editResult callback then broadcasts the updated key
 * bean and closes the screen. The chosen times live in the presenter's startDate and endDate
 * fields, where null means not set.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.edit.effecttime;

import android.content.Context;
import android.content.Intent;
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
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ModifyPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class KeyCodeEffectTimeEditAct
        extends MvpAct<IKeyCodeEffectTimeEditView, BaseModel, KeyCodeEffectTimeEditPresenter>
        implements IKeyCodeEffectTimeEditView
{
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;
    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;

    @Override
    public int setR_Layout()
    {
        return R.layout.act_device_doorlock_key_edit_effecttime;
    }

    @Override
    public void baseInitialization()
    {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization()
    {
        setBackPress();
        setMTitle(R.string.door_device_keycard_yj_tx5);
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setSelected(true);
    }

    @Override
    public void doBusiness()
    {
        // Both extras are required; without either one the screen closes at once, so later code
        // can assume presenter.keyBean and presenter.doorLockDeviceBean are non-null.
        presenter.keyBean = (DoorLockKeyCodeBean) getIntent().getSerializableExtra("keyBean");
        if(presenter.keyBean == null)
        {
            finish();
            return ;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("deviceBean");
        if(presenter.doorLockDeviceBean == null)
        {
            finish();
            return ;
        }

        //时间
        if(ToolUtils.String2Long(presenter.keyBean.startDate)>0)
        {
            // Stored times are millisecond strings, and only a value that converts to more than 0
            // is loaded. Otherwise presenter.startDate stays null and the label stays empty; the
            // end time below follows the same rule.
            presenter.startDate = new Date(ToolUtils.String2Long(presenter.keyBean.startDate));
            stime_tv.setText(ToolUtils.date2String(presenter.startDate,"yyyy.MM.dd HH:mm"));
        }
        if(ToolUtils.String2Long(presenter.keyBean.endDate)>0)
        {
            presenter.endDate = new Date(ToolUtils.String2Long(presenter.keyBean.endDate));
            etime_tv.setText(ToolUtils.date2String(presenter.endDate,"yyyy.MM.dd HH:mm"));
        }

        stime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //设置生效时间
                initSPickTime();
                stimeView.show();
            }
        });

        etime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker's range is built from the start time, so an end can only be
                // chosen once a start exists.
                if(presenter.startDate == null)
                {
                    T.showShort(getMContext(),"请先选择生效时间");
                    return;
                }

                //设置失效时间
                initEPickTime();
                etimeView.show();
            }
        });

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //确认修改
                modifyPeriod();
            }
        });

    }

    //生效时间
    private MineTimePickerView stimeView;
    /**
     * Rebuilds the start-time picker on every open, dismissing any earlier instance, so its range
     * and preselected time follow the current presenter.startDate. The lower bound is now, but
     * when an existing start is already in the past the bound moves back to that start so it stays
     * selectable. The upper bound is 31 December of the lower bound's year plus 1000. The wheels
     * show year to minute; seconds are hidden.
     */
    public void initSPickTime()
    {
        //避免一个页面创建过多对象
        if(stimeView != null)
        {
            stimeView.dismiss();
            stimeView = null;
        }
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        if(presenter.startDate != null)
        {
            selectedDate.setTime(presenter.startDate);
            if(presenter.startDate.getTime()<startDate.getTimeInMillis())
            {
                startDate.setTime(presenter.startDate);
            }
        }
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);

        stimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                try
                {
                    presenter.startDate = date;
                    stime_tv.setText(ToolUtils.date2String(date,"yyyy.MM.dd HH:mm"));
                    //如果本次选择的时间点在失效时间点之后，则清空原来的失效时间
                    if(presenter.endDate != null)
                    {
                        // An end equal to the new start is kept; only a start strictly later than
                        // the end clears it, so the user must then pick the end again.
                        if(date.getTime()>presenter.endDate.getTime())
                        {
                            presenter.endDate=null;
                            etime_tv.setText("");
                        }
                    }
                }
                catch (Exception ex)
                {
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setContentTextSize(16)//滚轮文字大小
                .setTitleText("生效时间")
                .setTextColorCenter(0xffE0B03C) // 设置选中项的颜色
                .setOutSideCancelable(false)
                .isCyclic(false) // 是否循环滚动
                .setTitleColor(0xff000000)// 标题文字颜色
                .setSubmitColor(0xffE0B03C)// 确定按钮文字颜色
                .setCancelColor(0xff000000)// 取消按钮文字颜色
                .setRangDate(startDate, endDate)//设置时间范围
                .setDate(selectedDate)//设置 默认选中时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener()
                {
                    @Override
                    public void onTimeSelectChanged(Date date)
                    {
                    }
                })
                .build();
        // Anchors the picker's dialog window to the bottom of the screen at full width and wrapped
        // height, with a 0.2 dim and the bottom animation style.
        Window window = stimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        stimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    //失效时间
    private MineTimePickerView etimeView;
    /**
     * Rebuilds the end-time picker in the same way as initSPickTime, but returns without building
     * anything when no start is chosen. Its range begins one minute after the start; for example,
     * a start of 10:00 makes 10:01 the earliest end. The wheel preselects the current end or, if
     * there is none, the start itself.
     */
    public void initEPickTime()
    {

        if(presenter.startDate == null)return;
        //避免一个页面创建过多对象
        if(etimeView != null)
        {
            etimeView.dismiss();
            etimeView = null;
        }
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(presenter.startDate);
        startDate.add(Calendar.MINUTE, 1);//失效时间最早为生效时间加1分钟
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        selectedDate.setTime(presenter.startDate);
        if(presenter.endDate != null)
        {
            selectedDate.setTime(presenter.endDate);
        }

        etimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // A second guard alongside the picker range: a pick at or before the start shows a
                // message and leaves presenter.endDate unchanged.
                try
                {
                    //选择的时间必须晚于生效时间
                    if(presenter.startDate.getTime()>= date.getTime())
                    {
                        T.showShort(getMContext(),"失效时间不能早于或等于生效时间");
                        return;
                    }
                    presenter.endDate = date;
                    etime_tv.setText(ToolUtils.date2String(date,"yyyy.MM.dd HH:mm"));
                }
                catch (Exception ex)
                {
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setContentTextSize(16)//滚轮文字大小
                .setTitleText("失效时间")
                .setTextColorCenter(0xffE0B03C) // 设置选中项的颜色
                .setOutSideCancelable(false)
                .isCyclic(false) // 是否循环滚动
                .setTitleColor(0xff000000)// 标题文字颜色
                .setSubmitColor(0xffE0B03C)// 确定按钮文字颜色
                .setCancelColor(0xff000000)// 取消按钮文字颜色
                .setRangDate(startDate, endDate)//设置时间范围
                .setDate(selectedDate)//设置 默认选中时间
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener()
                {
                    @Override
                    public void onTimeSelectChanged(Date date)
                    {
                    }
                })
                .build();
        Window window = etimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        etimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    //先修改蓝牙密码中的时间 再修改网络数据
    public void modifyPeriod(){

        // Returns early when TTLockUtils.ensureBluetoothIsEnabled reports false, before any
        // loading view is shown.
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) return;
        final long startDateL;
        final long endDateL;
        // An unset start or end is sent as 0 to both the lock and the server; for example, with
        // only a start chosen, endDateL is 0.
        if(presenter.startDate==null){
            startDateL = 0;
        }else {
            startDateL = presenter.startDate.getTime();
        }
        if(presenter.endDate==null){
            endDateL = 0;
        }else {
            endDateL = presenter.endDate.getTime();
        }

        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());

        // Passes the key's current passcode and null for the new passcode, together with the two
        // times and the device bean's lock data and MAC.
        TTLockClient.getDefault().modifyPasscode(presenter.keyBean.keyboardPwd, null, startDateL, endDateL, presenter.doorLockDeviceBean.getLockData(),
                presenter.doorLockDeviceBean.getLockMac(), new ModifyPasscodeCallback() {
            @Override
            public void onModifyPasscodeSuccess() {

                // The callback can arrive after the activity is gone; returning then skips the
                // loading view and never starts the server request.
                if (isDestroyed())
                    return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The server is updated only after the lock accepts the change, using the same
                // millisecond values and change type "1".
                presenter.editKeyCode(startDateL,endDateL,"1");
            }

            @Override
            public void onFail(LockError error) {

                // On failure the server is not contacted; the lock's error message is shown and
                // the screen stays open for another try.
                if (isDestroyed())
                    return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(),"操作失败:" + error.getErrorMsg());
            }
        });

    }


    /**
     * The extra keys here must match the ones read in doBusiness, which reads both beans back with
     * getSerializableExtra.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean bean, DoorLockKeyCodeBean keyBean)
    {
        Intent it = new Intent(mContext, KeyCodeEffectTimeEditAct.class);
        it.putExtra("deviceBean",bean);
        it.putExtra("keyBean",keyBean);
        mContext.startActivity(it);
    }


    @Override
    public KeyCodeEffectTimeEditPresenter initPresenter()
    {
        return new KeyCodeEffectTimeEditPresenter();
    }

    @Override
    public void doReleaseSomething()
    {

    }

    @Override
    public Context getMContext()
    {
        return this;
    }

    @Override
    public void doWakeUpBusiness()
    {

    }

    /**
     * Called by the presenter after the server request. On success the presenter has already
     * written the new times into keyBean, so the posted event carries them; on failure the screen
     * stays open.
     */
    @Override
    public void editResult(boolean isSuccess) {
        if(isSuccess){
            EventBus.getDefault().post(new CEventUtils.ActionDoorLockKeyCodeEditEvent(presenter.keyBean));
            finish();
        }
    }
}

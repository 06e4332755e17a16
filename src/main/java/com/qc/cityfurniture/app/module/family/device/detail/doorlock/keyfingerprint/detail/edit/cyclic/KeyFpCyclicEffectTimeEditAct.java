/*
 * Edits when a door-lock key fingerprint is valid: a start date, an end date, a set of weekdays,
 * and a daily start and end time kept as minutes since midnight. initData fills these values into
 * the presenter's fields and the labels from the fingerprint bean passed in the intent: the dates
 * come from millisecond strings and the rest from a JSON array of per-weekday entries. The date
 * pickers, weekday popup and time popups then write the user's choices back into the same
 * presenter fields. On save, every field is checked in turn and a ValidityInfo built from them is
 * sent to the lock through the TTLock client. The presenter is asked to store the change only
 * after the lock reports success, and editResult then posts an EventBus event and closes the
 * screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.cyclic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.CyclicConfigCBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.utils.TTLockUtils;
import com.qc.cityfurniture.app.module.popup.PopupSelectTimerTimeView;
import com.qc.cityfurniture.app.module.popup.PopupSelectWeekDateView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ModifyFingerprintPeriodCallback;
import com.ttlock.bl.sdk.entity.CyclicConfig;
import com.ttlock.bl.sdk.entity.LockError;
import com.ttlock.bl.sdk.entity.ValidityInfo;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of the MVP pair; the edited state lives in the presenter's startDate, endDate,
 * weekMap, stateTimer and endTimer, which the pickers write and modifyPeriod reads.
 */
public class KeyFpCyclicEffectTimeEditAct extends MvpAct<IKeyFpCyclicEffectTimeEditView, BaseModel, KeyFpCyclicEffectTimeEditPresenter> implements IKeyFpCyclicEffectTimeEditView {

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.sdatetime_tv)
    TextView sdatetime_tv;

    @BindView(R.id.edatetime_tv)
    TextView edatetime_tv;

    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;
    @BindView(R.id.effectdate_rl)
    View effectdate_rl;
    @BindView(R.id.effectdate_tv)
    TextView effectdate_tv;
    @BindView(R.id.start_time_rl)
    View start_time_rl;
    @BindView(R.id.end_time_rl)
    View end_time_rl;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;

    /**
     * Both pickers are built anew on each click by initSDatePickTime and initEDatePickTime, so
     * each opening picks up the latest cached date.
     */
    private MineTimePickerView startdate_pv;//自定义控件
    private MineTimePickerView enddate_pv;//自定义控件
    /**
     * Last date confirmed in each picker; each is null until its picker first opens, then falls
     * back to the bean's stored date and seeds later openings.
     */
    private Date cacheSDate;
    private Date cacheEDate;


    /**
     * Both beans travel as Serializable extras under "deviceBean" and "keyBean"; doBusiness
     * finishes the screen at once if either is missing.
     */
    public static void openAct(Context context, DoorLockDeviceBean deviceBean, DoorLockKeyFingerprintBean keyFingerprintBean) {
        Intent intent = new Intent(context, KeyFpCyclicEffectTimeEditAct.class);
        intent.putExtra("deviceBean", deviceBean);
        intent.putExtra("keyBean", keyFingerprintBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_effecttime_edit;
    }

    @Override
    public KeyFpCyclicEffectTimeEditPresenter initPresenter() {
        return new KeyFpCyclicEffectTimeEditPresenter();
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_key_effevttime_tx1);
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setSelected(true);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and return at the first gap, so one tap shows at most
                // one toast; a time value of -1 counts as not chosen.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请选择生效期");
                    return;
                }
                if (presenter.endDate == null) {
                    T.showShort(getMContext(), "请选择失效期");
                    return;
                }
                if (presenter.weekMap == null || presenter.weekMap.size() == 0) {
                    T.showShort(getMContext(), "请选择有效日");
                    return;
                }
                if (presenter.stateTimer == -1) {
                    T.showShort(getMContext(), "请选择生效时间点");
                    return;
                }
                if (presenter.endTimer == -1) {
                    T.showShort(getMContext(), "请选择失效时间点");
                    return;
                }
                // Reached only when all five values are present; the Bluetooth check and the lock
                // call happen inside modifyPeriod.
                modifyPeriod();
            }
        });
    }

    @Override
    public void doBusiness() {
        // The key bean is read before anything else because initData and both date pickers parse
        // its startDate, endDate and cyclicConfig.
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
        stime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSDatePickTime();
                startdate_pv.show();
            }
        });
        etime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker is refused until a start exists, since initEDatePickTime compares
                // against presenter.startDate and returns early without it.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请先选择生效期");
                    return;
                }
                initEDatePickTime();
                enddate_pv.show();
            }
        });
        effectdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupSelectWeekDateView.showBottom(getMContext(), "有效日", presenter.weekMap, v, new PopupSelectWeekDateView.OnPopupSelectWeekDateInterface() {
                    @Override
                    public void onWeekSelect(Map<String, ValueBean> weekMap) {
                        // A null result is treated as an empty map; the label is only rewritten
                        // when days remain, so clearing all days keeps the old text while weekMap
                        // becomes empty and save asks for days again.
                        if (weekMap == null) weekMap = new HashMap<>();
                        if (weekMap.size() > 0) {
                            String showWeek = "";
                            for (Map.Entry<String, ValueBean> entry : weekMap.entrySet()) {
                                showWeek += entry.getValue().name + "、";
                            }
                            // Drops the trailing "、" separator, e.g. "A、B、" becomes "A、B"; the day
                            // order is whatever order the map iterates in.
                            showWeek = showWeek.substring(0, showWeek.length() - 1);
                            effectdate_tv.setText(showWeek);
                        }
                        presenter.weekMap = weekMap;
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
        // Unlike the date pickers, both time popups are created once per screen here and reused on
        // every tap.
        sTimerTimeView = new PopupSelectTimerTimeView(getMContext());
        sTimerTimeView.getTimeWheel().setTimeMode(0);
        sTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
            @Override
            public void onSelect(int hour, int minute, int second, String time) {
                sTimeEntity = TimeEntity.target(hour, minute, 0);
                // Stored as minutes since midnight, e.g. 8:30 gives 8 * 60 + 30 = 510; the seconds
                // argument is ignored.
                presenter.stateTimer = hour * 60 + minute;
                // Pads single digits, e.g. hour 7 and minute 5 show as "07:05".
                start_time_tv.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute));
                sTimerTimeView.dismiss();
            }
        });
        start_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the wheel at the last chosen or loaded time; without one, the wheel
                // keeps its own default.
                if (sTimeEntity != null) {
                    sTimerTimeView.getTimeWheel().setDefaultValue(sTimeEntity);
                }
                sTimerTimeView.showBottom(v, "生效时间点");
            }
        });
        eTimerTimeView = new PopupSelectTimerTimeView(getMContext());
        eTimerTimeView.getTimeWheel().setTimeMode(0);
        eTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
            @Override
            public void onSelect(int hour, int minute, int second, String time) {
                eTimeEntity = TimeEntity.target(hour, minute, 0);
                presenter.endTimer = hour * 60 + minute;
                end_time_tv.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute));
                eTimerTimeView.dismiss();
            }
        });
        end_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eTimeEntity != null) {
                    eTimerTimeView.getTimeWheel().setDefaultValue(eTimeEntity);
                }
                eTimerTimeView.showBottom(v, "失效时间点");
            }
        });
        // Runs after every listener is attached, and fills the presenter and labels from the bean.
        initData();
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


    /**
     * The whole body sits in one try, so an exception from a malformed date or cyclicConfig string
     * silently stops the rest and leaves the later labels and fields unset.
     */
    public void initData() {
        try {
            presenter.startDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.startDate));
            sdatetime_tv.setText(ToolUtils.date2String(presenter.startDate, "yyyy.MM.dd"));
            presenter.endDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.endDate));
            edatetime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd"));
            long sdateLong = presenter.startDate.getTime();
            long edateLong = presenter.endDate.getTime();
            // A stored start later than the stored end clears the end, so the user must pick a new
            // one before save will proceed.
            if (sdateLong > edateLong) {
                presenter.endDate = null;
                edatetime_tv.setText("");
            }
            // weekMap is rebuilt from scratch; cacheWeekMap is only a lookup from weekday code "1"
            // to "7" to its localized display name.
            presenter.weekMap = new HashMap<>();
            Map<String, ValueBean> cacheWeekMap = new HashMap<>();
            cacheWeekMap.put("1", new ValueBean(getMContext().getString(R.string.popup_week_date_tx1), "1"));
            cacheWeekMap.put("2", new ValueBean(getMContext().getString(R.string.popup_week_date_tx2), "2"));
            cacheWeekMap.put("3", new ValueBean(getMContext().getString(R.string.popup_week_date_tx3), "3"));
            cacheWeekMap.put("4", new ValueBean(getMContext().getString(R.string.popup_week_date_tx4), "4"));
            cacheWeekMap.put("5", new ValueBean(getMContext().getString(R.string.popup_week_date_tx5), "5"));
            cacheWeekMap.put("6", new ValueBean(getMContext().getString(R.string.popup_week_date_tx6), "6"));
            cacheWeekMap.put("7", new ValueBean(getMContext().getString(R.string.popup_week_date_tx7), "7"));
            JSONArray array = JSONArray.parseArray(presenter.keyFingerprintBean.cyclicConfig);
            // Each JSON entry describes one weekday, but this screen keeps one shared time window,
            // so the last entry's startTime and endTime win; e.g. entries for days "1" and "3"
            // with startTime 480 give weekMap keys "1" and "3" and stateTimer 480.
            for (int i = 0; i < array.size(); i++) {
                // An entry that throws is skipped alone, so the remaining days still load.
                try {
                    presenter.stateTimer = array.getJSONObject(i).getIntValue("startTime");
                    presenter.endTimer = array.getJSONObject(i).getIntValue("endTime");
                    String code = array.getJSONObject(i).getString("weekDay");
                    presenter.weekMap.put(code, cacheWeekMap.get(code));
                } catch (Exception e) {
                }
            }
            if (presenter.weekMap.size() > 0) {
                String weekshow = "";
                Iterator it = presenter.weekMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    weekshow += ((ValueBean) entry.getValue()).name + "、";
                }
                weekshow = weekshow.substring(0, weekshow.length() - 1);
                effectdate_tv.setText(weekshow);
            }
            // Turns minutes back into hour and minute, e.g. 510 gives 8 and 30, shown as "08:30",
            // and seeds the popup wheel with the same time.
            long shour = presenter.stateTimer / 60;
            long sminute = presenter.stateTimer % 60;
            start_time_tv.setText((shour < 10 ? ("0" + shour) : shour) + ":" + (sminute < 10 ? ("0" + sminute) : sminute));
            sTimeEntity = TimeEntity.target((int) shour, (int) sminute, 0);
            long ehour = presenter.endTimer / 60;
            long eminute = presenter.endTimer % 60;
            end_time_tv.setText((ehour < 10 ? ("0" + ehour) : ehour) + ":" + (eminute < 10 ? ("0" + eminute) : eminute));
            eTimeEntity = TimeEntity.target((int) ehour, (int) eminute, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless TTLockUtils reports Bluetooth enabled. It then builds one CyclicConfig
     * per selected day, all sharing the same start and end minutes, and sends it to the lock with
     * the device's lock data. Null dates would become 0, though the save checks keep that from
     * happening.
     */
    public void modifyPeriod() {
        if (!TTLockUtils.ensureBluetoothIsEnabled(this)) return;
        long start = presenter.startDate == null ? 0 : presenter.startDate.getTime();
        long end = presenter.endDate == null ? 0 : presenter.endDate.getTime();
        List<CyclicConfig> cyclicConfigList = new ArrayList<>();
        String licCyclicConfig = "";
        List<CyclicConfigCBean> licCyclicConfigList = new ArrayList<>();
        Iterator it = presenter.weekMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            CyclicConfig tmpValidityInfo = new CyclicConfig();
            // The lock's weekday number is parsed from the ValueBean's value string, which
            // initData sets to the same "1" to "7" code as the map key.
            tmpValidityInfo.setWeekDay(ToolUtils.String2Int(((ValueBean) entry.getValue()).value));
            tmpValidityInfo.setStartTime((int) presenter.stateTimer);
            tmpValidityInfo.setEndTime((int) presenter.endTimer);
            cyclicConfigList.add(tmpValidityInfo);
            // A parallel list of CyclicConfigCBean with the same numbers is kept so it can be
            // serialized to JSON for the presenter's update.
            licCyclicConfigList.add(new CyclicConfigCBean(tmpValidityInfo.getWeekDay(), tmpValidityInfo.getStartTime(), tmpValidityInfo.getEndTime()));
        }
        ValidityInfo modifyValidityInfo = new ValidityInfo();
        // Only fingerprintType "4" sends mode 4 with the per-day configs and their JSON. Any other
        // type sends mode 1 with just the dates, and finalcyclicConfig then stays the empty
        // string.
        if ("4".equals(presenter.keyFingerprintBean.fingerprintType)) {
            modifyValidityInfo.setModeType(4);
            modifyValidityInfo.setCyclicConfigs(cyclicConfigList);
            licCyclicConfig = JSONObject.toJSONString(licCyclicConfigList);
        } else {
            modifyValidityInfo.setModeType(1);
        }
        modifyValidityInfo.setStartDate(start);
        modifyValidityInfo.setEndDate(end);
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // Copied into effectively final locals so the anonymous callback can capture them.
        long startDateL = start;
        long endDateL = end;
        String finalcyclicConfig = licCyclicConfig;
        // The callback can arrive after the user has left, so each branch first checks isDestroyed
        // to avoid touching a destroyed activity's views.
        TTLockClient.getDefault().modifyFingerprintValidityPeriod(modifyValidityInfo, presenter.keyFingerprintBean.fingerprintNumber, presenter.doorLockDeviceBean.getLockData(), new ModifyFingerprintPeriodCallback() {
            @Override
            public void onModifyPeriodSuccess() {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The presenter is only asked to save after the lock has accepted the change; the
                // literal "1" is passed through unchanged.
                presenter.editKeyFingerprintEffecttime(startDateL, endDateL, finalcyclicConfig, "1");
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // On failure the screen stays open with every choice intact, so the user can retry
                // save.
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }


    /**
     * Seeds the picker with cacheSDate at midnight and shows only year, month and day. Because
     * Calendar months are 0-based and lenient, month 12 rolls into January of the next year. For a
     * cached year Y, the lower bound is January 31 of Y-999, and the upper bound, built from that
     * year plus 1000, becomes January 31 of Y+2.
     */
    public void initSDatePickTime() {
        if (cacheSDate == null) {
            cacheSDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.startDate));
        }
        final Calendar sdate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        sdate.setTime(cacheSDate);
        sdate.set(Calendar.HOUR_OF_DAY, 0);
        sdate.set(Calendar.MINUTE, 0);
        sdate.set(Calendar.SECOND, 0);
        sdate.set(Calendar.MILLISECOND, 0);
        startDate.set(sdate.get(Calendar.YEAR) - 1000, 12, 31);
        endDate.set(startDate.get(Calendar.YEAR) + 1000, 12, 31);
        startdate_pv = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    cacheSDate = date;
                    presenter.startDate = date;
                    sdatetime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd"));
                    // Picking a start later than the current end clears the end, so the two dates
                    // never stay reversed.
                    if (presenter.endDate != null && date.getTime() > presenter.endDate.getTime()) {
                        presenter.endDate = null;
                        edatetime_tv.setText("");
                    }
                } catch (Exception e) {
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setTitleText("生效期")
                .setTextColorCenter(0xffE0B03C)//设置选中项的颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xffE0B03C)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(sdate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
        // Docks the dialog at the bottom, full width and wrap-content height, with the bottom
        // slide animation.
        Window window = startdate_pv.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;//设置灰色区域亮度
        window.setAttributes(params);
        startdate_pv.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    /**
     * Seeds the picker with the cached end, or the bean's end on first use, raised to the start
     * when earlier; unlike the start picker, the time of day is not zeroed. The range runs from
     * January 31 of year E-999 to January 31 of year E+1001, for cached year E.
     */
    public void initEDatePickTime() {
        if (presenter.startDate == null) {
            return;
        }
        if (cacheEDate == null) {
            cacheEDate = new Date(ToolUtils.String2Long(presenter.keyFingerprintBean.endDate));
        }
        if (cacheEDate.getTime() < presenter.startDate.getTime()) {
            cacheEDate = presenter.startDate;
        }
        final Calendar edate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        edate.setTime(cacheEDate);
        startDate.set(edate.get(Calendar.YEAR) - 1000, 12, 31);
        endDate.set(edate.get(Calendar.YEAR) + 1000, 12, 31);
        enddate_pv = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // An end equal to or before the start is rejected with a toast, and the
                    // previous end stays in place.
                    if (presenter.startDate.getTime() >= date.getTime()) {
                        T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                        return;
                    }
                    cacheEDate = date;
                    presenter.endDate = date;
                    edatetime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd"));
                } catch (Exception e) {

                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setTitleText("失效期")
                .setTextColorCenter(0xffE0B03C)//设置选中项的颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xffE0B03C)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(edate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
        Window window = enddate_pv.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;//设置灰色区域亮度
        window.setAttributes(params);
        enddate_pv.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    /**
     * The time popups are built in doBusiness; the TimeEntity values stay null until initData
     * loads a time or the user picks one, and then seed the wheels.
     */
    private PopupSelectTimerTimeView sTimerTimeView;
    private PopupSelectTimerTimeView eTimerTimeView;
    private TimeEntity sTimeEntity;
    private TimeEntity eTimeEntity;


    /**
     * On success, sends the key bean to EventBus subscribers and closes; on failure nothing
     * happens here and the screen stays open.
     */
    @Override
    public void editResult(boolean success) {
        if (success) {
            EventBus.getDefault().post(new CEventUtils.ActionDoorLockKeyFingerprintEvent(presenter.keyFingerprintBean));
            finish();
        }
    }
}

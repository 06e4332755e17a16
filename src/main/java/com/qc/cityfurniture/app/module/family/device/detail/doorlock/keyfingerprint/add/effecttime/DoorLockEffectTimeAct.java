/*
 * Lets the user set when a door lock key or fingerprint is valid: a start date and an end date, a
 * set of weekdays, and a daily start and end time stored as minutes since midnight. Every picker
 * writes into shared presenter fields (startDate, endDate, weekMap, stateTimer, endTimer). The
 * save button reads those fields back, checks them, and packs them into a SetEffectTimeResultBean
 * that it returns through setResult. doBusiness first runs checkCache to pre-fill the fields and
 * labels from an incoming "resultBean" extra, and only then wires the click listeners.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime;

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
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.CyclicConfigCBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.SetEffectTimeResultBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectTimerTimeView;
import com.qc.cityfurniture.app.module.popup.PopupSelectWeekDateView;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;
import com.ttlock.bl.sdk.entity.CyclicConfig;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 钥匙指纹-生效时间设置
 */
public class DoorLockEffectTimeAct extends MvpAct<IDoorLockEffectTimeView, BaseModel, DoorLockEffectTimePresenter> implements IDoorLockEffectTimeView {

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.start_time_rl)
    View start_time_rl;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.sdatetime_tv)
    TextView sdatetime_tv;
    @BindView(R.id.end_time_rl)
    View end_time_rl;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.edatetime_tv)
    TextView edatetime_tv;
    @BindView(R.id.effectdate_rl)
    View effectdate_rl;
    @BindView(R.id.effectdate_tv)
    TextView effectdate_tv;

    /**
     * stime_rl and etime_rl open the calendar-date pickers for the start and end dates, while
     * start_time_rl and end_time_rl open the time-of-day popups.
     */
    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;


    /**
     * Both date pickers are rebuilt from scratch each time their row is tapped, so their range and
     * preselected date always reflect the current presenter state.
     */
    private MineTimePickerView enddate_pv;
    private MineTimePickerView startdate_pv;
    /**
     * These hold the last dates picked and are used to preselect the wheel when a picker opens
     * again. cacheEDate can also be pulled forward to the start date in initEDatePickTime.
     */
    private Date cacheSDate;
    private Date cacheEDate;
    private PopupSelectTimerTimeView sTimerTimeView;
    /**
     * This holds the last chosen start time of day and is applied as the wheel default when the
     * popup reopens; eTimeEntity does the same for the end time.
     */
    private TimeEntity sTimeEntity;
    private PopupSelectTimerTimeView eTimerTimeView;
    private TimeEntity eTimeEntity;

    @Override
    public DoorLockEffectTimePresenter initPresenter() {
        return new DoorLockEffectTimePresenter();
    }

    @Override
    public void baseInitialization() {
        this.setStatusBarComm(true);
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
                // The checks run in a fixed order and stop at the first failure, which shows a
                // toast and keeps the screen open with nothing returned.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请选择生效期");
                    return;
                }
                if (presenter.endDate == null) {
                    T.showShort(getMContext(), "请选择失效期");
                    return;
                }
                // An end timestamp equal to the start timestamp is rejected, as is an earlier one.
                if (presenter.startDate.getTime() >= presenter.endDate.getTime()) {
                    T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                    return;
                }
                if (presenter.weekMap == null || presenter.weekMap.size() == 0) {
                    T.showShort(getMContext(), "请选择有效日");
                    return;
                }
                // A value of -1 marks a daily time point that has not been chosen yet.
                if (presenter.stateTimer == -1) {
                    T.showShort(getMContext(), "请选择生效时间点");
                    return;
                }
                if (presenter.endTimer == -1) {
                    T.showShort(getMContext(), "请选择失效时间点");
                    return;
                }

                SetEffectTimeResultBean bean = new SetEffectTimeResultBean();
                bean.s_effectDate = presenter.startDate.getTime();
                bean.e_effectDate = presenter.endDate.getTime();
                bean.CyclicConfig = new ArrayList<>();
                bean.cyclicConfigCBeans = new ArrayList<>();
                // One CyclicConfig is built for each selected weekday, and all of them share the
                // same daily window. For example, weekdays "1" and "3" with 08:30–18:00 give {1,
                // 510, 1080} and {3, 510, 1080}. The order of the list follows HashMap iteration,
                // not weekday order.
                for (Map.Entry<String, ValueBean> entry : presenter.weekMap.entrySet()) {
                    CyclicConfig config = new CyclicConfig();
                    config.setWeekDay(ToolUtils.String2Int(entry.getValue().value));
                    config.setStartTime((int) presenter.stateTimer);
                    config.setEndTime((int) presenter.endTimer);
                    bean.CyclicConfig.add(config);
                    // A CyclicConfigCBean copy is kept beside each CyclicConfig; checkCache
                    // rebuilds the screen from this list.
                    bean.cyclicConfigCBeans.add(new CyclicConfigCBean(config.weekDay, config.startTime, config.endTime));
                }

                Intent intent = new Intent();
                // The result goes out under "SetEffectTimeResultBean", while the input is read
                // under "resultBean".
                intent.putExtra("SetEffectTimeResultBean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Restores earlier choices from the "resultBean" extra into the presenter fields, the date
     * caches and the visible labels. If there is no extra, every field keeps its initial value.
     */
    private void checkCache() {
        SetEffectTimeResultBean bean = (SetEffectTimeResultBean) getIntent().getSerializableExtra("resultBean");
        if (bean == null) return;

        // A stored timestamp of 0 is taken to mean the date was never set.
        if (bean.s_effectDate != 0) {
            presenter.startDate = new Date(bean.s_effectDate);
            // The cache and the presenter field refer to the same Date object.
            cacheSDate = presenter.startDate;
            sdatetime_tv.setText(ToolUtils.date2String(presenter.startDate, "yyyy.MM.dd"));
        }

        if (bean.e_effectDate != 0) {
            presenter.endDate = new Date(bean.e_effectDate);
            cacheEDate = presenter.endDate;
            edatetime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd"));
        }

        // weekMap is replaced with an empty map before the early return below, so once a bean is
        // present it is never null afterwards. The local map turns weekday keys "1" to "7" into
        // their localized names.
        presenter.weekMap = new HashMap<>();
        Map<String, ValueBean> map = new HashMap<>();
        map.put("1", new ValueBean(getString(R.string.popup_week_date_tx1), "1"));
        map.put("2", new ValueBean(getString(R.string.popup_week_date_tx2), "2"));
        map.put("3", new ValueBean(getString(R.string.popup_week_date_tx3), "3"));
        map.put("4", new ValueBean(getString(R.string.popup_week_date_tx4), "4"));
        map.put("5", new ValueBean(getString(R.string.popup_week_date_tx5), "5"));
        map.put("6", new ValueBean(getString(R.string.popup_week_date_tx6), "6"));
        map.put("7", new ValueBean(getString(R.string.popup_week_date_tx7), "7"));

        if (bean.cyclicConfigCBeans == null) return;
        for (CyclicConfigCBean config : bean.cyclicConfigCBeans) {
            // weekDay is turned into a string key so that the name entry can be reused. The timers
            // are overwritten on every pass, so the last entry's times win; save gives every entry
            // the same times.
            presenter.weekMap.put("" + config.weekDay, map.get("" + config.weekDay));
            presenter.stateTimer = config.startTime;
            presenter.endTimer = config.endTime;
        }
        // Builds the label by adding "、" after each day name and then cutting off the last
        // separator. For example, days 1 and 3 become "name1、name3".
        if (presenter.weekMap.size() > 0) {
            String k = "";
            Iterator iterator = presenter.weekMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ValueBean valueBean = (ValueBean) entry.getValue();
                k += valueBean.name + "、";
            }
            k = k.substring(0, k.length() - 1);
            effectdate_tv.setText(k);
        }

        // A stored time of 0, which is midnight, is treated the same as no value here, so the
        // label and the wheel default are left as they were. For example, 510 splits into 8 and 30
        // and shows as "08:30".
        if (presenter.stateTimer != 0) {
            int e_hh = (int) (presenter.stateTimer / 60);
            int e_mm = (int) (presenter.stateTimer % 60);
            sTimeEntity = TimeEntity.target(e_hh, e_mm, 0);
            // Hours and minutes below 10 get a leading zero so the label always reads HH:mm.
            start_time_tv.setText((e_hh < 10 ? ("0" + e_hh) : e_hh) + ":" + (e_mm < 10 ? ("0" + e_mm) : e_mm));
        }

        if (presenter.endTimer != 0) {
            int e_hh = (int) (presenter.endTimer / 60);
            int e_mm = (int) (presenter.endTimer % 60);
            eTimeEntity = TimeEntity.target(e_hh, e_mm, 0);
            end_time_tv.setText((e_hh < 10 ? ("0" + e_hh) : e_hh) + ":" + (e_mm < 10 ? ("0" + e_mm) : e_mm));
        }


    }

    @Override
    public void doBusiness() {
        checkCache();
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
                // The end-date picker uses the start date as its lower bound, so a start date must
                // exist before it can be built.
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
                // The popup receives the current weekMap so it can show the days already chosen.
                // Its callback then replaces weekMap with the returned map.
                PopupSelectWeekDateView.showBottom(getMContext(), "有效日", presenter.weekMap, v, new PopupSelectWeekDateView.OnPopupSelectWeekDateInterface() {
                    @Override
                    public void onWeekSelect(Map<String, ValueBean> map) {
                        if (map == null)
                            map = new HashMap<>();
                        // The label changes only when at least one day is returned. An empty map
                        // is still stored, so save will then ask for a weekday.
                        if (map.size() > 0) {
                            String k = "";
                            Iterator iterator = map.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                ValueBean valueBean = (ValueBean) entry.getValue();
                                k += valueBean.name + "、";
                            }
                            k = k.substring(0, k.length() - 1);
                            effectdate_tv.setText(k);
                        }
                        presenter.weekMap = map;

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });


        sTimerTimeView = new PopupSelectTimerTimeView(getMContext());
        sTimerTimeView.getTimeWheel().setTimeMode(0);
        sTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
            @Override
            public void onSelect(int hour, int minute, int second, String s) {
                sTimeEntity = TimeEntity.target(hour, minute, 0);
                // Stored as minutes since midnight; for example, 18:05 becomes 18 * 60 + 5 = 1085.
                // The end time callback below follows the same rule.
                presenter.stateTimer = hour * 60 + minute;
                start_time_tv.setText((hour < 10 ? ("0" + hour) : hour)
                        + ":"
                        + (minute < 10 ? ("0" + minute) : minute));
                sTimerTimeView.dismiss();
            }
        });
        start_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wheel at the last chosen time, if there is one, instead of the popup's
                // own default.
                if (sTimeEntity != null)
                    sTimerTimeView.getTimeWheel().setDefaultValue(sTimeEntity);
                sTimerTimeView.showBottom(v, "生效时间点");
            }
        });

        eTimerTimeView = new PopupSelectTimerTimeView(getMContext());
        eTimerTimeView.getTimeWheel().setTimeMode(0);
        eTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
            @Override
            public void onSelect(int hour, int minute, int second, String s) {
                eTimeEntity = TimeEntity.target(hour, minute, 0);
                presenter.endTimer = hour * 60 + minute;
                end_time_tv.setText((hour < 10 ? ("0" + hour) : hour)
                        + ":"
                        + (minute < 10 ? ("0" + minute) : minute));
                eTimerTimeView.dismiss();
            }
        });
        end_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eTimeEntity != null)
                    eTimerTimeView.getTimeWheel().setDefaultValue(eTimeEntity);
                eTimerTimeView.showBottom(v, "失效时间点");
            }
        });
    }

    /**
     * Builds the start-date picker. Its range begins at today's midnight, or at the cached date if
     * that is earlier, so an older stored start date can still be shown and kept. The range ends
     * on 31 December, 1000 years after the lower bound's year.
     */
    public void initSDatePickTime() {
        // Any previous instance is closed before a new one replaces it.
        if (startdate_pv != null) {
            startdate_pv.dismiss();
            startdate_pv = null;
        }

        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        if (cacheSDate != null) {
            selectedDate.setTime(cacheSDate);
            if (cacheSDate.getTime() < startDate.getTimeInMillis()) {
                startDate.setTime(cacheSDate);
            }
        } else {
            selectedDate.setTime(startDate.getTime());
        }

        // set(year, month, day) changes only the date fields; the time of day stays at "now".
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);//结束时间

        startdate_pv = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start date later than the current end date clears the end date and its label,
                // so the end must be picked again.
                try {
                    cacheSDate = date;
                    presenter.startDate = date;
                    sdatetime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd"));

                    if (presenter.endDate != null) {
                        if (date.getTime() > presenter.endDate.getTime()) {
                            presenter.endDate = null;
                            edatetime_tv.setText("");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setTitleText("生效期")
                .setTextColorCenter(0xFFE0B03C)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFFE0B03C)
                .setCancelColor(Color.BLACK)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();

        // Places the dialog at the bottom, full width with wrap-content height and a light dim,
        // and gives it a slide-style animation. The end picker does the same below.
        Window dialogWindow = startdate_pv.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;

        dialogWindow.setAttributes(lp);
        startdate_pv.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    /**
     * Builds the end-date picker with the start date as its lower bound. The wheel opens on
     * cacheEDate, which is first raised to the start date when it is missing or earlier.
     */
    public void initEDatePickTime() {
        if (presenter.startDate == null) return;

        if (cacheEDate == null || cacheEDate.getTime() < presenter.startDate.getTime())
            cacheEDate = presenter.startDate;

        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        startDate.setTime(presenter.startDate);
        selectedDate.setTime(cacheEDate);

        // The upper bound uses the same rule as the start picker: 31 December, 1000 years after
        // the start year.
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);//结束时间

        enddate_pv = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // The wheel still allows the start day itself. Any date not strictly after
                    // startDate is rejected here with a toast, and the earlier end date stays in
                    // place.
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
                .setTextColorCenter(0xFFE0B03C)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFFE0B03C)
                .setCancelColor(Color.BLACK)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();

        Window dialogWindow = enddate_pv.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;

        dialogWindow.setAttributes(lp);
        enddate_pv.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void doReleaseSomething() {
    }

    /**
     * Supplies the layout that holds every view bound above.
     */
    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_effecttime_set;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

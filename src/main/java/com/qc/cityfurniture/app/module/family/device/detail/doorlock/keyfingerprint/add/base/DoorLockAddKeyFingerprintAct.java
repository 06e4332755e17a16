/*
 * Collects a name and a validity mode for a new door-lock fingerprint key, then passes a filled
 * add request to DoorLockSetKeyFingerprintAct instead of sending it itself. The three tabs pick
 * permanent, time-limited or cyclic mode by writing fingerprintType and codeType on the presenter.
 * The presenter also holds the rest of the form state: the device bean read from the intent, the
 * picked start and end dates, and the cycle settings returned from DoorLockEffectTimeAct. The
 * start and end pickers are rebuilt on every tap from that state, and their ranges keep the end at
 * least one minute after the start. The bottom button checks the fields the chosen mode needs and
 * only then opens the next screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set.DoorLockSetKeyFingerprintAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.DoorLockEffectTimeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.SetEffectTimeResultBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerBuilder;
import com.qc.cityfurniture.app.view.self.timeview.MineTimePickerView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

public class DoorLockAddKeyFingerprintAct extends MvpAct<IDoorLockAddKeyFingerprintView, BaseModel, DoorLockAddKeyFingerprintPresenter> implements IDoorLockAddKeyFingerprintView {

    /**
     * The bean travels under the "doorLockDevice" extra, which doBusiness reads back; a screen
     * opened without it finishes at once.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean doorLockDeviceBean) {
        Intent mIntent = new Intent(mContext, DoorLockAddKeyFingerprintAct.class);
        mIntent.putExtra("doorLockDevice", doorLockDeviceBean);
        mContext.startActivity(mIntent);
    }

    /**
     * These fields are filled by id in the _ViewBinding class. yj_ll, xiangshi_ll and xunhuan_ll
     * are the mode tabs, settime_ll wraps the start and end rows, and effectdate_rl opens the
     * cycle editor.
     */
    @BindView(R.id.yj_ll)
    View yj_ll;
    @BindView(R.id.xiangshi_ll)
    View xiangshi_ll;
    @BindView(R.id.xunhuan_ll)
    View xunhuan_ll;
    @BindView(R.id.settime_ll)
    View settime_ll;
    @BindView(R.id.stime_rl)
    View stime_rl;
    @BindView(R.id.etime_rl)
    View etime_rl;
    @BindView(R.id.effectdate_rl)
    View effectdate_rl;
    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.keyname_et)
    EditText keyname_et;

    @Override
    public DoorLockAddKeyFingerprintPresenter initPresenter() {
        return new DoorLockAddKeyFingerprintPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_keyfingerprint;
    }

    /**
     * showPosView writes to presenter fields, so this method relies on the presenter already
     * existing when it runs.
     */
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keyfingerprint_tx1);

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
        // The form opens in permanent mode: fingerprintType "1", codeType 1, with only the first
        // tab selected.
        showPosView(0);


    }

    @Override
    public void doBusiness() {
        // The bean is loaded before any listener is wired. If it is missing, the method finishes
        // and returns, so the submit handler never reads lockId from a null bean.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        stime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on each tap so that its range and initial value follow the
                // current presenter.startDate.
                initSPickTime();
                stimeView.show();
            }
        });
        etime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's lower bound is derived from the start date, so it cannot be
                // built until a start exists.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请先选择生效时间");
                    return;
                }
                initEPickTime();
                etimeView.show();
            }
        });

        effectdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An earlier result bean is passed back so the editor can show it. The new one
                // arrives in onActivityResult under request code 8921.
                Intent mIntent = new Intent(getMContext(), DoorLockEffectTimeAct.class);
                if (presenter.setEffectTimeResultBean != null) {
                    mIntent.putExtra("resultBean", presenter.setEffectTimeResultBean);
                }
                startActivityForResult(mIntent, 8921);
            }
        });
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is assembled and checked here, but fingerprintNumber is left unset
                // and nothing is sent. The request is handed on to DoorLockSetKeyFingerprintAct.
                REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ add_password_req = new REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ();
                add_password_req.lockId = presenter.doorLockDeviceBean.lockId;
                add_password_req.fingerprintType = presenter.fingerprintType;

                add_password_req.fingerprintName = keyname_et.getText().toString();

                // Type "1" covers both permanent and time-limited keys, and codeType tells them
                // apart. Permanent keys send "0" for both dates. Time-limited keys send
                // Date.getTime() millisecond counts as decimal strings.
                if ("1".equals(add_password_req.fingerprintType)) {

                    if (presenter.codeType == 1) {
                        add_password_req.startDate = "0";
                        add_password_req.endDate = "0";
                    } else {
                        if (presenter.startDate == null || presenter.endDate == null) {
                            T.showShort(getMContext(), "请选择生效与失效时间");
                            return;
                        }
                        add_password_req.startDate = presenter.startDate.getTime() + "";// 时间戳
                        add_password_req.endDate = presenter.endDate.getTime() + "";// 时间戳
                    }
                } else {
                    // Cyclic keys (type "4") take both the dates and the cycle lists from the bean
                    // returned by the effect-time screen.
                    if (presenter.setEffectTimeResultBean == null) {
                        T.showShort(getMContext(), "请先设置有效期");
                        return;
                    }
                    add_password_req.startDate = presenter.setEffectTimeResultBean.s_effectDate + "";
                    add_password_req.endDate = presenter.setEffectTimeResultBean.e_effectDate + "";
                    add_password_req.cyclicConfigList = presenter.setEffectTimeResultBean.CyclicConfig;
                    add_password_req.cyclicConfigCBeans = presenter.setEffectTimeResultBean.cyclicConfigCBeans;
                }
                // The name is checked after the mode checks, so with both a missing date and an
                // empty name the date message is the one shown.
                if (ToolUtils.isNull(add_password_req.fingerprintName)) {
                    T.showShort(getMContext(), getString(R.string.door_device_keycode_add_tx8_2));
                    return;
                }
                DoorLockSetKeyFingerprintAct.openAct(getMContext(), presenter.doorLockDeviceBean, add_password_req);
            }
        });
    }

    /**
     * Clears every tab's selection and hides both time areas, then turns on only what pos asks
     * for. 0 gives type "1" with codeType 1, 1 gives type "1" with codeType 0 and shows
     * settime_ll, and any other value gives type "4" and shows effectdate_rl. Case 2 leaves
     * codeType as it was, which is harmless because codeType is only read for type "1". Switching
     * tabs keeps dates and the effect bean picked earlier.
     */
    public void showPosView(int pos) {
        yj_ll.setSelected(false);
        xiangshi_ll.setSelected(false);
        xunhuan_ll.setSelected(false);
        settime_ll.setVisibility(View.GONE);
        effectdate_rl.setVisibility(View.GONE);
        if (pos == 0) {
            presenter.fingerprintType = "1";
            presenter.codeType = 1;
            yj_ll.setSelected(true);
        } else if (pos == 1) {
            presenter.fingerprintType = "1";
            presenter.codeType = 0;
            settime_ll.setVisibility(View.VISIBLE);
            xiangshi_ll.setSelected(true);
        } else {
            presenter.fingerprintType = "4";
            settime_ll.setVisibility(View.GONE);
            effectdate_rl.setVisibility(View.VISIBLE);
            xunhuan_ll.setSelected(true);
        }
    }

    /**
     * Each picker field is replaced by a fresh instance every time its row is tapped.
     */
    private MineTimePickerView stimeView;

    private MineTimePickerView etimeView;


    /**
     * The range runs from the current moment to December 31 of the current year plus 1000, keeping
     * the current time of day. The initial value is the previously chosen start, or now.
     */
    public void initSPickTime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//上下限设置
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        if (presenter.startDate == null) {
            selectedDate = startDate;
        } else {
            selectedDate.setTime(presenter.startDate);
        }
        stimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    presenter.startDate = date;
                    stime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd HH:mm"));

                    if (presenter.endDate != null) {
                        // A new start strictly later than the stored end clears the end and its
                        // label, so the user must pick the end again.
                        if (date.getTime() > presenter.endDate.getTime()) {
                            presenter.endDate = null;
                            etime_tv.setText("");
                        }

                    }
                } catch (Exception e) {
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setContentTextSize(16)
                .setTitleText("生效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(0xff000000)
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
        // Docks the picker dialog at the bottom of the screen, full width, with a light 0.2 dim
        // and the bottom animation style.
        Window window = stimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;//设置宽度充满屏幕
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        stimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }


    /**
     * Does nothing without a start date. The lower bound is the start plus one minute; for
     * example, a 10:15 start gives 10:16 as the earliest end. The upper bound is December 31 of
     * that year plus 1000.
     */
    public void initEPickTime() {
        if (presenter.startDate == null) {
            return;
        }
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//上下限设置
        Calendar endDate = Calendar.getInstance();
        startDate.setTime(presenter.startDate);
        startDate.add(Calendar.MINUTE, 1);

        endDate.set(startDate.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);
        if (presenter.endDate == null) {
            selectedDate = startDate;
        } else {
            // A stored end that falls before the new lower bound is raised to that bound, and its
            // label is updated, before the picker opens.
            if (presenter.endDate.getTime() < startDate.getTimeInMillis()) {
                presenter.endDate = startDate.getTime();
                etime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd HH:mm"));
            }
            selectedDate.setTime(presenter.endDate);
        }
        etimeView = new MineTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // A second guard on the chosen value: an end at or before the start shows a
                    // message and keeps the previous end.
                    if (presenter.startDate.getTime() >= date.getTime()) {
                        T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                        return;
                    }
                    presenter.endDate = date;
                    etime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd HH:mm"));
                } catch (Exception e) {
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setContentTextSize(16)
                .setTitleText("失效时间")
                .setTextColorCenter(0xffe0b03c)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffe0b03c)
                .setCancelColor(0xff000000)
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
        Window window = etimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;//设置宽度充满屏幕
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        etimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling the editor keeps the earlier bean.
     * If reading the extra throws, the old bean stays because the assignment never runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8921:
                try {
                    SetEffectTimeResultBean resultBean = (SetEffectTimeResultBean) data.getSerializableExtra("SetEffectTimeResultBean");
                    presenter.setEffectTimeResultBean = resultBean;
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * Closes the screen only on success; a failure leaves the form open with its inputs intact.
     */
    @Override
    public void addResult(boolean success) {
        if (success) {
            finish();
        }
    }
}

/*
 * Screen for adding a keypad passcode to a door lock. The user names the code, types it or
 * generates random digits, and picks a validity type; the timed type also needs a start and an end
 * time. Saving first writes the passcode to the lock over Bluetooth through the TTLock client,
 * using the lock data and MAC from the device bean passed in the intent. Only when the lock
 * reports success does the presenter record the code on the server and then call addResult, which
 * closes the screen on success. The chosen type and both dates live on the presenter and are
 * shared by the pickers, the save-button highlight check and the save step.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;

public class DoorLockAddKeyCodeAct extends MvpAct<IDoorLockAddKeyCodeView, BaseModel, DoorLockAddKeyCodePresenter> implements IDoorLockAddKeyCodeView {
    /**
     * Starts this screen with the device bean stored under the extra key that doBusiness reads
     * back; the bean travels as a Serializable extra.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean doorLockDeviceBean) {
        Intent intent = new Intent(mContext, DoorLockAddKeyCodeAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        mContext.startActivity(intent);
    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public DoorLockAddKeyCodePresenter initPresenter() {
        return new DoorLockAddKeyCodePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_add_keycode;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycode_add_tx1);

        // The first two type rows switch between the timed type (position 0) and position 1.
        // showPosView also sets the presenter's codeType, which checkCommotColor and
        // createCustomPasscode branch on.
        xiangshi_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosView(0);
            }
        });

        yj_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosView(1);
            }
        });


        //保存
        tv_back_right.setText(getString(R.string.save_tx));
        // Save stays clickable at all times, and its selected state is only a visual hint from
        // checkCommotColor. So createCustomPasscode repeats its own checks and shows a message for
        // the first one that fails.
        tv_back_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomPasscode();
            }
        });


        // Opens on the timed type, so the time rows are visible and codeType is 0 from the start.
        showPosView(0);
    }

    @Override
    public void doBusiness() {
        // Reads the bean under the same key that openAct writes. Without it there is no lock data
        // or MAC to talk to, so the screen closes before any click handler is attached.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }

        // Rebuilds the start picker on every tap, so its range and preselected value follow the
        // current startDate.
        stime_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initSPickTime();
                stimeView.show();
            }
        });


        etime_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker's range is derived from startDate, so opening it is refused until
                // a start exists.
                if (presenter.startDate == null) {
                    T.showShort(getMContext(), "请先选择生效时间");
                    return;
                }
                initEPickTime();
                etimeView.show();
            }
        });


        // 随机生成 6~8 位数字密码
        bottom_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is 6 to 8 digits: nextInt(3) gives 0..2, plus 6. Each digit comes from
                // nextInt(10), so it is 0..9.
                SecureRandom random = new SecureRandom();
                int length = random.nextInt(3) + 6;
                String posnum = "";
                for (int i = 0; i < length; i++) {
                    int digit = random.nextInt(10);
                    posnum += digit + "";
                }
                // Setting the text fires keycode_et's watcher below, which refreshes the save
                // highlight.
                keycode_et.setText(posnum + "");
            }
        });

        keyname_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to either field recomputes the save highlight.
                tv_back_right.setSelected(checkCommotColor());
            }
        });


        keycode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_back_right.setSelected(checkCommotColor());
            }
        });

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }


    @BindView(R.id.tv_back_right)
    TextView tv_back_right;


    @BindView(R.id.xiangshi_ll)
    View xiangshi_ll;

    @BindView(R.id.yj_ll)
    View yj_ll;

    @BindView(R.id.danci_ll)
    View danci_ll;

    @BindView(R.id.xunhuan_ll)
    View xunhuan_ll;

    @BindView(R.id.xunhuanday_rl)
    View xunhuanday_rl;

    @BindView(R.id.settime_ll)
    View settime_ll;

    @BindView(R.id.stime_rl)
    View stime_rl;

    @BindView(R.id.etime_rl)
    View etime_rl;

    @BindView(R.id.bottom_rl)
    View bottom_rl;

    @BindView(R.id.yj_tx_tv1)
    TextView yj_tx_tv1;

    @BindView(R.id.stime_tv)
    TextView stime_tv;
    @BindView(R.id.etime_tv)
    TextView etime_tv;
    @BindView(R.id.keycode_et)
    EditText keycode_et;
    @BindView(R.id.keyname_et)
    EditText keyname_et;


    /**
     * Highlights one of the four type rows and shows the matching hint text. All rows are first
     * unselected and the optional rows hidden, so exactly one row ends up selected whatever the
     * previous state. Positions 0 and 3 show the time rows, and position 3 also shows
     * xunhuanday_rl.
     */
    public void showPosView(int pos) {
        xiangshi_ll.setSelected(false);
        yj_ll.setSelected(false);
        danci_ll.setSelected(false);
        xunhuan_ll.setSelected(false);

        xunhuanday_rl.setVisibility(View.GONE);
        settime_ll.setVisibility(View.GONE);
        if (pos == 0) {
            xiangshi_ll.setSelected(true);
            settime_ll.setVisibility(View.VISIBLE);
            yj_tx_tv1.setText(getString(R.string.door_device_keycode_add_tx10));
            presenter.codeType = 0;
        } else if (pos == 1) {
            yj_ll.setSelected(true);
            settime_ll.setVisibility(View.GONE);
            yj_tx_tv1.setText(getString(R.string.door_device_keycode_add_tx10_1));
            presenter.codeType = 1;
        } else if (pos == 2) {
            danci_ll.setSelected(true);
            settime_ll.setVisibility(View.GONE);
            yj_tx_tv1.setText(getString(R.string.door_device_keycode_add_tx10_2));
        } else {
            xunhuan_ll.setSelected(true);
            settime_ll.setVisibility(View.VISIBLE);
            xunhuanday_rl.setVisibility(View.VISIBLE);
            yj_tx_tv1.setText(getString(R.string.door_device_keycode_add_tx10_3));
        }

    }

    /**
     * Decides whether Save looks active: name and code must both be non-blank after trimming. For
     * codeType 0, both dates must also be set with start strictly before end. For example, start
     * 10:00 with end 10:00 gives false, and end 10:01 gives true; other types skip the date test.
     */
    public boolean checkCommotColor() {
        if (ToolUtils.isNull(keyname_et.getText().toString().trim())) {
            return false;
        }
        if (ToolUtils.isNull(keycode_et.getText().toString().trim())) {
            return false;
        }

        if (presenter.codeType == 0) {
            if (presenter.startDate == null || presenter.endDate == null) {
                return false;
            }
            if (presenter.startDate.getTime() >= presenter.endDate.getTime()) {
                return false;
            }
        }


        return true;
    }


    /**
     * Start-time picker dialog; each call to initSPickTime replaces it.
     */
    private MineTimePickerView stimeView;

    /**
     * Builds the start picker. Its range runs from now to 31 December a thousand years ahead, and
     * it preselects any earlier choice.
     */
    public void initSPickTime() {
        Calendar start = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar.set with year, month and day keeps the current time of day, so the upper bound
        // is that time on 31 December.
        end.set(start.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);

        if (presenter.startDate != null) {
            selectedDate.setTime(presenter.startDate);
            // If the stored start has fallen behind the current time, the lower bound moves back
            // to it, so the preselected date still lies inside the range.
            if (presenter.startDate.getTime() < start.getTimeInMillis()) {
                start.setTime(presenter.startDate);
            }
        }


        // The picker shows year through minute, with the seconds column turned off. A selection is
        // stored on the presenter, shown as yyyy.MM.dd HH:mm, and checked against the existing
        // end.
        stimeView = new MineTimePickerBuilder(DoorLockAddKeyCodeAct.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    presenter.startDate = date;

                    stime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd HH:mm"));

                    // A new start later than the chosen end invalidates that end. Both the date
                    // and its label are cleared, so the user must pick the end again.
                    if (presenter.endDate != null && date.getTime() > presenter.endDate.getTime()) {
                        presenter.endDate = null;
                        etime_tv.setText("");
                    }

                    tv_back_right.setSelected(checkCommotColor());

                } catch (Exception e) {

                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("生效时间")
                .setTextColorCenter(0xffE0B03C)//  设置选中项文字颜色
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffE0B03C)
                .setCancelColor(0xff000000)
                .setRangDate(start, end)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                }).build();
        // Shows the picker as a full-width dialog anchored to the bottom, with a light dim and the
        // BottomAnimStyle window animation. The dialog exists because the builder was set with
        // isDialog(true).
        Window window = stimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.setAttributes(params);

        stimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }


    /**
     * End-time picker dialog; each successful call to initEPickTime replaces it.
     */
    private MineTimePickerView etimeView;

    /**
     * Builds the end picker with its lower bound one minute after startDate; for example, start
     * 10:00 gives an earliest end of 10:01. This keeps the end strictly after the start, as
     * checkCommotColor and createCustomPasscode require. With no start it returns without building
     * anything, leaving etimeView as it was.
     */
    public void initEPickTime() {
        if (presenter.startDate == null) {
            return;
        }
        Calendar start = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        start.setTime(presenter.startDate);
        start.add(Calendar.MINUTE, 1);

        end.set(start.get(Calendar.YEAR) + 1000, Calendar.DECEMBER, 31);

        if (presenter.endDate == null) {
            // With no end yet, the picker opens on the earliest allowed value. This reuses the
            // start Calendar object, which the method does not change afterwards.
            selectedDate = start;
        } else {
            // An end earlier than start plus one minute is pulled up to that minimum and its label
            // updated, so the preselected value sits inside the range. For example, start 10:00
            // with end 10:00 becomes end 10:01.
            if (presenter.endDate.getTime() < start.getTimeInMillis()) {
                presenter.endDate = start.getTime();
                etime_tv.setText(ToolUtils.date2String(presenter.endDate, "yyyy.MM.dd HH:mm"));
            }
            selectedDate.setTime(presenter.endDate);
        }


        etimeView = new MineTimePickerBuilder(DoorLockAddKeyCodeAct.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // An end not after the start is rejected with a message. The return leaves
                    // endDate unchanged and also skips the highlight refresh below.
                    if (presenter.startDate.getTime() >= date.getTime()) {
                        T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                        return;
                    }

                    presenter.endDate = date;

                    etime_tv.setText(ToolUtils.date2String(date, "yyyy.MM.dd HH:mm"));


                } catch (Exception e) {

                }

                tv_back_right.setSelected(checkCommotColor());

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(16)
                .setTitleText("失效时间")
                .setTextColorCenter(0xffE0B03C)//  设置选中项文字颜色
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff000000)
                .setSubmitColor(0xffE0B03C)
                .setCancelColor(0xff000000)
                .setRangDate(start, end)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                }).build();
        Window window = etimeView.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.setAttributes(params);

        etimeView.getDialog().getWindow().setWindowAnimations(R.style.BottomAnimStyle);
    }


    /**
     * Checks run in order: Bluetooth, dates, name, then code. The method then writes the code to
     * the lock and, on the lock's success, records it on the server. Any failed check shows a
     * message and returns before the lock is touched.
     */
    public void createCustomPasscode() {


        // When Bluetooth is off, the client is asked to prompt for enabling it and this save
        // stops, so the user has to tap Save again.
        if (!TTLockClient.getDefault().isBLEEnabled(DoorLockAddKeyCodeAct.this)) {
            TTLockClient.getDefault().requestBleEnable(DoorLockAddKeyCodeAct.this);
            T.showShort(getMContext(), getString(R.string.open_bt_first));
            return;
        }

        // For types other than 0, start and end stay 0. Both the lock call and the server request
        // receive those zeros.
        long start = 0;
        long end = 0;
        if (presenter.codeType == 0) {
            if (presenter.startDate == null || presenter.endDate == null) {
                T.showShort(getMContext(), "请选择生效与失效时间");
                return;
            }

            if (presenter.startDate.getTime() >= presenter.endDate.getTime()) {
                T.showShort(getMContext(), "失效时间不能早于或等于生效时间");
                return;
            }
            start = presenter.startDate.getTime();
            end = presenter.endDate.getTime();
        }


        String keyboardPwdName = keyname_et.getText().toString().trim();
        if (ToolUtils.isNull(keyboardPwdName)) {
            T.showShort(getMContext(), getString(R.string.door_device_keycode_add_tx8_1));
            return;
        }

        String keyPwdStr = keycode_et.getText().toString();
        // Accepts 6 to 9 characters of the untrimmed text. For example, 5 digits are rejected,
        // while the generated 6 to 8 digits pass.
        if (ToolUtils.isNull(keyPwdStr) || keyPwdStr.length() < 6 || keyPwdStr.length() > 9) {
            T.showShort(getMContext(), getString(R.string.door_device_keycode_add_tx9_1));
            return;
        }

        // The loading view stays up until one of the lock callbacks below hides it.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());


        // Copies go into effectively final locals because the anonymous callback can capture only
        // those, and start and end are reassigned above.
        long finalStart = start;
        long finalEnd = end;
        TTLockClient.getDefault().createCustomPasscode(keyPwdStr, start, end, presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new CreateCustomPasscodeCallback() {
            @Override
            public void onCreateCustomPasscodeSuccess(String passcode) {
                // Callbacks can arrive after the screen is gone; returning then avoids touching
                // its views and the loading dialog.
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The server receives the passcode the lock reports back, the trimmed name, the
                // same start and end sent to the lock, and addType "1".
                presenter.addKeyCode(keyboardPwdName, passcode, finalStart, finalEnd, "1");
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());

            }
        });
    }

    @Override
    public void addResult(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }
}

/*
 * Lets the user pick one time trigger: a clock time from a wheel, one of two fixed-time rows, or a
 * countdown, plus a repeat rule for the first three. Which option is active lives only in each
 * row's selected flag, and reSetView clears all of them before one is set, so at most one is
 * selected at a time. The repeat rule comes from a bottom popup and is stored in the presenter.
 * Next step builds a SceneConditionBean with a single item for the active option, broadcasts a
 * close request for SceneCreateConditionAct, posts the condition on EventBus and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.time;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupSelectDateAndRepeatView;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class SceneCreateAssignTimeAct extends MvpAct<ISceneCreateAssignTimeView, BaseModel, SceneCreateAssignTimePresenter> implements ISceneCreateAssignTimeView {
    @BindView(R.id.assigntime_rl)
    View assigntime_rl;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.sunrise_rl)
    View sunrise_rl;

    @BindView(R.id.sunset_rl)
    View sunset_rl;

    @BindView(R.id.countdown_rl)
    View countdown_rl;

    @BindView(R.id.repeat_rl)
    View repeat_rl;

    @BindView(R.id.repeat_desc_tv)
    TextView repeat_desc_tv;

    @BindView(R.id.timewheel)
    TimeWheelLayout timewheel;

    @BindView(R.id.countdown_wheel)
    TimeWheelLayout countdown_wheel;

    /**
     * Created once in viewInitialization, and doBusiness calls into it, so that method must run
     * first.
     */
    PopupSelectDateAndRepeatView selectDateAndRepeatView;


    @Override
    public SceneCreateAssignTimePresenter initPresenter() {
        return new SceneCreateAssignTimePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_assigntime_tx1);

        tv_back_right.setText(getString(R.string.next_step));
        tv_back_right.setSelected(false);

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no option chosen the button does nothing, which matches its unselected
                // look.
                if (assigntime_rl.isSelected() || sunrise_rl.isSelected() || sunset_rl.isSelected() || countdown_rl.isSelected()) {
                    SceneConditionBean conditionBean = new SceneConditionBean();
                    // Clears whatever items the new bean starts with, so the list holds only the
                    // one condition added below.
                    conditionBean.items.clear();

                    // The repeat label plus a space becomes the prefix of each item's display
                    // text, for example the label followed by " 08:05:00".
                    String repeatObj = repeat_desc_tv.getText().toString() + " ";

                    if (assigntime_rl.isSelected()) {
                        // The wheel's hour and minute each pass through ToolUtils.checkTimeLength,
                        // with seconds fixed at ":00"; the same time string is built twice, once
                        // as the value and once after repeatObj as display text.
                        conditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType4("1",
                                ToolUtils.checkTimeLength(timewheel.getSelectedHour()) + ":" + ToolUtils.checkTimeLength(timewheel.getSelectedMinute()) + ":00", presenter.repeat_type, presenter.repeat_date, repeatObj + ToolUtils.checkTimeLength(timewheel.getSelectedHour()) + ":" + ToolUtils.checkTimeLength(timewheel.getSelectedMinute()) + ":00", ""));
                    } else if (sunrise_rl.isSelected()) {
                        // This row sends a fixed "06:00:00" with type "2" and the current repeat
                        // rule, ignoring the time wheel.
                        conditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType4("2",
                                "06:00:00", presenter.repeat_type, presenter.repeat_date, repeatObj + "日出", ""));
                    } else if (sunset_rl.isSelected()) {
                        conditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType4("3",
                                "18:00:00", presenter.repeat_type, presenter.repeat_date, repeatObj + "日落", ""));
                    } else if (countdown_rl.isSelected()) {
                        // Only the countdown branch sets relation_end, and its item carries no
                        // repeat rule.
                        conditionBean.relation_end = 1;

                        // Countdown: the trigger moment is now plus the chosen duration
                        Calendar calendar = Calendar.getInstance();
                        // Adding to HOUR moves the same number of hours as HOUR_OF_DAY would, and
                        // the read below uses HOUR_OF_DAY for a 24-hour value.
                        calendar.add(Calendar.HOUR, countdown_wheel.getSelectedHour());
                        calendar.add(Calendar.MINUTE, countdown_wheel.getSelectedMinute());
                        calendar.add(Calendar.SECOND, countdown_wheel.getSelectedSecond());

                        // Example: at 23:50:00 on the last day of a month with a 0h 15m 30s
                        // countdown, the time is 00:05:30 and the date is the first of the next
                        // month, because adding minutes rolls the day and month; the duration is
                        // 0*3600 + 15*60 + 30 = 930 seconds. MONTH is zero-based, so 1 is added
                        // for the date string.
                        conditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType4_4(
                                ToolUtils.checkTimeLength(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + ToolUtils.checkTimeLength(calendar.get(Calendar.MINUTE)) + ":" + ToolUtils.checkTimeLength(calendar.get(Calendar.SECOND))
                                , calendar.get(Calendar.YEAR) + "-" + ToolUtils.checkTimeLength(calendar.get(Calendar.MONTH) + 1) + "-" + ToolUtils.checkTimeLength(calendar.get(Calendar.DAY_OF_MONTH))
                                , (countdown_wheel.getSelectedHour() * 3600 + countdown_wheel.getSelectedMinute() * 60 + countdown_wheel.getSelectedSecond()) + "", "0", ""
                                , ToolUtils.checkTimeLength(countdown_wheel.getSelectedHour()) + "小时" + ToolUtils.checkTimeLength(countdown_wheel.getSelectedMinute()) + "分" + ToolUtils.checkTimeLength(countdown_wheel.getSelectedSecond()) + "秒", "")
                        );
                    }

                    Intent mIntent = new Intent("CLOSE_TRAGETACT_ACTION");
                    // The broadcast carries the key SceneCreateConditionAct under
                    // CLOSE_TRAGETACT_KEY for whatever receiver listens for
                    // CLOSE_TRAGETACT_ACTION.
                    mIntent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateConditionAct");
                    sendBroadcast(mIntent);

                    EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(conditionBean));

                    finish();
                }
            }
        });


        // Each option handler calls reSetView first, so selecting one option turns off the others
        // and hides their wheels.
        assigntime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetView();

                assigntime_rl.setSelected(true);
                timewheel.setVisibility(View.VISIBLE);
                tv_back_right.setSelected(true);
            }
        });

        sunrise_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetView();

                sunrise_rl.setSelected(true);
                tv_back_right.setSelected(true);

            }
        });

        sunset_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetView();

                sunset_rl.setSelected(true);
                tv_back_right.setSelected(true);

            }
        });

        countdown_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetView();

                // The countdown item is built without presenter.repeat_type or repeat_date, so the
                // repeat row is hidden; reSetView shows it again when another option is picked.
                repeat_rl.setVisibility(View.GONE);
                countdown_rl.setSelected(true);
                countdown_wheel.setVisibility(View.VISIBLE);
                tv_back_right.setSelected(true);

            }
        });

        selectDateAndRepeatView = new PopupSelectDateAndRepeatView(this);
        // The popup reports a display label plus type and value, which the three non-countdown
        // branches pass on as the repeat rule.
        selectDateAndRepeatView.setSelectDateAndRepeatInterface(new PopupSelectDateAndRepeatView.OnPopupSelectDateAndRepeatInterface() {
            @Override
            public void onRepeatSet(String s, String type, String value) {
                repeat_desc_tv.setText(s);
                presenter.repeat_type = type;
                presenter.repeat_date = value;
            }
        });
        repeat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDateAndRepeatView.showBottom(view);
            }
        });

        // The countdown wheel starts at zero, so confirming it untouched yields a duration of "0"
        // seconds and a trigger at the current time.
        countdown_wheel.setDefaultValue(TimeEntity.target(0, 0, 0));
    }

    @Override
    public void doBusiness() {
        // These defaults are used until the popup reports a choice; setSelectPos(1) opens the
        // popup on the entry that matches them.
        presenter.repeat_type = "2";
        presenter.repeat_date = "";

        repeat_desc_tv.setText("每天");
        selectDateAndRepeatView.setSelectPos(1);
    }

    /**
     * Returns the screen to its no-choice state, except the next-step button, which each caller
     * sets to selected right after.
     */
    public void reSetView() {
        assigntime_rl.setSelected(false);
        sunrise_rl.setSelected(false);
        sunset_rl.setSelected(false);
        countdown_rl.setSelected(false);

        timewheel.setVisibility(View.GONE);
        countdown_wheel.setVisibility(View.GONE);
        repeat_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_assigntime;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }
}

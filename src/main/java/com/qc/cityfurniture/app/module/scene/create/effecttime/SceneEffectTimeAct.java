/*
 * Builds an effective-time condition for a scene. The user picks either all-day or a start/end
 * window, plus a repeat rule, and the next-step button turns that choice into a SceneConditionBean
 * holding one item. The repeat rule lives in the presenter's repeat_type and repeat_date, set
 * first by doBusiness and then by the repeat popup's callback. On confirm the screen broadcasts a
 * close request naming SceneCreateConditionAct, posts the condition through EventBus and finishes
 * itself.
 */
package com.qc.cityfurniture.app.module.scene.create.effecttime;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupSelectDateAndRepeatView;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置场景条件的生效时间段
 */
public class SceneEffectTimeAct extends MvpAct<ISceneEffectTimeView, BaseModel, SceneEffectTimePresenter> implements ISceneEffectTimeView {


    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.allday_rl)
    View allday_rl;
    @BindView(R.id.parttime_ll)
    View parttime_ll;

    @BindView(R.id.parttime_set_ll)
    View parttime_set_ll;


    @BindView(R.id.repeat_rl)
    View repeat_rl;

    @BindView(R.id.repeat_desc_tv)
    TextView repeat_desc_tv ;

    @BindView(R.id.start_time_tl)
    TimeWheelLayout start_time_tl ;

    @BindView(R.id.end_time_tl)
    TimeWheelLayout end_time_tl ;

    @Override
    public void baseInitialization() {

        setStatusBarComm(true);
    }

    /**
     * 初始View事件与属性
     * 写View的监听器
     */
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_effecttime_tx1);
        tv_back_right.setText(getString(R.string.next_step));
        // Starts unselected; only the all-day and time-window click handlers below set it to true.
        tv_back_right.setSelected(false);

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither mode picked the tap is ignored and the page stays open.
                if(!allday_rl.isSelected() && !parttime_ll.isSelected()){
                    return ;
                }
                // 先构造好一个条件
                SceneConditionBean sceneConditionBean = new SceneConditionBean();

                sceneConditionBean.items.clear();

                // The title starts from the repeat label currently shown plus a trailing space;
                // the time-window branch adds another space and the start-end text, so there are
                // two spaces before the range.
                String conditiontitle = repeat_desc_tv.getText().toString() +" ";
                // All-day is checked first. It builds the item with type "5" and empty start and
                // end strings, while the window branch uses "6" with the chosen times.
                if(allday_rl.isSelected()){
                    // 全天生效
                    SceneConditionBean.ConditionItem item = SceneConditionBean.ConditionItem.bulidConitionType6(
                            "5"
                            ,""
                            ,""
                            ,presenter.repeat_type
                            ,presenter.repeat_date
                            ,conditiontitle
                            ,""
                    );

                    sceneConditionBean.items.add(item);

                }else if ( parttime_ll.isSelected()){

                    // 指定时间段生效
                    int start_hour = start_time_tl.getSelectedHour();
                    int start_minute = start_time_tl.getSelectedMinute();
                    int end_hour =  end_time_tl.getSelectedHour();
                    int ehd_minute = end_time_tl.getSelectedMinute();

                    // Times are compared as minutes since midnight, so an equal or reversed window
                    // is rejected and the page stays open. For example, 08:30-08:30 gives 510 >=
                    // 510, and 22:00-06:00 gives 1320 >= 360, so a window that crosses midnight
                    // cannot be entered.
                    if ( start_hour  * 60+ start_minute>= end_hour*60 + ehd_minute){
                        T.showShort(getMContext(),"开始时间不能晚于等于结束时间");
                        return;
                    }

                    // Each part goes through ToolUtils.checkTimeLength before being joined with a
                    // colon; these strings become both the item's times and the title suffix.
                    String starttime = ToolUtils.checkTimeLength(start_hour)+":" + ToolUtils.checkTimeLength(start_minute);
                    String endtime = ToolUtils.checkTimeLength(end_hour)+":" + ToolUtils.checkTimeLength(ehd_minute);

                    SceneConditionBean.ConditionItem item = SceneConditionBean.ConditionItem.bulidConitionType6(
                            "6"
                            , starttime
                            , endtime
                            ,presenter.repeat_type
                            ,presenter.repeat_date
                            ,conditiontitle+" "+starttime+"-"+endtime
                            ,""
                    );

                    sceneConditionBean.items.add(item);
                }

                // 关闭条件页面
                Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                // The broadcast is sent before the EventBus post and finish, so the named
                // condition page is addressed in the same tap that delivers the new condition.
                intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateConditionAct");
                sendBroadcast(intent);

                // 通过EventBus发送新增条件事件
                EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));


                finish();

            }
        });

        allday_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All-day and time window are mutually exclusive: choosing all-day hides the
                // start/end wheels, and choosing the window (below) shows them.
                tv_back_right.setSelected(true);
                allday_rl.setSelected(true);
                parttime_ll.setSelected(false);
                parttime_set_ll.setVisibility(View.GONE);


            }
        });


        parttime_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_back_right.setSelected(true);
                allday_rl.setSelected(false);
                parttime_ll.setSelected(true);
                parttime_set_ll.setVisibility(View.VISIBLE);


            }
        });

        // The popup is created here and then configured in doBusiness, so doBusiness depends on
        // viewInitialization having run first.
        selectDateAndRepeatView = new PopupSelectDateAndRepeatView(SceneEffectTimeAct.this);
        selectDateAndRepeatView.setSelectDateAndRepeatInterface(new PopupSelectDateAndRepeatView.OnPopupSelectDateAndRepeatInterface() {
            @Override
            public void onRepeatSet(String repeatDesc, String repeatType, String date) {
                // The chosen repeat is stored in the presenter rather than read back from the
                // popup; the next-step handler reads these fields when tapped, and the label shown
                // here becomes the start of the condition title.
                repeat_desc_tv.setText(repeatDesc);
                presenter.repeat_type = repeatType;
                presenter.repeat_date =  date;
            }
        });
        repeat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDateAndRepeatView.showBottom(view);
            }
        });


    }

    @Override
    public void doReleaseSomething() {

    }

    /**
     * 默认重复方式为每天
     */
    @Override
    public void doBusiness() {

        // Starts with repeat type "2" and an empty date to match the label set below, so a user
        // who never opens the popup still gets these values; the popup's selected position is set
        // to 1 alongside them.
        presenter.repeat_type = "2";
        presenter.repeat_date = "";
        repeat_desc_tv.setText("每天");
        selectDateAndRepeatView.setSelectPos(1);


    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * 获取当前act的context对象
     */
    @Override
    public Context getMContext() {
        return this;
    }



    /**
     * 页面布局
     */
    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_effecttime;
    }

    @Override
    public SceneEffectTimePresenter initPresenter() {
        return  new SceneEffectTimePresenter();
    }



    /**
     * Null until viewInitialization creates it.
     */
    PopupSelectDateAndRepeatView selectDateAndRepeatView ;
}

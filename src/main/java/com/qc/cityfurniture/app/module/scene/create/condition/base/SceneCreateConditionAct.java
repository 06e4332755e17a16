/*
 * Screen where the user picks which kind of condition to add to a scene being built, driven by
 * static state read from SceneCreatePresenter. When aimConditionBean is set, it runs in a narrower
 * mode: the title and time labels change, the click and voice rows are hidden, and the device,
 * seat and time rows depend on the item types that bean already holds. Otherwise it scans
 * staticSceneConditionList and hides the click and voice rows once such conditions exist. Every
 * row except the click row opens another screen; the click row posts a new condition on EventBus
 * and closes this one.
 */
package com.qc.cityfurniture.app.module.scene.create.condition.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.device.select.SceneCreateSelectDeviceAct;
import com.qc.cityfurniture.app.module.scene.create.effecttime.SceneEffectTimeAct;
import com.qc.cityfurniture.app.module.scene.create.seat.base.SceneCreateAssignSeatAct;
import com.qc.cityfurniture.app.module.scene.create.time.SceneCreateAssignTimeAct;
import com.qc.cityfurniture.app.module.scene.create.voice.SceneCreateVoiceAct;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;

import org.greenrobot.eventbus.EventBus;

public class SceneCreateConditionAct extends MvpAct<ISceneCreateConditionView, BaseModel, SceneCreateConditionPresenter> implements ISceneCreateConditionView {

    @BindView(R.id.device_rl)
    View device_rl;

    @BindView(R.id.click_rl)
    View click_rl;

    @BindView(R.id.seat_rl)
    View seat_rl;

    @BindView(R.id.voice_rl)
    View voice_rl;

    @BindView(R.id.assigntime_rl)
    View assigntime_rl;

    @BindView(R.id.time_ll_tx1)
    TextView time_ll_tx1;

    @BindView(R.id.time_ll_tx2)
    TextView time_ll_tx2;

    /**
     * When true, tapping the device row only shows a toast; neither flag is assigned in this
     * class, so both start as false.
     */
    boolean type2NotSelect;
    boolean type3NotSelect;

    @Override
    public SceneCreateConditionPresenter initPresenter() {
        return new SceneCreateConditionPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public Context getMContext() {
        // Returns the activity itself, which the toasts and the device picker call use as their
        // context.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_condition;
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        // The same null check on aimConditionBean also picks the time row's target screen and the
        // visibility rules below, so these branches must stay in agreement.
        if(SceneCreatePresenter.aimConditionBean != null){
            setMTitle(R.string.scene_create_condition_tx1_1);
            time_ll_tx1.setText(getString(R.string.scene_create_condition_tx6_2));
            time_ll_tx2.setText(getString(R.string.scene_create_condition_tx6_3));
        }else{
            setMTitle(R.string.scene_create_condition_tx1);
            time_ll_tx1.setText(getString(R.string.scene_create_condition_tx6));
            time_ll_tx2.setText(getString(R.string.scene_create_condition_tx6_1));
        }

        device_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type2NotSelect){
                    T.showShort(getMContext(),"当前情况不能选择智能设备");
                    return;
                }
                SceneCreateSelectDeviceAct.openAct(getMContext(), SceneCreatePresenter.SceneCreateType.Condition);
            }
        });
        assigntime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With aimConditionBean set, the time row opens SceneEffectTimeAct instead of
                // SceneCreateAssignTimeAct, matching the labels chosen above.
                if(SceneCreatePresenter.aimConditionBean != null) {
                    gotoActivity(SceneEffectTimeAct.class);
                }else{
                    gotoActivity(SceneCreateAssignTimeAct.class);
                }
            }
        });
        seat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type3NotSelect){
                    T.showShort(getMContext(),"当前情况不能选择指定位置");
                    return;
                }

                gotoActivity(SceneCreateAssignSeatAct.class);
            }
        });
        click_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a condition holding one item, posts it through EventBus to any subscriber
                // of the add-condition event, then finishes so the user returns to the previous
                // screen.
                SceneConditionBean sceneConditionBean = new SceneConditionBean();
                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType1("",""));
                EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                finish();
            }
        });
        voice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SceneCreateVoiceAct.class);
            }
        });

        // Show only the condition types that can still be added
        if(SceneCreatePresenter.aimConditionBean != null){
            click_rl.setVisibility(View.GONE);
            voice_rl.setVisibility(View.GONE);

            // Each flag becomes 1 if any item has the matching type: "2" for device, "3" for seat,
            // and "4" or "6" for time; other types leave all three at 0.
            int deviceType = 0;
            int seatType = 0;
            int timeType = 0;
            for(SceneConditionBean.ConditionItem item : SceneCreatePresenter.aimConditionBean.getItems()){
                if("2".equals(item.type)){
                    deviceType = 1;
                }else if("3".equals(item.type)){
                    seatType = 1;
                }else if("4".equals(item.type) || "6".equals(item.type)){
                    timeType = 1;
                }
            }

            // Example: items of types "3" and "4" take the second branch and hide the device, seat
            // and time rows; with no items the last branch shows all three.
            if(deviceType != 0){
                device_rl.setVisibility(View.VISIBLE);
                seat_rl.setVisibility(View.GONE);
                assigntime_rl.setVisibility(timeType == 0 ? View.VISIBLE : View.GONE);
            }else if(seatType != 0){
                device_rl.setVisibility(View.GONE);
                seat_rl.setVisibility(seatType != 0 ? View.GONE : View.VISIBLE);
                assigntime_rl.setVisibility(timeType == 0 ? View.VISIBLE : View.GONE);
            }else{
                device_rl.setVisibility(View.VISIBLE);
                seat_rl.setVisibility(seatType != 0 ? View.GONE : View.VISIBLE);
                assigntime_rl.setVisibility(timeType == 0 ? View.VISIBLE : View.GONE);
            }
        }else {
            // hasClick looks only at the first item of each condition list, while hasVoice checks
            // every item; a list with no items changes neither flag.
            boolean hasClick = false;
            boolean hasVoice = false;
            if(SceneCreatePresenter.staticSceneConditionList != null && SceneCreatePresenter.staticSceneConditionList.size() > 0){
                for(SceneConditionBean sceneConditionBean : SceneCreatePresenter.staticSceneConditionList){
                    if(!hasClick && sceneConditionBean.getItems().size() > 0){
                        if("1".equals(sceneConditionBean.getItems().get(0).type)){
                            hasClick = true;
                        }
                    }
                    for(SceneConditionBean.ConditionItem item : sceneConditionBean.getItems()){
                        if("5".equals(item.type)){
                            hasVoice = true;
                        }
                    }

                }
            }

            // Example: lists whose first items are "1" and "5" hide both rows, but a list that
            // starts with "2" and holds "1" later leaves the click row visible.
            click_rl.setVisibility(hasClick ? View.GONE : View.VISIBLE);
            voice_rl.setVisibility(hasVoice ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * These three hooks are left empty; this screen's setup happens in baseInitialization and
     * viewInitialization.
     */
    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

}

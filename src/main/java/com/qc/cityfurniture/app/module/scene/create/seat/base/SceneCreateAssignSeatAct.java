/*
 * Shows two seat-condition choices, each opening its own screen: the arrived row opens
 * SceneCreateSeatArrivedAct and the exit row opens SceneCreateSeatExitAct. The activity registers
 * on the default EventBus in baseInitialization and unregisters in doReleaseSomething, so those
 * two calls must stay paired.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.base;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.seat.arrived.base.SceneCreateSeatArrivedAct;
import com.qc.cityfurniture.app.module.scene.create.seat.exit.base.SceneCreateSeatExitAct;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneCreateAssignSeatAct extends MvpAct<ISceneCreateAssignSeatView, BaseModel, SceneCreateAssignSeatPresenter>
        implements ISceneCreateAssignSeatView {

    @BindView(R.id.arrived_rl)
    View arrived_rl;
    @BindView(R.id.exit_rl)
    View exit_rl;

    @Override
    public SceneCreateAssignSeatPresenter initPresenter() {
        return new SceneCreateAssignSeatPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Paired with the unregister in doReleaseSomething. Dropping that call would leave this
        // activity subscribed after release.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_assignseat_tx1);
        arrived_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SceneCreateSeatArrivedAct.class);
            }
        });

        exit_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 gotoActivity(SceneCreateSeatExitAct.class);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_assignseat;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCreateSceneAddConditionEvent(CEventUtils.ActionCreateSceneAddConditionEvent event) {
    }
}

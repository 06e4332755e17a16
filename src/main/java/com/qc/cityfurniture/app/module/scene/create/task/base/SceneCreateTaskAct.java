/*
 * Menu screen for creating a scene task, offering two routes. The device row opens device
 * selection with SceneCreateType.Task as its mode, and the scene row opens CreateSelectSceneAct.
 * The screen keeps no state of its own, its presenter is empty, and its lifecycle hooks are left
 * blank.
 */
package com.qc.cityfurniture.app.module.scene.create.task.base;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.device.select.SceneCreateSelectDeviceAct;
import com.qc.cityfurniture.app.module.scene.create.task.control.CreateSelectSceneAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

public class SceneCreateTaskAct extends MvpAct<ISceneCreateTaskView, BaseModel, SceneCreateTaskPresenter>
        implements ISceneCreateTaskView{

    @BindView(R.id.device_rl)
    View device_rl;

    @BindView(R.id.selectsence_rl)
    View selectsence_rl;

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_task;
    }

    @Override
    public SceneCreateTaskPresenter initPresenter() {
        return new SceneCreateTaskPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_task_tx1);

        device_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMContext returns this activity, so device selection is started from here with
                // the Task mode passed along.
                SceneCreateSelectDeviceAct.openAct(getMContext(), SceneCreatePresenter.SceneCreateType.Task);
            }
        });

        selectsence_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(CreateSelectSceneAct.class);
            }
        });

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}

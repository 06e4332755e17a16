/*
 * Lets the user choose actions for a central air conditioning device while building a scene,
 * either as a condition or as a task. openAct puts the device id and the scene-creation type into
 * the intent. doBusiness copies them to the presenter and asks it for the device details, and
 * getDataResult, which receives the loaded bean, lays out the screen for that type. In task mode,
 * on/off rows and three wheel popups (temperature, mode, fan level) store choices in the
 * presenter. The next button turns the selected rows into a SceneTaskBean, posts it on EventBus,
 * broadcasts a close request and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.centerair.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectByWheelView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements its own view interface, so view callbacks such as getDataResult are handled in this
 * activity.
 */
public class SceneDeviceCenterAirTypeAct extends MvpAct<ISceneDeviceCenterAirTypeView, BaseModel, SceneDeviceCenterAirTypePresenter> implements ISceneDeviceCenterAirTypeView {

    /**
     * Back control; in task mode its text is replaced by a close icon.
     */
    @BindView(R.id.rl_back)
    TextView rl_back;
    /**
     * Right-hand next-step control. In condition mode its selected state shows whether a choice
     * exists; in task mode its click builds the task.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;
    /**
     * Rows 1 and 2 are the on and off choices in task mode; their selected state is the only
     * record of which one was picked.
     */
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;

    /**
     * Rows 3 to 5 each pair with a description view (desc3 to desc5) that shows the picked wheel
     * label; a row's selected state decides whether its setting goes into the task.
     */
    @BindView(R.id.action3_rl)
    View action3_rl;
    @BindView(R.id.desc3_tv)
    TextView desc3_tv;
    @BindView(R.id.action4_rl)
    View action4_rl;
    @BindView(R.id.desc4_tv)
    TextView desc4_tv;
    @BindView(R.id.action5_rl)
    View action5_rl;
    @BindView(R.id.desc5_tv)
    TextView desc5_tv;
    //temp
    PopupSelectByWheelView tempSelectView;
    //model
    PopupSelectByWheelView modelSelectView;
    //fanlevel
    PopupSelectByWheelView fanlevelSelectView;


    /**
     * The extra keys "deviceId" and "fromType" must match the keys doBusiness reads back; the enum
     * value is stored as a Serializable extra.
     */
    public static void openAct(Context mContext, String deviceId, SceneCreatePresenter.SceneCreateType fromType) {
        Intent intent = new Intent(mContext, SceneDeviceCenterAirTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", fromType);
        mContext.startActivity(intent);
    }


    @Override
    public SceneDeviceCenterAirTypePresenter initPresenter() {
        return new SceneDeviceCenterAirTypePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_centerair;
    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {
        // Restores the values that openAct put in the intent; if ToolUtils.isNull reports the id
        // as missing, the screen closes and no detail request is made.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // Requests the device details through the presenter's base class.
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(CenterAirDeviceBean deviceBean) {
        // A null bean leaves nothing to configure, so the screen closes.
        if (deviceBean == null) {
            finish();
            return;
        }
        // Kept on the presenter because the task builder below reads the device name, room id,
        // type and sn from it.
        presenter.deviceBean = deviceBean;
        // Only Condition and Task are handled; for any other type none of this setup runs.
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                // The next button starts unselected and becomes selected when row 1 or row 2 is
                // tapped.
                tv_back_right.setSelected(false);

                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                // Clears any earlier selection of rows 1 and 2 before the listeners are attached.
                reSetViewSelect();
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action1_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action2_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                break;
            case Task:
                setMTitle(deviceBean.device_name);
                // setCompoundDrawables draws with the drawable's own bounds, so setBounds to its
                // minimum size has to come first, or the icon has no size.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rl_back.setCompoundDrawables(drawable, null, null, null);
                // Text is cleared so only the icon shows; the same is done for the next button
                // below.
                rl_back.setText("");
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, drawable1, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                // Rows 1 and 2 act as a two-way switch: tapping one selects it and deselects the
                // other.
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action1_rl.setSelected(true);
                        action2_rl.setSelected(false);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action1_rl.setSelected(false);
                        action2_rl.setSelected(true);
                    }
                });
                //temp
                List<PopupSelectByWheelView.WheelItemBean> temps = new ArrayList<>();
                // Fifteen entries, 16 to 30 inclusive. Each stores the bare number as its value,
                // e.g. "22", and shows it with a degree sign, e.g. "22℃".
                for (int i = 16; i <= 30; i++) {
                    temps.add(new PopupSelectByWheelView.WheelItemBean("" + i, i + "℃"));
                }
                // Picking an item closes the popup, stores the item on the presenter, marks row 3
                // selected and shows the item's label. The mode and fan level popups repeat this
                // pattern for rows 4 and 5.
                tempSelectView = new PopupSelectByWheelView(SceneDeviceCenterAirTypeAct.this, getString(R.string.reaswitch_device_detail_tx1_2), temps, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean tempsBean) {
                        tempSelectView.dismiss();
                        presenter.tempsBean = tempsBean;
                        action3_rl.setSelected(true);
                        desc3_tv.setText(tempsBean.valueTx);
                    }
                });
                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected row clears it instead of reopening the popup.
                        // presenter.tempsBean keeps the old item, but the builder skips it because
                        // it checks the row's selected state first.
                        if (action3_rl.isSelected()) {
                            action3_rl.setSelected(false);
                            desc3_tv.setText("");
                        } else {
                            tempSelectView.showBottom(v);
                        }
                    }
                });
                //model
                List<PopupSelectByWheelView.WheelItemBean> models = new ArrayList<>();
                // Five modes with values "0" to "4"; the value goes into the command, and the
                // label comes from resources.
                models.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.centerair_device_model_0)));
                models.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.centerair_device_model_1)));
                models.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.centerair_device_model_2)));
                models.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.centerair_device_model_3)));
                models.add(new PopupSelectByWheelView.WheelItemBean("4", getString(R.string.centerair_device_model_4)));
                modelSelectView = new PopupSelectByWheelView(SceneDeviceCenterAirTypeAct.this, getString(R.string.centerair_device_detail_tx2_1), models, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean modelsBean) {
                        modelSelectView.dismiss();
                        presenter.modelsBean = modelsBean;
                        action4_rl.setSelected(true);
                        desc4_tv.setText(modelsBean.valueTx);
                    }
                });
                action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action4_rl.isSelected()) {
                            action4_rl.setSelected(false);
                            desc4_tv.setText("");
                        } else {
                            modelSelectView.showBottom(v);
                        }
                    }
                });
                //fanlevel
                List<PopupSelectByWheelView.WheelItemBean> fanlevels = new ArrayList<>();
                // Fan levels follow the same scheme as the modes, with values "0" to "4".
                fanlevels.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.centerair_device_fanlevel_0)));
                fanlevels.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.centerair_device_fanlevel_1)));
                fanlevels.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.centerair_device_fanlevel_2)));
                fanlevels.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.centerair_device_fanlevel_3)));
                fanlevels.add(new PopupSelectByWheelView.WheelItemBean("4", getString(R.string.centerair_device_fanlevel_4)));
                fanlevelSelectView = new PopupSelectByWheelView(SceneDeviceCenterAirTypeAct.this, getString(R.string.centerair_device_detail_tx4_1), fanlevels, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean fanlevelsBean) {
                        fanlevelSelectView.dismiss();
                        presenter.fanlevelsBean = fanlevelsBean;
                        action5_rl.setSelected(true);
                        desc5_tv.setText(fanlevelsBean.valueTx);
                    }
                });
                action5_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action5_rl.isSelected()) {
                            action5_rl.setSelected(false);
                            desc5_tv.setText("");
                        } else {
                            fanlevelSelectView.showBottom(v);
                        }
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no row selected the button does nothing, so a task with no items is
                        // never posted.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected() &&
                                !action3_rl.isSelected() && !action4_rl.isSelected() &&
                                !action5_rl.isSelected() ) {
                            return;
                        }
                        // The task carries the device name and room id; each selected row below
                        // adds one event item.
                        SceneTaskBean taskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                        // On and off exclude each other through else-if, and row 1 wins if both
                        // are selected. Both go through the same request builder: on sends "1" and
                        // off sends "0".
                        if (action1_rl.isSelected()) {
                            //open
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开");
                            item.behaviour = "打开";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                            taskBean.event.add(item);
                        } else if (action2_rl.isSelected()) {
                            //close
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "关闭");
                            item.behaviour = "关闭";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                            taskBean.event.add(item);
                        }
                        // Each setting needs both its row selected and a stored presenter choice.
                        // For example, on plus 22℃ yields two items: the on command and a
                        // temperature command with value "22", labelled with the text in desc3_tv.
                        if (action3_rl.isSelected() && presenter.tempsBean != null) {
                            //temp
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "温度 " + desc3_tv.getText().toString());
                            item.behaviour = "温度 " + desc3_tv.getText().toString();
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirTemperature_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.tempsBean.value);
                            taskBean.event.add(item);
                        }
                        if (action4_rl.isSelected() && presenter.modelsBean != null) {
                            //model
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "模式 " + desc4_tv.getText().toString());
                            item.behaviour = "模式 " + desc4_tv.getText().toString();
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirModel_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.modelsBean.value);
                            taskBean.event.add(item);
                        }
                        if (action5_rl.isSelected() && presenter.fanlevelsBean != null) {
                            //fanlevel
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "风速 " + desc5_tv.getText().toString());
                            item.behaviour = "风速 " + desc5_tv.getText().toString();
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirFanlevel_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.fanlevelsBean.value);
                            taskBean.event.add(item);
                        }
                        // Posts the finished task on the default EventBus. It then broadcasts a
                        // close request whose key lists two activity names joined by "|", and
                        // closes this screen.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(taskBean));
                        Intent it = new Intent("CLOSE_TRAGETACT_ACTION");
                        it.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                        sendBroadcast(it);
                        SceneDeviceCenterAirTypeAct.this.finish();
                    }
                });
                break;
        }

    }

    /**
     * Deselects only rows 1 and 2; rows 3 to 5 keep their state.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
    }

    /**
     * Left empty: this screen takes no action on delete or edit results.
     */
    @Override
    public void deleteResult(boolean result) {

    }

    @Override
    public void editResult(boolean result) {

    }

}

/*
 * Lets the user pick one of two actions for a light-control device, either as a scene trigger
 * condition or as a scene task. The device id and scene mode arrive as intent extras, which
 * doBusiness copies into the presenter before asking it for the device detail. getDataResult then
 * builds the screen for that mode. Each mode wires the two action rows as a single-choice pair and
 * the top-right button as the confirm step. Confirming posts an EventBus event carrying the built
 * bean, broadcasts a close request for earlier screens, and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lightcontrol.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

public class SceneDeviceLightControlTypeAct extends MvpAct<
        ISceneDeviceLightControlTypeView,
        BaseModel,
        SceneDeviceLightControlTypePresenter>
        implements ISceneDeviceLightControlTypeView {
    /**
     * Starts this screen; the "deviceId" and "fromType" extra keys must match the ones doBusiness
     * reads back.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(context, SceneDeviceLightControlTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", sceneCreateType);
        context.startActivity(intent);
    }


    @BindView(R.id.rl_back)
    TextView rl_back;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    /**
     * The first and second action rows stand for the value "1" and the value "0" respectively;
     * their selected state is the user's choice.
     */
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;


    @Override
    public SceneDeviceLightControlTypePresenter initPresenter() {
        return new SceneDeviceLightControlTypePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_lightcontrol;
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
    public void doBusiness() {
        // The mode is copied before the detail request because getDataResult switches on it; a
        // missing device id ends the screen without any request.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The loaded bean comes back through getDataResult, which builds the rest of the screen.
        presenter.getDeviceDetail(true);
    }


    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public void getDataResult(LightControlDeviceBean deviceBean) {
        // A null bean means no device detail was loaded, so the screen closes instead of showing
        // empty rows.
        if (deviceBean == null) {
            finish();
            return;
        }
        // The bean is kept on the presenter because the click handlers below read it later, when
        // the user confirms.
        presenter.deviceBean = deviceBean;
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);

                // Condition mode starts with neither row selected, so the next-step button stays
                // unselected until a row is tapped.
                reSetViewSelect();
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        // Selecting a row also marks the next-step button as selected. Clearing
                        // the rows in reSetViewSelect leaves that button's state alone.
                        action1_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action2_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no row chosen the tap does nothing, so an empty condition is never
                        // posted.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                            return;
                        }
                        SceneConditionBean sceneConditionBean = new SceneConditionBean();
                        // A tab is added after the cleaned device name. The description then reads
                        // as the name, a tab, and the action label.
                        String deviceName = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";

                        if (action1_rl.isSelected()) {
                            JSONObject jsonObject = new JSONObject();
                            // Row 1 gives a condition on the "on" property with value "1" and the
                            // open label. Row 2 gives the same property with value "0" and the
                            // close label. Each also carries the device id, name, serial number,
                            // room and an empty JSON object.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id,
                                    presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "on",
                                    "1",
                                    "打开",
                                    deviceName + "打开",
                                    deviceBean.room_id,
                                    jsonObject,
                                    ""));
                        } else if (action2_rl.isSelected()) {
                            JSONObject jsonObject = new JSONObject();
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id,
                                    presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "on",
                                    "0",
                                    "关闭",
                                    deviceName + "关闭",
                                    deviceBean.room_id,
                                    jsonObject,
                                    ""));
                        }
                        // The condition reaches the scene editor through EventBus. The broadcast
                        // then lists the device-select and condition screens, joined by "|", so
                        // this screen and the list behind it all close together.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");//要关闭的activity名称
                        sendBroadcast(intent);
                        finish();
                    }
                });
                break;
            case Task:
                // Task mode shows the device name as the title. It swaps the back and next text
                // for icons: the close icon on the left of rl_back, and the next icon on the right
                // of tv_back_right.
                setMTitle(deviceBean.device_name);
                Drawable img_off = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);// 获取这个图片的对象
                // setCompoundDrawables does not size the drawable itself, so the bounds are set
                // from its minimum size; without them the icon would not be drawn.
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                rl_back.setCompoundDrawables(img_off, null, null, null);// 在哪里设置就是上下左右的位置，这里演示左边设置
                rl_back.setText("");

                Drawable img_right = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);// 获取这个图片的对象
                img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, img_right, null);// 在哪里设置就是上下左右的位置，这里演示右边设置
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        // Unlike condition mode, choosing a row here leaves the next button's
                        // selected state untouched, because that button is drawn as an icon.
                        action1_rl.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action2_rl.setSelected(true);
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in condition mode, confirming with no row chosen is ignored.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                            return;
                        }
                        // The task is labelled with the device name and room. It holds a single
                        // item whose exec payload is built from the device type, the serial
                        // number, and the value "1" for row 1 or "0" for row 2.
                        SceneTaskBean sceneTaskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                        SceneTaskBean.TaskItem taskItem;
                        if (action1_rl.isSelected()) {
                            taskItem = new SceneTaskBean.TaskItem("", "打开");
                            taskItem.behaviour = "打开";
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                            sceneTaskBean.event.add(taskItem);
                        } else if (action2_rl.isSelected()) {
                            taskItem = new SceneTaskBean.TaskItem("", "关闭");
                            taskItem.behaviour = "关闭";
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                            sceneTaskBean.event.add(taskItem);
                        }
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(sceneTaskBean));
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        // This close request names the task screen rather than the condition
                        // screen, matching the flow that opened this one.
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");//要关闭的activity名称
                        sendBroadcast(intent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Clears both rows so that at most one is selected; each row's click handler calls this before
     * selecting itself.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
    }

    @Override
    public void editResult(boolean isOk) {

    }

    @Override
    public void deleteResult(boolean isOk) {

    }

}

/*
 * Lets the user choose whether a smart plug should be on or off within a scene, either as a
 * trigger condition or as a task. openAct passes the device id and scene create type as extras.
 * doBusiness copies them into the presenter and asks it for the device detail. getDataResult then
 * builds the page for that type. In both modes the two action rows form an on/off choice, and the
 * right header button turns a choice into a condition or task, posts it over EventBus, broadcasts
 * a close request for the earlier selection screens and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.plug.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 场景 插座控制时的 设置
 */
public class SceneDevicePlugTypeAct extends MvpAct<ISceneDevicePlugTypeView, BaseModel, SceneDevicePlugTypePresenter> implements ISceneDevicePlugTypeView {
    /**
     * Starts this screen; the extra keys deviceId and fromType must match the ones read in
     * doBusiness, and the enum travels as a Serializable extra.
     */
    public static void openAct(Context context, String deviceid, SceneCreatePresenter.SceneCreateType type) {
        Intent intent = new Intent(context, SceneDevicePlugTypeAct.class);
        intent.putExtra("deviceId", deviceid);
        intent.putExtra("fromType", type);
        context.startActivity(intent);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;
    /**
     * Row for the on choice (value 1); its selected state is the only record of what the user
     * picked.
     */
    @BindView(R.id.action1_rl)
    View action1_rl;
    /**
     * Row for the off choice (value 0), read the same way as the on row.
     */
    @BindView(R.id.action2_rl)
    View action2_rl;

    /**
     * Clears both rows so that a following setSelected(true) leaves exactly one of them chosen.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
    }

    @Override
    public SceneDevicePlugTypePresenter initPresenter() {
        return new SceneDevicePlugTypePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_plug;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
    }

    @Override
    public void doBusiness() {
        // The type must be set before the detail arrives, because getDataResult switches on it.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes at once.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The page is built only when getDataResult later receives the loaded bean.
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(final PlugDeviceBean deviceBean) {
        // A failed or empty load closes the screen instead of showing an empty page.
        if (deviceBean == null) {
            finish();
            return;
        }
        // Stored on the presenter because the click handlers below read name, id, sn, type and
        // room from it.
        presenter.deviceBean = deviceBean;
        switch (presenter.sceneCreateType) {
            case Condition: {
                setMTitle(R.string.scene_create_device_condition_1);
                // In condition mode the header button is a text button whose selected state shows
                // whether a row has been chosen; it starts unselected.
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                reSetViewSelect();
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action1_rl.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action2_rl.setSelected(true);
                    }
                });
                // Each click clears the other row, selects this one and marks the next button
                // active, so only one choice is held when it is confirmed.
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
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
                        // With no row selected the button does nothing, so an empty condition is
                        // never posted.
                        if (action1_rl.isSelected() || action2_rl.isSelected()) {
                            SceneConditionBean bean = new SceneConditionBean();
                            // Display prefix: the cleaned device name followed by a tab, to which
                            // the action label is appended; for example, if strReplace returns
                            // Lamp, the on label becomes "Lamp\t打开".
                            String title = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";
                            if (action1_rl.isSelected()) {
                                JSONObject object = new JSONObject();
                                // An on condition watches the device's on attribute for value 1,
                                // labelled 打开 (turn on), with an empty JSON object and an empty
                                // last argument.
                                bean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "打开", title + "打开", deviceBean.room_id, object, ""));
                            } else if (action2_rl.isSelected()) {
                                JSONObject object = new JSONObject();
                                // The off condition uses the same attribute with value 0 and the
                                // label 关闭 (turn off).
                                bean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "0", "关闭", title + "关闭", deviceBean.room_id, object, ""));
                            }
                            // The condition goes to whichever subscriber handles
                            // ActionCreateSceneAddConditionEvent, before the close request is
                            // sent.
                            EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(bean));
                            Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                            // Names the device-selection and condition screens, joined by "|", as
                            // the targets of the close request.
                            intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });
            }
            break;
            case Task: {
                // Task mode titles the page with the device name and replaces the header texts
                // with icons.
                setMTitle(deviceBean.device_name);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                // setCompoundDrawables draws using the drawable's own bounds, so these are set to
                // its minimum size first; with empty bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rl_back.setCompoundDrawables(drawable, null, null, null);
                rl_back.setText("");
                Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, drawable2, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                // Task rows switch each other off directly; unlike condition mode, the header
                // button shows no selected state.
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
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action1_rl.isSelected() || action2_rl.isSelected()) {
                            // The task is grouped under the device name and room.
                            SceneTaskBean bean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                            if (action1_rl.isSelected()) {
                                SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开");
                                item.behaviour = "打开";
                                // exec holds the request built from the device type and sn with
                                // value 1, the same on value that conditions use.
                                item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                                bean.event.add(item);
                            } else if (action2_rl.isSelected()) {
                                SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "关闭");
                                item.behaviour = "关闭";
                                // Value 0 is the off request.
                                item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                                bean.event.add(item);
                            }
                            // Posted to subscribers of ActionCreateSceneAddTaskEvent; the close
                            // request that follows targets the device-selection and task screens.
                            EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(bean));
                            Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                            intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });
            }
            break;
            // Any other type leaves the page unbuilt and sets no click handlers.
            default: {
            }
            break;
        }
    }

    /**
     * This screen neither edits nor deletes, so these callbacks from the detail view contract are
     * left empty.
     */
    @Override
    public void editResult(boolean isSuccess) {

    }

    @Override
    public void deleteResult(boolean isSuccess) {
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }
}

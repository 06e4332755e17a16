/*
 * Lets the user pick an on or off action for one lamp holder while building a scene, either as a
 * trigger condition or as a task. openAct puts the device id and the create mode in the Intent.
 * doBusiness copies both onto the presenter and asks it for the device detail. getDataResult then
 * lays out the screen for that mode and wires the clicks. The presenter holds the shared state
 * (mode, device id, loaded bean) that the click handlers read later. Pressing next posts the built
 * condition or task on EventBus, broadcasts a request to close the earlier selection screens, then
 * finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lampholder.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

public class SceneDeviceLampholderTypeAct extends MvpAct<ISceneDeviceLampholderTypeView, BaseModel, SceneDeviceLampholderTypePresenter> implements ISceneDeviceLampholderTypeView {

    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;

    /**
     * The extras keys "deviceId" and "fromType" must match the ones read in doBusiness. The mode
     * enum travels as a Serializable extra.
     */
    public static void openAct(Context mContext, String deviceId, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(mContext, SceneDeviceLampholderTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", sceneCreateType);
        mContext.startActivity(intent);
    }

    @Override
    public SceneDeviceLampholderTypePresenter initPresenter() {
        return new SceneDeviceLampholderTypePresenter();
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
        // Both fields must be set before getDeviceDetail, because getDataResult switches on the
        // mode. An id that ToolUtils.isNull rejects closes the screen before any request is made.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(LampHolderBean deviceBean) {
        // A null bean closes the screen, since there is nothing to configure. Otherwise the bean
        // is kept on the presenter so the later click handlers can read it.
        if (deviceBean == null) {
            finish();
            return;
        }
        presenter.deviceBean = deviceBean;
        // Only Condition and Task configure the screen. Each installs its own click listeners, so
        // the mode decides what next builds.
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                // In condition mode the selected state of next doubles as its enabled look: it
                // starts unselected and turns selected once either action is picked.
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);

                // Clears both actions so that no choice starts preselected.
                reSetViewSelect();

                // The two actions work as a radio pair: clear both, then select the tapped one.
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
                        // With nothing picked there is no condition to build, so the tap is
                        // ignored.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) return;
                        SceneConditionBean sceneConditionBean = new SceneConditionBean();

                        // The display text is the device name passed through ToolUtils.strReplace
                        // plus a tab. For example, a name that strReplace leaves as "Lamp" gives
                        // "Lamp\t打开" for the open choice.
                        String selectArrTx = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";//选中的文案

                        if (action1_rl.isSelected()) {//打开
                            JSONObject temp = new JSONObject();
                            // The condition uses key "on" with value "1" for open, and the close
                            // branch below uses "0". Both pass an empty JSON object and an empty
                            // final string.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "打开", selectArrTx + "打开", deviceBean.room_id, temp, ""));
                        } else if (action2_rl.isSelected()) {//关闭
                            JSONObject temp = new JSONObject();
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "0", "关闭", selectArrTx + "关闭", deviceBean.room_id, temp, ""));
                        }
                        // The condition is posted first so that subscribers to
                        // ActionCreateSceneAddConditionEvent receive it. The broadcast then names
                        // the two earlier screens, separated by '|', to be closed, and this screen
                        // finishes last.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                        Intent mIntent = new Intent("CLOSE_TRAGETACT_ACTION");
                        mIntent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(mIntent);
                        finish();
                    }
                });
                break;
            case Task:
                // Task mode shows the device name as the title and swaps the back and next text
                // for icons.
                setMTitle(deviceBean.device_name);
                Drawable closeDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; with zero bounds the icon would not show.
                closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
                rl_back.setCompoundDrawables(closeDrawable, null, null, null);
                rl_back.setText("");
                Drawable nextDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, nextDrawable, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                // Unlike condition mode, nothing is cleared up front and next never gets a
                // selected state. These handlers set both flags directly so that only one action
                // stays selected.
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
                        // With no action chosen there is no task, so the tap is ignored.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected())
                            return;
                        SceneTaskBean sceneTaskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);//设置标题

                        //具体哪个动作执行
                        if (action1_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开");
                            item.behaviour = "打开";
                            // The exec payload is built from the device type and sn, with "1" for
                            // on; the close branch passes "0".
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                            sceneTaskBean.event.add(item);
                        } else if (action2_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "关闭");
                            item.behaviour = "关闭";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                            sceneTaskBean.event.add(item);
                        }
                        //把数据传递给Scene创建页面
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(sceneTaskBean));
                        //发送广播把所有相关页面关掉
                        Intent mIntent = new Intent("CLOSE_TRAGETACT_ACTION");
                        // This is the same close broadcast as in condition mode, but it names
                        // SceneCreateTaskAct as the second screen.
                        mIntent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                        sendBroadcast(mIntent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Shared by the condition-mode handlers so that at most one action is selected.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_lampholder;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void editResult(boolean isSuss) {

    }

    @Override
    public void deleteResult(boolean isSuss) {

    }

    /**
     * The activity itself is the context that the view contract asks for.
     */
    @Override
    public Context getMContext() {
        return this;
    }
}

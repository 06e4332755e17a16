/*
 * Lets the user choose what one device should do inside a scene being created, and returns that
 * choice as a scene task. doBusiness reads the device id and creation type from the intent and
 * asks the presenter for the device detail. getDataResult then builds the screen for the type. In
 * Task mode, six selectable rows (on, off, temperature, swing direction, fan level, mode) are
 * wired to wheel popups that store picks on the presenter. The next-step button turns the selected
 * rows into a SceneTaskBean, posts it on EventBus, broadcasts a close request and finishes. The
 * presenter holds the shared state: type, device id, device bean and picked wheel items.
 */
package com.qc.cityfurniture.app.module.scene.create.device.redair.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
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
 * The screen acts as its own MVP view. The presenter reads and writes the fields below, and
 * getDataResult receives the device detail.
 */
public class SceneDeviceRedAirTypeAct extends MvpAct<ISceneDeviceRedAirTypeView, BaseModel, SceneDeviceRedAirTypePresenter> implements ISceneDeviceRedAirTypeView {
    /**
     * Header button on the right. It shows text in Condition mode and only an icon in Task mode,
     * where its click handler builds and sends the task.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    /**
     * Back control. In Task mode its text is cleared and a close icon is drawn in its place.
     */
    @BindView(R.id.rl_back)
    TextView rl_back;

    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    /**
     * The selected state of each action row is the only record of what the user chose. The
     * next-step handler reads these flags, not the popups, to decide which task items to emit.
     */
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.action3_rl)
    View action3_rl;
    @BindView(R.id.action4_rl)
    View action4_rl;
    @BindView(R.id.action5_rl)
    View action5_rl;
    @BindView(R.id.action6_rl)
    View action6_rl;
    /**
     * Label beside rows 3 to 6. It shows the picked item's display text and is emptied when its
     * row is unselected.
     */
    @BindView(R.id.desc3_tv)
    TextView desc3_tv;
    @BindView(R.id.desc4_tv)
    TextView desc4_tv;
    @BindView(R.id.desc5_tv)
    TextView desc5_tv;
    @BindView(R.id.desc6_tv)
    TextView desc6_tv;

    /**
     * The four wheel popups are built only in the Task branch of getDataResult, so they stay null
     * in Condition mode.
     */
    PopupSelectByWheelView tempSelectView;
    PopupSelectByWheelView directionSelectView;
    PopupSelectByWheelView fanlevelSelectView;
    PopupSelectByWheelView modelSelectView;


    /**
     * The extra keys "deviceId" and "fromType" must match the ones doBusiness reads. The type enum
     * travels as a Serializable extra.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType type) {
        Intent intent = new Intent(context, SceneDeviceRedAirTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", type);
        context.startActivity(intent);
    }

    @Override
    public SceneDeviceRedAirTypePresenter initPresenter() {
        return new SceneDeviceRedAirTypePresenter();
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
        // The switch in getDataResult relies on this being non-null, so callers are expected to
        // come through openAct.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes before any request is
        // made.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The device detail comes back through getDataResult, which configures every other part of
        // the screen.
        presenter.getDeviceDetail(true);
    }

    /**
     * A null bean means no device detail is available, so the screen closes rather than showing
     * empty rows. Otherwise the bean is kept on the presenter because the next-step handler later
     * reads its name, room id, type and sn.
     */
    @Override
    public void getDataResult(RedAirDeviceBean deviceBean) {
        if (deviceBean == null) {
            finish();
            return;
        }
        presenter.deviceBean = deviceBean;

        // Only Condition and Task are handled. Any other creation type leaves the layout with its
        // defaults and no listeners.
        switch (presenter.sceneCreateType) {
            case Condition: {
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));

                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));

                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);

                // Clears rows 1 and 2 before listeners are attached. Their listeners here only
                // ever set the selected state, so a tap cannot unselect a row, and both rows can
                // end up selected together.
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
            }
            break;

            case Task: {
                setMTitle(deviceBean.device_name);

                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to the intrinsic minimum size first. Without this the icon would be drawn
                // with empty bounds.
                Drawable backDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
                rl_back.setCompoundDrawables(backDrawable, null, null, null);
                // Emptying the text leaves the icon as the only visible content of the back
                // control. The same is done for the next button below.
                rl_back.setText("");

                Drawable nextDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, nextDrawable, null);
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                // In Task mode on and off exclude each other. Selecting one clears the other, and
                // tapping the selected one keeps it selected.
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

                List<PopupSelectByWheelView.WheelItemBean> tempList = new ArrayList<>();
                // The loop runs from 16 to 30 inclusive, giving 15 items. For example, i = 22
                // yields value "22" and display text "22℃".
                for (int i = 16; i <= 30; i++) {
                    tempList.add(new PopupSelectByWheelView.WheelItemBean("" + i, i + "℃"));
                }
                // On a pick, the popup is closed and the item is stored on the presenter, and the
                // row is marked selected with its label. The stored item is what the next step
                // sends as the temperature value.
                tempSelectView = new PopupSelectByWheelView(this, getString(R.string.reaswitch_device_detail_tx1_2), tempList, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean tempsBean) {
                        tempSelectView.dismiss();
                        presenter.tempsBean = tempsBean;

                        action3_rl.setSelected(true);
                        desc3_tv.setText(tempsBean.valueTx);
                    }
                });
                // Tapping a selected row toggles it off and clears its label, but leaves
                // presenter.tempsBean as it was. This is harmless because the next step checks the
                // row's selected flag before using the bean. Tapping an unselected row opens the
                // picker anchored to the tapped view.
                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action3_rl.isSelected()) {
                            action3_rl.setSelected(false);
                            desc3_tv.setText("");
                        } else {
                            tempSelectView.showBottom(v);
                        }
                    }
                });

                // Each item's value is its position as a string, "0" to "3", and that value is
                // what gets sent. Its display text comes from string resources.
                List<PopupSelectByWheelView.WheelItemBean> directionList = new ArrayList<>();
                directionList.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.centerair_device_direction_0)));
                directionList.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.centerair_device_direction_1)));
                directionList.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.centerair_device_direction_2)));
                directionList.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.centerair_device_direction_3)));
                directionSelectView = new PopupSelectByWheelView(this, getString(R.string.scene_create_device_redair_action_4_1), directionList, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean baifengBean) {
                        directionSelectView.dismiss();
                        // Besides the sent value, the stored item also supplies the display text
                        // used in this row's task label.
                        presenter.baifengBean = baifengBean;

                        action4_rl.setSelected(true);
                        desc4_tv.setText(baifengBean.valueTx);
                    }
                });
                action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action4_rl.isSelected()) {
                            action4_rl.setSelected(false);
                            desc4_tv.setText("");
                        } else {
                            directionSelectView.showBottom(v);
                        }
                    }
                });

                // Five fan levels, with values "0" to "4". They follow the same select, store and
                // toggle pattern as temperature.
                List<PopupSelectByWheelView.WheelItemBean> fanLevelList = new ArrayList<>();
                fanLevelList.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.centerair_device_fanlevel_0)));
                fanLevelList.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.centerair_device_fanlevel_1)));
                fanLevelList.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.centerair_device_fanlevel_2)));
                fanLevelList.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.centerair_device_fanlevel_3)));
                fanLevelList.add(new PopupSelectByWheelView.WheelItemBean("4", getString(R.string.centerair_device_fanlevel_4)));
                fanlevelSelectView = new PopupSelectByWheelView(this, getString(R.string.centerair_device_detail_tx4_1), fanLevelList, new PopupSelectByWheelView.SelectDuringInterface() {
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

                // Five modes, with values "0" to "4", handled the same way as the fan level.
                List<PopupSelectByWheelView.WheelItemBean> modelList = new ArrayList<>();
                modelList.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.centerair_device_model_0)));
                modelList.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.centerair_device_model_1)));
                modelList.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.centerair_device_model_2)));
                modelList.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.centerair_device_model_3)));
                modelList.add(new PopupSelectByWheelView.WheelItemBean("4", getString(R.string.centerair_device_model_4)));
                modelSelectView = new PopupSelectByWheelView(this, getString(R.string.centerair_device_detail_tx2_1), modelList, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean modelsBean) {
                        modelSelectView.dismiss();
                        presenter.modelsBean = modelsBean;

                        action6_rl.setSelected(true);
                        desc6_tv.setText(modelsBean.valueTx);
                    }
                });
                action6_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action6_rl.isSelected()) {
                            action6_rl.setSelected(false);
                            desc6_tv.setText("");
                        } else {
                            modelSelectView.showBottom(v);
                        }
                    }
                });

                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with no row selected is ignored, so a task is never produced with
                        // an empty event list.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected() && !action3_rl.isSelected() && !action4_rl.isSelected() && !action5_rl.isSelected() && !action6_rl.isSelected()) {
                            return;
                        }
                        // One task bean is created per press, tagged with the device name and room
                        // id. Each selected row then appends one TaskItem to its event list.
                        SceneTaskBean taskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);

                        // The else-if means at most one power item is added. In Task mode the
                        // listeners above already keep on and off exclusive.
                        if (action1_rl.isSelected()) {
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "打开");
                            taskItem.behaviour = "打开";
                            // The power request carries the device type and sn, with "1" for on
                            // and "0" for off. The same fixed literal is used as both the item's
                            // text and its behaviour.
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                            taskBean.event.add(taskItem);
                        } else if (action2_rl.isSelected()) {
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "关闭");
                            taskItem.behaviour = "关闭";
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetOn_comm_1_Req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                            taskBean.event.add(taskItem);
                        }

                        // The label is built from desc3_tv, which holds the picked item's display
                        // text. Picking 22 gives the label "温度 22℃" while
                        // presenter.tempsBean.value "22" goes into the request. Both the row flag
                        // and a stored item are required before an entry is added.
                        if (action3_rl.isSelected() && presenter.tempsBean != null) {
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "温度 " + desc3_tv.getText().toString());
                            taskItem.behaviour = "温度 " + desc3_tv.getText().toString();
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirTemperature_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.tempsBean.value);
                            taskBean.event.add(taskItem);
                        }
                        if (action4_rl.isSelected() && presenter.baifengBean != null) {
                            // Unlike the temperature row, this label is built from the stored
                            // item's display text rather than from the on-screen label, though
                            // both hold the same text after a pick.
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "摆风 " + presenter.baifengBean.valueTx);
                            taskItem.behaviour = "摆风 " + presenter.baifengBean.valueTx;
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirDirection_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.baifengBean.value);
                            taskBean.event.add(taskItem);
                        }
                        if (action5_rl.isSelected() && presenter.fanlevelsBean != null) {
                            // The fan level request sends the stored value string, "0" to "4", not
                            // the label.
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "风速 " + presenter.fanlevelsBean.valueTx);
                            taskItem.behaviour = "风速 " + presenter.fanlevelsBean.valueTx;
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirFanlevel_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.fanlevelsBean.value);
                            taskBean.event.add(taskItem);
                        }
                        if (action6_rl.isSelected() && presenter.modelsBean != null) {
                            SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "模式 " + presenter.modelsBean.valueTx);
                            taskItem.behaviour = "模式 " + presenter.modelsBean.valueTx;
                            // The mode request follows the same pattern, with the mode item's
                            // value passed as the last argument.
                            taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_AirModel_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.modelsBean.value);
                            taskBean.event.add(taskItem);
                        }

                        // The finished task is handed to the scene creation flow as an event. It
                        // is posted before the close broadcast and finish, so the task is
                        // delivered before the activities of this flow go away.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(taskBean));

                        // Ask the listed activities of the scene creation flow to close themselves
                        Intent broadcast = new Intent("CLOSE_TRAGETACT_ACTION");
                        // The key's value names two activities separated by "|". The receiver that
                        // matches these names against running activities lives outside this file.
                        broadcast.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                        sendBroadcast(broadcast);
                        // This screen closes itself directly, because its own name is not in the
                        // broadcast list.
                        finish();
                    }
                });
            }
            break;
        }
    }


    /**
     * Only resets the two power rows. Rows 3 to 6 and the stored presenter items are untouched.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        // Returns the activity itself, so the presenter can use it wherever a Context is needed.
        return this;
    }

    @Override
    public int setR_Layout() {
        // Layout that must contain every view id bound by the BindView fields above.
        return R.layout.act_scene_create_device_redair;
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void editResult(boolean isSuccess) {

    }

    @Override
    public void deleteResult(boolean isSuccess) {

    }

}

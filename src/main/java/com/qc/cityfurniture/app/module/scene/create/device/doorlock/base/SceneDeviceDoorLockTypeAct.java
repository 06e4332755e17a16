/*
 * Builds the door lock screen of the scene editor in one of two modes chosen by the caller.
 * openAct passes a device id and a SceneCreateType. doBusiness copies both onto the presenter and
 * asks it for the lock's details, which come back through getDataResult, or null on failure. In
 * Condition mode the user taps one of six rows, reSetViewSelect keeps at most one selected, and
 * the next-step button turns that row into a SceneConditionBean posted on EventBus before the
 * screen closes. In Task mode the header is restyled with icons and the condition block is hidden.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorlock.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a door lock event as a scene condition, or shows the lock as a scene task.
 */
public class SceneDeviceDoorLockTypeAct extends MvpAct<ISceneDeviceDoorLockTypeView, BaseModel, SceneDeviceDoorLockTypePresenter> implements ISceneDeviceDoorLockTypeView {
    /**
     * Header bar views: back button, next-step button and subtitle; in Task mode the two buttons
     * get icons in place of text.
     */
    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    /**
     * Container of the condition rows; it is shown in Condition mode and hidden in Task mode.
     */
    @BindView(R.id.condition_ll)
    View condition_ll;
    /**
     * Six selectable rows; in the Condition-mode next-step handler, action1 to action6 each map to
     * one condition, in that order.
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
     * Starts this screen. The extra keys "deviceId" and "fromType" must match the keys read in
     * doBusiness, and the enum travels as a Serializable extra.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(context, SceneDeviceDoorLockTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", sceneCreateType);
        context.startActivity(intent);
    }

    @Override
    public SceneDeviceDoorLockTypePresenter initPresenter() {
        return new SceneDeviceDoorLockTypePresenter();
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
        return R.layout.act_scene_create_device_doorlock;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doBusiness() {
        // Set before the request so that getDataResult can branch on it once the details arrive.
        presenter.sceneCreateType = ((SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType"));
        presenter.user_deviceid = this.getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes instead of sending a
        // request.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The request is asynchronous; the bean, or null on error, arrives in getDataResult.
        presenter.getDoorLockDetail();
    }

    @Override
    public void getDataResult(DoorLockDeviceBean deviceBean) {
        // The presenter's onError passes null, so a failed lookup closes the screen.
        if (deviceBean == null) {
            finish();
            return;
        }
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                // The next-step button starts unselected; its selected state doubles as the flag
                // that a row has been chosen.
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);

                // The subtitle formats the device name into the string resource.
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                condition_ll.setVisibility(View.VISIBLE);
                // Only the first two rows are made visible here; the other rows keep whatever
                // visibility the layout gives them.
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);

                // Clears any earlier choice so the screen opens with nothing picked.
                reSetViewSelect();

                // Each row handler clears all rows, selects only itself and marks the next-step
                // button selected, so the six rows act as a single choice; tapping the chosen row
                // again leaves it selected.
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

                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action3_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });

                action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action4_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });

                action5_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action5_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                action6_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        action6_rl.setSelected(true);
                        tv_back_right.setSelected(true);
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until some row is selected. Because reSetViewSelect
                        // runs before each selection, at most one branch below can match.
                        if (action1_rl.isSelected() || action2_rl.isSelected() || action3_rl.isSelected() || action4_rl.isSelected() || action5_rl.isSelected() || action6_rl.isSelected()) {
                            SceneConditionBean sceneConditionBean = new SceneConditionBean();
                            // Shared prefix of each condition's display text: the device name
                            // after ToolUtils.strReplace, then a tab, to which each branch appends
                            // its own label.
                            String scene_name = ToolUtils.strReplace(presenter.deviceBean.device_name) + "\t";
                            // Rows 1 to 4 each build a property "on" condition with value "1" and
                            // differ only in the keyType put into ret (1 to 4) and in the label.
                            // presenter.deviceBean and the deviceBean argument are the same
                            // object, because the presenter stores the bean before it calls
                            // getDataResult.
                            if (action1_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                ret.put("keyType", "1");
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "指纹开门", scene_name + "指纹开门", deviceBean.room_id, ret, ""));
                            } else if (action2_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                ret.put("keyType", "2");
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "密码开门", scene_name + "密码开门", deviceBean.room_id, ret, ""));
                            } else if (action3_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                ret.put("keyType", "3");
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "卡片开门", scene_name + "卡片开门", deviceBean.room_id, ret, ""));
                            } else if (action4_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                ret.put("keyType", "4");
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "on", "1", "电子钥匙开门", scene_name + "电子钥匙开门", deviceBean.room_id, ret, ""));
                            } else if (action5_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "antiPrying", "2", "有人撬门", scene_name + "有人撬门", deviceBean.room_id, ret, ""));
                            } else if (action6_rl.isSelected()) {
                                JSONObject ret = new JSONObject();
                                sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "battery", "20", "低电量报警", scene_name + "低电量报警", deviceBean.room_id, ret, ""));
                            }
                            // Hands the single-item condition to whichever screen listens for
                            // ActionCreateSceneAddConditionEvent on the default EventBus.
                            EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                            // Broadcast whose extra names two activities separated by a pipe; it
                            // is sent before this screen finishes itself.
                            Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                            intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });

                break;
            case Task:
                // Task mode uses the device name as the title and swaps the header's text buttons
                // for icons.
                setMTitle(deviceBean.device_name);

                // A drawable passed to setCompoundDrawables is drawn only if its bounds are set,
                // so each one is sized to its minimum dimensions first. The text is then cleared
                // so that only the icon shows.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rl_back.setCompoundDrawables(drawable, null, null, null);
                rl_back.setText("");

                Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, drawable2, null);
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                // The condition block is hidden. Only rows 1 and 2 get handlers here, and each one
                // sets only its own row selected without clearing the other, so both rows can end
                // up selected.
                condition_ll.setVisibility(View.GONE);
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
                break;
        }
    }

    /**
     * Clears the selected state of all six rows; every Condition-mode row handler calls it first
     * to keep the choice exclusive.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
        action3_rl.setSelected(false);
        action4_rl.setSelected(false);
        action5_rl.setSelected(false);
        action6_rl.setSelected(false);
    }

    /**
     * The remaining framework and view callbacks are left empty; the presenter used here only
     * fetches lock details.
     */
    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void deleteResult(boolean success) {

    }

    @Override
    public void editResult(boolean success) {

    }

    @Override
    public void doReleaseSomething() {

    }
}

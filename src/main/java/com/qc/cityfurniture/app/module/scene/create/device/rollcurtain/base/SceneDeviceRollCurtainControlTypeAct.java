/*
 * Lets the user turn one roll-curtain device into either a scene trigger condition or a scene
 * task, depending on the screen that opened it. openAct passes a device id and a SceneCreateType.
 * doBusiness copies both onto the presenter and asks for the device detail, and getDataResult then
 * builds the Condition or the Task panel. In both panels the rows are single-choice: picking one
 * clears the others, and the chosen values are kept on the presenter. The next-step button turns
 * the choice into a SceneConditionBean or SceneTaskBean, posts it on EventBus, broadcasts a close
 * request naming two earlier screens, and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.rollcurtain.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectByCheckBoxView;
import com.qc.cityfurniture.app.module.popup.PopupSelectByOneWheelView;
import com.qc.cityfurniture.app.module.popup.PopupSelectOpclCurtainPercentageView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *   卷帘窗视窗 联动 页面
 */
public class SceneDeviceRollCurtainControlTypeAct extends MvpAct<ISceneDeviceRollCurtainTypeView, BaseModel, SceneDeviceRollCurtainTypePresenter> implements ISceneDeviceRollCurtainTypeView{

    /**
     * The extra keys "deviceId" and "fromType" must match the keys read back in doBusiness.
     * fromType travels as a Serializable enum and must not be null, because getDataResult switches
     * on it.
     */
    public static void openAct(Context context, String user_deviceid, SceneCreatePresenter.SceneCreateType fromType){
        Intent intent = new Intent(context, SceneDeviceRollCurtainControlTypeAct.class);
        intent.putExtra("deviceId", user_deviceid);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    @BindView(R.id.rl_back)
    TextView rl_back;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @Override
    public SceneDeviceRollCurtainTypePresenter initPresenter() {
        return new SceneDeviceRollCurtainTypePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_rollcurtain;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {
        // The type is read before the detail request so that it is already set when getDataResult
        // runs its switch.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes before any request is
        // made.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        presenter.getDeviceDetail(true);
    }

    /**
     * A null result closes the screen. Otherwise the device is stored on the presenter, and the
     * matching panel is shown and its click handlers are attached.
     */
    @Override
    public void getDataResult(OpclCurtainDeviceBean result) {
        if (result == null) {
            finish();
            return ;
        }
        // The click handlers below read the device id, name, sn and type from this stored bean,
        // not from the local result.
        presenter.deviceBean = result;
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                // The unselected state only styles the button as not ready. The click handler
                // itself checks whether any row is selected.
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, result.device_name));
                condition_rcy.setVisibility(View.VISIBLE);
                task_rcy.setVisibility(View.GONE);
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                // Clears every row in both panels, so the condition rows start unchosen.
                reSetViewSelect();

                //开度 升降状态
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The percentage popup is built on the first click and reused afterwards,
                        // so it keeps its earlier picks until reSetConditionViewSelect calls reSet
                        // on it.
                        if (curtainPercentageView == null) {
                            curtainPercentageView = PopupSelectOpclCurtainPercentageView.showBottom(getMContext(), action1_rl, getString(R.string.scene_create_device_rollcurtain_action_1), new PopupSelectOpclCurtainPercentageView.OnPopupSelectOpclCurtainPercentageInterface() {
                                @Override
                                public void onPeerSelect(ValueBean rl_value1, ValueBean rl_value2, ValueBean rl_value3) {
                                    // The first two values are required and the third is optional.
                                    // With all three the row reads "v1 v2-v3" (a range); with two
                                    // it reads "v1 v2".
                                    if (rl_value1 == null || rl_value2 == null) {
                                        return ;
                                    }
                                    //其中有一个需要被清除
                                    reSetConditionViewSelect(1);
                                    // Passing 1 above clears only the motion-state row and its
                                    // stored r2_value, so at most one condition row is selected at
                                    // a time.
                                    action1_rl.setSelected(true);
                                    if (rl_value3 == null) {
                                        desc1_tv.setText(rl_value1.name + " " + rl_value2.name);
                                    }
                                    else {
                                        desc1_tv.setText(rl_value1.name + " " + rl_value2.name + "-" + rl_value3.name);
                                    }
                                    presenter.rl_value1 = rl_value1;
                                    presenter.rl_value2 = rl_value2;
                                    presenter.rl_value3 = rl_value3;
                                    tv_back_right.setSelected(true);
                                }
                                @Override
                                public void onDismiss() {

                                }
                            });
                        }
                        else {
                            curtainPercentageView.showBottom(action1_rl);
                        }

                    }
                });
                //运动状态
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is rebuilt on every click. Each option's value string is what
                        // later becomes the move_state condition value; note that the options are
                        // not listed in numeric order.
                        popwview = new PopupSelectByCheckBoxView(getMContext(), getString(R.string.scene_create_device_rollcurtain_action_2),  Arrays.asList(new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_1), "1"), new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_2), "0"), new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_3), "3"), new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_4), "2")));
                        popwview.setSelectInterface(new PopupSelectByCheckBoxView.PopupSelectInterface<ValueBean>() {
                            @Override
                            public void onSelect(ValueBean r2_value) {
                                // The popup is dismissed before the null check, so it closes even
                                // when nothing was chosen.
                                popwview.dismiss();
                                if (r2_value == null) {
                                    return ;
                                }
                                //其中有一个需要被清除
                                reSetConditionViewSelect(2);
                                action2_rl.setSelected(true);
                                desc2_tv.setText(r2_value.name);
                                presenter.r2_value = r2_value;
                                tv_back_right.setSelected(true);
                            }
                        });
                        // The stored choice is passed along, and it is null after the other row
                        // has cleared it.
                        popwview.showBottom(action2_rl, presenter.r2_value);
                    }
                });

                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no row selected there is no condition to add, so the click is
                        // ignored.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                            return ;
                        }


                        SceneConditionBean bean = new SceneConditionBean();
                        // Every description below is prefixed with the device name, passed through
                        // strReplace and followed by a tab.
                        String tabReplace = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";
                        if (action1_rl.isSelected()) {
                            //开度 升降状态
                            if (ToolUtils.isNull(desc1_tv.getText().toString())) {
                                return ;
                            }

                            // The comparison operator comes from the first popup value. If that
                            // value is missing, the JSON object stays empty.
                            JSONObject cdtn2 = new JSONObject();
                            if (presenter.rl_value1 != null) {
                                cdtn2.put("op", presenter.rl_value1.value);
                            }
                            Object opNums = null;
                            // A range becomes a two-element array; otherwise a single value is
                            // used. For example, 20 and 80 give ["20","80"], while 20 alone gives
                            // "20".
                            if (presenter.rl_value2 != null && presenter.rl_value3 != null) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.add(presenter.rl_value2.value);
                                jsonArray.add(presenter.rl_value3.value);
                                opNums = jsonArray;
                            }
                            else if (presenter.rl_value2 != null) {
                                opNums = presenter.rl_value2.value;
                            }

                            // The condition is built on the "percent" field, with the plain
                            // description and the name-prefixed description.
                            bean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "percent",
                                    opNums,
                                    "升降状态 " + desc1_tv.getText().toString(),
                                    tabReplace + "升降状态 " + desc1_tv.getText().toString(),
                                    result.room_id,
                                    cdtn2, ""));
                        }
                        if (action2_rl.isSelected()) {
                            //运动状态
                            if (ToolUtils.isNull(desc2_tv.getText().toString())) {
                                return ;
                            }
                            // Motion-state conditions always compare for equality against the
                            // chosen option value.
                            JSONObject cdtn2 = new JSONObject();
                            cdtn2.put("op", "eq");

                            bean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "move_state",
                                    presenter.r2_value.value,
                                    "运动状态 " + desc2_tv.getText().toString(),
                                    tabReplace + "运动状态 " + desc2_tv.getText().toString(),
                                    result.room_id,
                                    cdtn2, ""));
                        }
                        // The finished condition goes to any EventBus subscriber of this event
                        // type.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(bean));

                        // The extra names two screens joined by "|" for receivers of this action.
                        // The current screen then finishes on its own.
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        String closeActNameKey = "SceneCreateSelectDeviceAct|SceneCreateConditionAct";
                        intent.putExtra("CLOSE_TRAGETACT_KEY", closeActNameKey);
                        sendBroadcast(intent);

                        finish();
                    }
                });
                break;
            case Task:
                setMTitle(result.device_name);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set from the drawable's own minimum size.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rl_back.setCompoundDrawables(drawable, null, null, null);
                rl_back.setText("");

                Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, drawable2, null);
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                // Only the task rows are shown in this mode.
                condition_rcy.setVisibility(View.GONE);
                task_rcy.setVisibility(View.VISIBLE);


                // Each of the first three rows is single-choice. It clears all rows, including the
                // percentage text, and then marks itself selected.
                task_action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        task_action1_rl.setSelected(true);
                    }
                });
                task_action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        task_action2_rl.setSelected(true);
                    }
                });
                task_action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect();
                        task_action3_rl.setSelected(true);
                    }
                });
                task_action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // oneWheelView is assigned further down in this same branch, before any
                        // click can happen, so it is not null here.
                        oneWheelView.showBottom(task_action4_rl);
                    }
                });


                // Builds 101 options from 0 to 100. For example, i = 35 gives the name "35%" and
                // the value "35".
                List<ValueBean> peers = new ArrayList<>();
                for (int i = 0; i <= 100; i++) {
                    peers.add(new ValueBean(i + "%", "" + i));
                }
                oneWheelView = PopupSelectByOneWheelView.bulidPopupView(getMContext(), getString(R.string.scene_create_device_rollcurtain_action_1_1),
                        peers, new PopupSelectByOneWheelView.OnPopupSelectInterface() {
                            @Override
                            public void onSelect(Object wheelValue) {
                                // The reset also clears task_desc4_tv, so the text must be set
                                // after it, not before.
                                reSetViewSelect();
                                task_action4_rl.setSelected(true);
                                task_desc4_tv.setText(((ValueBean) wheelValue).name);
                                presenter.task_r4_value = (ValueBean) wheelValue;
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });


                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no task row chosen the click is ignored.
                        if (!task_action1_rl.isSelected() && !task_action2_rl.isSelected() &&
                                !task_action3_rl.isSelected() && !task_action4_rl.isSelected()) {
                            return ;
                        }

                        // The task bean groups its events under the device name and room.
                        SceneTaskBean bean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                        // Because the rows are single-choice, at most one of the four branches
                        // below adds an item. Each of the first three sends the move-state command
                        // with its own code: 1, 0 or 2.
                        if (task_action1_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开");
                            item.behaviour = "打开";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, "1"
                            );
                            bean.event.add(item);
                        }
                        if (task_action2_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "关闭");
                            item.behaviour = "关闭";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, "0"
                            );
                            bean.event.add(item);
                        }
                        if (task_action3_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "暂停");
                            item.behaviour = "暂停";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, "2"
                            );
                            bean.event.add(item);
                        }
                        if (task_action4_rl.isSelected()) {
                            // The percentage task needs both the shown text and the stored wheel
                            // value. Without either, nothing is posted and the screen stays open.
                            if (ToolUtils.isNull(task_desc4_tv.getText().toString()) || presenter.task_r4_value == null) {
                                return ;
                            }
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "升降程度 " + task_desc4_tv.getText().toString());
                            item.behaviour = "升降程度" + task_desc4_tv.getText().toString();
                            // The wheel value string, from "0" to "100", is sent as the curtain
                            // percent.
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainPercent_req(
                                    presenter.deviceBean.type, presenter.deviceBean.sn, presenter.task_r4_value.value
                            );
                            bean.event.add(item);

                        }
                        // The finished task goes to any EventBus subscriber, and the same close
                        // broadcast then follows with the task screen's name.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(bean));

                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        String closeActNameKey = "SceneCreateSelectDeviceAct|SceneCreateTaskAct";
                        intent.putExtra("CLOSE_TRAGETACT_KEY", closeActNameKey);
                        sendBroadcast(intent);

                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Clears every condition row except the numbered one: 1 keeps the percentage row and 2 keeps
     * the motion row. Any other number clears both rows, their stored presenter values and the
     * percentage popup.
     */
    public void reSetConditionViewSelect(int whichVisible) {
        if (whichVisible != 1) {
            action1_rl.setSelected(false);
            desc1_tv.setText("");
            presenter.rl_value1 = null;
            presenter.rl_value2 = null;
            presenter.rl_value3 = null;
            if (curtainPercentageView != null) {
                curtainPercentageView.reSet();
            }
        }
        if (whichVisible != 2) {
            action2_rl.setSelected(false);
            desc2_tv.setText("");
            presenter.r2_value = null;
        }
    }

    @BindView(R.id.condition_rcy)
    View condition_rcy;
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.desc1_tv)
    TextView desc1_tv;
    @BindView(R.id.desc2_tv)
    TextView desc2_tv;
    /**
     * Created lazily on the first percentage click and kept for reuse. It stays null until then,
     * which is why the reset checks it.
     */
    private PopupSelectOpclCurtainPercentageView curtainPercentageView;
    /**
     * Replaced on every motion-state click, because the handler builds a new popup each time.
     */
    private PopupSelectByCheckBoxView popwview;


    @BindView(R.id.task_rcy)
    View task_rcy;
    @BindView(R.id.task_action1_rl)
    View task_action1_rl;
    @BindView(R.id.task_action2_rl)
    View task_action2_rl;
    @BindView(R.id.task_action3_rl)
    View task_action3_rl;
    @BindView(R.id.task_action4_rl)
    View task_action4_rl;
    @BindView(R.id.task_desc1_tv)
    TextView task_desc1_tv;
    @BindView(R.id.task_desc2_tv)
    TextView task_desc2_tv;
    @BindView(R.id.task_desc3_tv)
    TextView task_desc3_tv;
    @BindView(R.id.task_desc4_tv)
    TextView task_desc4_tv;
    /**
     * Built only in the Task branch of getDataResult.
     */
    private PopupSelectByOneWheelView oneWheelView;

    /**
     * Only the selected states and the percentage task text are cleared here. The presenter values
     * and the condition description texts are left as they are.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
        task_action1_rl.setSelected(false);
        task_action2_rl.setSelected(false);
        task_action3_rl.setSelected(false);
        task_action4_rl.setSelected(false);
        this.task_desc4_tv.setText("");
    }

    @Override
    public void deleteResult(boolean result) {

    }

    @Override
    public void editResult(boolean result) {

    }

    /**
     * The activity itself serves as the context for the popups built above.
     */
    @Override
    public Context getMContext() {
        return this;
    }

}

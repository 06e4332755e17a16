/*
 * Lets the user turn one curtain device into either a scene task or a scene trigger condition.
 * openAct passes the device id and the creation type as extras, doBusiness copies them onto the
 * presenter and asks it for the device detail, and getDataResult then sets up the shared layout
 * for the requested mode. Choices are held as ValueBean fields on the presenter and mirrored by
 * each row's selected state and description text. The confirm button builds a SceneTaskBean or
 * SceneConditionBean from them, posts it on the EventBus, broadcasts a request to close earlier
 * screens, and finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base;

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
 * The activity is its own MVP view, so the presenter it creates in initPresenter can call
 * getDataResult and the other result callbacks on it.
 */
public class SceneDeviceOpclCurtainControlTypeAct extends MvpAct<ISceneDeviceOpclCurtainTypeView, BaseModel, SceneDeviceOpclCurtainTypePresenter> implements ISceneDeviceOpclCurtainTypeView {

    /**
     * Header controls; in task mode getDataResult replaces their text with icons, and
     * tv_back_right becomes the confirm button in both modes.
     */
    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    /**
     * Condition-mode container and its two rows: open/close percentage (row 1) and movement state
     * (row 2), each with a description label.
     */
    @BindView(R.id.condition_rcy)
    View condition_rcy;
    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.desc1_tv)
    TextView desc1_tv;
    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.desc2_tv)
    TextView desc2_tv;

    /**
     * Task-mode container and its four rows; rows 1 to 3 are simple toggles and row 4 opens a
     * percentage wheel.
     */
    @BindView(R.id.task_rcy)
    View task_rcy;
    @BindView(R.id.task_action1_rl)
    View task_action1_rl;
    @BindView(R.id.task_desc1_tv)
    TextView task_desc1_tv;
    @BindView(R.id.task_action2_rl)
    View task_action2_rl;
    @BindView(R.id.task_desc2_tv)
    TextView task_desc2_tv;
    @BindView(R.id.task_action3_rl)
    View task_action3_rl;
    @BindView(R.id.task_desc3_tv)
    TextView task_desc3_tv;
    @BindView(R.id.task_action4_rl)
    View task_action4_rl;
    @BindView(R.id.task_desc4_tv)
    TextView task_desc4_tv;

    /**
     * Created lazily on the first tap of condition row 1 and reused afterwards, so its internal
     * choice survives until reSetConditionViewSelect calls reSet on it.
     */
    private PopupSelectOpclCurtainPercentageView curtainPercentageView;
    /**
     * Replaced with a new popup on every tap of condition row 2.
     */
    private PopupSelectByCheckBoxView popwview;
    /**
     * Built once in task mode, after the row 4 listener that uses it is attached; that is safe
     * because the listener only runs on a later tap.
     */
    private PopupSelectByOneWheelView oneWheelView;

    /**
     * The extra keys "deviceId" and "fromType" must match the ones read back in doBusiness; the
     * enum travels as a Serializable extra.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(context, SceneDeviceOpclCurtainControlTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", sceneCreateType);
        context.startActivity(intent);
    }

    @Override
    public SceneDeviceOpclCurtainTypePresenter initPresenter() {
        return new SceneDeviceOpclCurtainTypePresenter();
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
        // Both extras are copied onto the presenter before any request, because getDataResult and
        // every click handler read them from there.
        this.presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        this.presenter.user_deviceid = getIntent().getStringExtra("deviceId");

        // Without a device id there is nothing to load, so the screen closes at once.
        if (ToolUtils.isNull(this.presenter.user_deviceid)) {
            finish();
            return;
        }
        // The screen stays unconfigured until a detail reaches getDataResult.
        this.presenter.getDeviceDetail(true);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void getDataResult(OpclCurtainDeviceBean detail) {
        // A null detail closes the screen instead of showing empty rows.
        if (detail == null) {
            finish();
            return;
        }
        // Stored on the presenter because the confirm handlers read name, sn, type, room and user
        // device id from it later.
        this.presenter.deviceBean = detail;
        // Only Task and Condition are handled; each case shows its own container, hides the other
        // and wires its own listeners.
        switch (this.presenter.sceneCreateType) {
            case Task: {
                // Task mode swaps the header text for close and next icons; setBounds is required
                // because setCompoundDrawables draws nothing for a drawable without bounds.
                setMTitle(detail.device_name);
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                rl_back.setCompoundDrawables(leftDrawable, null, null, null);
                rl_back.setText("");
                Drawable task_right_Drawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                task_right_Drawable.setBounds(0, 0, task_right_Drawable.getMinimumWidth(), task_right_Drawable.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, task_right_Drawable, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                condition_rcy.setVisibility(View.GONE);
                task_rcy.setVisibility(View.VISIBLE);

                task_action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reSetViewSelect clears every row first, so at most one task row is
                        // selected at a time and the confirm handler adds at most one item.
                        reSetViewSelect();
                        task_action1_rl.setSelected(true);
                    }
                });
                task_action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reSetViewSelect();
                        task_action2_rl.setSelected(true);

                    }
                });
                task_action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reSetViewSelect();
                        task_action3_rl.setSelected(true);
                    }
                });
                task_action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row 4 only opens the wheel; the row becomes selected in onSelect, so
                        // dismissing the wheel without a choice leaves the previous selection
                        // untouched.
                        oneWheelView.showBottom(view);
                    }
                });
                // Produces 101 entries from 0 to 100, with the name carrying a percent sign and
                // the value holding the bare number, e.g. i = 35 gives name "35%" and value "35".
                List<ValueBean> percentageItems = new ArrayList<>();
                for (int i = 0; i <= 100; i++) {
                    percentageItems.add(new ValueBean(i + "%", i + ""));
                }
                oneWheelView = PopupSelectByOneWheelView.bulidPopupView(
                        getMContext(),
                        getString(R.string.scene_create_device_opclcurtain_action_7),
                        percentageItems,
                        new PopupSelectByOneWheelView.OnPopupSelectInterface() {
                            @Override
                            public void onSelect(Object obj) {
                                // Clearing first also empties the row 4 label, which is then
                                // refilled with the chosen name, e.g. "35%".
                                reSetViewSelect();
                                task_action4_rl.setSelected(true);
                                task_desc4_tv.setText(((ValueBean) obj).name);
                                // Kept so the confirm handler can send the bare value while the
                                // label shows the formatted name.
                                presenter.task_r4_value = (ValueBean) obj;
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });

                // Task confirm: each selected row adds one TaskItem whose exec is a curtain
                // request built from the device type and sn.
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing happens until at least one task row is selected.
                        if (!task_action1_rl.isSelected() &&
                                !task_action2_rl.isSelected() &&
                                !task_action3_rl.isSelected() &&
                                !task_action4_rl.isSelected()) {
                            return;
                        }
                        final SceneTaskBean taskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                        if (task_action1_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开");
                            item.behaviour = "打开";
                            // Open, close and pause send the move-state values "1", "0" and "2" in
                            // that order.
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(presenter.deviceBean.type, presenter.deviceBean.sn, "1");
                            taskBean.event.add(item);
                        }
                        if (task_action2_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "关闭");
                            item.behaviour = "关闭";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(presenter.deviceBean.type, presenter.deviceBean.sn, "0");
                            taskBean.event.add(item);
                        }
                        if (task_action3_rl.isSelected()) {
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "暂停");
                            item.behaviour = "暂停";
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainMoveState_req(presenter.deviceBean.type, presenter.deviceBean.sn, "2");
                            taskBean.event.add(item);
                        }
                        if (task_action4_rl.isSelected()) {
                            // Row 4 needs both a label and a stored wheel value, otherwise the
                            // handler returns without posting anything.
                            if (ToolUtils.isNull(task_desc4_tv.getText().toString()) ||
                                    presenter.task_r4_value == null) {
                                return;
                            }
                            // With 35 chosen, the title becomes "打开程度 35%" (with a space), the
                            // behaviour "打开程度35%" (without one), and the request carries "35".
                            SceneTaskBean.TaskItem item = new SceneTaskBean.TaskItem("", "打开程度 " + task_desc4_tv.getText().toString());
                            item.behaviour = "打开程度" + task_desc4_tv.getText().toString();
                            item.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_CurtainPercent_req(presenter.deviceBean.type, presenter.deviceBean.sn, presenter.task_r4_value.value);
                            taskBean.event.add(item);
                        }
                        // The event carries the finished bean to whichever screen collects scene
                        // tasks.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(taskBean));

                        // Close the device picker and task screens
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        // Both activity names go into one extra, joined by "|".
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                        sendBroadcast(intent);
                        finish();
                    }
                });
            }
            break;
            // Condition mode keeps the header text, shows a next-step label and leaves it
            // unselected until a choice exists.
            case Condition: {
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, detail.device_name));
                condition_rcy.setVisibility(View.VISIBLE);
                task_rcy.setVisibility(View.GONE);

                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                // Clears every row, including task rows that are hidden in this mode, so both
                // condition rows start unselected.
                reSetViewSelect();

                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap creates and shows the percentage popup in one call and
                        // returns; later taps only show it again.
                        if (curtainPercentageView == null) {
                            curtainPercentageView = PopupSelectOpclCurtainPercentageView.showBottom(
                                    getMContext(),
                                    view,
                                    getString(R.string.scene_create_device_opclcurtain_action_1),
                                    new PopupSelectOpclCurtainPercentageView.OnPopupSelectOpclCurtainPercentageInterface() {
                                        @Override
                                        public void onPeerSelect(ValueBean rl_value1, ValueBean rl_value2, ValueBean rl_value3) {
                                            // A comparison (value 1) and a first percentage (value
                                            // 2) are both required; a third value is optional.
                                            if (rl_value1 == null || rl_value2 == null) {
                                                return;
                                            }
                                            // Index 1 keeps row 1 and clears row 2, so the two
                                            // condition rows exclude each other.
                                            reSetConditionViewSelect(1);
                                            action1_rl.setSelected(true);
                                            // The label joins names directly, adding "-" and the
                                            // third name when a range was chosen, e.g. names "A",
                                            // "20%", "60%" give "A20%-60%".
                                            if (rl_value3 == null) {
                                                desc1_tv.setText(rl_value1.name + rl_value2.name);
                                            } else {
                                                desc1_tv.setText(rl_value1.name + rl_value2.name + "-" + rl_value3.name);
                                            }
                                            presenter.rl_value1 = rl_value1;
                                            presenter.rl_value2 = rl_value2;
                                            presenter.rl_value3 = rl_value3;
                                            // Marks the next-step control as ready once a
                                            // condition is chosen.
                                            tv_back_right.setSelected(true);
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                            return;
                        }
                        curtainPercentageView.showBottom(view);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each option's value is the code stored as the condition value for
                        // move_state.
                        popwview = new PopupSelectByCheckBoxView<ValueBean>(getMContext(), getString(R.string.scene_create_device_opclcurtain_action_2),
                                Arrays.asList(
                                        new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_1), "1"),
                                        new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_2), "0"),
                                        new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_3), "3"),
                                        new ValueBean(getString(R.string.scene_create_device_opclcurtain_action_3_4), "2")
                                ));
                        // Selecting always dismisses the popup; a null choice then leaves both
                        // rows unchanged.
                        popwview.setSelectInterface(new PopupSelectByCheckBoxView.PopupSelectInterface<ValueBean>() {
                            @Override
                            public void onSelect(ValueBean r2_value) {
                                popwview.dismiss();
                                if (r2_value == null) {
                                    return;
                                }
                                // Index 2 keeps row 2 and clears row 1 together with the
                                // percentage popup's state.
                                reSetConditionViewSelect(2);
                                action2_rl.setSelected(true);
                                desc2_tv.setText(r2_value.name);
                                presenter.r2_value = r2_value;
                                tv_back_right.setSelected(true);
                            }
                        });
                        // Passes the current choice, which is null after row 1 has been chosen.
                        popwview.showBottom(view, presenter.r2_value);
                    }
                });

                // Condition confirm: builds a SceneConditionBean with one item for each selected
                // row that has a label.
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no row selected, the tap does nothing.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                            return;
                        }

                        SceneConditionBean sceneConditionBean = new SceneConditionBean();
                        // The device name, passed through strReplace and followed by a tab,
                        // prefixes the long description of every item.
                        String deviceInfoStr = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";

                        if (action1_rl.isSelected()) {
                            // A selected row with an empty label stops the handler before anything
                            // is posted.
                            if (ToolUtils.isNull(desc1_tv.getText().toString())) {
                                return;
                            }
                            JSONObject cparam = new JSONObject();
                            // The comparison value goes into cparam under "op"; row 2 always uses
                            // "eq".
                            if (presenter.rl_value1 != null) {
                                cparam.put("op", presenter.rl_value1.value);
                            }
                            Object value = null;
                            // A range becomes a two-element JSON array, e.g. values "20" and "60"
                            // give ["20","60"]; a single value stays a plain string, and with
                            // neither the value stays null.
                            if (presenter.rl_value2 != null && presenter.rl_value3 != null) {
                                JSONArray array = new JSONArray();
                                array.add(presenter.rl_value2.value);
                                array.add(presenter.rl_value3.value);
                                value = array;
                            } else if (presenter.rl_value2 != null) {
                                value = presenter.rl_value2.value;
                            }
                            // Item on the "percent" attribute of this device, with a short label
                            // and the same label prefixed by the device info string.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id,
                                    presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "percent",
                                    value,
                                    "开合状态 " + desc1_tv.getText().toString(),
                                    deviceInfoStr + "开合状态 " + desc1_tv.getText().toString(),
                                    detail.room_id,
                                    cparam,
                                    "")
                            );
                        }
                        // Row 2 also requires a stored value, because its code becomes the
                        // condition value.
                        if (action2_rl.isSelected()) {
                            if (ToolUtils.isNull(desc2_tv.getText().toString()) || presenter.r2_value == null) {
                                return;
                            }
                            JSONObject cparam = new JSONObject();
                            cparam.put("op", "eq");
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id,
                                    presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn,
                                    "move_state",
                                    presenter.r2_value.value,
                                    "运动状态 " + desc2_tv.getText().toString(),
                                    deviceInfoStr + "运动状态 " + desc2_tv.getText().toString(),
                                    detail.room_id,
                                    cparam,
                                    "")
                            );
                        }
                        // The event carries the bean to whichever screen collects scene
                        // conditions.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));

                        // Close the device picker and condition screens
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        // As in task mode, but the second name is the condition screen.
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(intent);
                        finish();
                    }
                });
            }
            break;
        }
    }

    @Override
    public void editResult(boolean res) {

    }

    @Override
    public void deleteResult(boolean res) {

    }

    /**
     * Clears every condition row except the one at index: its selection, label and presenter
     * values, plus the percentage popup's state for row 1; any other index clears both rows.
     */
    public void reSetConditionViewSelect(int index) {
        if (index != 1) {
            action1_rl.setSelected(false);
            desc1_tv.setText("");
            presenter.rl_value1 = null;
            presenter.rl_value2 = null;
            presenter.rl_value3 = null;
            // The popup exists only after row 1 has been tapped once.
            if (curtainPercentageView != null) {
                curtainPercentageView.reSet();
            }
        }
        if (index != 2) {
            action2_rl.setSelected(false);
            desc2_tv.setText("");
            presenter.r2_value = null;
        }
    }

    /**
     * Unselects every row in both modes but clears only the row 4 task label; condition labels and
     * presenter values are left as they are.
     */
    public void reSetViewSelect() {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
        task_action1_rl.setSelected(false);
        task_action2_rl.setSelected(false);
        task_action3_rl.setSelected(false);
        task_action4_rl.setSelected(false);
        // Emptying this label also blocks a row 4 confirm until a new wheel choice refills it.
        task_desc4_tv.setText("");
    }

    @Override
    public void doWakeUpBusiness() {

    }

    /**
     * The activity itself serves as the context for popups and string lookups.
     */
    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * One layout holds both the condition and the task containers; getDataResult picks which one
     * is visible.
     */
    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_opclcurtain;
    }
}

/*
 * Lets the user pick a knob device trigger for a scene: either a key-press action, or a rotation
 * mode plus a rotation angle. openAct passes the device id and the scene-creation type, and
 * doBusiness hands them to the presenter before asking it for device details. getDataResult then
 * sets up the screen for the given type. Only the Condition type wires the selection popups and
 * the next button. All choices are stored in public fields on the presenter, and reSetViewSelect
 * keeps the key-press row and the rotation rows mutually exclusive. The next button turns the
 * stored choices into a SceneConditionBean, posts it on EventBus, broadcasts a close request and
 * finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.knob.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceActionView;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceActionView.ActionBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectKnobRotateView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 场景创建_设备类型(智能旋钮)_控制界面
 */
public class SceneDeviceKnobTypeAct extends MvpAct<ISceneDeviceKnobTypeView, BaseModel, SceneDeviceKnobTypePresenter> implements ISceneDeviceKnobTypeView {

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_knob;
    }

    @Override
    public SceneDeviceKnobTypePresenter initPresenter() {
        return new SceneDeviceKnobTypePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Both extras are read back in doBusiness under the same keys, "deviceId" and "fromType", so
     * the keys must stay in step; the type goes in as a Serializable.
     */
    public static void openAct(Context mContent, String device_id, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(mContent, SceneDeviceKnobTypeAct.class);
        intent.putExtra("deviceId", device_id);
        intent.putExtra("fromType", sceneCreateType);
        mContent.startActivity(intent);
    }

    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;

    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.desc1_tv)
    TextView desc1_tv;
    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.desc2_tv)
    TextView desc2_tv;
    @BindView(R.id.action3_rl)
    View action3_rl;
    @BindView(R.id.desc3_tv)
    TextView desc3_tv;

    @Override
    public void viewInitialization() {
        setBackPress();
    }

    PopupSelectDeviceActionView popupDeviceAction1View;
    PopupSelectDeviceActionView popupDeviceAction2View;
    PopupSelectKnobRotateView popupSelectKnobRotateView;

    @Override
    public void doBusiness() {
        // The type must be set before getDataResult runs, because its switch decides the whole
        // layout.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // Without a device id there is nothing to load, so the screen closes at once instead of
        // sending the detail request.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(KnobDeviceBean deviceBean) {
        // A null bean closes the screen; otherwise the bean is cached on the presenter, where the
        // next button's handler reads it.
        if (deviceBean == null) {
            finish();
            return;
        }
        presenter.deviceBean = deviceBean;
        switch (presenter.sceneCreateType) {
            // Task mode only restyles the header (close icon on the left, next icon on the right,
            // texts cleared) and hides all three action rows; no click listener is attached to
            // tv_back_right on this path.
            case Task:
                setMTitle(deviceBean.device_name);
                Drawable cancleDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                cancleDrawable.setBounds(0, 0, cancleDrawable.getMinimumWidth(), cancleDrawable.getMinimumHeight());
                rl_back.setCompoundDrawables(cancleDrawable, null, null, null);
                rl_back.setText("");
                Drawable nextDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, nextDrawable, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                action1_rl.setVisibility(View.GONE);
                action2_rl.setVisibility(View.GONE);
                action3_rl.setVisibility(View.GONE);
                break;
            // Condition mode starts with the next button unselected; it becomes selected once any
            // choice is made, and the click handler returns early if neither row 1 nor row 2 is
            // selected.
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                action3_rl.setVisibility(View.GONE);
                // This runs before any popup exists, so the null checks in reSetViewSelect are
                // what keep this first full reset from failing; position 0 matches neither 1 nor
                // 2, so both groups are cleared.
                reSetViewSelect(0);
                //===============================执行动作1
                List<ActionBean> rl_items = new ArrayList<>();
                // The second argument is the value later sent as the "keypressed" condition value,
                // so "1" or "2" reaches the scene condition as-is.
                rl_items.add(new ActionBean(getString(R.string.scene_create_device_knob_action_1_1), "1"));
                rl_items.add(new ActionBean(getString(R.string.scene_create_device_knob_action_1_2), "2"));
                popupDeviceAction1View = new PopupSelectDeviceActionView(getMContext(),
                        getString(R.string.scene_create_device_knob_action_1),
                        rl_items, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(ActionBean rl_actionBean) {
                        popupDeviceAction1View.dismiss();
                        // Clearing everything except row 1 drops any rotation mode and angle
                        // chosen earlier, so one condition type is kept at a time.
                        reSetViewSelect(1);
                        action1_rl.setSelected(true);
                        desc1_tv.setText(rl_actionBean.name);
                        presenter.rl_actionBean = rl_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction1View.showBottom(v);
                    }
                });
                //===============================执行动作2
                List<ActionBean> rl2_items = new ArrayList<>();
                // These values ("0", "1", "2") end up as the "index" entry of the angle
                // condition's JSON.
                rl2_items.add(new ActionBean(getString(R.string.scene_create_device_knob_action_2_1), "0"));
                rl2_items.add(new ActionBean(getString(R.string.scene_create_device_knob_action_2_2), "1"));
                rl2_items.add(new ActionBean(getString(R.string.scene_create_device_knob_action_2_3), "2"));
                popupDeviceAction2View = new PopupSelectDeviceActionView(getMContext(),
                        getString(R.string.scene_create_device_knob_action_2),
                        rl2_items, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(ActionBean rl2_selectBean) {
                        popupDeviceAction2View.dismiss();
                        // reSetViewSelect(2) clears row 1 but leaves the rotation-angle fields
                        // alone, so an angle already picked survives a change of rotation mode.
                        reSetViewSelect(2);
                        action2_rl.setSelected(true);
                        desc2_tv.setText(rl2_selectBean.name);
                        presenter.rl2_selectBean = rl2_selectBean;
                        // The angle row is only shown once a rotation mode exists; reSetViewSelect
                        // hides it again whenever row 2 is cleared.
                        action3_rl.setVisibility(View.VISIBLE);
                        tv_back_right.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction2View.showBottom(v);
                    }
                });
                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The angle popup is built lazily on first tap through the static
                        // showBottom, which also shows it; later taps reuse the same instance so
                        // earlier selections and its reset state are kept.
                        if (popupSelectKnobRotateView == null) {
                            popupSelectKnobRotateView = PopupSelectKnobRotateView.showBottom(getMContext(), v
                                    , new PopupSelectKnobRotateView.OnPopupSelectKnobRotateInterface() {
                                        @Override
                                        public void onRotateSelect(ValueBean rl3_value1, ValueBean rl3_value2, ValueBean rl3_value3) {
                                            popupSelectKnobRotateView.dismiss();
                                            // The first two values are required; a result missing
                                            // either one only closes the popup and keeps the
                                            // previous angle text and fields.
                                            if (rl3_value1 == null || rl3_value2 == null) {
                                                return;
                                            }
                                            // The third value is optional and marks a range. For
                                            // example, names "A", "B" and "C" show as "AB-C", and
                                            // without a third value the text is "AB".
                                            if (rl3_value3 == null) {
                                                desc3_tv.setText(rl3_value1.name + rl3_value2.name);
                                            } else {
                                                desc3_tv.setText(rl3_value1.name + rl3_value2.name + "-" + rl3_value3.name);
                                            }
                                            presenter.rl3_value1 = rl3_value1;
                                            presenter.rl3_value2 = rl3_value2;
                                            presenter.rl3_value3 = rl3_value3;
                                            tv_back_right.setSelected(true);
                                        }

                                        @Override
                                        public void onDismiss() {
                                        }
                                    });
                        } else {
                            popupSelectKnobRotateView.showBottom(v);
                        }
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                            return;
                        }
                        SceneConditionBean sceneConditionBean = new SceneConditionBean();
                        // The cleaned device name plus a tab becomes the prefix of the second
                        // description string for each condition item.
                        String deviceName = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";
                        if (action1_rl.isSelected()) {
                            // A selected row whose text or stored bean was cleared blocks the
                            // whole submit, and no message is shown.
                            if (ToolUtils.isNull(desc1_tv.getText().toString())
                                    || presenter.rl_actionBean == null) {
                                return;
                            }
                            // The key-press item carries an empty JSON object as extra data; only
                            // the angle item fills in index and op.
                            JSONObject jsonObject_1 = new JSONObject();
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn, "keypressed", presenter.rl_actionBean.value
                                    , "按键 " + presenter.rl_actionBean.name, deviceName + "按键 " + presenter.rl_actionBean.name
                                    , deviceBean.room_id
                                    , jsonObject_1, ""));
                        }
                        if (action2_rl.isSelected()) {
                            if (ToolUtils.isNull(desc2_tv.getText().toString())
                                    || presenter.rl2_selectBean == null) {
                                return;
                            }
                            // This case shows a toast because the rotation mode can be chosen
                            // without an angle, as the angle row only appears after the mode is
                            // picked.
                            if (presenter.rl3_value1 == null || presenter.rl3_value2 == null) {
                                T.showShort(getMContext(), getString(R.string.scene_create_device_knob_action_5));
                                return;
                            }
                            Object value;
                            // A range becomes a JSON array of two ints parsed from the values, for
                            // example "30" and "90" give [30, 90]; a single angle is sent as the
                            // raw string from the second value.
                            if (presenter.rl3_value3 != null) {
                                JSONArray valueArray = new JSONArray();
                                valueArray.add(ToolUtils.String2Int(presenter.rl3_value2.value));
                                valueArray.add(ToolUtils.String2Int(presenter.rl3_value3.value));
                                value = valueArray;
                            } else {
                                value = presenter.rl3_value2.value;
                            }
                            JSONObject jsonObject_2 = new JSONObject();
                            // "index" is the rotation-mode value ("0", "1" or "2") and "op" is the
                            // value of the first angle selection.
                            jsonObject_2.put("index", presenter.rl2_selectBean.value);
                            jsonObject_2.put("op", presenter.rl3_value1.value);
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn, "angle", value
                                    , "旋转方式 " + desc2_tv.getText().toString()
                                            + " 旋转角度 " + desc3_tv.getText().toString()
                                    , deviceName + "旋转方式 " + desc2_tv.getText().toString()
                                            + " 旋转角度 " + desc3_tv.getText().toString()
                                    , deviceBean.room_id
                                    , jsonObject_2, ""));
                        }
                        // The built condition reaches the scene editor only through this EventBus
                        // post; the broadcast then asks the two named screens, separated by "|",
                        // to close before this one finishes.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(intent);
                        finish();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Clears every selection group except the one at position: 1 keeps the key-press row, 2 keeps
     * the rotation rows, and any other value such as 0 clears both. Each cleared group resets its
     * view state, its popups if they exist, and the matching presenter fields, so the submit
     * handler never sees stale choices.
     */
    public void reSetViewSelect(int position) {
        if (position != 1) {
            action1_rl.setSelected(false);
            desc1_tv.setText("");
            if (popupDeviceAction1View != null) {
                popupDeviceAction1View.reSet();
            }
            presenter.rl_actionBean = null;
        }
        // Clearing the rotation group also clears and hides the angle row and all three angle
        // values, since the angle has no meaning without a mode.
        if (position != 2) {
            action2_rl.setSelected(false);
            action3_rl.setSelected(false);
            desc2_tv.setText("");
            desc3_tv.setText("");
            action3_rl.setVisibility(View.GONE);
            if (popupDeviceAction2View != null) {
                popupDeviceAction2View.reSet();
            }
            if (popupSelectKnobRotateView != null) {
                popupSelectKnobRotateView.reSet();
            }
            presenter.rl2_selectBean = null;
            presenter.rl3_value1 = null;
            presenter.rl3_value2 = null;
            presenter.rl3_value3 = null;
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    /**
     * This screen only reads a device to build a condition, so the edit and delete callbacks of
     * the shared detail view have nothing to do.
     */
    @Override
    public void editResult(boolean isSuccess) {

    }

    @Override
    public void deleteResult(boolean isSuccess) {

    }
}

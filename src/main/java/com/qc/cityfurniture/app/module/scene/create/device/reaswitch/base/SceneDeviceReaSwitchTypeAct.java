/*
 * Lets the user pick one trigger of a sensor switch device for a scene and hands it back as a
 * scene condition. openAct starts the screen with a device id and a scene-creation type, and
 * doBusiness stores both on the presenter and asks it for the device detail, which comes back
 * through getDataResult. In Condition mode that method builds a chooser for each of seven rows.
 * Every pick runs reSetViewSelect, so only one row stays selected while its chosen values are kept
 * on the presenter. The next button turns the selected row into a SceneConditionBean, posts it on
 * EventBus, sends a close broadcast and finishes. In Task mode only the first two rows react, and
 * only by marking themselves selected.
 */
package com.qc.cityfurniture.app.module.scene.create.device.reaswitch.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceActionView;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceLuxView;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceTempView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements its own view interface, so the presenter from initPresenter reports back
 * through getDataResult and the empty result methods at the end of the class.
 */
public class SceneDeviceReaSwitchTypeAct extends MvpAct<ISceneDeviceReaSwtichTypeView, BaseModel, SceneDeviceReaSwtichTypePresenter> implements ISceneDeviceReaSwtichTypeView {

    /**
     * The extra keys "deviceId" and "fromType" must match the keys read in doBusiness; the
     * creation type enum travels as a Serializable extra.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        Intent intent = new Intent(context, SceneDeviceReaSwitchTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", sceneCreateType);
        context.startActivity(intent);
    }

    @Override
    public SceneDeviceReaSwtichTypePresenter initPresenter() {
        return new SceneDeviceReaSwtichTypePresenter();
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
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The device bean that results from this request arrives in getDataResult, which builds
        // the rest of the screen.
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(ReaSwtichDeviceBean deviceBean) {
        if (deviceBean == null) {
            finish();
            return;
        }
        presenter.deviceBean = deviceBean;
        // Only Task and Condition are handled; any other type leaves the screen with just the
        // setup done in viewInitialization.
        switch (presenter.sceneCreateType) {
            case Task:
                setMTitle(deviceBean.device_name);
                // setCompoundDrawables uses the drawable's own bounds, so setBounds to its minimum
                // size is needed or the icon would have zero size; the texts are then cleared so
                // only the close and next icons show.
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                rl_back.setCompoundDrawables(drawable1, null, null, null);
                rl_back.setText("");
                Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, drawable2, null);
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                // In Task mode the rows get no chooser popup and no next-button handler is set; a
                // click only marks the row selected, and no code in this branch deselects it
                // again.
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
            case Condition:
                // The next button starts unselected, and its click handler below treats that state
                // as disabled until some row has been chosen.
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                tv_back_right.setSelected(false);

                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, deviceBean.device_name));

                // Only the first two rows are made visible here; rows 3 to 7 keep whatever
                // visibility the layout gives them.
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);

                // Index 0 matches no row, so every row is cleared. No popup exists yet at this
                // point, which is why reSetViewSelect checks each popup field for null before
                // calling reSet.
                reSetViewSelect(0);

                //按键
                List<PopupSelectDeviceActionView.ActionBean> rl_1_list = new ArrayList<>();
                // Each ActionBean pairs a display string with the value later sent in the
                // condition: "1" or "2" for the button row, and "1" or "0" for rows 2 to 5.
                rl_1_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_1_1), "1"));
                rl_1_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_1_2), "2"));
                // The popup is kept in a field so its own callback can dismiss it and
                // reSetViewSelect can reset it. A pick calls reSetViewSelect(1), which clears
                // every other row but leaves this one, so the rows stay exclusive; the bean is
                // then stored on the presenter and the next button is enabled.
                popupDeviceAction1View = new PopupSelectDeviceActionView(getMContext(), getString(R.string.scene_create_device_reaswitch_action_1), rl_1_list, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(PopupSelectDeviceActionView.ActionBean rl_1_actionBean) {
                        popupDeviceAction1View.dismiss();

                        reSetViewSelect(1);
                        action1_rl.setSelected(true);
                        desc1_tv.setText(rl_1_actionBean.name);
                        presenter.rl_1_actionBean = rl_1_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the row only opens its popup; the row counts as chosen once a
                        // pick arrives in the callback above.
                        popupDeviceAction1View.showBottom(v);
                    }
                });

                //左侧
                List<PopupSelectDeviceActionView.ActionBean> rl_2_list = new ArrayList<>();
                rl_2_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_1), "1"));
                rl_2_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_2), "0"));
                // Rows 2, 3 and 4 share the same two option labels and values; they differ in
                // popup title and in the attribute key used at submit: motion_l, motion_r and
                // motion_x.
                popupDeviceAction2View = new PopupSelectDeviceActionView(getMContext(), getString(R.string.scene_create_device_reaswitch_action_2), rl_2_list, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(PopupSelectDeviceActionView.ActionBean rl_2_actionBean) {
                        popupDeviceAction2View.dismiss();

                        // Same exclusive-selection steps as row 1, with index 2 so this row
                        // survives the reset.
                        reSetViewSelect(2);
                        action2_rl.setSelected(true);
                        desc2_tv.setText(rl_2_actionBean.name);
                        presenter.rl_2_actionBean = rl_2_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction2View.showBottom(v);
                    }
                });
                //右侧
                List<PopupSelectDeviceActionView.ActionBean> rl_3_list = new ArrayList<>();
                rl_3_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_1), "1"));
                rl_3_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_2), "0"));
                // Right-side row, built the same way as the left-side row with its own popup,
                // field and index 3.
                popupDeviceAction3View = new PopupSelectDeviceActionView(getMContext(), getString(R.string.scene_create_device_reaswitch_action_3), rl_3_list, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(PopupSelectDeviceActionView.ActionBean rl_3_actionBean) {
                        popupDeviceAction3View.dismiss();

                        reSetViewSelect(3);
                        action3_rl.setSelected(true);
                        desc3_tv.setText(rl_3_actionBean.name);
                        presenter.rl_3_actionBean = rl_3_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction3View.showBottom(v);
                    }
                });
                //双侧任意一侧
                List<PopupSelectDeviceActionView.ActionBean> rl_4_list = new ArrayList<>();
                rl_4_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_1), "1"));
                rl_4_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_2_2), "0"));
                // Either-side row, index 4; its pick is stored in rl_4_actionBean and submitted
                // with the motion_x key.
                popupDeviceAction4View = new PopupSelectDeviceActionView(getMContext(), getString(R.string.scene_create_device_reaswitch_action_4), rl_4_list, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(PopupSelectDeviceActionView.ActionBean rl_4_actionBean) {
                        popupDeviceAction4View.dismiss();

                        reSetViewSelect(4);
                        action4_rl.setSelected(true);
                        desc4_tv.setText(rl_4_actionBean.name);
                        presenter.rl_4_actionBean = rl_4_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction4View.showBottom(v);
                    }
                });
                //行走方向
                List<PopupSelectDeviceActionView.ActionBean> rl_5_list = new ArrayList<>();
                // Direction row, index 5, with options "1" and "0"; submitted with the direction
                // key.
                rl_5_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_5_1), "1"));
                rl_5_list.add(new PopupSelectDeviceActionView.ActionBean(getString(R.string.scene_create_device_reaswitch_action_5_2), "0"));
                popupDeviceAction5View = new PopupSelectDeviceActionView(getMContext(), getString(R.string.scene_create_device_reaswitch_action_5), rl_5_list, new PopupSelectDeviceActionView.ISelectDeviceActionInterface() {
                    @Override
                    public void onSelect(PopupSelectDeviceActionView.ActionBean rl_5_actionBean) {
                        popupDeviceAction5View.dismiss();

                        reSetViewSelect(5);
                        action5_rl.setSelected(true);
                        desc5_tv.setText(rl_5_actionBean.name);
                        presenter.rl_5_actionBean = rl_5_actionBean;
                        tv_back_right.setSelected(true);
                    }
                });
                action5_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDeviceAction5View.showBottom(v);
                    }
                });

                //温度
                action6_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The temperature popup is created on first click through the static
                        // showBottom, which returns the instance kept in the field; later clicks
                        // reopen that same instance, so its state lasts between openings until
                        // reSetViewSelect resets it.
                        if (popupSelectDeviceTempView == null)
                            popupSelectDeviceTempView = PopupSelectDeviceTempView.showBottom(getMContext(), v, new PopupSelectDeviceTempView.OnPopupSelectDeivceTempInterface() {
                                @Override
                                public void onTmepSelect(ValueBean rl_6_actionBean1, ValueBean rl_6_actionBean2, ValueBean rl_6_actionBean3) {
                                    // A pick needs the operator bean and a first value; the third
                                    // bean is optional and, when present, makes the choice a
                                    // range. A pick missing either of the first two is ignored and
                                    // leaves every row as it was.
                                    if (rl_6_actionBean1 == null || rl_6_actionBean2 == null)
                                        return;

                                    reSetViewSelect(6);
                                    action6_rl.setSelected(true);
                                    // The shown text joins the bean names: names "A", "B" and "C"
                                    // give "AB-C", and with no third bean "AB". At submit this
                                    // text must be non-empty and is reused in both descriptions.
                                    if (rl_6_actionBean3 == null)
                                        desc6_tv.setText(rl_6_actionBean1.name + rl_6_actionBean2.name);
                                    else
                                        desc6_tv.setText(rl_6_actionBean1.name + rl_6_actionBean2.name + "-" + rl_6_actionBean3.name);
                                    // All three beans are stored, a null third included, so a
                                    // later single-value pick replaces an earlier range.
                                    presenter.rl_6_actionBean1 = rl_6_actionBean1;
                                    presenter.rl_6_actionBean2 = rl_6_actionBean2;
                                    presenter.rl_6_actionBean3 = rl_6_actionBean3;
                                    tv_back_right.setSelected(true);
                                }

                                // Closing the popup without a pick changes nothing on the screen.
                                @Override
                                public void onDismiss() {

                                }
                            });
                        else
                            popupSelectDeviceTempView.showBottom(v);
                    }
                });
                //光线
                action7_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The light popup follows the same lazy create-then-reuse pattern as the
                        // temperature popup, with index 7.
                        if (popupSelectDeviceLuxView == null)
                            popupSelectDeviceLuxView = PopupSelectDeviceLuxView.showBottom(getMContext(), v, new PopupSelectDeviceLuxView.OnPopupSelectDeivceLuxInterface() {
                                @Override
                                public void onLuxSelect(ValueBean rl_7_actionBean1, ValueBean rl_7_actionBean2, ValueBean rl_7_actionBean3) {
                                    // As with temperature, the operator and first value are
                                    // required and the third value turns the pick into a range.
                                    if (rl_7_actionBean1 == null || rl_7_actionBean2 == null)
                                        return;

                                    reSetViewSelect(7);
                                    action7_rl.setSelected(true);
                                    if (rl_7_actionBean3 == null)
                                        desc7_tv.setText(rl_7_actionBean1.name + rl_7_actionBean2.name);
                                    else
                                        desc7_tv.setText(rl_7_actionBean1.name + rl_7_actionBean2.name + "-" + rl_7_actionBean3.name);
                                    // Stored on the presenter for the luminance branch of the
                                    // submit handler; a null third bean is stored too.
                                    presenter.rl_7_actionBean1 = rl_7_actionBean1;
                                    presenter.rl_7_actionBean2 = rl_7_actionBean2;
                                    presenter.rl_7_actionBean3 = rl_7_actionBean3;
                                    tv_back_right.setSelected(true);
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        else
                            popupSelectDeviceLuxView.showBottom(v);
                    }
                });

                // The submit handler builds the condition only from rows that are still selected
                // and reads their values from the presenter.
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state acts as the enabled flag: it is false until a row has
                        // been chosen.
                        if (!tv_back_right.isSelected()) {
                            return;
                        }
                        SceneConditionBean sceneConditionBean = new SceneConditionBean();
                        // A tab is appended to the device name, and this prefix goes only into the
                        // second description; device "Hall" with button choice "X" gives "Hall\t按键
                        // X".
                        String device_name = presenter.deviceBean.getDevice_name() + "\t";

                        // Each selected row is checked again before it is added. If its text or
                        // its stored choice is missing, the whole submission is dropped with no
                        // event and the screen stays open. Because reSetViewSelect keeps the rows
                        // exclusive, at most one item is normally added. If no row has been chosen,
                        // nothing is posted and the screen stays open.
                        if (action1_rl.isSelected()) {
                            if (ToolUtils.isNull(desc1_tv.getText().toString()) || presenter.rl_1_actionBean == null) {
                                return;
                            }

                            // Button, side and direction conditions carry an empty options object;
                            // the attribute key and the chosen bean's value identify the trigger,
                            // and the two text arguments are a short description and the same text
                            // prefixed with the device name.
                            JSONObject conditionObj2 = new JSONObject();
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "keypressed",
                                    presenter.rl_1_actionBean.value, "按键 " + presenter.rl_1_actionBean.name, device_name+"按键 " + presenter.rl_1_actionBean.name, deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action2_rl.isSelected()) {
                            if (ToolUtils.isNull(desc2_tv.getText().toString()) || presenter.rl_2_actionBean == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            // Left-side trigger, sent with key motion_l and the "1" or "0" value
                            // from rl_2_actionBean.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "motion_l",
                                    presenter.rl_2_actionBean.value, "左侧 " + presenter.rl_2_actionBean.name, device_name+"左侧 " + presenter.rl_2_actionBean.name, deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action3_rl.isSelected()) {
                            if (ToolUtils.isNull(desc3_tv.getText().toString()) || presenter.rl_3_actionBean == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            // Right-side trigger, sent with key motion_r.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "motion_r",
                                    presenter.rl_3_actionBean.value, "右侧 " + presenter.rl_3_actionBean.name, device_name+"右侧 " + presenter.rl_3_actionBean.name, deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action4_rl.isSelected()) {
                            if (ToolUtils.isNull(desc4_tv.getText().toString()) || presenter.rl_4_actionBean == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            // Either-side trigger, sent with key motion_x.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "motion_x",
                                    presenter.rl_4_actionBean.value, "双侧任意一侧 " + presenter.rl_4_actionBean.name, device_name+"双侧任意一侧 " + presenter.rl_4_actionBean.name, deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action5_rl.isSelected()) {
                            if (ToolUtils.isNull(desc5_tv.getText().toString()) || presenter.rl_5_actionBean == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            // Walking-direction trigger, sent with key direction.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "direction",
                                    presenter.rl_5_actionBean.value, "行走方向 " + presenter.rl_5_actionBean.name, device_name+"行走方向 " + presenter.rl_5_actionBean.name, deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action6_rl.isSelected()) {
                            if (ToolUtils.isNull(desc6_tv.getText().toString()) || presenter.rl_6_actionBean1 == null || presenter.rl_6_actionBean2 == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            Object value;
                            // Temperature values are multiplied by 10 before sending, assuming
                            // String2Int reads them as plain integers: a single value "25" becomes
                            // 250, and a range "20" to "26" becomes the array [200, 260].
                            if (presenter.rl_6_actionBean3 != null) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.add(ToolUtils.String2Int(presenter.rl_6_actionBean2.value) * 10);
                                jsonArray.add(ToolUtils.String2Int(presenter.rl_6_actionBean3.value) * 10);
                                value = jsonArray;
                            } else
                                value = ToolUtils.String2Int(presenter.rl_6_actionBean2.value) * 10;
                            // The operator choice goes into the options object under "op", while
                            // the number or array is passed as the value.
                            conditionObj2.put("op", presenter.rl_6_actionBean1.value);
                            // Both descriptions reuse the text shown in the row rather than the
                            // bean names.
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "temperature",
                                    value, "温度 " + desc6_tv.getText().toString(), device_name+"温度 " + desc6_tv.getText().toString(), deviceBean.room_id, conditionObj2, ""));
                        }
                        if (action7_rl.isSelected()) {
                            if (ToolUtils.isNull(desc7_tv.getText().toString()) || presenter.rl_7_actionBean1 == null || presenter.rl_7_actionBean2 == null) {
                                return;
                            }

                            JSONObject conditionObj2 = new JSONObject();
                            Object value;
                            // Luminance values are not scaled: a range becomes an array of parsed
                            // ints, so "100" to "300" gives [100, 300], but a single value is
                            // passed as the bean's raw string rather than a number.
                            if (presenter.rl_7_actionBean3 != null) {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.add(ToolUtils.String2Int(presenter.rl_7_actionBean2.value));
                                jsonArray.add(ToolUtils.String2Int(presenter.rl_7_actionBean3.value));
                                value = jsonArray;
                            } else
                                value = presenter.rl_7_actionBean2.value;
                            // The light operator travels under "op" in the options object, the
                            // same way as for temperature.
                            conditionObj2.put("op", presenter.rl_7_actionBean1.value);
                            sceneConditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id, presenter.deviceBean.device_name, presenter.deviceBean.sn, "luminance",
                                    value, "光照度 " + desc7_tv.getText().toString(), device_name+"光照度 " + desc7_tv.getText().toString(), deviceBean.room_id, conditionObj2, ""));
                        }

                        // The event carries the built bean to subscribers of
                        // ActionCreateSceneAddConditionEvent; it is reached only when every
                        // selected row passed its check.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));
                        // The broadcast's extra names two screens separated by "|" for receivers
                        // of this action; this screen then finishes itself.
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(intent);
                        finish();
                    }
                });
                break;
        }

    }

    /**
     * The temperature and light popups are created only on the first click of their row, so they
     * can stay null; reSetViewSelect checks for that.
     */
    PopupSelectDeviceTempView popupSelectDeviceTempView;
    PopupSelectDeviceLuxView popupSelectDeviceLuxView;

    /**
     * The five action popups exist only after the Condition branch of getDataResult has run; in
     * Task mode they stay null.
     */
    PopupSelectDeviceActionView popupDeviceAction1View;
    PopupSelectDeviceActionView popupDeviceAction2View;
    PopupSelectDeviceActionView popupDeviceAction3View;
    PopupSelectDeviceActionView popupDeviceAction4View;
    PopupSelectDeviceActionView popupDeviceAction5View;

    /**
     * Clears the selected state, the shown text and the popup choices of every row whose number (1
     * to 7) differs from index; index 0 clears all seven. It leaves the beans on the presenter and
     * the next button's state untouched, so an older bean can remain stored, but submission only
     * reads beans of rows that are still selected.
     */
    public void reSetViewSelect(int index) {
        if (index != 1) {
            action1_rl.setSelected(false);
            desc1_tv.setText("");
            if (popupDeviceAction1View != null)
                popupDeviceAction1View.reSet();
        }
        if (index != 2) {
            action2_rl.setSelected(false);
            desc2_tv.setText("");
            if (popupDeviceAction2View != null)
                popupDeviceAction2View.reSet();
        }
        if (index != 3) {
            action3_rl.setSelected(false);
            desc3_tv.setText("");
            if (popupDeviceAction3View != null)
                popupDeviceAction3View.reSet();
        }
        if (index != 4) {
            action4_rl.setSelected(false);
            desc4_tv.setText("");
            if (popupDeviceAction4View != null)
                popupDeviceAction4View.reSet();
        }
        if (index != 5) {
            action5_rl.setSelected(false);
            desc5_tv.setText("");
            if (popupDeviceAction5View != null)
                popupDeviceAction5View.reSet();
        }
        if (index != 6) {
            action6_rl.setSelected(false);
            desc6_tv.setText("");
            if (popupSelectDeviceTempView != null)
                popupSelectDeviceTempView.reSet();
        }
        if (index != 7) {
            action7_rl.setSelected(false);
            desc7_tv.setText("");
            if (popupSelectDeviceLuxView != null)
                popupSelectDeviceLuxView.reSet();
        }

    }

    /**
     * These views are bound by ButterKnife from ids in the layout named by setR_Layout; rl_back
     * and tv_back_right serve as the close and next controls.
     */
    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    /**
     * Rows 1 to 7 match the indexes used by reSetViewSelect and the submit keys: keypressed,
     * motion_l, motion_r, motion_x, direction, temperature and luminance.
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
    @BindView(R.id.action7_rl)
    View action7_rl;
    /**
     * Each desc TextView shows its row's choice; empty text means nothing is chosen and makes that
     * row fail the submit check.
     */
    @BindView(R.id.desc1_tv)
    TextView desc1_tv;
    @BindView(R.id.desc2_tv)
    TextView desc2_tv;
    @BindView(R.id.desc3_tv)
    TextView desc3_tv;
    @BindView(R.id.desc4_tv)
    TextView desc4_tv;
    @BindView(R.id.desc5_tv)
    TextView desc5_tv;
    @BindView(R.id.desc6_tv)
    TextView desc6_tv;
    @BindView(R.id.desc7_tv)
    TextView desc7_tv;


    /**
     * The base-class hooks for waking and releasing have no work on this screen.
     */
    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public int setR_Layout() {
        // This layout must provide every view id bound above.
        return R.layout.act_scene_create_device_reaswitch;
    }

    @Override
    public Context getMContext() {
        // The activity itself serves as the context for the popups built in getDataResult.
        return SceneDeviceReaSwitchTypeAct.this;
    }

    @Override
    public void deleteResult(boolean success) {

    }

    @Override
    public void editResult(boolean success) {

    }
}

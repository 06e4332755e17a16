/*
 * Lets the user turn one door sensor into a scene condition, based either on its open/close state
 * or on a temperature reading, and shows a simpler task-mode screen for the same device. The
 * launcher passes the device id and the scene create type as intent extras. doBusiness copies them
 * into the presenter and asks it to load the device, and getDataResult then builds the screen for
 * that type. In condition mode the two rows exclude each other: each popup choice clears the other
 * row through reSetViewSelect and stores its picks on the presenter. The next-step button turns
 * those picks into a SceneConditionBean, posts it on EventBus, broadcasts a close request and
 * finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorsensor.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectByCheckBoxView;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceTempView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class SceneDeviceDoorsensorTypeAct extends MvpAct<ISceneDeviceDoorsensorTypeView, BaseModel, SceneDeviceDoorsensorTypePresenter> implements ISceneDeviceDoorsensorTypeView {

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
    /**
     * Built anew on every click of row 1, so it keeps no state of its own between clicks.
     */
    PopupSelectByCheckBoxView popupview_r1;

    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.desc2_tv)
    TextView desc2_tv;
    /**
     * Created on the first click of row 2 and reused afterwards, so its choices persist until
     * reSetViewSelect calls reSet on it.
     */
    PopupSelectDeviceTempView tempView;

    /**
     * The extra keys "deviceId" and "fromType" must match the ones doBusiness reads back; from is
     * read with getSerializableExtra.
     */
    public static void openAct(Context context, String deviceID, SceneCreatePresenter.SceneCreateType from) {
        Intent intent = new Intent(context, SceneDeviceDoorsensorTypeAct.class);
        intent.putExtra("deviceId", deviceID);
        intent.putExtra("fromType", from);
        context.startActivity(intent);
    }

    @Override
    public SceneDeviceDoorsensorTypePresenter initPresenter() {
        return new SceneDeviceDoorsensorTypePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_doorsensor;
    }

    @Override
    public Context getMContext() {
        return SceneDeviceDoorsensorTypeAct.this;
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
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {
        // Both presenter fields are set before getDeviceDetail is called, because getDataResult
        // switches on sceneCreateType.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // A null or empty device id closes the screen without loading anything.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(DoorSensorDeviceBean bean) {
        // A null result means there is no device to build conditions from, so the screen closes.
        if (bean == null) {
            finish();
            return;
        }
        // Kept for the next-step handler, which reads user_device_id, device_name and sn from it.
        presenter.deviceBean = bean;
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                // The next-step button starts unselected and is marked selected only after a
                // choice in either popup. The click handler does not rely on this state; it checks
                // the rows itself.
                tv_back_right.setSelected(false);

                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, bean.device_name));

                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                // Passing 0 matches neither keep-tag, so both rows start cleared.
                reSetViewSelect(0);

                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offers two choices, with values "1" and "0". showBottom receives the
                        // current pick, which is null when nothing is chosen yet.
                        popupview_r1 = new PopupSelectByCheckBoxView<>(getMContext(), getString(R.string.scene_create_device_sensor_action_1),
                                Arrays.asList(new ValueBean(getString(R.string.btn_action_1), "1"),
                                        new ValueBean(getString(R.string.btn_action_2), "0")));
                        popupview_r1.setSelectInterface(new PopupSelectByCheckBoxView.PopupSelectInterface<ValueBean>() {
                            @Override
                            public void onSelect(ValueBean result) {
                                // Row 1 is kept and row 2 is cleared before the new pick is
                                // stored, so at most one row is selected at a time.
                                reSetViewSelect(1);
                                action1_rl.setSelected(true);
                                desc1_tv.setText(result.name);
                                presenter.rl_1_actionBean = result;
                                tv_back_right.setSelected(true);
                            }
                        });
                        popupview_r1.showBottom(v, presenter.rl_1_actionBean);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempView == null) {
                            tempView = PopupSelectDeviceTempView.showBottom(getMContext(), v, new PopupSelectDeviceTempView.OnPopupSelectDeivceTempInterface() {
                                @Override
                                public void onTmepSelect(ValueBean result1, ValueBean result2, ValueBean result3) {
                                    // result1 is the operator, result2 the value and result3 an
                                    // optional upper bound. If either of the first two is missing,
                                    // nothing changes.
                                    if (result1 == null || result2 == null)
                                        return;
                                    reSetViewSelect(2);
                                    action2_rl.setSelected(true);
                                    // Names A and B produce "AB"; with a third name C the label
                                    // becomes "AB-C".
                                    if (result3 == null)
                                        desc2_tv.setText(result1.name + result2.name);
                                    else
                                        desc2_tv.setText(result1.name + result2.name + "-" + result3.name);
                                    presenter.rl_2_actionBean1 = result1;
                                    presenter.rl_2_actionBean2 = result2;
                                    presenter.rl_2_actionBean3 = result3;
                                    tv_back_right.setSelected(true);
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        } else {
                            // The reused popup reopens with whatever it last held, unless reSet
                            // cleared it.
                            tempView.showBottom(v);
                        }
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With neither row selected, the click does nothing.
                        if (!action1_rl.isSelected() && !action2_rl.isSelected())
                            return;
                        SceneConditionBean localBean = new SceneConditionBean();

                        // The device name plus a tab forms the prefix of the long description
                        // only; the short description has just the label and the choice.
                        String deviceName = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";
                        if (action1_rl.isSelected()) {
                            // If the label is empty or the pick is missing, the handler returns
                            // without posting or closing.
                            if (ToolUtils.isNull(desc1_tv.getText().toString()) || presenter.rl_1_actionBean == null)
                                return;
                            // The open/close condition carries an empty parameter object, and its
                            // value is the picked "1" or "0".
                            JSONObject param = new JSONObject();
                            localBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn, "contact", presenter.rl_1_actionBean.value,
                                    "开合状态 " + desc1_tv.getText().toString(),
                                    deviceName + "开合状态 " + desc1_tv.getText().toString(),
                                    bean.room_id, param, ""));
                        }
                        if (action2_rl.isSelected()) {
                            if (ToolUtils.isNull(desc2_tv.getText().toString()) || presenter.rl_2_actionBean1 == null || presenter.rl_2_actionBean2 == null)
                                return;
                            // range carries only the operator under "op"; the compared value is
                            // passed separately.
                            JSONObject range = new JSONObject();
                            Object value;
                            // With an upper bound the value becomes a two-element array, otherwise
                            // a single int. Each side is multiplied by 10: picks "20" and "30"
                            // give [200, 300], and a single "25" gives 250.
                            if (presenter.rl_2_actionBean3 != null) {//区间
                                JSONArray array = new JSONArray();
                                array.add(ToolUtils.String2Int(presenter.rl_2_actionBean2.value) * 10);
                                array.add(ToolUtils.String2Int(presenter.rl_2_actionBean3.value) * 10);
                                value = array;
                            } else {
                                value = ToolUtils.String2Int(presenter.rl_2_actionBean2.value) * 10;
                            }
                            range.put("op", presenter.rl_2_actionBean1.value);
                            localBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(
                                    presenter.deviceBean.user_device_id, presenter.deviceBean.device_name,
                                    presenter.deviceBean.sn, "temperature", value,
                                    "温度 " + desc2_tv.getText().toString(),
                                    deviceName + "温度 " + desc2_tv.getText().toString(),
                                    bean.room_id, range, ""));
                        }
                        // Because the rows exclude each other, localBean holds one item here.
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(localBean));
                        // Names the two earlier screens to close, separated by "|", before this
                        // one finishes itself.
                        Intent intent1 = new Intent("CLOSE_TRAGETACT_ACTION");
                        intent1.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(intent1);
                        finish();
                    }
                });
                break;
            case Task:
                // Task mode uses the device name as title and icon-only back and next buttons. Its
                // rows only mark themselves selected, and this branch sets no next-step handler.
                setMTitle(bean.device_name);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());// 设置边界
                rl_back.setCompoundDrawables(drawable1, null, null, null);//设置左图标
                rl_back.setText("");

                Drawable drawable2 = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());// 设置边界
                tv_back_right.setCompoundDrawables(null, null, drawable2, null);//设置右图标
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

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
     * tag names the row to keep: 1 keeps row 1 and 2 keeps row 2, while any other value clears
     * both. Clearing a row resets its selected state, its label and its presenter beans; clearing
     * row 2 also resets the reused temperature popup.
     */
    public void reSetViewSelect(int tag) {
        if (tag != 1) {
            action1_rl.setSelected(false);
            desc1_tv.setText("");
            presenter.rl_1_actionBean = null;
        }
        if (tag != 2) {
            action2_rl.setSelected(false);
            desc2_tv.setText("");
            if (tempView != null) {
                tempView.reSet();
            }
            presenter.rl_2_actionBean1 = null;
            presenter.rl_2_actionBean2 = null;
            presenter.rl_2_actionBean3 = null;
        }
    }

    /**
     * Required by the view contract; this screen offers no delete or edit action, so both results
     * are ignored.
     */
    @Override
    public void deleteResult(boolean result) {
    }

    @Override
    public void editResult(boolean result) {
    }

    /**
     * The popups are not torn down here.
     */
    @Override
    public void doReleaseSomething() {
    }
}

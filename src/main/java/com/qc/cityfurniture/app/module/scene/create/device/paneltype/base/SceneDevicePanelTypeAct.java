/*
 * Screen for choosing actions on a panel device's sub-items while building a scene condition or
 * task. openAct passes a device id and mode, and doBusiness reads them, builds the action popup
 * and requests the device detail. getDataResult turns the panel's sub-items into list rows
 * according to the mode and wires the right title button. Row choices made in the popup are stored
 * in presenter.selectMap, keyed by row position. On confirm, the selection is turned into a
 * SceneConditionBean or SceneTaskBean and posted on EventBus. A close broadcast then goes out and
 * the screen finishes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.paneltype.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectBtnActionView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.create.device.bean.DeviceActionBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SceneDevicePanelTypeAct extends MvpAct<ISceneDevicePanelTypeView, BaseModel, SceneDevicePanelTypePresenter>
        implements ISceneDevicePanelTypeView {

    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Created in doBusiness only after the mode is known; row click handlers reach it at click
     * time, not at bind time.
     */
    private PopupSelectBtnActionView btnActionView;

    private MCommAdapter mCommAdapter;

    /**
     * The mode enum goes in as a Serializable extra; doBusiness reads both extras back under the
     * same keys.
     */
    public static void openAct(Context context, String deviceId, SceneCreatePresenter.SceneCreateType fromType) {
        Intent nIntent = new Intent(context, SceneDevicePanelTypeAct.class);
        nIntent.putExtra("deviceId", deviceId);
        nIntent.putExtra("fromType", fromType);
        context.startActivity(nIntent);
    }

    @Override
    public SceneDevicePanelTypePresenter initPresenter() {
        return new SceneDevicePanelTypePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a DeviceActionBean; a row counts as selected when its position string is a
        // key in presenter.selectMap.
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<DeviceActionBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_create_device_keyboard_list;
            }

            @Override
            public void initViews(Context context, MCommVH holder, View itemView) {
            }

            @Override
            public void bindData(Context context, MCommVH holder, final int position, final DeviceActionBean bean) {
                holder.setText(R.id.name_tv, ToolUtils.strReplace(bean.actionName));
                // Keys are the position as text, for example row 2 maps to "2", so the same form
                // must be used everywhere selectMap is read or written.
                if (presenter.selectMap.containsKey("" + position)) {
                    holder.setText(R.id.desc_tv, bean.actionSelDesc);
                    holder.itemView.setSelected(true);
                } else {
                    holder.setText(R.id.desc_tv, "");
                    holder.itemView.setSelected(false);
                }

                // Shows the bottom divider only on the last row; with 3 rows, only position 2
                // shows it.
                holder.setVisible(R.id.bottom_line, position == holder.adapter.getBeanList().size() - 1 ? true : false);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Stays null for an unselected row, so the popup opens without a
                        // preselected value.
                        String selectValue = null;
                        if (presenter.selectMap.containsKey("" + position)) {
                            selectValue = presenter.selectMap.get("" + position).actionSelValue;

                        }

                        // Whether the row's actionType is 0 is passed as a flag to the popup. In
                        // condition mode, "button" sub-items get 0; every task row gets 1.
                        btnActionView.showBottom(v, bean.actionName, selectValue, bean.actionType == 0, new PopupSelectBtnActionView.ISelectBtnActionInterface() {

                            @Override
                            public void onSelect(int actionType, String actionSelValue, String actionSelDesc, String cmd) {

                                btnActionView.dismiss();

                                // Condition mode allows a single choice: the map is cleared before
                                // the new row is put in, and the command from the popup is kept on
                                // the bean. The right button is then shown as selected to signal
                                // that it can proceed.
                                if (presenter.sceneCreateType == SceneCreatePresenter.SceneCreateType.Condition) {
                                    bean.actionSelValue = actionSelValue;
                                    bean.actionSelDesc = actionSelDesc;
                                    bean.cmd = cmd;

                                    presenter.selectMap.clear();
                                    presenter.selectMap.put("" + position, bean);
                                    mCommAdapter.notifyDataSetChanged();

                                    tv_back_right.setSelected(true);
                                } else {
                                    // Task mode allows several rows: a row is added on first
                                    // choice, and on later choices only its value and description
                                    // are updated. The cmd is not stored in this branch.
                                    if (!presenter.selectMap.containsKey("" + position)) {
                                        presenter.selectMap.put("" + position, bean);
                                    }

                                    presenter.selectMap.get("" + position).actionSelValue = actionSelValue;
                                    presenter.selectMap.get("" + position).actionSelDesc = actionSelDesc;

                                    mCommAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        });

        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // Without a device id the screen closes at once; the return stops the mode from being read
        // and the popup from being built.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");

        // The popup is built with the mode, so the mode must be read first.
        btnActionView = new PopupSelectBtnActionView(getMContext(), presenter.sceneCreateType);

        // The returned detail bean is handled by getDataResult.
        presenter.getDeviceDetail(true);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(PanelDeviceBean bean) {
        // A missing detail bean closes the screen.
        if (bean == null) {
            finish();
            return;
        }

        // Stored so the confirm handlers below read the device name, id, sn, type and room from
        // the presenter.
        presenter.deviceBean = bean;
        List<DeviceActionBean> beanList = new ArrayList<>();
        switch (presenter.sceneCreateType) {
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                // The button starts unselected and is set selected once a row is chosen in the row
                // click handler.
                tv_back_right.setSelected(false);

                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, bean.device_name));

                // Every sub-item becomes a row, with its _pos and label passed into the row bean;
                // a "button" type gives actionType 0 and any other type gives 1.
                for (int i = 0; i < bean.subList.size(); i++) {
                    DeviceActionBean actionBean = new DeviceActionBean("button".equals(bean.subList.get(i).type) ? 0 : 1,
                                                                       bean.subList.get(i)._pos, bean.subList.get(i).label, "",
                                                                       "", bean.subList.get(i).label);

                    beanList.add(actionBean);
                }

                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap when nothing is chosen, so no empty condition is posted.
                        if (presenter.selectMap.size() == 0) {
                            return;
                        }

                        SceneConditionBean conditionBean = new SceneConditionBean();

                        // The device name is followed by a tab and then joined to the action name
                        // and description.
                        String nameDesc = ToolUtils.strReplace(presenter.deviceBean.getDevice_name()) + "\t";
                        for (Map.Entry<String, DeviceActionBean> entry : presenter.selectMap.entrySet()) {

                            // Carries the selected row's index as extra data on the condition
                            // item.
                            JSONObject extName = new JSONObject();
                            extName.put("index", entry.getValue().index);
                            // Because condition mode keeps one entry, this loop adds one item. For
                            // a device "Hall" with action "Key1" and description "On", the texts
                            // are "Key1 On" and "Hall\tKey1\tOn".
                            conditionBean.items.add(SceneConditionBean.ConditionItem.bulidConitionType2(presenter.deviceBean.user_device_id,
                                                                                                       presenter.deviceBean.device_name,
                                                                                                       presenter.deviceBean.sn,
                                                                                                       entry.getValue().cmd,
                                                                                                       entry.getValue().actionSelValue, "" +
                                                                                                               entry.getValue().actionName + " " +
                                                                                                               entry.getValue().actionSelDesc,
                                                                                                       nameDesc + entry.getValue().actionName +
                                                                                                               "\t" + entry.getValue().actionSelDesc,
                                                                                                       bean.room_id, extName, ""));
                        }

                        // Hands the condition to whoever subscribes to this event; the broadcast
                        // below names two screens in its key, joined by "|".
                        EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(conditionBean));

                        //close
                        Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                        intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateConditionAct");
                        sendBroadcast(intent);

                        finish();
                    }
                });
                break;
            case Task:
                // Task mode uses the device name as the title and replaces the text of both title
                // buttons with icons.
                setMTitle(bean.device_name);
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                // setCompoundDrawables draws nothing unless the drawable's bounds are set, so the
                // bounds are taken from its minimum size.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                rl_back.setCompoundDrawables(leftDrawable, null, null, null);
                rl_back.setText("");

                Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, rightDrawable, null);
                tv_back_right.setText("");

                stitle_tv.setText(getString(R.string.scene_create_task_tx4));

                for (int i = 0; i < bean.subList.size(); i++) {
                    // Only sub-items that can be set and are of type "light" become rows; every
                    // row uses actionType 1.
                    if (!bean.subList.get(i).canSet || !"light".equals(bean.subList.get(i).type)) {  // 可以控制的  && 照明
                        continue;
                    }

                    DeviceActionBean actionBean = new DeviceActionBean(1,
                            bean.subList.get(i)._pos, bean.subList.get(i).label,
                            "", "", bean.subList.get(i).label);

                    beanList.add(actionBean);
                }

                tv_back_right.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {

                                                         // Ignores the tap when no row is chosen.
                                                         if (presenter.selectMap.size() == 0) {
                                                             return;
                                                         }

                                                         SceneTaskBean taskBean = new SceneTaskBean(presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);

                                                         // selectMap is a HashMap, so task items are added in
                                                         // hash order, not row order.
                                                         for (Map.Entry<String, DeviceActionBean> entry : presenter.selectMap.entrySet()) {


                                                             SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", entry.getValue().actionName
                                                                     + " " + entry.getValue().actionSelDesc);
                                                             // The behaviour text repeats the item's label text,
                                                             // for example "Key1 On".
                                                             taskItem.behaviour = "" + entry.getValue().actionName + " " +
                                                                     entry.getValue().actionSelDesc;

                                                             // The executable command is built from the device
                                                             // type and sn plus the row's index and chosen value.
                                                             taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSetPanelXButtonOn_Button_Req(presenter.deviceBean.type, presenter.deviceBean.sn,
                                                                     entry.getValue().index, entry.getValue().actionSelValue);

                                                             taskBean.event.add(taskItem);
                                                         }

                                                         // Posts the task, then broadcasts a close request
                                                         // naming the device-select and task screens.
                                                         EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(taskBean));

                                                         //close
                                                         Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                                                         intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                                                         sendBroadcast(intent);

                                                         finish();
                                                     }
                                                 }
                );

                break;
            default:
                break;
        }

        // Replaces the adapter's rows; if the mode matches neither case, the list is empty.
        mCommAdapter.setData(beanList);
    }

    @Override
    public void deleteResult(boolean success) {

    }

    @Override
    public void editResult(boolean success) {

    }

    @Override
    public int setR_Layout() {
        // Layout containing the title views and the list bound by
        // SceneDevicePanelTypeAct_ViewBinding.
        return R.layout.act_scene_create_device_panel_keyboard;
    }

}

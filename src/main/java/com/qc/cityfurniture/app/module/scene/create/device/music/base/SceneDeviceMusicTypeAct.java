/*
 * Lets the user pick one action for a music device while building a scene. doBusiness reads the
 * device id and the scene-create type from the intent into the presenter and asks it for the
 * device detail. The answer comes back in getDataResult, which stores the bean and sets up the
 * views for either Task or Condition mode. In Task mode the right header button turns the selected
 * row into a SceneTaskBean, posts it on EventBus, broadcasts a close request and finishes. The
 * state shared between these steps lives on the presenter: sceneCreateType, user_deviceid,
 * deviceBean and scourceBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.music.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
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
 * Activity that also serves as its own view, so the presenter calls back into getDataResult here.
 */
public class SceneDeviceMusicTypeAct extends MvpAct<ISceneDeviceMusicTypeView, BaseModel, SceneDeviceMusicTypePresenter> implements ISceneDeviceMusicTypeView {

    @BindView(R.id.rl_back)
    TextView rl_back;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.stitle_tv)
    TextView stitle_tv;


    /**
     * The seven action rows keep their choice only in each view's selected flag; the submit
     * handler reads these flags directly.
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
     * Shows the text of the chosen play source next to row 7; it is cleared whenever the source
     * choice is dropped.
     */
    @BindView(R.id.desc7_tv)
    TextView desc7_tv;


    /**
     * The extra keys "deviceId" and "fromType" must match the ones read in doBusiness; the enum is
     * passed as a Serializable extra.
     */
    public static void openAct(Context mContext, String deviceId, SceneCreatePresenter.SceneCreateType fromTypo) {
        Intent intent = new Intent(mContext, SceneDeviceMusicTypeAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("fromType", fromTypo);
        mContext.startActivity(intent);
    }

    @Override
    public SceneDeviceMusicTypePresenter initPresenter() {
        return new SceneDeviceMusicTypePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_music;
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
        // getDataResult switches on this value, so every caller has to supply fromType.
        presenter.sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // With a null or empty device id there is nothing to load, so the screen closes before any
        // request is made.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
            return;
        }
        // The loaded detail, or null on failure, arrives in getDataResult.
        presenter.getDeviceDetail(true);
    }

    @Override
    public void getDataResult(MusicDeviceBean lampDeviceBean) {
        // A null bean means the detail could not be loaded, so the screen closes instead of
        // showing empty rows.
        if (lampDeviceBean == null) {
            finish();
            return;
        }
        // Kept on the presenter because the submit handler later reads name, room_id, type and sn
        // from it.
        presenter.deviceBean = lampDeviceBean;
        // Only Task and Condition are handled; any other type leaves the views as the layout
        // defines them.
        switch (presenter.sceneCreateType) {
            case Task:
                setMTitle(lampDeviceBean.device_name);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its natural size first; the text is cleared so that only the icon shows.
                Drawable left = getResources().getDrawable(R.mipmap.ic_scene_task_close_1);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                rl_back.setCompoundDrawables(left, null, null, null);
                rl_back.setText("");
                Drawable right = getResources().getDrawable(R.mipmap.ic_scene_task_next_1);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tv_back_right.setCompoundDrawables(null, null, right, null);
                tv_back_right.setText("");
                stitle_tv.setText(getString(R.string.scene_create_task_tx4));
                // Each row handler clears every row and then selects itself, which makes rows 1 to
                // 6 a single choice; passing a number other than 7 also drops any chosen play
                // source.
                action1_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(1);
                        action1_rl.setSelected(true);
                    }
                });
                action2_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(2);
                        action2_rl.setSelected(true);
                    }
                });
                action3_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(3);
                        action3_rl.setSelected(true);
                    }
                });
                action4_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(4);
                        action4_rl.setSelected(true);
                    }
                });
                action5_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(5);
                        action5_rl.setSelected(true);
                    }
                });
                action6_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSetViewSelect(6);
                        action6_rl.setSelected(true);
                    }
                });
                // The value strings "0" to "4" of these items are what is sent as the play source
                // when row 7 is submitted.
                List<PopupSelectByWheelView.WheelItemBean> sourceList = new ArrayList<>();
                sourceList.add(new PopupSelectByWheelView.WheelItemBean("0", getString(R.string.music_device_detail_tx2_1)));
                sourceList.add(new PopupSelectByWheelView.WheelItemBean("1", getString(R.string.music_device_detail_tx2_2)));
                sourceList.add(new PopupSelectByWheelView.WheelItemBean("2", getString(R.string.music_device_detail_tx2_3)));
                sourceList.add(new PopupSelectByWheelView.WheelItemBean("3", getString(R.string.music_device_detail_tx2_4)));
                sourceList.add(new PopupSelectByWheelView.WheelItemBean("4", getString(R.string.music_device_detail_tx2_5)));
                // The wheel popup is built once per load; choosing an item closes it and records
                // the choice.
                sourceMusicView = new PopupSelectByWheelView(this, getString(R.string.scene_create_device_music_action_7), sourceList, new PopupSelectByWheelView.SelectDuringInterface() {
                    @Override
                    public void onSelect(PopupSelectByWheelView.WheelItemBean wheelItemBean) {
                        sourceMusicView.dismiss();
                        // Passing 7 clears rows 1 to 6 but keeps row 7's state, so the new choice
                        // below overwrites the old one instead of being reset.
                        reSetViewSelect(7);
                        presenter.scourceBean = wheelItemBean;
                        action7_rl.setSelected(true);
                        desc7_tv.setText(wheelItemBean.valueTx);
                    }
                });
                // Tapping row 7 only opens the wheel; the row becomes selected once an item is
                // picked in onSelect.
                action7_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sourceMusicView.showBottom(v);
                    }
                });
                tv_back_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no row is selected the tap does nothing and the screen stays open.
                        if (action1_rl.isSelected()
                                || action2_rl.isSelected()
                                || action3_rl.isSelected()
                                || action4_rl.isSelected()
                                || action5_rl.isSelected()
                                || action6_rl.isSelected()
                                || action7_rl.isSelected()) {
                            // The task is labelled with the device name and grouped by its room.
                            SceneTaskBean taskBean = new SceneTaskBean(
                                    presenter.deviceBean.getDevice_name(), presenter.deviceBean.room_id);
                            // This else-if chain takes the first selected row; since the row
                            // handlers keep one selection, exactly one branch runs.
                            if (action1_rl.isSelected()) {
                                // The label text is used both as the item title and as its
                                // behaviour, and exec carries the command built for this device's
                                // type and sn.
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "播放");
                                taskItem.behaviour = "播放";
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_MusicHost_PlayStatus_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "1"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action2_rl.isSelected()) {
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "暂停");
                                taskItem.behaviour = "暂停";
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_MusicHost_PlayStatus_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "2"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action3_rl.isSelected()) {
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "静音");
                                taskItem.behaviour = "静音";
                                // Mute and unmute share one builder and differ only in the flag
                                // passed, "0" here and "1" below.
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToGet_MusicHost_Mute_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "0"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action4_rl.isSelected()) {
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "取消静音");
                                taskItem.behaviour = "取消静音";
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToGet_MusicHost_Mute_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "1"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action5_rl.isSelected()) {
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "音量调高5");
                                taskItem.behaviour = "音量调高5";
                                // Volume up and down share one builder; the step is passed signed,
                                // "5" here and "-5" below.
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToGet_MusicHost_VolIncre_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "5"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action6_rl.isSelected()) {
                                SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "音量调低5");
                                taskItem.behaviour = "音量调低5";
                                taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToGet_MusicHost_VolIncre_req(presenter.deviceBean.type,
                                        presenter.deviceBean.sn,
                                        "-5"
                                );
                                taskBean.event.add(taskItem);
                            } else if (action7_rl.isSelected()) {
                                // scourceBean is set in onSelect whenever row 7 becomes selected,
                                // and reSetViewSelect clears both together; the check keeps a null
                                // source out of the command.
                                if (presenter.scourceBean != null){
                                    SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("", "播放源 为"+presenter.scourceBean.valueTx);
                                    taskItem.behaviour = "播放源 为"+presenter.scourceBean.valueTx;
                                    taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendActionToSet_MusicHost_PlaySource_req(presenter.deviceBean.type,
                                            presenter.deviceBean.sn,
                                            presenter.scourceBean.value
                                    );
                                    taskBean.event.add(taskItem);
                                }
                            }
                            // The finished task goes out on EventBus to whatever scene-creation
                            // screen is subscribed to this event type.
                            EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddTaskEvent(taskBean));
                        }else {
                            return;
                        }

                        // The broadcast names the screens to close as a "|"-separated list, so the
                        // user returns past the device and task pickers; this screen then finishes
                        // itself.
                        Intent data = new Intent("CLOSE_TRAGETACT_ACTION");
                        data.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSelectDeviceAct|SceneCreateTaskAct");
                        sendBroadcast(data);
                        finish();
                    }
                });
                break;
            // Condition mode shows only rows 1 and 2 and starts with nothing selected.
            case Condition:
                setMTitle(R.string.scene_create_device_condition_1);
                tv_back_right.setText(getString(R.string.next_step));
                stitle_tv.setText(getString(R.string.scene_create_device_condition_2, lampDeviceBean.device_name));
                action1_rl.setVisibility(View.VISIBLE);
                action2_rl.setVisibility(View.VISIBLE);
                // No popup exists in this mode, so the null check in reSetViewSelect is what lets
                // this call run.
                reSetViewSelect(0);
                // Here clicks only set the flag and never clear the other row, so both rows can
                // end up selected.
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

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    /**
     * Editing and deleting are not offered on this screen, so these results need no handling.
     */
    @Override
    public void editResult(boolean isSuc) {

    }

    @Override
    public void deleteResult(boolean isSuc) {

    }

    /**
     * Clears the selection before a row is marked. Rows 1 to 6 are always cleared; row 7, its
     * text, the presenter's scourceBean and the popup are cleared unless type is 7. For example
     * reSetViewSelect(3) drops a chosen source, while reSetViewSelect(7) keeps it for onSelect to
     * replace.
     */
    public void reSetViewSelect(int type) {
        action1_rl.setSelected(false);
        action2_rl.setSelected(false);
        action3_rl.setSelected(false);

        action4_rl.setSelected(false);
        action5_rl.setSelected(false);
        action6_rl.setSelected(false);
        // the play source selection is kept when it is the one being selected
        if (type != 7) {
            action7_rl.setSelected(false);
            desc7_tv.setText("");
            presenter.scourceBean = null;
            // The popup is created only in Task mode, so it is still null here in Condition mode.
            if (sourceMusicView != null) {
                sourceMusicView.reSet();
            }
        }
    }

    /**
     * Wheel popup for row 7; onSelect and the row 7 click handler both use it.
     */
    private PopupSelectByWheelView sourceMusicView;

    @Override
    public Context getMContext() {
        return this;
    }
}

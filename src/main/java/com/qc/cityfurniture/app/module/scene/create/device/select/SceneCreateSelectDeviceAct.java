/*
 * Lets the user pick one device, grouped by room, as a step in building a scene, then opens the
 * settings screen that matches the picked device's type. The presenter holds the shared state: the
 * scene type passed in through openAct, the latest room and device response, and the currently
 * selected device. The list is loaded on wake-up, on pull-to-refresh and when an area is chosen in
 * the popup, and getDataResult pushes the response into the outer room list. Each room row holds
 * its own three-column grid of devices. Tapping an authorised device records it as the selection.
 * The next-step button then routes on its type code.
 */
package com.qc.cityfurniture.app.module.scene.create.device.select;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.add.category.base.DeviceCategoryAct;
import com.qc.cityfurniture.app.module.popup.PopupSceneSelectDeviceTypeView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.device.centerair.base.SceneDeviceCenterAirTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.doorlock.base.SceneDeviceDoorLockTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.doorsensor.base.SceneDeviceDoorsensorTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.knob.base.SceneDeviceKnobTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.lampholder.base.SceneDeviceLampholderTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.lightcontrol.base.SceneDeviceLightControlTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.music.base.SceneDeviceMusicTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base.SceneDeviceOpclCurtainControlTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.paneltype.base.SceneDevicePanelTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.plug.base.SceneDevicePlugTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.reaswitch.base.SceneDeviceReaSwitchTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.redair.base.SceneDeviceRedAirTypeAct;
import com.qc.cityfurniture.app.module.scene.create.device.rollcurtain.base.SceneDeviceRollCurtainControlTypeAct;
import com.qc.cityfurniture.app.net.res.GetDeviceListByRoomResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;

public class SceneCreateSelectDeviceAct extends MvpAct<ISceneCreateSelectDeviceView, BaseModel, SceneCreateSelectDevicePresenter> implements ISceneCreateSelectDeviceView {

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.select_ll)
    View select_ll;
    /**
     * Area filter popup, created in viewInitialization; its callback closes it and reloads the
     * device list for the chosen area.
     */
    PopupSceneSelectDeviceTypeView selectDeviceTypeView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Adapter for the outer room list, kept as a field so item clicks inside the nested grids can
     * rebind every row and refresh all checkboxes at once.
     */
    private MCommAdapter mCommAdapter;

    /**
     * The scene type travels as a serializable extra under the key "fromType", and doBusiness
     * reads it back with the same key, so both sides must keep that key in step.
     */
    public static void openAct(Context context, SceneCreatePresenter.SceneCreateType fromType) {
        Intent intent = new Intent(context, SceneCreateSelectDeviceAct.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @Override
    public SceneCreateSelectDevicePresenter initPresenter() {
        return new SceneCreateSelectDevicePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_task_selectdevice_3);
        tv_back_right.setText(getString(R.string.next_step));
        // The next button starts unselected and is only switched to selected by a tap on an
        // authorised device; nothing in this screen switches it back.
        tv_back_right.setSelected(false);

        selectDeviceTypeView = new PopupSceneSelectDeviceTypeView(this, (areaId, area) -> {
            selectDeviceTypeView.dismiss();
            ((SceneCreateSelectDevicePresenter) presenter).getDeviceList(areaId, area);
        });
        select_ll.setOnClickListener(v -> {
            // The popup is centred horizontally and offset downwards by the selector's y plus its
            // height, so a bar at y 120 px that is 48 px tall gives an offset of 168.
            selectDeviceTypeView.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, ((int) select_ll.getY()) + select_ll.getHeight());
        });

        // Only pull-to-refresh is used; the whole list comes in one response, so load-more stays
        // off.
        refreshLayout.setEnableLoadMore(false);
        // Refresh passes null for both area arguments, while the wake-up load passes empty
        // strings, and the popup passes the picked area.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            ((SceneCreateSelectDevicePresenter) presenter).getDeviceList(null, null);
        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each outer row is one room: its name plus a nested grid of that room's devices.
        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<GetDeviceListByRoomResponse.DeviceListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_create_room_device_plist;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, GetDeviceListByRoomResponse.DeviceListBean bean) {
                vh.setText(R.id.name_tv, bean.room_name);
                // This local RecyclerView is the row's nested grid and hides the activity's rcy
                // field inside this method.
                RecyclerView rcy = (RecyclerView) vh.getView(R.id.subrcy);
                // Recycled rows already carry a layout manager and adapter, so these are only
                // created the first time a row view is bound; later binds just feed the existing
                // adapter new data.
                if (rcy.getLayoutManager() == null) {
                    rcy.setLayoutManager(new GridLayoutManager(context, 3));
                }
                MCommAdapter mCommAdapterSub;
                if (rcy.getAdapter() != null) {
                    mCommAdapterSub = (MCommAdapter) rcy.getAdapter();
                } else {
                    mCommAdapterSub = new MCommAdapter<>(context, new MCommVH.MCommVHInterface<GetDeviceListByRoomResponse.UserDeviceDataBean>() {
                        @Override
                        public int setLayout() {
                            return R.layout.item_scene_create_room_device_sublist;
                        }

                        @Override
                        public void bindData(Context context, MCommVH vh, int position, GetDeviceListByRoomResponse.UserDeviceDataBean bean) {
                            // spacing for a three-column grid
                            ViewGroup.MarginLayoutParams itemViewLayoutParams = (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
                            // Margins are worked out from the position in the grid. Position 4,
                            // for example, is past the first row, so it gets a top of 8 dp; 4 % 3
                            // is 1, a middle column, so it gets 4 dp on both sides. Position 0
                            // gets a top of 7, a left of 0 and a right of 4.
                            if (position < 3) {
                                itemViewLayoutParams.topMargin = ResourceUtils.dp2px(context, 7);
                            } else {
                                itemViewLayoutParams.topMargin = ResourceUtils.dp2px(context, 8);
                            }
                            if (position % 3 == 0) {
                                itemViewLayoutParams.leftMargin = ResourceUtils.dp2px(context, 0);
                                itemViewLayoutParams.rightMargin = ResourceUtils.dp2px(context, 4);
                            } else if (position % 3 == 1) {
                                itemViewLayoutParams.leftMargin = ResourceUtils.dp2px(context, 4);
                                itemViewLayoutParams.rightMargin = ResourceUtils.dp2px(context, 4);
                            } else if (position % 3 == 2) {
                                itemViewLayoutParams.leftMargin = ResourceUtils.dp2px(context, 4);
                                itemViewLayoutParams.rightMargin = ResourceUtils.dp2px(context, 0);
                            }

                            ImageView cboxIv = (ImageView) vh.getView(R.id.cbox);
                            // The checkbox state comes from the presenter at each bind, so a full
                            // rebind is what moves the tick to a newly picked device.
                            cboxIv.setSelected(((SceneCreateSelectDevicePresenter) presenter).isSelectBean(bean));

                            vh.loadImageResourceByGilde(R.id.img_iv, bean.getDevice_img());
                            vh.setText(R.id.name_tv, bean.device_name);

                            // Authorisation is stored once per room on the sub-adapter, not per
                            // device, so every device in a room shares it; the lock icon shows
                            // when the value is anything but "1".
                            boolean isAuth = "1".equals(vh.adapter.getVarValue("is_auth"));
                            vh.setVisible(R.id.isauth_iv, !isAuth);

                            boolean finalIsAuth = isAuth;
                            vh.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps on devices that are not authorised are ignored, so such
                                    // devices can never become the selection.
                                    if (finalIsAuth) {
                                        tv_back_right.setSelected(true);

                                        ((SceneCreateSelectDevicePresenter) presenter).selectBean = bean;
                                        // Only one device may be selected across all rooms, so the
                                        // outer adapter is refreshed to rebind every nested grid
                                        // and clear the old tick.
                                        mCommAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                        @Override
                        public void initViews(Context context, MCommVH vh, View view) {

                        }
                    });
                    rcy.setAdapter(mCommAdapterSub);
                }
                // The is_auth value is set before setData so that the item binds triggered by the
                // new data read the current room's value and not the previous room's.
                mCommAdapterSub.setVarValue("is_auth", bean.is_auth);
                mCommAdapterSub.setData(bean.user_device_data);
            }
        });
        // With no rooms, an empty view is shown instead, and its button opens the device category
        // screen.
        mCommAdapter.setShowEmptyView(true, "未添加设备", "去添加", new MCommAdapter.EmptyViewClick() {
            @Override
            public void onEmptyViewClick() {
                gotoActivity(DeviceCategoryAct.class);
            }
        });
        rcy.setAdapter(mCommAdapter);

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the user gets a toast and no navigation happens.
                if (((SceneCreateSelectDevicePresenter) presenter).selectBean == null) {
                    T.showShort(getMContext(), getString(R.string.tip_select_device));
                    return;
                }
                // Routes on the selected device's type code. Panel types and code "17" share the
                // panel screen, and codes "81" and "85" share the door lock screen. A code that
                // matches no branch does nothing. Every target receives the device id and the
                // scene type.
                if (AppConstant.DeviceConstant.isPanelRType(((SceneCreateSelectDevicePresenter) presenter).selectBean.type) ||
                        AppConstant.DeviceConstant.isOpenPanelType(((SceneCreateSelectDevicePresenter) presenter).selectBean.type) ||
                        "17".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDevicePanelTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("66".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceKnobTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("32".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceLampholderTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("33".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDevicePlugTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("34".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceReaSwitchTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("61".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceDoorsensorTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("77".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceLightControlTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("41".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceOpclCurtainControlTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("81".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)
                        || "85".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceDoorLockTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("42".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceRollCurtainControlTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("71".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceMusicTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("151".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceCenterAirTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                } else if ("18".equals(((SceneCreateSelectDevicePresenter) presenter).selectBean.type)) {
                    SceneDeviceRedAirTypeAct.openAct(getMContext(), ((SceneCreateSelectDevicePresenter) presenter).selectBean.user_device_id, ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        ((SceneCreateSelectDevicePresenter) presenter).sceneCreateType = (SceneCreatePresenter.SceneCreateType) getIntent().getSerializableExtra("fromType");
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the list with empty area arguments, so returning to the screen, for example
        // after adding a device from the empty view, shows fresh data.
        presenter.getDeviceList("", "");
    }

    @Override
    public void getDataResult() {
        // The refresh indicator is stopped even when there is no response, so a failed load does
        // not leave it spinning.
        refreshLayout.finishRefresh();
        if (((SceneCreateSelectDevicePresenter) presenter).response != null) {
            mCommAdapter.setData(((SceneCreateSelectDevicePresenter) presenter).response.content);
        }
    }

    @Override
    public void doReleaseSomething() {

    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_device_select;
    }

}

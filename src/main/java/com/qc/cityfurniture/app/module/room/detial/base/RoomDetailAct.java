/*
 * Shows one room's panels, devices and scenes in three grids, and lets the user switch devices,
 * run or toggle scenes, reorder devices and scenes by dragging, and open the add screens. Data
 * comes from the presenter's getData into getDataResult, which stores the RoomDetailBean on the
 * presenter and fills the adapters. EventBus device and scene messages patch that stored bean in
 * place and rebind the lists, so rows change only when a response arrives, not when they are
 * tapped. The room id and name travel from openAct through the Intent into the presenter in
 * doBusiness, and the add screens and reloads read them from there. The EventBus registration made
 * in baseInitialization is released in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.room.detial.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.popup.PopupRoomDetailTopAddView;
import com.qc.cityfurniture.app.module.room.detial.bean.RoomDetailBean;
import com.qc.cityfurniture.app.module.room.detial.device.add.RoomDeviceAddAct;
import com.qc.cityfurniture.app.module.room.detial.scene.add.RoomSceneAddAct;
import com.qc.cityfurniture.app.module.scene.detail.base.SceneDetailAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.adapter.MMulitCommAdapter;
import framework.mvp1.base.adapter.MMulitCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomDetailAct extends MvpAct<IRoomDetailView, BaseModel, RoomDetailPresenter> implements IRoomDetailView {
    @BindView(R.id.nestview)
    NestedScrollView nestview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;

    @BindView(R.id.plane_mian_ll)
    View plane_mian_ll;
    @BindView(R.id.plane_rcy)
    RecyclerView plane_rcy;
    /**
     * Adapter for the panel grid; it binds rows with the same switch and offline rules as
     * deviceAdapter, but has no drag helper attached.
     */
    private MCommAdapter<FamilyHPBean.UserDeviceDataBean> planeAdapter;

    @BindView(R.id.room_mian_ll)
    View room_mian_ll;
    @BindView(R.id.device_empty_ll)
    View device_empty_ll;
    @BindView(R.id.device_rcy)
    RecyclerView device_rcy;
    /**
     * Adapter for the device grid; its bean list order is what gets sent to presenter.editSort
     * after a drag.
     */
    private MCommAdapter<FamilyHPBean.UserDeviceDataBean> deviceAdapter;
    private ItemTouchHelper deviceItemTouchHelper;

    @BindView(R.id.scene_mian_ll)
    View scene_mian_ll;
    @BindView(R.id.scene_empty_ll)
    View scene_empty_ll;
    @BindView(R.id.scene_rcy)
    RecyclerView scene_rcy;
    /**
     * Two view types: scene_type "1" gets the hand-run layout with no checkbox, and every other
     * scene gets the toggle layout with a checkbox.
     */
    private MMulitCommAdapter<SceneDetailBean> sceneAdapter;
    private ItemTouchHelper sceneItemTouchHelper;
    /**
     * Built near the end of viewInitialization; the top-right button only calls it when clicked,
     * so it exists by then.
     */
    private PopupRoomDetailTopAddView popupHomeTopAddView;
    @BindView(R.id.adddevice_tv)
    TextView adddevice_tv;
    @BindView(R.id.addscene_tv)
    TextView addscene_tv;

    /**
     * The extra keys "roomid" and "roomname" must match the ones doBusiness reads; a missing room
     * id makes that screen finish at once.
     */
    public static void openAct(Context context, String roomid, String roomname) {
        Intent i = new Intent(context, RoomDetailAct.class);
        i.putExtra("roomid", roomid);
        i.putExtra("roomname", roomname);
        context.startActivity(i);
    }

    @Override
    public RoomDetailPresenter initPresenter() {
        return new RoomDetailPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_room_detail;
    }

    @Override
    public void baseInitialization() {
        // Registers for the @Subscribe handlers below; doReleaseSomething holds the matching
        // unregister, so the two must stay paired.
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        tv_back_right.setImageResource(R.mipmap.ic_scene_add_1);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the add menu under the button, moved 100dp left and 5dp down from the
                // anchor's default spot.
                popupHomeTopAddView.showAsDropDown(v, -ResourceUtils.dp2px(getMContext(), 100), ResourceUtils.dp2px(getMContext(), 5));
            }
        });

        // Three columns; the item decoration below uses position % 3 to find the column, so the
        // two values must change together.
        device_rcy.setLayoutManager(new GridLayoutManager(getMContext(), 3));
        deviceAdapter = new MCommAdapter<FamilyHPBean.UserDeviceDataBean>(getMContext(), new MCommVH.MCommVHInterface<FamilyHPBean.UserDeviceDataBean>() {
            @Override
            public void initViews(Context context, MCommVH mCommVH, View itemView) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, FamilyHPBean.UserDeviceDataBean dataBean) {
                // Rows are recycled, so every branch below sets gravity, switch visibility and the
                // offline label again rather than relying on defaults.
                LinearLayout ll = (LinearLayout) holder.getView(R.id.mainll);
                holder.setText(R.id.name_tv, dataBean.device_name);
                ImageView iconiv = (ImageView) holder.getView(R.id.img_iv);
                GlideUtils.loadImageDeviceDefult(context, dataBean.device_img, iconiv);

                // Clears any click listener left from a recycled row, so offline or switchless
                // rows never send a command meant for an earlier device.
                ll.setOnClickListener(null);
                if ("1".equals(dataBean.online)) {
                    holder.setVisible(R.id.deviceoffline_tv, false);
                    // The switch shows only for online devices whose sub_devices_json has
                    // on_to_value, or for type "41" or "42" even without that key.
                    if ((dataBean.sub_devices_json != null && dataBean.sub_devices_json.containsKey("on_to_value"))
                            || "42".equals(dataBean.type) || "41".equals(dataBean.type)) {
                        //显示开关
                        ll.setGravity(Gravity.CENTER_HORIZONTAL);
                        holder.setVisible(R.id.switch_iv, true);
                        View swish = holder.getView(R.id.switch_iv);
                        // Selected means on when on_to_value is "1"; for types 41 and 42 the next
                        // check replaces this with the percent rule.
                        swish.setSelected(dataBean.sub_devices_json != null && "1".equals(dataBean.sub_devices_json.getString("on_to_value")));
                        if ("42".equals(dataBean.type) || "41".equals(dataBean.type)) {
                            //窗帘和窗纱
                            swish.setSelected(dataBean.sub_devices_json != null && 1 <= ToolUtils.String2Int(dataBean.sub_devices_json.getString("percent_to_value")));
                        }
                        // Sends the opposite of the shown state (selected sends "0", unselected
                        // sends "1") but does not flip the view; the icon only changes when a
                        // response event updates the bean and the list is rebound.
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if ("41".equals(dataBean.type) || "42".equals(dataBean.type)) {
                                        // Types 41 and 42 go through the move-state request,
                                        // sub-devices whose json type is "light" go through the
                                        // light-button request with their index, and everything
                                        // else goes through the common on request.
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainMoveState_req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1");
                                    } else if (dataBean.sub_devices_json != null
                                            && dataBean.sub_devices_json.containsKey("type")
                                            && "light".equals(dataBean.sub_devices_json.getString("type"))) {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_lightBtn_1_Req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1", dataBean.sub_devices_json.getString("index"));
                                    } else {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });//设置事件
                    } else {
                        ll.setGravity(Gravity.CENTER);
                        holder.setVisible(R.id.switch_iv, false);
                    }

                } else {
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.setVisible(R.id.switch_iv, false);
                    holder.setVisible(R.id.deviceoffline_tv, true);
                }

                // The icon opens the detail screen whether or not the device is online, passing
                // the online flag along.
                iconiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConstant.DeviceConstant.openDeviceDetail(context, dataBean.type, dataBean.user_device_id, dataBean.online);//进入设备界面
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_family_hp_device_list;
            }
        });

        device_rcy.setAdapter(deviceAdapter);
        device_rcy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Column from position: position 4 gives 4 % 3 = 1, the middle column, with 4dp on
                // both sides; position 5 gives 2, the right column, with 4dp on the left only.
                int a = (childAdapterPosition) % 3;
                if (a == 0) {
                    //第一列 左边无
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else if (a == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else {
                    //第三列  右边无
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                }
                // Every row, including the last, gets 8dp below it.
                outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8f);
            }
        });
        // Drag in all four directions is allowed, and the swipe flags are 0, so swiping never
        // starts and onSwiped stays empty.
        ItemTouchHelper.SimpleCallback deviceTouchCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            View view;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Moves the item in the adapter at each step of the drag, so the adapter list
                // already holds the new order when clearView sends it.
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                deviceAdapter.move(fromPosition, toPosition);//进行移动
                try {
                    int[] location = new int[2];
                    target.itemView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                    int top = location[1];
                    int bottom = location[1] + target.itemView.getHeight();
                    // Auto-scrolls the outer NestedScrollView when the target nears the top or
                    // bottom 60dp of the window, one item height plus 10dp over 1000ms; for
                    // example, a 300px item at density 3 scrolls 330px.
                    if (top < ResourceUtils.dp2px(getMContext(), 60)) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() - target.itemView.getHeight() - ResourceUtils.dp2px(getMContext(), 10), 1000);
                    } else if (bottom > ResourceUtils.getWindowsHeight(RoomDetailAct.this) - ResourceUtils.dp2px(getMContext(), 60)) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() + target.itemView.getHeight() + ResourceUtils.dp2px(getMContext(), 10), 1000);
                    }
                } catch (Exception e) {
                }

                // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking
                // the dragged holder at its new place.
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);


            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the drag ends; clears the presenter's drag flag and sends the full
                // device list, in its new order, as the sort.
                presenter.isDrag = false;
                presenter.editSort(deviceAdapter.getBeanList());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        // Only device_rcy and scene_rcy get a touch helper; the panel grid cannot be reordered.
        deviceItemTouchHelper = new ItemTouchHelper(deviceTouchCallback);
        deviceItemTouchHelper.attachToRecyclerView(device_rcy);//绑定 RecyclerView

        plane_rcy.setLayoutManager(new GridLayoutManager(getMContext(), 3));
        // Panel rows use the same layout and the same binding as device rows, including the switch
        // rules, the commands and the offline label.
        planeAdapter = new MCommAdapter<FamilyHPBean.UserDeviceDataBean>(getMContext(), new MCommVH.MCommVHInterface<FamilyHPBean.UserDeviceDataBean>() {
            @Override
            public void initViews(Context context, MCommVH mCommVH, View itemView) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, FamilyHPBean.UserDeviceDataBean dataBean) {
                LinearLayout ll = (LinearLayout) holder.getView(R.id.mainll);
                holder.setText(R.id.name_tv, dataBean.device_name);
                ImageView iconiv = (ImageView) holder.getView(R.id.img_iv);
                GlideUtils.loadImageDeviceDefult(context, dataBean.device_img, iconiv);

                ll.setOnClickListener(null);
                if ("1".equals(dataBean.online)) {
                    holder.setVisible(R.id.deviceoffline_tv, false);
                    if ((dataBean.sub_devices_json != null && dataBean.sub_devices_json.containsKey("on_to_value"))
                            || "42".equals(dataBean.type) || "41".equals(dataBean.type)) {
                        //显示开关
                        ll.setGravity(Gravity.CENTER_HORIZONTAL);
                        holder.setVisible(R.id.switch_iv, true);
                        View swish = holder.getView(R.id.switch_iv);
                        swish.setSelected(dataBean.sub_devices_json != null && "1".equals(dataBean.sub_devices_json.getString("on_to_value")));
                        if ("42".equals(dataBean.type) || "41".equals(dataBean.type)) {
                            //窗帘和窗纱
                            swish.setSelected(dataBean.sub_devices_json != null && 1 <= ToolUtils.String2Int(dataBean.sub_devices_json.getString("percent_to_value")));
                        }
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if ("41".equals(dataBean.type) || "42".equals(dataBean.type)) {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainMoveState_req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1");
                                    } else if (dataBean.sub_devices_json != null
                                            && dataBean.sub_devices_json.containsKey("type")
                                            && "light".equals(dataBean.sub_devices_json.getString("type"))) {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_lightBtn_1_Req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1", dataBean.sub_devices_json.getString("index"));
                                    } else {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(dataBean.type, dataBean.sn, swish.isSelected() ? "0" : "1");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });//设置事件
                    } else {
                        ll.setGravity(Gravity.CENTER);
                        holder.setVisible(R.id.switch_iv, false);
                    }

                } else {
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.setVisible(R.id.switch_iv, false);
                    holder.setVisible(R.id.deviceoffline_tv, true);
                }

                iconiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConstant.DeviceConstant.openDeviceDetail(context, dataBean.type, dataBean.user_device_id, dataBean.online);//进入设备界面
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_family_hp_device_list;
            }
        });

        plane_rcy.setAdapter(planeAdapter);
        // Same three-column spacing as the device grid: column 0 gets right padding, column 1 gets
        // both sides, column 2 gets left padding, and all rows get 8dp below.
        plane_rcy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int a = (childAdapterPosition) % 3;
                if (a == 0) {
                    //第一列 左边无
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else if (a == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4f);
                } else {
                    //第三列  右边无
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4f);
                }
                outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8f);
            }
        });


        // Two columns; the margins in bindData use position % 2, so this count and that test must
        // change together.
        scene_rcy.setLayoutManager(new GridLayoutManager(this, 2));
        sceneAdapter = new MMulitCommAdapter<SceneDetailBean>(getMContext(), new MMulitCommAdapter.MCommAdapterInterface<SceneDetailBean>() {
            @Override
            public int getItemViewType(int position, SceneDetailBean dataBean) {
                // scene_type "1" maps to view type 0, and every other value, null included, maps
                // to 1.
                if ("1".equals(dataBean.scene_type)) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public MMulitCommVH onCreateViewHolder(LayoutInflater LayoutInflater, ViewGroup parent, int viewType, Context context, MMulitCommVH.MCommVHInterface commvhInterface) {
                // View type 0 inflates the hand layout and type 1 the toggle layout; bindData
                // branches on the same number.
                if (viewType == 0) {
                    return new MMulitCommVH(LayoutInflater.inflate(R.layout.item_frag_sence_hand_list, parent, false), getMContext(), commvhInterface, viewType, sceneAdapter);
                } else {
                    return new MMulitCommVH(LayoutInflater.inflate(R.layout.item_frag_sence_list, parent, false), getMContext(), commvhInterface, viewType, sceneAdapter);

                }
            }
        }, new MMulitCommVH.MCommVHInterface<SceneDetailBean>() {

            @Override
            public void initViews(Context context, MMulitCommVH mCommVH, View itemView) {

            }

            @Override
            public void bindData(Context context, MMulitCommVH mCommVH, int position, SceneDetailBean dataBean) {
                // Margins are set on the item itself rather than through a decoration: even
                // positions are the left column with 4dp on the right, odd ones the right column
                // with 4dp on the left, and positions 0 and 1 have no top margin while the rest
                // get 8dp; for example, position 3 gets left 4dp and top 8dp.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommVH.itemView.getLayoutParams();
                if (position % 2 == 0) {
                    //左
                    layoutParams.leftMargin = ResourceUtils.dp2px(context, 0);
                    layoutParams.rightMargin = ResourceUtils.dip2px2(context, 4f);
                } else {
                    //右
                    layoutParams.leftMargin = ResourceUtils.dip2px2(context, 4f);
                    layoutParams.rightMargin = ResourceUtils.dp2px(context, 0);
                }
                //上
                if (position == 0 || position == 1) {
                    //第一行
                    layoutParams.topMargin = ResourceUtils.dp2px(context, 0);
                } else {
                    layoutParams.topMargin = ResourceUtils.dp2px(context, 8);
                }

                // Hand-run scenes have no on or off state, so the checkbox is hidden and the
                // status text is cleared.
                if (mCommVH.getItemViewType() == 0) {
                    mCommVH.setVisible(R.id.scene_cb, false);
                    mCommVH.setText(R.id.name_tv, dataBean.name);
                    mCommVH.loadImageResourceByGilde(R.id.sence_iv, dataBean.img1);
                    mCommVH.setText(R.id.haveprocess_tv, "");
                    // Tapping the top area opens the scene detail screen, while tapping anywhere
                    // else on the item runs the scene.
                    mCommVH.getView(R.id.top_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SceneDetailAct.openAct(context, dataBean.scene_id);
                        }
                    });

                    //是否有权限
                    mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Before sending, the scene must have is_auth "1" and both
                                // non-empty condition and event lists; otherwise a toast is shown
                                // and nothing is sent.
                                if (!"1".equals(dataBean.is_auth)) {
                                    T.showShort(getMContext(), "权限不足");
                                    return;
                                }
                                if (dataBean.conditionBeans == null
                                        || dataBean.events == null
                                        || dataBean.conditionBeans.size() == 0
                                        || dataBean.events.size() == 0) {
                                    T.showShort(getMContext(), getString(R.string.scene_null_tx1));
                                    return;
                                }
                                // Action "2" runs the scene; toggle scenes send "1" or "0" from
                                // the checkbox instead.
                                MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(dataBean.scene_id, "2");
                            } catch (Exception e) {
                                // Any exception from the send, including a missing MQTT topic, is
                                // shown as a short failure toast.
                                T.showShort(getMContext(),"发送失败");
                            }
                        }
                    });
                } else {
                    // Toggle-layout branch; the selection state and status text are reset because
                    // the holder may be recycled.
                    CheckBox cb = (CheckBox) mCommVH.getView(R.id.scene_cb);
                    mCommVH.itemView.setSelected(false);
                    mCommVH.setText(R.id.haveprocess_tv, "");
                    mCommVH.setText(R.id.name_tv, dataBean.name);
                    mCommVH.setVisible(R.id.scene_cb, true);
                    // Detaching the listener before setChecked keeps the bind from sending a scene
                    // command for every row it draws.
                    cb.setOnCheckedChangeListener(null);
                    // Status "1" shows the checkbox checked with img1, and any other status shows
                    // it unchecked with img2.
                    if ("1".equals(dataBean.getScene_status())) {
                        //打开状态 img1
                        cb.setChecked(true);
                        mCommVH.loadImageResourceByGilde(R.id.sence_iv, dataBean.img1);
                    } else {
                        //关闭状态 img2
                        mCommVH.loadImageResourceByGilde(R.id.sence_iv, dataBean.img2);
                        cb.setChecked(false);
                    }

                    mCommVH.getView(R.id.top_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SceneDetailAct.openAct(context, dataBean.scene_id);
                        }
                    });

                    //开关事件
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                //发送请求

                                MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(dataBean.scene_id, isChecked ? "1" : "0");
                                //更改图片状态
                                mCommVH.loadImageResourceByGilde(R.id.sence_iv, isChecked ? dataBean.img1 : dataBean.img2);
                            } catch (Exception e) {
                                // On a failed send, the box is set back with its listener detached
                                // and then reattached (this is the listener itself), so the revert
                                // does not send again.
                                buttonView.setOnCheckedChangeListener(null);
                                buttonView.setChecked(!isChecked);
                                buttonView.setOnCheckedChangeListener(this);
                            }
                        }
                    });

                    //是否有权限
                    mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Same checks and run action as the hand-run item: permission,
                                // then non-empty conditions and events, then action "2".
                                if (!"1".equals(dataBean.is_auth)) {
                                    T.showShort(getMContext(), "权限不足");
                                    return;
                                }
                                if (dataBean.conditionBeans == null
                                        || dataBean.events == null
                                        || dataBean.conditionBeans.size() == 0
                                        || dataBean.events.size() == 0) {
                                    T.showShort(getMContext(), getString(R.string.scene_null_tx1));
                                    return;
                                }

                                MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(dataBean.scene_id, "2");
                            } catch (Exception e) {
                                T.showShort(getMContext(),"发送失败");
                            }
                        }
                    });

                }
            }

            @Override
            public int setLayout() {
                return 0;
            }
        });
        // Scene items are dragged with the same auto-scroll rules as devices, and the drop is
        // saved through editSceneSort.
        scene_rcy.setAdapter(sceneAdapter);
        //拖动
        ItemTouchHelper.SimpleCallback sceneTouchCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            View view;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // The adapter order is updated at each step, so clearView sends the final order.
                sceneAdapter.move(fromPosition, toPosition);//进行移动
                try {
                    int[] location = new int[2];
                    target.itemView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                    int top = location[1];
                    int bottom = location[1] + target.itemView.getHeight();
                    if (top < ResourceUtils.dp2px(getMContext(), 60)) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() - target.itemView.getHeight() - ResourceUtils.dp2px(getMContext(), 10), 1000);
                    } else if (bottom > ResourceUtils.getWindowsHeight(RoomDetailAct.this) - ResourceUtils.dp2px(getMContext(), 60)) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() + target.itemView.getHeight() + ResourceUtils.dp2px(getMContext(), 10), 1000);
                    }
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                presenter.isDrag = false;
                // Sends the whole scene list, in its dragged order, once the drag ends.
                presenter.editSceneSort(sceneAdapter.getBeanList());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        sceneItemTouchHelper = new ItemTouchHelper(sceneTouchCallback);
        sceneItemTouchHelper.attachToRecyclerView(scene_rcy);//绑定 RecyclerView


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with false; the event handlers reload with true.
                presenter.getData(false);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because the whole room comes back in one result.
        refreshLayout.setEnableLoadMore(false);


        popupHomeTopAddView = new PopupRoomDetailTopAddView(getMContext());
        popupHomeTopAddView.setViewClick(new PopupRoomDetailTopAddView.ViewClick() {
            @Override
            public void click(int position) {
                // Item 0 opens add-device after permission check 13, and any other item opens
                // add-scene after check 12; the menu closes either way, even when the check fails.
                if (position == 0) {
                    //添加设备  权限校验
                    if (AuthUtils.checkAuth(getMContext(), 13, "nc", "", true)) {
                        RoomDeviceAddAct.openAct(getMContext(), presenter.roomid, presenter.roomName);
                    }
                } else {
                    //添加场景  权限校验
                    if (AuthUtils.checkAuth(getMContext(), 12, "nc", "", true)) {
                        RoomSceneAddAct.openAct(getMContext(), presenter.roomid, presenter.roomName);
                    }
                }
                popupHomeTopAddView.dismiss();
            }
        });


        // The empty device placeholder leads to the same permission-checked add-device screen as
        // the menu.
        device_empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加设备  权限校验
                if (AuthUtils.checkAuth(getMContext(), 13, "nc", "", true)) {
                    RoomDeviceAddAct.openAct(getMContext(), presenter.roomid, presenter.roomName);
                }
            }
        });
        // The empty scene placeholder leads to the same permission-checked add-scene screen as the
        // menu.
        scene_empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加场景  权限校验
                if (AuthUtils.checkAuth(getMContext(), 12, "nc", "", true)) {
                    RoomSceneAddAct.openAct(getMContext(), presenter.roomid, presenter.roomName);
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so the adapters and the Handler below can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //订阅事件 //在ui线程执行
    public void onRefreshDeviceEvent(CEventUtils.RefreshDeviceEvent event) {
        // Returns early when the device list is null or empty, so panel rows are not updated in
        // that case either.
        if (presenter.roomDetailBean == null || presenter.roomDetailBean.user_device_data == null || presenter.roomDetailBean.user_device_data.size() == 0) {
            return;
        }
        try {
            // Parse or lookup errors, such as a null sn on a stored bean, fall to the empty catch
            // and drop the event.
            JSONObject object = JSONObject.parseObject(event.value);
            String sn = object.getString("sn");
            String cmd = object.getString("cmd");
            object.getString("type");
            String value = object.getString("value");
            String index = object.getString("index");
            // cmd "on" patches switch state, "percent" patches device position, and any other cmd
            // triggers a reload.
            if ("on".equals(cmd)) {
                //开关
                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.user_device_data) {
                    // With an index, only the row whose sub_devices_json index matches is changed;
                    // for example sn "A" with index "2" updates only A's index-2 row. Without an
                    // index, the first row with that sn and a json object is changed.
                    if (dataBean.sn.equals(sn)) {
                        if (!ToolUtils.isNull(index)) {
                            if (dataBean.sub_devices_json != null && index.equals(dataBean.sub_devices_json.getString("index"))) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                // Writes the json back to the sub_devices string so both forms
                                // stay the same; the loop stops at the first match.
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        } else {
                            if (dataBean.sub_devices_json != null) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        }

                    }
                }
                // Rebinding the rows picks up the new on_to_value, which is when the tapped switch
                // finally changes state.
                deviceAdapter.notifyDataSetChanged();

                // Panel rows are matched with the same sn and index rules, since a switch may
                // appear in both lists.
                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.panel_data) {
                    if (dataBean.sn.equals(sn)) {
                        if (!ToolUtils.isNull(index)) {
                            if (dataBean.sub_devices_json != null && index.equals(dataBean.sub_devices_json.getString("index"))) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        } else {
                            if (dataBean.sub_devices_json != null) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        }

                    }
                }
                planeAdapter.notifyDataSetChanged();
            } else if ("percent".equals(cmd)) {
                //窗帘和窗纱
                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.user_device_data) {
                    // Only the device list is searched for percent updates, and only the first row
                    // with that sn and a json object is changed.
                    if (dataBean.sn.equals(sn) && dataBean.sub_devices_json != null) {
                        dataBean.sub_devices_json.put("percent_to_value", value);
                        dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                        break;
                    }
                }
                deviceAdapter.notifyDataSetChanged();
            } else {
                // Reloads now and again 2000ms later; the delayed call is skipped if the activity
                // has been destroyed by then.
                presenter.getData(true);
                // A Handler made without a looper uses the current thread's, which here is the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        presenter.getData(true);
                    }
                }, 2000);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same handling as onRefreshDeviceEvent, but reads the JSON from the event's orginMessage
     * field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //订阅事件 //在ui线程执行
    public void onActionPanelButtonSetOnResponseEvent(CEventUtils.ActionPanelButtonSetOnResponseEvent event) {
        if (presenter.roomDetailBean == null || presenter.roomDetailBean.user_device_data == null || presenter.roomDetailBean.user_device_data.size() == 0) {
            return;
        }
        try {
            // Parsed with the same sn, cmd, value and index keys, so both handlers patch rows the
            // same way.
            JSONObject object = JSONObject.parseObject(event.orginMessage);
            String sn = object.getString("sn");
            String cmd = object.getString("cmd");
            object.getString("type");
            String value = object.getString("value");
            String index = object.getString("index");
            // "on" updates both grids, "percent" updates devices only, and anything else reloads
            // twice, 2000ms apart.
            if ("on".equals(cmd)) {
                //开关
                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.user_device_data) {
                    if (dataBean.sn.equals(sn)) {
                        if (!ToolUtils.isNull(index)) {
                            if (dataBean.sub_devices_json != null && index.equals(dataBean.sub_devices_json.getString("index"))) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        } else {
                            if (dataBean.sub_devices_json != null) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        }

                    }
                }
                deviceAdapter.notifyDataSetChanged();

                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.panel_data) {
                    if (dataBean.sn.equals(sn)) {
                        if (!ToolUtils.isNull(index)) {
                            if (dataBean.sub_devices_json != null && index.equals(dataBean.sub_devices_json.getString("index"))) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        } else {
                            if (dataBean.sub_devices_json != null) {
                                dataBean.sub_devices_json.put("on_to_value", value);
                                dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        }

                    }
                }
                planeAdapter.notifyDataSetChanged();
            } else if ("percent".equals(cmd)) {
                //窗帘和窗纱
                for (FamilyHPBean.UserDeviceDataBean dataBean : presenter.roomDetailBean.user_device_data) {
                    if (dataBean.sn.equals(sn) && dataBean.sub_devices_json != null) {
                        dataBean.sub_devices_json.put("percent_to_value", value);
                        dataBean.sub_devices = dataBean.sub_devices_json.toJSONString();
                        break;
                    }
                }
                deviceAdapter.notifyDataSetChanged();
            } else {
                presenter.getData(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        presenter.getData(true);
                    }
                }, 2000);
            }
        } catch (Exception e) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN) //订阅事件 //在ui线程执行
    public void onActionOnSceneOnEvent(CEventUtils.ActionOnSceneOnEvent event) {
        try {
            // Events with no scene id are ignored, and so is any exception thrown while matching.
            if (ToolUtils.isNull(event.scene_id)) {
                return;
            }
            // Searches the adapter's current list, which may be in dragged order, and stops at the
            // first scene with that id.
            for (SceneDetailBean bean : sceneAdapter.getBeanList()) {
                if (bean.scene_id.equals(event.scene_id)) {
                    // privateTx "1" or "0" sets the scene status and passes the bean to
                    // presenter.editScene with true.
                    if ("1".equals(event.privateTx) || "0".equals(event.privateTx)) {
                        //开关
                        bean.scene_status = event.privateTx;
                        presenter.editScene(bean, true);
                    } else if ("".equals(event.privateTx)) {
                        // An empty privateTx turns the scene off locally, but only when
                        // checkIsOnceTime is true for its conditions.
                        if (SceneDetailBean.checkIsOnceTime(bean.conditionBeans)) {
                            bean.scene_status = "0";
                            sceneAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void doBusiness() {
        // The room id is required; without it the activity finishes and nothing else is set up.
        presenter.roomid = getIntent().getStringExtra("roomid");
        if (ToolUtils.isNull(presenter.roomid)) {
            finish();
            return;
        }
        presenter.roomName = getIntent().getStringExtra("roomname");
        // The title falls back to a fixed string when the name is empty, and the two add prompts
        // format the name with an empty string in place of null.
        setMTitle(ToolUtils.isNull(presenter.roomName) ? getString(R.string.room_detail_tx0) : presenter.roomName);
        addscene_tv.setText(getString(R.string.scene_all_tx8, presenter.roomName == null ? "" : presenter.roomName));
        adddevice_tv.setText(getString(R.string.scene_all_tx9, presenter.roomName == null ? "" : presenter.roomName));


    }

    @Override
    public void doWakeUpBusiness() {
        // No room id means doBusiness has already called finish, so no load is made.
        if (ToolUtils.isNull(presenter.roomid)) {
            return;
        }
        presenter.getData(false);
    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the register in baseInitialization.
        EventBus.getDefault().unregister(this); //这个Activity取消订阅
    }

    @Override
    public void getDataResult(RoomDetailBean roomDetailBean) {
        // Stops the refresh spinner first, so it also stops when the result is null.
        refreshLayout.finishRefresh();
        if (roomDetailBean == null) {
            return;
        }

        // Stored on the presenter so the EventBus handlers can patch the same beans the adapters
        // show.
        presenter.roomDetailBean = roomDetailBean;
        // An empty panel list hides the section without calling setData, so the adapter keeps its
        // previous rows.
        if (roomDetailBean.panel_data != null && roomDetailBean.panel_data.size() > 0) {
            plane_mian_ll.setVisibility(View.VISIBLE);
            planeAdapter.setData(roomDetailBean.panel_data);
        } else {
            plane_mian_ll.setVisibility(View.GONE);
        }

        //设备列表
        if (roomDetailBean.user_device_data != null && roomDetailBean.user_device_data.size() > 0) {
            room_mian_ll.setVisibility(View.VISIBLE);
            device_rcy.setVisibility(View.VISIBLE);
            device_empty_ll.setVisibility(View.GONE);
            // When the device list is empty, the adapter is not updated, while the empty
            // placeholder is shown instead.
            deviceAdapter.setData(roomDetailBean.user_device_data);
        } else {
            room_mian_ll.setVisibility(View.GONE);
            device_rcy.setVisibility(View.GONE);
            device_empty_ll.setVisibility(View.VISIBLE);
        }
        //场景列表
        if (roomDetailBean.scene_data != null && roomDetailBean.scene_data.size() > 0) {
            scene_mian_ll.setVisibility(View.VISIBLE);
            scene_rcy.setVisibility(View.VISIBLE);
            scene_empty_ll.setVisibility(View.GONE);
            sceneAdapter.setData(roomDetailBean.scene_data);
        } else {
            scene_mian_ll.setVisibility(View.GONE);
            scene_rcy.setVisibility(View.GONE);
            scene_empty_ll.setVisibility(View.VISIBLE);
            // Unlike the device list, scene data is passed even when it is null or empty, so old
            // scene rows do not stay in the adapter.
            sceneAdapter.setData(roomDetailBean.scene_data);
        }

        // A room with neither devices nor scenes would hide both sections, so both are shown
        // again.
        if (scene_mian_ll.getVisibility() == View.GONE && room_mian_ll.getVisibility() == View.GONE) {
            scene_mian_ll.setVisibility(View.VISIBLE);
            room_mian_ll.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public Context getMContext() {
        return this;
    }
}

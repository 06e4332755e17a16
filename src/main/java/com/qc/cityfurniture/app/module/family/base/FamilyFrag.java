/*
 * Shows the home page of the user's current family: the family name and counts, a horizontal strip
 * of scenes, a three-column grid of devices and a scrolling line of device messages. The presenter
 * loads the data and hands it back through getDataResult. That method stores the result on the
 * presenter, and initFamilyData then fills both adapters from it. Taps on scenes and device
 * switches send MQTT commands. Device events from EventBus patch the cached device beans in place
 * and redraw the grid. Dragging grid items reorders them, and the new order is sent to the
 * presenter once the drag ends.
 */
package com.qc.cityfurniture.app.module.family.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.family.moving.base.DeviceMovingAct;
import com.qc.cityfurniture.app.module.mine.msgcenter.base.MsgCenterAct;
import com.qc.cityfurniture.app.module.popup.PopupFamilyInviteByLinkView;
import com.qc.cityfurniture.app.module.popup.PopupFamilyInviteView;
import com.qc.cityfurniture.app.module.popup.PopupHomeTopAddView;
import com.qc.cityfurniture.app.module.popup.PopupSelectFamilyView;
import com.qc.cityfurniture.app.module.scene.detail.base.SceneDetailAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.scene.list.home.base.HomeSceneListAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.view.self.scrolltextview.MAutoScrollTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpFrag;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.JnCache;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyFrag extends MvpFrag<IFamilyView, IFamilyModel, FamilyPresenter> implements IFamilyView {
    @BindView(R.id.img_add)
    View img_add;
    @BindView(R.id.familyname_tv)
    TextView familyname_tv;
    @BindView(R.id.familyhome_des1)
    TextView familyhome_des1;
    @BindView(R.id.nestview)
    NestedScrollView nestview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scence_rcv)
    RecyclerView scence_rcv;
    @BindView(R.id.device_rcy)
    RecyclerView device_rcy;
    private MCommAdapter<SceneDetailBean> scenceAdapter;
    private MCommAdapter<FamilyHPBean.UserDeviceDataBean> deviceAdapter;
    @BindView(R.id.txt_thermometer)
    TextView txt_thermometer;
    @BindView(R.id.txt_airdes)
    TextView txt_airdes;
    @BindView(R.id.txt_common_equipment)
    TextView txt_common_equipment;
    @BindView(R.id.img_small_bell)
    View img_small_bell;
    @BindView(R.id.deviceinfo_tv)
    MAutoScrollTextView deviceinfo_tv;
    @BindView(R.id.moving_rl)
    View moving_rl;
    @BindView(R.id.rl_one)
    View rl_one;

    /**
     * The popups are created once in viewInitialization and reused on every show, except the
     * family selector, which is built fresh on each tap.
     */
    private PopupHomeTopAddView popupHomeTopAddView;
    private PopupFamilyInviteView popupFamilyInviteView;
    private PopupFamilyInviteByLinkView popupFamilyInviteByLinkView;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public FamilyPresenter initPresenter() {
        return new FamilyPresenter();
    }


    @Override
    public void baseInitialization() {
        EventBus.getDefault().register(this); // 事件注册
    }


    /**
     * Holds the pixel width of each scene item, computed in viewInitialization; 0 means bindData
     * leaves the layout's own width in place.
     */
    private int scenceItemWidth = 0;
    private int deviceItemWidth = 0;

    @Override
    public void viewInitialization() {

        // Only pull-to-refresh is used; the lists are not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull starts three independent requests; the spinner is stopped only in
                // getDataResult, so it ends when the home page data returns, whatever the other
                // two do.
                presenter.getFamilyHomePageData(false);
                presenter.getUserInfo();
                presenter.getDeviceInfo();
            }
        });

        scence_rcv.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
        device_rcy.setLayoutManager(new GridLayoutManager(getMContext(), 3));

        // Divides the window width, less a 34 dp margin, into four so that four scene items fit
        // across. For example, a 1080 px window where the margin converts to 102 px gives (1080 -
        // 102) / 4 = 244 px after integer division.
        scenceItemWidth = (ResourceUtils.getWindowsWidth((Activity) getMContext()) - ResourceUtils.dip2px2(getMContext(), 34)) / 4;

        scenceAdapter = new MCommAdapter<SceneDetailBean>(getMContext(), new MCommVH.MCommVHInterface<SceneDetailBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_family_hp_scene_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, SceneDetailBean bean) {
                // Width is overwritten on every bind because recycled item views keep whatever
                // layout params they had.
                if (scenceItemWidth != 0)
                    vh.itemView.getLayoutParams().width = scenceItemWidth;
                CircleImageView img_iv = (CircleImageView) vh.getView(R.id.img_iv);
                // A non-zero resimg marks the synthetic "all scenes" entry that initFamilyData
                // appends. Real scenes show img1 when scene_status is "1" and img2 otherwise.
                if (bean.resimg != 0) {
                    GlideUtils.loadImageDefult(context, bean.resimg, img_iv);
                } else {
                    if ("1".equals(bean.getScene_status())) {
                        GlideUtils.loadImageDefult(context, bean.img1, img_iv);
                    } else {
                        GlideUtils.loadImageDefult(context, bean.img2, img_iv);

                    }
                }
                vh.setText(R.id.name_tv, bean.name);

                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "all" entry opens the scene list. A real scene is triggered over
                        // MQTT with action "2" only when is_auth is "1" and the scene has at least
                        // one condition and one event; each other case only shows a toast.
                        if (bean.resimg != 0) {
                            gotoActivity(HomeSceneListAct.class);
                        } else {

                            if ("1".equals(bean.is_auth)) {
                                if (bean.conditionBeans != null && bean.conditionBeans.size() > 0 && bean.events != null && bean.events.size() > 0) {
                                    try {
                                        MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(bean.scene_id, "2");

                                        T.showShort(context, getString(R.string.scene_create_tx20));
                                    } catch (Exception e) {
                                        T.showShort(getMContext(),"发送失败");
                                    }
                                } else {
                                    T.showShort(getMContext(), getString(R.string.scene_create_tx19));
                                }
                            } else {
                                T.showShort(getMContext(), "权限不足");
                            }
                        }
                    }
                });
                // Returning true consumes the long press so the normal click handler does not also
                // fire.
                vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        SceneDetailAct.openAct(getMContext(), bean.scene_id);
                        return true;
                    }
                });
            }

        });
        scence_rcv.setAdapter(scenceAdapter);

        deviceAdapter = new MCommAdapter<FamilyHPBean.UserDeviceDataBean>(getMContext(), new MCommVH.MCommVHInterface<FamilyHPBean.UserDeviceDataBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_family_hp_device_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View view) {
            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, FamilyHPBean.UserDeviceDataBean bean) {

                LinearLayout mainll = (LinearLayout) vh.getView(R.id.mainll);
                vh.setText(R.id.name_tv, bean.device_name);
                ImageView img_iv = (ImageView) vh.getView(R.id.img_iv);
                GlideUtils.loadImageDeviceDefult(context, bean.device_img, img_iv);
                // The listener is cleared first because item views are recycled. Without this, an
                // offline or non-switchable device could keep the toggle listener of a device
                // bound earlier to the same view.
                mainll.setOnClickListener(null);
                if ("1".equals(bean.online)) {
                    vh.setVisible(R.id.deviceoffline_tv, false);
                    // && binds tighter than ||, so this reads as: sub-device JSON present and
                    // containing on_to_value, or type "42", or type "41".
                    if (bean.sub_devices_json != null && bean.sub_devices_json.containsKey("on_to_value") || "42".equals(bean.type) || "41".equals(bean.type)) {
                        mainll.setGravity(Gravity.CENTER_HORIZONTAL);
                        vh.setVisible(R.id.switch_iv, true);
                        View switch_iv = vh.getView(R.id.switch_iv);
                        // Switch state comes from on_to_value being "1". For types 41 and 42 it is
                        // replaced by percent_to_value being above 0; for example, "30" shows as
                        // selected and "0" or a missing value as not selected.
                        switch_iv.setSelected(bean.sub_devices_json != null && "1".equals(bean.sub_devices_json.getString("on_to_value")));
                        if ("42".equals(bean.type) || "41".equals(bean.type)) {
                            switch_iv.setSelected(bean.sub_devices_json != null && ToolUtils.String2Int(bean.sub_devices_json.getString("percent_to_value")) > 0 ? true : false);
                        }
                        // Each tap sends the opposite of the switch's current selected state:
                        // selected sends "0", unselected sends "1". The switch is not flipped
                        // here; it changes only when onRefreshDeviceEvent patches the bean and the
                        // grid is redrawn.
                        mainll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("41".equals(bean.type) || "42".equals(bean.type)) {
                                    try {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_CurtainMoveState_req(bean.type, bean.sn, switch_iv.isSelected() ? "0" : "1");
                                    } catch (Exception e) {
                                    }
                                } else if (bean.sub_devices_json != null && bean.sub_devices_json.containsKey("type")
                                        && "light".equals(bean.sub_devices_json.getString("type"))) {
                                    try {
                                        // Light sub-devices also pass their channel index so that
                                        // only that channel is switched.
                                        String index = bean.sub_devices_json.getString("index");
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_lightBtn_1_Req(bean.type, bean.sn, switch_iv.isSelected() ? "0" : "1", index);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    try {
                                        MQttService.getDefultHostDeviceTopicStatic().sendActionToSetOn_comm_1_Req(bean.type, bean.sn, switch_iv.isSelected() ? "0" : "1");
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        });

                    } else {
                        // The device is online but has no on/off state, so the icon and name are
                        // centred and no switch is shown.
                        mainll.setGravity(Gravity.CENTER);
                        vh.setVisible(R.id.switch_iv, false);
                    }
                } else {
                    // An offline device shows the offline label and no switch; mainll keeps the
                    // null listener set above, so it cannot be toggled.
                    mainll.setGravity(Gravity.CENTER_HORIZONTAL);
                    vh.setVisible(R.id.switch_iv, false);
                    vh.setVisible(R.id.deviceoffline_tv, true);
                }

                // The icon opens the device detail screen whether the device is online or not,
                // passing the online flag along.
                img_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConstant.DeviceConstant.openDeviceDetail(context, bean.type, bean.user_device_id, bean.online);
                    }
                });

            }

        });
        device_rcy.setAdapter(deviceAdapter);

        // Spaces the three-column grid by the column found from the adapter position: column 0
        // gets 4 dp on the right, column 1 gets 4 dp on both sides and column 2 gets 4 dp on the
        // left. Every row gets 8 dp below. For example, position 7 gives 7 % 3 = 1, a middle cell.
        // A position of -1 gives -1 in Java and falls into the last branch.
        device_rcy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int column = position % 3;
                if (column == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
                } else if (column == 1) {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
                }
                outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8);
            }
        });

        // COMMON_EQUIPMENT
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            /**
             * 拖动时会不断调用
             * @param recyclerView
             * @param source：拖动的ViewHolder
             * @param target：目的地的ViewHolder
             * @return
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Moves the bean in the adapter, then scrolls the outer NestedScrollView, since
                // the grid sits inside it. If the target's top is above the scroll view's top, it
                // scrolls up by one item height plus 10 dp. If the target's bottom is below the
                // window height less 60 dp, it scrolls down by the same amount, animated over 1000
                // ms. Any error while measuring is ignored so the move itself still counts.
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                deviceAdapter.move(fromPosition, toPosition);
                try {
                    int[] location = new int[2];
                    target.itemView.getLocationOnScreen(location);

                    int t2 = location[1];
                    int b2 = t2 + target.itemView.getHeight();

                    int[] nestlocation = new int[2];
                    nestview.getLocationOnScreen(nestlocation);
                    int nt1 = nestlocation[1];

                    if (t2 < nt1) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() - target.itemView.getHeight() - ResourceUtils.dp2px(getMContext(), 10), 1000);
                    } else if (b2 > ResourceUtils.getWindowsHeight(getActivity()) - ResourceUtils.dp2px(getMContext(), 60)) {
                        nestview.smoothScrollTo(0, nestview.getScrollY() + target.itemView.getHeight() + ResourceUtils.dp2px(getMContext(), 10), 1000);
                    }

                } catch (Exception e) {
                }

                // Returning true tells ItemTouchHelper that the move was applied, so it keeps
                // tracking the drag from the new position.
                return true;
            }

            /**
             * 拖动动作开始时调用
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 当动作正式执行之后调用
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the dragged item is released. It clears the presenter's drag flag and
                // sends the whole current bean order in one call, not one call per step of the
                // move.
                presenter.isDrag = false;
                //向后台同步当前排序
                presenter.editSort(deviceAdapter.getBeanList());
            }

            // Swipe directions are 0 in the callback constructor, so this is never reached by a
            // swipe.
            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(device_rcy);


        // Placeholder readings shown until real values are set.
        txt_thermometer.setText(getString(R.string.defult_data) + "℃");
        txt_airdes.setText(getString(R.string.defult_data) + " AQI");
        img_small_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MsgCenterAct.class);
            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupHomeTopAddView is assigned further down in this method, but this listener
                // can only run after viewInitialization has returned, so the field is set by then.
                // The popup opens 100 dp to the left of and 5 dp below the add button.
                popupHomeTopAddView.showAsDropDown(v, -ResourceUtils.dp2px(getMContext(), 100), ResourceUtils.dp2px(getMContext(), 5));
            }
        });
        familyname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupSelectFamilyView popupSelectFamilyView = new PopupSelectFamilyView(getMContext());
                popupSelectFamilyView.showAsDropDown(v, 0, 0);
            }
        });
        moving_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(DeviceMovingAct.class);
            }
        });

        popupHomeTopAddView = new PopupHomeTopAddView(getMContext());
        popupFamilyInviteView = new PopupFamilyInviteView(getMContext());
        popupFamilyInviteByLinkView = new PopupFamilyInviteByLinkView(getMContext());

        // On pad-sized screens the top card heights come from the screen width, less 34 dp, scaled
        // by two fixed factors. For example, 1932 px left after the margin gives 1932 × 0.26061776
        // × 0.65 ≈ 327 px for rl_one and 327.28 × 0.3 ≈ 98 px for moving_rl.
        if (ToolUtils.isPadSize(getMContext())) {
            ResourceUtils.dip2px2(getMContext(), 90);
            float wid = ResourceUtils.getScreenWidth(getMContext()) - ResourceUtils.dp2px(getMContext(), 34);
            wid = wid * 0.26061776f;
            wid = wid * 0.65f;
            rl_one.getLayoutParams().height = (int) wid;
            moving_rl.getLayoutParams().height = (int) (wid * 0.3f);
        }

    }


    @Override
    public void doBusiness() {
        // autoRefresh shows the spinner and calls the OnRefreshListener above, which starts the
        // first load of all three requests.
        refreshLayout.autoRefresh();
        presenter.getUserInfo();
        //检查是否有 邀请信息
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkInviceCache();
            }
        }, 3000);

    }

    /**
     * 检查是否有邀请信息
     */
    public void checkInviceCache() {
        // A family invite that arrived by link is stored as two cache entries. The popup appears
        // only when both are non-empty, and both are blanked first so the invite is offered once.
        // Confirming adds the cached user to that family by user_id; if no user info is cached,
        // confirming does nothing.
        String family_id = (String) JnCache.getCache(getMContext(), "LINK_INVICE_FID_KEY");
        String familyName = (String) JnCache.getCache(getMContext(), "LINK_INVICE_FNAME_KEY");
        if (!ToolUtils.isNull(family_id) && !ToolUtils.isNull(familyName)) {
            JnCache.saveCache("LINK_INVICE_FID_KEY", "");
            JnCache.saveCache("LINK_INVICE_FNAME_KEY", "");
            popupFamilyInviteByLinkView.showBottom(refreshLayout, familyName, new PopupFamilyInviteByLinkView.PopupInterface() {
                @Override
                public void confirm() {
                    FUserInfoBean infoBean = FCacheUtils.getUserInfo(getMContext());
                    if (infoBean != null) {
                        presenter.addMemberByUserID(family_id, infoBean.user_id);
                    }
                }
            });
        }

    }

    @Override
    public int setR_Layout() {
        return R.layout.frag_family;
    }

    @Override
    public void onWakeBussiness() {

    }


    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void getDataResult(FamilyHPBean familyHPBean) {
        // The spinner stops even when the result is null, so a failed load does not leave it
        // spinning.
        refreshLayout.finishRefresh();
        if (familyHPBean != null)
            try {
                // The bean is stored and drawn on the UI thread. If the fragment has no activity
                // any more, the resulting exception is swallowed and nothing is drawn.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initFamilyData reads presenter.familyHPBean, so this assignment has to
                        // come first.
                        presenter.familyHPBean = familyHPBean;
                        initFamilyData();
                    }
                });
            } catch (Exception e) {
            }
    }

    @Override
    public void setDeviceInfo(List<String> list) {
        try {
            // An empty or null list becomes a single placeholder message. A single message is
            // shown statically. With more than one, the first is shown at once, the list is handed
            // over and auto-scrolling starts after one second; scrolling is stopped first either
            // way so an old list does not keep running.
            if (list == null || list.size() == 0) {
                list = Arrays.asList("暂无设备信息");
            }
            if (list.size() == 1) {
                deviceinfo_tv.stopAutoScroll();
                deviceinfo_tv.getCurrentView().setText(list.get(0));
            } else {
                deviceinfo_tv.stopAutoScroll();
                deviceinfo_tv.getCurrentView().setText(list.get(0));
                deviceinfo_tv.setTextList(list);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceinfo_tv.startAutoScroll();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every section from presenter.familyHPBean and does nothing while it is null.
     */
    public void initFamilyData() {
        FamilyHPBean bean = presenter.familyHPBean;
        if (bean == null) return;
        if (bean.family_data != null) {
            familyname_tv.setText(bean.family_data.name);

            familyhome_des1.setText(getString(R.string.family_fragment_tx2, bean.family_data.device_num, bean.family_data.scene_num));
        }
        // The scene list is copied so the "all" entry can be appended without changing the bean's
        // list. That entry is always last, so the scene strip is never empty.
        List<SceneDetailBean> scenelist = new ArrayList<>();
        scenelist.addAll(bean.scene_data);
        SceneDetailBean sceneDetailBean1 = new SceneDetailBean();
        sceneDetailBean1.setName(getString(R.string.all));
        sceneDetailBean1.resimg = R.mipmap.ic_all_scene_1;
        scenelist.add(sceneDetailBean1);
        scenceAdapter.setData(scenelist);
        deviceAdapter.setData(bean.user_device_data);
        // The device heading is hidden whenever the grid has no items.
        txt_common_equipment.setVisibility(deviceAdapter.getSize() > 0 ? View.VISIBLE : View.GONE);
        // The bell is marked selected only while the unread count is above 0.
        if (bean.unread_num > 0) img_small_bell.setSelected(true);
        else img_small_bell.setSelected(false);

        // A pending invite to this user is shown when it has a non-empty invite_id; once the popup
        // finishes, the home page data is loaded again.
        if (bean.member_invite_data != null && !ToolUtils.isNull(bean.member_invite_data.invite_id))
            popupFamilyInviteView.showBottom(refreshLayout, bean.member_invite_data, new PopupFamilyInviteView.PopupInterface() {
                @Override
                public void checkFinish() {
                    //刷新页面
                    presenter.getFamilyHomePageData(false);

                }
            });

    }

    //切换默认家庭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDefaultFamily(CEventUtils.ChangeDefaultFamilyEvent bean) {
        // The negation of handChange is passed to getFamilyHomePageData, and user and device info
        // are reloaded together with it.
        if (isDetached()) return;
        presenter.getFamilyHomePageData(!bean.handChange);
        presenter.getUserInfo();
        presenter.getDeviceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefresh(CEventUtils.FamilyDataRefreshEvent bean) {
        if (isDetached()) return;
    }

    /**
     * Starts the same three loads as a pull, but without showing the refresh spinner.
     */
    public void refreshPage() {
        presenter.getFamilyHomePageData(false);
        presenter.getDeviceInfo();
        presenter.getUserInfo();
    }

    /**
     * Device info is reloaded first, then the event's JSON is applied. "on" writes the value into
     * on_to_value of the matching device, and "percent" writes it into percent_to_value. Any other
     * cmd reloads the home page at once and again 2 seconds later. Malformed JSON or a missing
     * field is ignored by the outer catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(CEventUtils.RefreshDeviceEvent bean) {
        if (isDetached() && isVisible()) return;

        presenter.getDeviceInfo();
        try {
            JSONObject jsonObject = JSONObject.parseObject(bean.value);
            String sn = jsonObject.getString("sn");
            String cmd = jsonObject.getString("cmd");
            String type = jsonObject.getString("type");
            String value = jsonObject.getString("value");
            String index = jsonObject.getString("index");
            if ("on".equals(cmd)) {
                // Matches by sn. When an index is given, beans with the same sn but another
                // sub-device index are skipped and the loop continues. For example,
                // {"sn":"A1","cmd":"on","value":"1","index":"2"} updates only the A1 bean whose
                // index is "2". The patched JSON is also written back into sub_devices as a
                // string.
                for (FamilyHPBean.UserDeviceDataBean userDeviceDataBean : deviceAdapter.getBeanList()) {
                    if (userDeviceDataBean.sn.equals(sn)) {
                        if (!ToolUtils.isNull(index)) {
                            if (userDeviceDataBean.sub_devices_json != null && index.equals(userDeviceDataBean.sub_devices_json.getString("index"))) {
                                userDeviceDataBean.sub_devices_json.put("on_to_value", value);
                                userDeviceDataBean.sub_devices = userDeviceDataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        } else {
                            if (userDeviceDataBean.sub_devices_json != null) {
                                userDeviceDataBean.sub_devices_json.put("on_to_value", value);
                                userDeviceDataBean.sub_devices = userDeviceDataBean.sub_devices_json.toJSONString();
                                break;
                            }
                        }
                    }
                }
                // Rebinds the whole grid so each switch's selected state reflects the patched
                // values.
                deviceAdapter.notifyDataSetChanged();
            } else if ("percent".equals(cmd)) {
                for (FamilyHPBean.UserDeviceDataBean userDeviceDataBean : deviceAdapter.getBeanList()) {
                    if (userDeviceDataBean.sn.equals(sn) && userDeviceDataBean.sub_devices_json != null) {
                        userDeviceDataBean.sub_devices_json.put("percent_to_value", value);
                        userDeviceDataBean.sub_devices = userDeviceDataBean.sub_devices_json.toJSONString();
                        break;
                    }
                }
                deviceAdapter.notifyDataSetChanged();
            } else {
                presenter.getFamilyHomePageData(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() && isVisible()) return;
                        presenter.getFamilyHomePageData(true);
                    }
                }, 2000);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in baseInitialization.
        EventBus.getDefault().unregister(this); // 取消事件注册
    }


}

/*
 * Shows one panel device as a header image, an online indicator and a list of sub-items, each
 * either a toggleable light or a scene button. The device id arrives as an intent extra read in
 * doBusiness. doWakeUpBusiness and each pull-to-refresh ask the presenter to load details.
 * getDataResult then stores the bean on the presenter and rebuilds the list. Light toggles publish
 * over MQTT and update the item at once. EventBus handlers, registered in baseInitialization and
 * removed in doReleaseSomething, apply button-state and online/offline messages to the shared
 * presenter.deviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base.PanelDeviceSettingAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.SceneClickUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelDeviceDetailAct extends MvpAct<IPanelDeviceDetailView, IPanelDeviceDetailModel, PanelDeviceDetailPresenter> implements IPanelDeviceDetailView {
    /**
     * Passes the id under the "deviceId" extra, which doBusiness reads back; an id that
     * ToolUtils.isNull rejects makes the screen finish.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, PanelDeviceDetailAct.class);
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }

    @Override
    public PanelDeviceDetailPresenter initPresenter() {
        return new PanelDeviceDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Must be balanced by the unregister in doReleaseSomething, or the bus keeps delivering
        // events to, and referencing, a destroyed screen.
        EventBus.getDefault().register(this);
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.online_iv)
    View online_iv;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.detail_iv)
    ImageView detail_iv;

    /**
     * Set by getDataResult: true only when the list is a two-column grid, so the decoration adds a
     * half gutter on the inner side of each column.
     */
    private boolean leftRightMargin = false;
    private MCommAdapter mCommAdapter;
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (leftRightMargin) {
                // In a two-column grid, even positions are the left column. Left items get 3.5dp
                // on the right and right items 3.5dp on the left, giving a 7dp gap; e.g. position
                // 2 pads right and position 3 pads left.
                if (position % 2 == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 3.5f);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 3.5f);
                }
            }
            // Every item, in either layout, gets 8dp above it.
            outRect.top = ResourceUtils.dip2px2(getMContext(), 8);
        }
    };

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses presenter.user_deviceid, which doBusiness fills, so the settings screen
                // opens even before details have loaded.
                PanelDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });
        // The list has no paging; only pull-to-refresh reloads the whole device.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });
        // Initial layout only; getDataResult swaps the layout manager once the sub-item count is
        // known.
        rcy.setLayoutManager(new GridLayoutManager(getMContext(), 2));
        mCommAdapter = new MCommAdapter<PanelDeviceBean.SubItem>(getMContext(), new MCommVH.MCommVHInterface<PanelDeviceBean.SubItem>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_panel_sub_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH commonViewHolder, int position, PanelDeviceBean.SubItem subItem) {
                ImageView next_iv = (ImageView) commonViewHolder.getView(R.id.value_iv);
                commonViewHolder.setText(R.id.name_tv, subItem.label);
                if ("light".equals(subItem.type)) {
                    commonViewHolder.itemView.setBackgroundResource(R.drawable.shape_ffffff_r6);
                    // Item-level click and long-click handlers are cleared so that, in a light
                    // row, only the toggle icon reacts.
                    commonViewHolder.itemView.setOnClickListener(null);
                    commonViewHolder.itemView.setOnLongClickListener(null);
                    next_iv.setBackgroundResource(R.drawable.selector_checkbox_style_3);
                    // The icon shows as checked only when the value is exactly "1".
                    next_iv.setSelected("1".equals(subItem.value));
                    next_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String newValue = "1";
                                // Flips the state: "1" becomes "0", and anything else, including
                                // null, becomes "1".
                                if ("1".equals(subItem.value)) {
                                    newValue = "0";
                                }
                                // Sends the parent device type and sn with the sub-item's _pos.
                                // The local value changes only after the send returns, so a
                                // throwing send, or a null deviceBean, leaves the item as it was.
                                MQttService.getDefultHostDeviceTopicStatic().sendActionToSetPanelXButtonOn_Button_Req(presenter.deviceBean.type, presenter.deviceBean.sn, subItem._pos, newValue);
                                subItem.value = newValue;
                                // Redraws the whole list so the icon's selected state follows the
                                // new value.
                                commonViewHolder.adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    });


                } else if ("button".equals(subItem.type)) {
                    next_iv.setBackgroundResource(R.mipmap.ic_sub_scence);
                    // Views are recycled, so a former light row's icon may still hold a toggle
                    // listener; clearing it keeps the icon inert here.
                    next_iv.setOnClickListener(null);
                    // The whole row is wired through SceneClickUtils with subItem._pDevicetype,
                    // _psn and index.
                    SceneClickUtils.sceneClickSet(commonViewHolder.itemView, subItem._pDevicetype, subItem._psn, subItem.index);
                    commonViewHolder.itemView.setBackgroundResource(R.drawable.selector_scene_click_bg_1);
                }
            }

            @Override
            public void initViews(Context sonContext, MCommVH commonViewHolder, View view) {
            }
        });
        rcy.addItemDecoration(itemDecoration);
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        // finish() does not return early, but nothing else runs in this method after it.
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Besides pull-to-refresh, this is the only place shown that starts a load.
        presenter.getDeviceDetail();
    }
    //region 事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionPanelButtonSetOnResponseEvent(CEventUtils.ActionPanelButtonSetOnResponseEvent baseBean) {
        try {
            // Events for other devices are ignored. If details have not loaded yet, deviceBean is
            // null and the exception is swallowed, so the event is dropped.
            if (presenter.deviceBean.sn.equals(baseBean.deviceSn)) {
                JSONObject mJObj = JSONObject.parseObject(baseBean.orginMessage);
                String index = mJObj.getString("index");
                String value = mJObj.getString("value");
                // The message index is 1-based: index "2" updates subList.get(1). An index outside
                // the list throws and the event is silently ignored.
                presenter.deviceBean.subList.get(ToolUtils.String2Int(index) - 1).value = value;
                mCommAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent baseBean) {
        try {
            // Only offline events for this device's sn are handled; a null bean throws and is
            // swallowed.
            if (!baseBean.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            // Stored as "0", so the indicator below becomes unselected.
            presenter.deviceBean.online = "0";

            online_iv.setSelected("1".equals(presenter.deviceBean.online));

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent baseBean) {
        try {
            // The raw message is checked against this device's type and sn; only a result that
            // ToolUtils.isNull accepts is stored as the new online flag, with "1" meaning online.
            String tps = AppConstant.DeviceConstant.onlineCheck(baseBean.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(tps)) {
                presenter.deviceBean.online = tps;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }

        } catch (Exception e) {
        }
    }

    //endregion 事件


    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(PanelDeviceBean deviceDetailBean) {
        // Called before the null check so the refresh spinner also stops when loading failed.
        refreshLayout.finishRefresh();
        if (deviceDetailBean != null) {
            presenter.deviceBean = deviceDetailBean;
            setMTitle(ToolUtils.strReplace(deviceDetailBean.device_name, 6));
            GlideUtils.loadImageDeviceDefult(getMContext(), deviceDetailBean.detail_img, detail_iv);
            online_iv.setSelected("1".equals(deviceDetailBean.online));
            // Zero or one sub-item gets a full-width single column without side gaps; two or more
            // use the two-column grid with the gutter. The flag is set before the layout swap so
            // the decoration sees the matching mode.
            if (deviceDetailBean.subList.size() <= 1) {
                leftRightMargin = false;
                rcy.setLayoutManager(new LinearLayoutManager(this));
            } else {
                leftRightMargin = true;
                rcy.setLayoutManager(new GridLayoutManager(this, 2));
            }
            mCommAdapter.setData(deviceDetailBean.subList);
        }
    }

    @Override
    public void editResult(boolean success) {

    }


    @Override
    public Context getMContext() {
        // The activity itself is the context used for views, resources and image loading.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_panel_detail;
    }
}

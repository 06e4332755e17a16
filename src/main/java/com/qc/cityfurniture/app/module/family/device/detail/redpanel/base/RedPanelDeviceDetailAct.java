/*
 * Shows one red panel device: its name, image, online state, an entry to add or list sub devices,
 * and a grid or list of its sub items. openAct passes the device id, doBusiness stores it in
 * presenter.user_deviceid, and doWakeUpBusiness and pull-to-refresh ask the presenter to load the
 * detail. The loaded bean arrives in getDataResult, which stores it as presenter.deviceBean and
 * fills the views. Light items are toggled over MQTT and updated locally. EventBus events, handled
 * on the main thread, then patch sub item values and the online flag in that same bean. The click
 * listeners and event handlers all read presenter.deviceBean, which this class fills in
 * getDataResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base.RedPanelDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add.AddSubDeivceAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list.SubDeviceListAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.SceneClickUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPanelDeviceDetailAct extends MvpAct<IRedPanelDeviceDetailView, BaseModel, RedPanelDeviceDetailPresenter> implements IRedPanelDeviceDetailView {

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

    @BindView(R.id.addsub_rl)
    View addsub_rl;

    @BindView(R.id.subdetial_rl)
    View subdetial_rl;

    @BindView(R.id.subnum_tv)
    TextView subnum_tv;
    /**
     * Created once in viewInitialization. getDataResult replaces its data, and the light toggle
     * and the button response event only call notifyDataSetChanged on it.
     */
    private MCommAdapter mCommAdapter;

    /**
     * The "deviceId" extra key must match the one doBusiness reads, or the activity finishes at
     * once.
     */
    public static void openAct(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, RedPanelDeviceDetailAct.class);
        intent.putExtra("deviceId", deviceId); // deviceId 用户设备ID
        mContext.startActivity(intent);
    }

    @Override
    public RedPanelDeviceDetailPresenter initPresenter() {
        return new RedPanelDeviceDetailPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_redpanel_detail;
    }


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Pairs with the unregister in doReleaseSomething. Without it the @Subscribe handlers
        // below would receive no events.
        EventBus.getDefault().register(this);
    }



    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPanelDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });
        // Only pull-to-refresh is offered. Each refresh reloads the whole detail, and
        // getDataResult ends the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });


        // Starting layout only. getDataResult swaps in a linear or two-column manager on each
        // load, depending on how many sub items there are.
        rcy.setLayoutManager(new GridLayoutManager(getMContext(), 2));
        mCommAdapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<PanelDeviceBean.SubItem>() {
            @Override
            public void initViews(Context context, MCommVH holder, View layoutView) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, PanelDeviceBean.SubItem subItem) {
                ImageView value_iv = (ImageView) holder.getView(R.id.value_iv);
                holder.setText(R.id.name_tv, subItem.label);
                // View holders are recycled, so each branch resets what the other branch sets. A
                // light row clears the item listeners that a former button row may carry, and a
                // button row clears the value icon listener that a former light row set.
                if ("light".equals(subItem.type)) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_ffffff_r6);
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setOnLongClickListener(null);
                    value_iv.setBackgroundResource(R.drawable.selector_checkbox_style_3);
                    // The switch shows as on only when value is exactly "1".
                    value_iv.setSelected("1".equals(subItem.value));
                    value_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The value flips "1" to "0" and anything else, null included, to
                                // "1". The local value is assigned only after the send call
                                // returns, so an exception from the send leaves the row unchanged.
                                // A successful send updates the row before any device response
                                // arrives.
                                String value = "1".equals(subItem.value) ? "0" : "1";
                                MQttService.getDefultHostDeviceTopicStatic().
                                        sendActionToSetPanelXButtonOn_Button_Req(presenter.deviceBean.type, presenter.deviceBean.sn, subItem._pos, value);
                                subItem.value = value;
                                holder.adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }

                        }
                    });
                } else if ("button".equals(subItem.type)) {
                    value_iv.setBackgroundResource(R.mipmap.ic_sub_scence);
                    value_iv.setOnClickListener(null);
                    // Scene triggering for this row is set up by SceneClickUtils from the parent
                    // device type, its sn and the item index.
                    SceneClickUtils.sceneClickSet(holder.itemView, subItem._pDevicetype, subItem._psn, subItem.index);
                    holder.itemView.setBackgroundResource(R.drawable.selector_scene_click_bg_1);
                }
            }

            @Override
            public int setLayout() {
                return R.layout.item_device_panel_sub_list;
            }
        });
        rcy.addItemDecoration(itemDecoration);
        rcy.setAdapter(mCommAdapter);

        addsub_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only when AuthUtils.checkAuth passes for the loaded
                // device's auth_type.
                if (AuthUtils.checkAuth(getMContext(), 5, "", presenter.deviceBean.auth_type, true)) {
                    AddSubDeivceAct.openAct(getMContext(), presenter.deviceBean);
                }

            }
        });

        subdetial_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubDeviceListAct.openAct(RedPanelDeviceDetailAct.this, presenter.deviceBean);
            }
        });

    }

    /**
     * True only while getDataResult has chosen the two-column grid. It tells itemDecoration
     * whether to add column gaps.
     */
    private boolean leftRightMargin = false;

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Example in grid mode: position 0 gets a 3.5dp right inset and position 1 a 3.5dp
            // left inset, giving a 7dp gap between the columns. Position 2 then repeats position
            // 0. Every item also gets an 8dp top inset, and in linear mode only that top inset
            // applies.
            int pos = parent.getChildAdapterPosition(view);
            if (leftRightMargin) {
                if (pos % 2 == 0) {
                    outRect.right = ResourceUtils.dip2px2(getMContext(), 3.5f);
                } else {
                    outRect.left = ResourceUtils.dip2px2(getMContext(), 3.5f);
                }
            }

            outRect.top = ResourceUtils.dip2px2(getMContext(), 8);

        }
    };

    @Override
    public void doBusiness() {
        // The id is kept on the presenter, where the settings button and the detail load read it.
        // The activity finishes when ToolUtils.isNull reports the id as missing.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Runs the same load as pull-to-refresh, so the detail is fetched again whenever the base
        // class calls this hook.
        presenter.getDeviceDetail();
    }

    @Override
    public void deleteResult(boolean isSuccess) {

    }


    @Override
    public void editResult(boolean isSuccess) {
    }

    @Override
    public void getDataResult(RedPanelDeviceBean data) {
        // Called before the null check, so the refresh spinner also stops when no data came back.
        refreshLayout.finishRefresh();
        if (data != null) {
            presenter.deviceBean = data;
            setMTitle(ToolUtils.strReplace(data.device_name, 6));
            GlideUtils.loadImageDeviceDefult(getMContext(), data.detail_img, detail_iv);
            online_iv.setSelected("1".equals(data.online));
            // Example: zi_count "3" hides the add entry and shows the sub device list entry with 3
            // formatted into its text. A count of 0 or less shows the add entry instead.
            if (ToolUtils.String2Int(data.zi_count) > 0) {
                addsub_rl.setVisibility(View.GONE);
                subdetial_rl.setVisibility(View.VISIBLE);
                subnum_tv.setText(getString(R.string.tgateway_device_detail_tx4, data.zi_count));
            } else {
                addsub_rl.setVisibility(View.VISIBLE);
                subdetial_rl.setVisibility(View.GONE);
            }

            // With 0 or 1 sub items the list is a single linear column with no side insets. With 2
            // or more it becomes a two-column grid with column gaps. The flag is set before
            // setData so the decoration uses the new mode.
            if (data.subList.size() <= 1) {
                leftRightMargin = false;
                rcy.setLayoutManager(new LinearLayoutManager(this));
            } else {
                leftRightMargin = true;
                rcy.setLayoutManager(new GridLayoutManager(this, 2));
            }
            mCommAdapter.setData(data.subList);
        }
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Context getMContext() {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionPanelButtonSetOnResponseEvent(CEventUtils.ActionPanelButtonSetOnResponseEvent event) {
        try {
            // Only responses for this device's sn are applied. The message's index is 1-based:
            // index "2" updates subList.get(1). A missing bean, unparsable JSON or an out-of-range
            // index throws, and the catch leaves everything unchanged.
            if (presenter.deviceBean.sn.equals(event.deviceSn)) {
                JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
                String index = jsonObject.getString("index");
                String value = jsonObject.getString("value");
                presenter.deviceBean.subList.get(ToolUtils.String2Int(index) - 1).value = value;
                mCommAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
        try {
            // Offline events for other devices are ignored. A match forces the online flag to "0".
            if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
                return;
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
        try {
            // onlineCheck is given the raw message with this device's type and sn. Only a
            // non-empty result replaces the stored online value.
            String str = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(str)) {
                presenter.deviceBean.online = str;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        } catch (Exception e) {
        }
    }


}

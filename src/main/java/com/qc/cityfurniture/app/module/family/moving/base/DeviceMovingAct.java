/*
 * Screen that shows the default family's devices in up to three sections, alarm, moving and fixed,
 * each a titled card holding a three-column grid. Pull-to-refresh and doWakeUpBusiness call
 * presenter.getData, and the parsed DeviceMovingBean comes back through getDataResult. That method
 * repackages the response's three device lists into section beans tagged with type 2, 0 or 1. The
 * outer adapter's bindData then builds a grid adapter for each section, and that section type
 * decides each device's status text. Tapping a device opens its detail through
 * AppConstant.DeviceConstant.
 */
package com.qc.cityfurniture.app.module.family.moving.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.moving.bean.DeviceMovingBean;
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

import java.util.ArrayList;
import java.util.List;

public class DeviceMovingAct extends MvpAct<IDeviceMovingView, BaseModel, DeviceMovingPresenter> implements IDeviceMovingView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Outer adapter over the section beans; it shows a placeholder text when it has no sections.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public DeviceMovingPresenter initPresenter() {
        return new DeviceMovingPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(getString(R.string.device_moving_tx1));
        rcy.setLayoutManager(new LinearLayoutManager(DeviceMovingAct.this));
        mCommAdapter = new MCommAdapter<DeviceMovingBean>(DeviceMovingAct.this, new MCommVH.MCommVHInterface<DeviceMovingBean>() {
            @Override
            public void initViews(Context context, MCommVH holder, View parent) {
            }

            @Override
            public void bindData(final Context context, MCommVH holder, int position, final DeviceMovingBean object) {
                //标题
                holder.setText(R.id.value_tv, object.title);
                // Each section row owns a nested grid RecyclerView.
                RecyclerView view = (RecyclerView) holder.getView(R.id.rcy);
                // Row holders are recycled, so the layout manager is set only the first time this
                // inner list is bound.
                if (null == view.getLayoutManager())
                    view.setLayoutManager(new GridLayoutManager(context, 3));
                // The decoration is added only once for the same reason: adding it on every bind
                // would stack offsets, and a reused row would gain another 4dp and 8dp each time.
                if (view.getItemDecorationCount() == 0) {
                    view.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // column within the 3-column grid
                            int position = parent.getChildAdapterPosition(view) % 3;
                            // For example, child position 4 gives 4 % 3 = 1, the middle column,
                            // padded 4dp on both sides. Column 0 gets only right padding and
                            // column 2 only left, so the gaps between cells are 8dp while the
                            // outer edges stay flush. A position of -1 gives -1 % 3 = -1 in Java
                            // and falls to the else branch.
                            if (position == 0) {
                                outRect.right = ResourceUtils.dip2px2(DeviceMovingAct.this, 4);
                            } else if (position == 1) {
                                outRect.left = ResourceUtils.dip2px2(DeviceMovingAct.this, 4);
                                outRect.right = ResourceUtils.dip2px2(DeviceMovingAct.this, 4);
                            } else {
                                outRect.left = ResourceUtils.dip2px2(DeviceMovingAct.this, 4);
                            }
                            // Every cell gets 8dp below it, which spaces the grid's rows.
                            outRect.bottom = ResourceUtils.dip2px2(DeviceMovingAct.this, 8);
                        }
                    });
                }
                // A new item adapter is built on every bind, and it reads the enclosing section
                // bean object to choose each device's status style.
                MCommAdapter adapter = new MCommAdapter<DeviceMovingBean.DeviceMovingItem>(context, new MCommVH.MCommVHInterface<DeviceMovingBean.DeviceMovingItem>() {
                    @Override
                    public void initViews(Context context, MCommVH holder, View parent) {
                    }

                    @Override
                    public void bindData(final Context context, MCommVH holder, int position, final DeviceMovingBean.DeviceMovingItem dataBean) {
                        GlideUtils.loadImageDeviceDefult(context, dataBean.device_img, (ImageView) holder.getView(R.id.img_iv));
                        //名称
                        holder.setText(R.id.name_tv, dataBean.device_name);
                        //描述
                        TextView view = (TextView) holder.getView(R.id.desc_tv);
                        // The section type set in getDataResult selects the style: 0 is moving, 2
                        // is alarm, and anything else shows online state, which covers the fixed
                        // section's 1.
                        if (object.type == 0) {
                            //[移动设备]，显示 启用中
                            view.setTextColor(0xffe0b03c);
                            view.setText(context.getString(R.string.family_device_list_tx3_1));
                        } else if (2 == object.type) {
                            //警报 栏位，直接显示 msg 内容，并设置红颜色
                            view.setTextColor(Color.RED);
                            view.setText(dataBean.msg);
                        } else {
                            //展示状态           1在线  2离线
                            view.setTextColor(0xff9f9f9f);
                            // An online value of "1" counts as online; any other value, including
                            // null, takes the offline branch, which shows the tx3_1 text in red.
                            if ("1".equals(dataBean.online)) {
                                holder.setVisible(R.id.deviceoffline_tv, false);
                                //在线,显示底部状态
                                if (null != dataBean.sub_devices_json && (dataBean.sub_devices_json.containsKey("on_to_value") || dataBean.sub_devices_json.containsKey("percent_to_value"))) {
                                    // Device types "41" and "42" count as on when percent_to_value
                                    // parses to more than 0, so "30" shows the on text and "0" the
                                    // off text; every other type is on only when on_to_value is
                                    // exactly "1".
                                    try {
                                        if ("42".equals(dataBean.type) || "41".equals(dataBean.type)) {
                                            boolean isOn = ToolUtils.String2Int(dataBean.sub_devices_json.getString("percent_to_value")) > 0;
                                            view.setText(isOn ? getString(R.string.family_device_list_tx5_1) : getString(R.string.family_device_list_tx5_2));
                                        } else {
                                            boolean isOn = "1".equals(dataBean.sub_devices_json.getString("on_to_value"));
                                            view.setText(isOn ? getString(R.string.family_device_list_tx5_1) : getString(R.string.family_device_list_tx5_2));
                                        }
                                    } catch (Exception e) {
                                        // Any failure while reading these keys blanks the status
                                        // instead of breaking the bind.
                                        view.setText("");
                                    }
                                } else {
                                    // Online devices with neither key show a fixed running text.
                                    view.setText("运行中");
                                }
                            } else {
                                view.setTextColor(Color.RED);
                                view.setText(context.getString(R.string.family_device_list_tx3_1));
                            }
                        }
                        //点击
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the device's detail through AppConstant.DeviceConstant,
                                // passing its type, user_device_id and online flag as parsed from
                                // the response.
                                AppConstant.DeviceConstant.openDeviceDetail(context, dataBean.type, dataBean.user_device_id, dataBean.online);
                            }
                        });
                    }

                    @Override
                    public int setLayout() {
                        return R.layout.item_device_moving_item;
                    }
                });
                // Attaching the fresh adapter replaces whatever a recycled row showed before;
                // setData then fills it with this section's items.
                view.setAdapter(adapter);
                adapter.setData(object.itemList);
            }

            @Override
            public int setLayout() {
                return R.layout.item_device_moving_list;
            }
        });
        // Placeholder for the section list, which getDataResult leaves empty when all three device
        // groups are null or empty.
        mCommAdapter.setShowEmptyView(true, "暂无设备");
        rcy.setAdapter(mCommAdapter);
        // Only pull-down refresh is used, because the whole device set comes from one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {
        // Each call sends a new request for the default family.
        presenter.getData();
    }

    @Override
    public void getDataResult(DeviceMovingBean deviceMovingBean) {
        // The spinner stops before the null check, so a failed load still ends it; a null bean
        // leaves the previous sections on screen.
        refreshLayout.finishRefresh();
        if (null == deviceMovingBean) return;
        // Sections are added in a fixed order, alarm (type 2), moving (type 0), then fixed (type
        // 1), and groups that are null or empty are skipped. For example, a response with only
        // device_data_2 yields a single fixed section.
        List<DeviceMovingBean> list = new ArrayList<>();
        //        警报
        if (null != deviceMovingBean.alarm_device_data && deviceMovingBean.alarm_device_data.size() > 0) {
            list.add(new DeviceMovingBean(2, getString(R.string.family_device_list_tx4_2), deviceMovingBean.alarm_device_data));
        }
        //        移动设备
        if (null != deviceMovingBean.device_data_1 && deviceMovingBean.device_data_1.size() > 0) {
            list.add(new DeviceMovingBean(0, getString(R.string.family_device_list_tx3), deviceMovingBean.device_data_1));
        }
        //        固定设备
        if (null != deviceMovingBean.device_data_2 && deviceMovingBean.device_data_2.size() > 0) {
            list.add(new DeviceMovingBean(1, getString(R.string.family_device_list_tx4), deviceMovingBean.device_data_2));
        }
        mCommAdapter.setData(list);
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
        return R.layout.act_device_moving_list;
    }
}

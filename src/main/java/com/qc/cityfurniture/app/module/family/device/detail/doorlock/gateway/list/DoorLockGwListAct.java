/*
 * Shows the paginated list of gateways bound to one door lock, and from it opens a gateway's
 * detail or the add-gateway flow. The lock bean arrives as an intent extra and is stored on the
 * presenter in doBusiness, and every page request and navigation reads it from there. The
 * presenter answers through getDataResult, which replaces or appends rows and switches between the
 * list and the empty placeholder. Pull-to-refresh reloads from the first page, and load-more asks
 * for the next one.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype.DoorLockAddGwSelectTypeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail.DoorLockGwDetailAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorLockGwListAct extends MvpAct<IDoorLockGwListView, BaseModel, DoorLockGwListPresenter>
        implements IDoorLockGwListView {

    /**
     * The lock goes under the key "doorLockDevice", the same key doBusiness reads back, so the two
     * must change together.
     */
    public static void openAct(Context context, DoorLockDeviceBean lockDeviceBean) {
        Intent intent = new Intent(context, DoorLockGwListAct.class);
        intent.putExtra("doorLockDevice", lockDeviceBean);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private MCommAdapter mCommAdapter;

    @Override
    public DoorLockGwListPresenter initPresenter() {
        return new DoorLockGwListPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_gate_list;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_gw_list_tx1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because getDataResult needs it to replace, append and
        // count rows.
        rcy.setAdapter(mCommAdapter = new MCommAdapter<DoorLockGateWayBean>(this, new MCommVH.MCommVHInterface<DoorLockGateWayBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_doorlock_gateway_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH holder, int pos, DoorLockGateWayBean bean) {
                holder.setText(R.id.name_tv, bean.gatewayName);
                View online_iv = holder.getView(R.id.online_iv);
                View gwnum_iv = holder.getView(R.id.gwnum_iv);
                TextView online_tv = (TextView) holder.getView(R.id.online_tv);
                TextView gwnum_tv = (TextView) holder.getView(R.id.gwnum_tv);
                // Only the exact string "1" counts as online, and the icon's selected state then
                // picks the label, so null or any other value shows offline.
                online_iv.setSelected("1".equals(bean.isOnline));
                online_tv.setText(online_iv.isSelected() ? "在线" : "离线");
                // String2Int parses the count only for the icon state, and the raw text is shown
                // unchanged: "3" highlights the icon and displays 3, while "0" leaves it
                // unselected.
                gwnum_iv.setSelected(ToolUtils.String2Int(bean.lockNum) > 0);
                gwnum_tv.setText(bean.lockNum);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the lock held by the presenter together with this row's gateway.
                        DoorLockGwDetailAct.openAct(getMContext(), presenter.doorLockDeviceBean, bean);
                    }
                });
            }

            @Override
            public void initViews(Context mContext, MCommVH mHolder, View mView) {
            }
        }));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true makes the presenter reset to page 1, and the result then replaces the list.
                presenter.getDoorGateWayList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false makes the presenter advance one page, and the result is appended.
                presenter.getDoorGateWayList(false);
            }
        });

        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockAddGwSelectTypeAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });
    }

    @Override
    public void doBusiness() {
        // The presenter needs this bean for every request and for both navigation targets above.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads from page one each time the base class invokes this hook, which drops any pages
        // appended earlier.
        presenter.getDoorGateWayList(true);
    }

    @Override
    public void getDataResult(boolean isRefresh, List<DoorLockGateWayBean> datas) {
        // Both spinners are stopped because the same callback serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the rows, and a null list (failed request) clears them. A load-more
        // appends only non-null results, so a failed page keeps what is already shown.
        if (isRefresh) {
            if (datas != null) {
                mCommAdapter.setData(datas);
            } else {
                mCommAdapter.setData(new ArrayList<>());
            }
        } else {
            if (datas != null) {
                mCommAdapter.addData(datas);
            }
        }

        // The adapter's total row count decides visibility, not this response alone, so an empty
        // later page still shows the list.
        if (mCommAdapter.getBeanList().size() > 0) {
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}

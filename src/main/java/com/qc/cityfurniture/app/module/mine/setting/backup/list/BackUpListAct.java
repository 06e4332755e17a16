/*
 * Lists backups in pages, with pull-to-refresh and load-more. Tapping a row opens its detail
 * screen, and bottom_rl opens the add flow. Both gestures and doWakeUpBusiness call
 * presenter.getList, which returns through getDataResult. That method replaces the adapter data on
 * refresh, appends on load-more, then switches between the list and empty_ll. Because
 * doWakeUpBusiness reloads, a rename or delete made on the detail screen shows up when this screen
 * wakes again.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.add.selectfamily.BackUpSelectFamilyAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.detail.BackUpDetailAct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BackUpListAct extends MvpAct<IBackUpListView, BaseModel, BackUpListPresenter> implements IBackUpListView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_tx_1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<BackUpBean>() {
            @Override
            public void initViews(Context mContext, MCommVH vh, View convertView) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_setting_backup_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH vh, int position, final BackUpBean bean) {
                // Only the last row gets a 50dp bottom margin. Other rows are set back to 0,
                // because a recycled row keeps the params set for its previous position.
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
                if(position==vh.adapter.getItemCount()-1){
                    layoutParams.bottomMargin= ResourceUtils.dip2px2(getMContext(),50);
                }else {
                    layoutParams.bottomMargin= ResourceUtils.dip2px2(getMContext(),0);
                }
                vh.setText(R.id.name_tv, bean.name);
                vh.setText(R.id.time_tv, bean.add_time);
                // Each row opens the detail screen with its own bean, captured as final.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BackUpDetailAct.openAct(getMContext(),bean);
                    }
                });
            }
        });
        rcy.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, while the load-more listener below asks for the
                // next page.
                presenter.getList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getList(false);
            }
        });
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(BackUpSelectFamilyAct.class);
            }
        });


    }
    public MCommAdapter adapter;

    @Override
    public void doBusiness() {

    }

    @Override
    public BackUpListPresenter initPresenter() {
        return new BackUpListPresenter();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads page 1 whenever the base class wakes this screen, which is why doBusiness loads
        // nothing.
        presenter.getList(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_list;
    }

    @Override
    public void getDataResult(boolean isRefresh, List<BackUpBean> data) {
        // Both indicators are stopped, whichever gesture produced the result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the list, and a null result from a failed request leaves it empty. On
        // load-more a null is ignored, so rows already shown stay. For example, if page 2 fails
        // after 10 rows are shown, those 10 rows remain.
        if(isRefresh){
            if(data!=null){
                adapter.setData(data);
            }else {
                adapter.setData(new ArrayList<>());
            }
        }else {
            if(data!=null){
                adapter.addData(data);
            }
        }
        // Visibility follows the adapter's total count rather than this batch, so an empty
        // load-more page keeps the list visible.
        if(adapter.getBeanList().size()>0){
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        }else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }
}

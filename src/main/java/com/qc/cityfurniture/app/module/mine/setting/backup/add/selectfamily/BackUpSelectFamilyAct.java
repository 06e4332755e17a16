/*
 * Shows the families that can be backed up as a pull-to-refresh list, lets the user mark one, and
 * opens the confirm screen with that family's id from the top-right button. The presenter fetches
 * the list and calls back getResult, which fills the adapter and switches between the list and the
 * empty view. The chosen bean lives in presenter.selectBean, which both the row binder and the
 * next-step button read, so the highlighted row and the id passed on come from the same field.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.selectfamily;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm.BackUpAddConfirmAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;

import java.util.ArrayList;
import java.util.List;

public class BackUpSelectFamilyAct extends MvpAct<IBackUpSelectFamilyView, BaseModel, BackUpSelectFamilyPresenter> implements IBackUpSelectFamilyView {


    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Raw adapter built once in viewInitialization; its data is replaced only by getResult.
     */
    public MCommAdapter adapter;
    @BindView(R.id.empty_ll)
    View empty_ll;

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_selectfamily_tx1);
        tv_back_right.setText(getString(R.string.next_step));
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen the button just shows a short toast and stays on this
                // screen.
                if (presenter.selectBean == null) {
                    T.showShort(getMContext(), "请选择一个需要备份的家庭");
                    return;
                }
                BackUpAddConfirmAct.openAct(getMContext(), presenter.selectBean.family_id);
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MCommAdapter<BackUpFamilyBean>(getMContext(), new MCommVH.MCommVHInterface<BackUpFamilyBean>() {
            @Override
            public void bindData(Context context, MCommVH mVh, int position, BackUpFamilyBean bean) {
                mVh.setText(R.id.name_tv, bean.name);
                View select_iv = mVh.getView(R.id.select_iv);
                // Rows are matched by family_id rather than by object identity, so a pick made
                // before a refresh still highlights the same family among the newly loaded beans.
                if (presenter.selectBean != null && presenter.selectBean.family_id.equals(bean.family_id))
                    select_iv.setSelected(true);
                else select_iv.setSelected(false);
                mVh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.selectBean = bean;
                        // Re-binding every row is what clears the old highlight: each row
                        // recomputes its state from presenter.selectBean, so after tapping row B,
                        // row A is bound again and deselected.
                        mVh.adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_setting_backup_selectfamily_list;
            }

            @Override
            public void initViews(Context context, MCommVH mcTimeVH, View view) {

            }
        });
        rcy.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getList();
            }
        });
        // Only refresh is enabled, because getList requests the whole list in one call with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {
        // The list is requested here and by pull-to-refresh; doBusiness loads nothing.
        presenter.getList();
    }

    @Override
    public BackUpSelectFamilyPresenter initPresenter() {
        return new BackUpSelectFamilyPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_add_selectfamily;
    }

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @Override
    public void getResult(List<BackUpFamilyBean> list) {
        // Stopped first so the spinner ends on both callbacks, since the presenter also calls this
        // method with null on error.
        refreshLayout.finishRefresh();
        if (list != null)
            adapter.setData(list);
        else {
            adapter.setData(new ArrayList<BackUpFamilyBean>());
        }
        // Visibility follows the adapter's list after setData, so an empty result and a failed
        // request both show empty_ll; for example, null becomes a new empty list, its size is 0,
        // and the list is hidden.
        if (adapter.getBeanList().size() > 0) {
            rcy.setVisibility(View.VISIBLE);
            empty_ll.setVisibility(View.GONE);
        } else {
            rcy.setVisibility(View.GONE);
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

/*
 * Lets the user pick which family a backup is restored onto. doBusiness takes the BackUpBean from
 * the intent and closes the screen if it is missing. The list loads in doWakeUpBusiness and on
 * pull-to-refresh, and getResult fills the adapter or shows the empty view. A row tap stores the
 * family in presenter.selectBean and redraws every row. The next-step button needs that selection
 * and passes both beans to RollbackConfirmAct.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm.RollbackConfirmAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 恢复备份-选家庭
 */
public class RollbackSelectAct extends MvpAct<IRollBackSelectView, BaseModel, RollbackSelectPresenter> implements IRollBackSelectView {
    /**
     * Only the backup is passed in. The family is chosen on this screen.
     */
    public static void openAct(Context context, BackUpBean bean) {
        Intent intent = new Intent(context, RollbackSelectAct.class);
        intent.putExtra("backUpBean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    public MCommAdapter adapter;

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_add_selectfamily;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_rollback_1);

        tv_back_right.setText(getString(R.string.next_step));
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection, a short toast appears and the screen stays open.
                if (presenter.selectBean == null) {
                    framework.mvp1.base.util.T.showShort(getMContext(), "请选择一个需要恢复备份的家庭");
                    return;
                }

                //下一步
                RollbackConfirmAct.openAct(getMContext(), presenter.backUpBean, presenter.selectBean);
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MCommAdapter<BackUpFamilyBean>(getMContext(), new MCommVH.MCommVHInterface<BackUpFamilyBean>() {
            @Override
            public void initViews(Context mContext, MCommVH mcomVH, View itemView) {
            }

            @Override
            public int setLayout() {
                return R.layout.item_setting_backup_selectfamily_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH mcomVH, int position, final BackUpFamilyBean bean) {
                mcomVH.setText(R.id.name_tv, bean.name);
                View select_iv = mcomVH.getView(R.id.select_iv);

                // Rows are matched by family_id, not by object identity. A selection therefore
                // keeps its mark when a refresh brings new bean objects with the same id.
                if (presenter.selectBean != null && presenter.selectBean.family_id.equals(bean.family_id)) {
                    select_iv.setSelected(true);
                } else {
                    select_iv.setSelected(false);
                }

                mcomVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: with rows A and B and A selected, tapping B sets selectBean to
                        // B. notifyDataSetChanged then rebinds both rows, so A's icon is cleared
                        // and only B's is selected.
                        presenter.selectBean = bean;
                        mcomVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        rcy.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getList();
            }
        });
        // The list comes back in one piece, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doBusiness() {
        presenter.backUpBean = (BackUpBean) getIntent().getSerializableExtra("backUpBean");
        if (presenter.backUpBean == null) {
            finish();
            return;
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {
        // Apart from pull-to-refresh, this is the only call that loads the list.
        presenter.getList();
    }

    @Override
    public RollbackSelectPresenter initPresenter() {
        return new RollbackSelectPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getResult(List<BackUpFamilyBean> list) {
        // Ends the refresh animation on both success and failure, since the presenter calls
        // getResult in both cases.
        refreshLayout.finishRefresh();
        if (list != null) {
            adapter.setData(list);
        } else {
            // A null list, as the error path sends, is treated as empty, so the empty view appears
            // instead of stale rows.
            adapter.setData(new ArrayList());
        }
        // The check reads the adapter's list after setData, so it covers both the real list and
        // the empty replacement.
        if (adapter.getBeanList().size() > 0) {
            rcy.setVisibility(View.VISIBLE);
            empty_ll.setVisibility(View.GONE);
        } else {
            rcy.setVisibility(View.GONE);
            empty_ll.setVisibility(View.VISIBLE);
        }
    }
}

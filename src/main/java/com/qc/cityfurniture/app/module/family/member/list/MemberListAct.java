/*
 * Screen that lists the members of one family passed in through the launch intent, with adding and
 * long-press removal gated by AuthUtils.checkAuth. openAct puts the family in the intent, and
 * doBusiness copies it into the presenter, which every load, permission check and navigation reads
 * afterwards. Pull-to-refresh and doWakeUpBusiness both call presenter.getData, and its result
 * comes back through getDataResult, which stops the spinner and fills the adapter. The removal
 * dialog's requestSuccess callback calls autoRefresh, so the list reloads through the same refresh
 * listener.
 */
package com.qc.cityfurniture.app.module.family.member.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.member.add.base.AddMemberAct;
import com.qc.cityfurniture.app.module.family.member.detail.MemberDetailAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

public class MemberListAct extends MvpAct<IMemberListView, IMemberListModel, MemberListPresenter> implements IMemberListView {
    /**
     * The "familyBean" key must match the one doBusiness reads back with getSerializableExtra.
     */
    public static void openAct(Context context, FFamilyListBean familyListBean) {
        Intent intent = new Intent(context, MemberListAct.class);
        intent.putExtra("familyBean", familyListBean);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.add_tv)
    TextView add_tv;
    /**
     * Adapter for the member rows; only getDataResult fills it.
     */
    private MCommAdapter<FFamilyMemberBean> mCommAdapter;

    @Override
    public MemberListPresenter initPresenter() {
        return new MemberListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.family_memberlist_tx1);
        // Only pull-down refresh is used, because getData fetches the whole member list in one
        // request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the list; the presenter ignores the call while no family has been set.
                presenter.getData();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(MemberListAct.this));
        mCommAdapter = new MCommAdapter<FFamilyMemberBean>(MemberListAct.this, new MCommVH.MCommVHInterface<FFamilyMemberBean>() {
            @Override
            public void initViews(Context context, MCommVH holder, View parent) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, final FFamilyMemberBean memberBean) {
                // Both branches set the margin because row holders are recycled; without the else,
                // a holder first shown at position 0 would keep its 12dp gap further down the
                // list.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                if (position == 0) {
                    layoutParams.topMargin = ResourceUtils.dip2px2(context, 12);
                } else {
                    layoutParams.topMargin = ResourceUtils.dip2px2(context, 6);
                }
                GlideUtils.loadImageDefult(context, memberBean.headimgurl, (ImageView) holder.getView(R.id.img_login));
                String nickname = memberBean.nickname;
                // Appends "(我)" when is_mine is "1", so nickname Ann becomes "Ann(我)"; any other
                // value, including null, shows the bare nickname.
                holder.setText(R.id.txt_name, "1".equals(memberBean.is_mine) ? nickname + "(我)" : nickname);
                // An auth_type of "1" picks the tx3 label; any other value, including null, falls
                // to tx4.
                if ("1".equals(memberBean.auth_type)) {
                    holder.setText(R.id.txt_identify, getString(R.string.family_memberlist_tx3));
                } else {
                    holder.setText(R.id.txt_identify, getString(R.string.family_memberlist_tx4));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for this member within the same family the list
                        // was loaded for.
                        MemberDetailAct.openAct(getMContext(), presenter.familyListBean, memberBean, false);
                    }
                });
                // Long press is the removal path.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A member whose is_main is "1" cannot be removed here. Otherwise
                        // checkAuth is called with code 23 and the family's is_main and auth_type,
                        // and the removal dialog for this member_id opens only when it passes.
                        if ("1".equals(memberBean.is_main)) {
                            //主户主
                        } else {
                            //检查权限
                            if (AuthUtils.checkAuth(getMContext(), 23, presenter.familyListBean.is_main, presenter.familyListBean.auth_type, true)) {
                                //移除
                                DialogUtil.removeFamilyMember(getMContext(), memberBean.member_id, new DialogUtil.BaseDialogClick() {
                                    @Override
                                    public void cancle(Dialog dialog) {

                                    }

                                    @Override
                                    public void comfirm(Dialog dialog, int mode, String json) {
                                    }

                                    @Override
                                    public void requestSuccess(Dialog dialog, String json) {
                                        // The null check covers a dialog reply that arrives after
                                        // the bindings were cleared; otherwise autoRefresh reloads
                                        // the list without the removed member.
                                        if (null != refreshLayout)
                                            refreshLayout.autoRefresh();
                                    }
                                }).show();
                            }
                        }
                        // Returning true in every branch consumes the long press, so the row's
                        // click listener does not also open the detail screen.
                        return true;
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_family_member_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
        // Adding uses the same permission code 23 as removal, checked against the family the
        // presenter holds.
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                if (AuthUtils.checkAuth(getMContext(), 23, presenter.familyListBean.is_main, presenter.familyListBean.auth_type, true))
                    AddMemberAct.openAct(getMContext(), presenter.familyListBean);
            }
        });
    }

    @Override
    public void doBusiness() {
        // This has to happen before any load, because getData and both permission checks read
        // presenter.familyListBean.
        presenter.familyListBean = (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        // Without a family there is nothing to list, so the screen closes.
        if (null == presenter.familyListBean) finish();
    }

    @Override
    public void doWakeUpBusiness() {
        // Each call sends a fresh request; nothing is cached on this side.
        presenter.getData();
    }

    @Override
    public void getDataResult(List<FFamilyMemberBean> memberBeans) {
        // The spinner stops on success and on failure alike; a null list, sent on error, leaves
        // the previous rows on screen.
        refreshLayout.finishRefresh();
        if (null != memberBeans)
            mCommAdapter.setData(memberBeans);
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
        return R.layout.act_family_member_list;
    }
}

/*
 * Shows the user's families in a pull-to-refresh list and lets the user add, open, delete or leave
 * one. Changes funnel back into presenter.getData: pull-to-refresh, doWakeUpBusiness, a successful
 * add dialog and a positive deleteResult all reload, and getDataResult ends the refresh and
 * replaces the adapter's list. Tapping a row opens its detail page. Long-pressing asks in a bottom
 * popup whether to delete the family or leave it, depending on is_main.
 */
package com.qc.cityfurniture.app.module.family.control.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.detail.base.FamilyDetailAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

public class FamilyControlAct extends MvpAct<IFamilyControlView, IFamilyControlModel, FamilyControlPresenter>
        implements IFamilyControlView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.add_tv)
    TextView add_tv;

    /**
     * Owns the displayed list; the long-press check reads it to count main families.
     */
    private MCommAdapter<FFamilyListBean> mCommAdapter;

    /**
     * The add-family dialog currently open, kept so that a new tap can dismiss the old one first.
     */
    private Dialog dialog;

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_control;
    }

    @Override
    public FamilyControlPresenter initPresenter() {
        return new FamilyControlPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.family_control_tx1);

        // Only pull-down refresh is used; getData loads the list in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<FFamilyListBean>(this, new MCommVH.MCommVHInterface<FFamilyListBean>() {
            @Override
            public void initViews(Context mContext, MCommVH holder, View baseView) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_family_control_list;
            }

            @Override
            public void bindData(final Context mContext, MCommVH holder, int position, final FFamilyListBean bean) {
                // Assumes the item view's layout params carry margins; the cast fails otherwise.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // Both branches set the margin because holders are reused: a holder first bound at
                // position 0 with 12 dp would otherwise keep 12 dp when rebound at position 5,
                // which needs 6 dp.
                if (position == 0) {
                    layoutParams.topMargin = ResourceUtils.dip2px2(mContext, 12);
                } else {
                    layoutParams.topMargin = ResourceUtils.dip2px2(mContext, 6);
                }

                holder.setText(R.id.txt_family_name, bean.name);
                // The format receives the device count, then the member count.
                holder.setText(R.id.txt_mes, getString(R.string.family_control_tx3, bean.device_num, bean.member_num));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FamilyDetailAct.openFamilyDetail(mContext, bean);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // is_main equal to "1" takes the delete path; any other value, including
                        // null, takes the leave path below.
                        if ("1".equals(bean.is_main)) {
                            // 只有一个主家庭时不允许删除
                            int num = 0;
                            for (int i = 0; i < mCommAdapter.getBeanList().size(); i++) {
                                if ("1".equals(mCommAdapter.getBeanList().get(i).is_main)) {
                                    num++;
                                }
                            }
                            // The delete popup appears only when more than one main family is in
                            // the list. With two it shows; with one, the long press does nothing
                            // but is still consumed.
                            if (num > 1) {
                                PopupTipWithBtnBottomView.showPopTipViewBottom(mContext, getString(R.string.family_detail_tx7, bean.name), mContext.getString(R.string.comfirm_step), mContext.getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                    @Override
                                    public void okClick() {
                                        // The presenter reports back through deleteResult, which
                                        // reloads the list.
                                        presenter.deleteFamilyData(bean.family_id);
                                    }

                                    @Override
                                    public void cancleClick() {

                                    }

                                    @Override
                                    public void onDisimss() {

                                    }
                                }, v);

                            }


                        } else {
                            // The family name fills both placeholders of the leave message.
                            PopupTipWithBtnBottomView.showPopTipViewBottom(mContext, getString(R.string.family_detail_tx9, bean.name, bean.name), mContext.getString(R.string.comfirm_step), mContext.getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                @Override
                                public void okClick() {
                                    presenter.outFamilyByMember(bean.family_id);
                                }

                                @Override
                                public void cancleClick() {

                                }

                                @Override
                                public void onDisimss() {

                                }
                            }, v);
                        }
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses any earlier dialog, so only one add dialog is referenced and shown at
                // a time.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = DialogUtil.addFamilyDialog(getMContext(), new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog dlg, int type, String family_id) {
                    }

                    @Override
                    public void cancle(Dialog dlg) {
                    }

                    @Override
                    public void requestSuccess(Dialog dlg, String data) {
                        // The dialog is closed after its own request succeeds, then the list
                        // reloads.
                        dlg.dismiss();
                        presenter.getData();
                    }
                },0);
                dialog.show();
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {
        // The list loads here; doBusiness does nothing.
        presenter.getData();
    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public void getDataResult(List<FFamilyListBean> data) {
        // The refresh indicator stops on every result. A null result, which the presenter sends on
        // error, keeps the current list.
        refreshLayout.finishRefresh();
        if (data != null) {
            mCommAdapter.setData(data);
        }
    }

    @Override
    public void addSuccess() {
        // autoRefresh shows the indicator and fires the refresh listener, which calls getData; the
        // null check covers calls made after unbind has cleared the field.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void deleteResult(boolean isResult) {
        // Only a true result reloads; the presenter shown here only ever passes true.
        if (isResult) {
            presenter.getData();
        }
    }
}

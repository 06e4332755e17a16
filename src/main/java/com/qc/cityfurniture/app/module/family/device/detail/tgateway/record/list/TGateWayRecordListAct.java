/*
 * Shows a device's record log as a paged, pull-to-refresh list grouped under date headers, and
 * lets the user select rows and delete them. doBusiness copies the intent extras into the
 * presenter and starts the first load. Refresh and load-more gestures call presenter.getLogList,
 * and the results come back through getLogListResult. The right title button toggles into
 * selection mode (modeType 1); row and header taps then edit the presenter's selectBean map, which
 * is the single record of what is selected. Confirming the delete calls the presenter, and
 * deleteResult removes those rows locally.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.bean.TGateWayLogBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;
import java.util.Map;

public class TGateWayRecordListAct extends MvpAct<ITGateWayRecordListView, BaseModel, TGateWayRecordListPresenter> implements ITGateWayRecordListView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    public MCommAdapter mCommAdapter;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.rl_back)
    TextView rl_back;
    /**
     * 0 is browse mode (the int default) and 1 is selection mode; bindData and refreshModel both
     * branch on it, so every change must be followed by refreshModel to rebind the rows.
     */
    public int modeType;

    /**
     * The extras are read back in doBusiness under these same keys; the screen closes itself there
     * if sn or type is null.
     */
    public static void openAct(Context context, String type, String sn, String deviceAuthType) {
        Intent intent = new Intent(context, TGateWayRecordListAct.class);
        intent.putExtra("type", type);
        intent.putExtra("deviceAuthType", deviceAuthType);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }


    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.doorsensor_device_detail_tx1);
        tv_back_right.setImageResource(R.drawable.selector_delete_img_1);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check runs before either branch, so a user who fails it can
                // neither enter selection mode nor delete.
                if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.deviceAuthType, true)) {
                    return;
                }

                // In selection mode, a press with nothing selected is ignored. Otherwise a
                // confirmation popup appears, and only its OK action sends the delete. In browse
                // mode the same button just switches into selection mode.
                if (modeType == 1) {
                    if (presenter.selectBean.size() <= 0) {
                        return;
                    }
                    PopupTipWithBtnBottomView.showPopTipViewBottom(TGateWayRecordListAct.this, getString(R.string.delete_user_device_tx2), getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            presenter.deleteRcordList();
                        }

                        @Override
                        public void cancleClick() {

                        }


                        @Override
                        public void onDisimss() {
                        }
                    }, v);
                } else {
                    modeType = 1;
                    refreshModel();
                }
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getLogList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getLogList(false);
            }
        });
        // The adapter reads the live modeType and presenter.selectBean on every bind, so
        // notifyDataSetChanged is enough to redraw the checkboxes after a selection change.
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<TGateWayLogBean>(this, new MCommVH.MCommVHInterface<TGateWayLogBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_tgateway_recordlog_list;
            }

            @Override
            public void bindData(Context context, MCommVH h, int position, TGateWayLogBean bean) {
                View title_rl = h.getView(R.id.title_rl);
                TextView time_tv = (TextView) h.getView(R.id.time_tv);
                TextView value_tv = (TextView) h.getView(R.id.value_tv);
                ImageView allcb_iv = (ImageView) h.getView(R.id.allcb_iv);
                TextView all_tv = (TextView) h.getView(R.id.all_tv);
                ImageView cb_iv = (ImageView) h.getView(R.id.cb_iv);
                // A header is shown for the first row and for any row whose add_time_format
                // differs from the row before it. Rows with dates A, A, B get headers at positions
                // 0 and 2. This assumes the rows arrive grouped by date.
                boolean showTx = true;
                if (position > 0) {
                    TGateWayLogBean tGateWayLogBean = (TGateWayLogBean) h.adapter.getBeanList().get(position - 1);
                    // equals is called on the current bean's date, so a null add_time_format on
                    // this row would throw.
                    showTx = !bean.add_time_format.equals(tGateWayLogBean.add_time_format);
                    if (showTx) {
                        title_rl.setVisibility(View.VISIBLE);
                        time_tv.setText(bean.add_time_format);
                    } else {
                        title_rl.setVisibility(View.GONE);
                    }
                } else {
                    title_rl.setVisibility(View.VISIBLE);
                    time_tv.setText(bean.add_time_format);
                }
                value_tv.setText(bean.clock + "\t" + bean.content);
                if (modeType == 1) {
                    if (showTx) {
                        allcb_iv.setVisibility(View.VISIBLE);
                        all_tv.setVisibility(View.VISIBLE);
                        // The header's all-selected state is recomputed on every bind, from the
                        // whole adapter list, through the presenter.
                        allcb_iv.setSelected(presenter.checkDateIsSelectAll(bean.add_time_format, h.adapter.getBeanList()));
                        title_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a header toggles every row sharing its date together.
                                // The check mark it reads is the state computed at bind time.
                                if (allcb_iv.isSelected()) {
                                    presenter.removeAllDate(bean.add_time_format, mCommAdapter.getBeanList());
                                } else {
                                    presenter.putAllDate(bean.add_time_format, mCommAdapter.getBeanList());
                                }
                                h.adapter.notifyDataSetChanged();
                                // The delete button's selected look tracks whether anything is
                                // selected. The row handler below repeats this line for the same
                                // reason.
                                tv_back_right.setSelected(presenter.selectBean.size() > 0);
                            }
                        });
                    } else {
                        allcb_iv.setVisibility(View.GONE);
                        all_tv.setVisibility(View.GONE);
                    }
                    cb_iv.setVisibility(View.VISIBLE);
                    // Selection is keyed by log_id, so two rows with the same log_id show and
                    // toggle as one.
                    cb_iv.setSelected(presenter.selectBean.containsKey(bean.log_id));
                    h.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter.selectBean.containsKey(bean.log_id)) {
                                presenter.selectBean.remove(bean.log_id);
                            } else {
                                presenter.selectBean.put(bean.log_id, bean);
                            }
                            h.adapter.notifyDataSetChanged();
                            tv_back_right.setSelected(presenter.selectBean.size() > 0);
                        }
                    });
                } else {
                    allcb_iv.setVisibility(View.GONE);
                    all_tv.setVisibility(View.GONE);
                    cb_iv.setVisibility(View.GONE);
                    // Listeners are cleared in browse mode because recycled row views would
                    // otherwise keep the selection handlers bound in selection mode.
                    title_rl.setOnClickListener(null);
                    h.getView(R.id.item_rl).setOnClickListener(null);
                }

            }

            @Override
            public void initViews(Context context, MCommVH h, View baseView) {
            }
        });
        rcy.setAdapter(mCommAdapter);


    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public TGateWayRecordListPresenter initPresenter() {
        return new TGateWayRecordListPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_tgateway_record_list;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doBusiness() {
        presenter.deviceSn = getIntent().getStringExtra("sn");
        presenter.deviceType = getIntent().getStringExtra("type");
        presenter.deviceAuthType = getIntent().getStringExtra("deviceAuthType");
        // Without an sn or type the request cannot be built, so the screen closes before any load
        // starts.
        if (ToolUtils.isNull(presenter.deviceSn) || ToolUtils.isNull(presenter.deviceType)) {
            finish();
            return;
        }
        presenter.getLogList(true);


    }


    /**
     * Rebinds all rows for the current mode first. Mode 0 restores the back arrow, makes the back
     * control close the screen, and drops any selection. Mode 1 turns the back control into a
     * cancel label that returns to mode 0.
     */
    public void refreshModel() {
        mCommAdapter.notifyDataSetChanged();
        if (modeType == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_title_leftback);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            rl_back.setCompoundDrawables(drawable, null, null, null);
            rl_back.setText("");
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            presenter.selectBean.clear();
            tv_back_right.setSelected(false);
        } else {
            rl_back.setCompoundDrawables(null, null, null, null);
            rl_back.setText(getString(R.string.back_cancel));
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modeType = 0;
                    refreshModel();
                }
            });

        }
    }

    @Override
    public void getLogListResult(boolean isRefresh, List<TGateWayLogBean> tGateWayLogBeanList) {
        // Both indicators are stopped on every result, because the same callback serves refresh,
        // load-more and failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list comes from a failure or a skipped load and leaves the rows already shown
        // untouched.
        if (tGateWayLogBeanList != null) {
            if (isRefresh) {
                mCommAdapter.setData(tGateWayLogBeanList);
            } else {
                mCommAdapter.addData(tGateWayLogBeanList);
            }
        }
    }

    @Override
    public void deleteResult(boolean success) {
        // On success each selected bean is removed from the adapter's own list before the
        // selection is cleared. The screen stays in selection mode. On failure the selection is
        // kept, so the user can retry.
        if (success) {
            for (Map.Entry<String, TGateWayLogBean> entry : presenter.selectBean.entrySet()) {
                mCommAdapter.getBeanList().remove(entry.getValue());
            }
            mCommAdapter.notifyDataSetChanged();
            presenter.selectBean.clear();
            tv_back_right.setSelected(false);
        }
    }
}

/*
 * Screen showing one scene: its name, its condition groups and its tasks. doBusiness puts the
 * intent's scene id on the presenter, and both doWakeUpBusiness and pull-to-refresh ask the
 * presenter for details. The presenter answers through getDetailResult, which fills the name and
 * both adapters and then moves the bottom bar to the screen bottom when the content is short. A
 * more menu offers delete (after a confirmation popup) and edit, each gated by AuthUtils. The save
 * button calls presenter.editScene after the user has toggled task selections, and a successful
 * delete or save closes the screen.
 */
package com.qc.cityfurniture.app.module.scene.detail.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.scene.edit.base.SceneEditAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;

public class SceneDetailAct extends MvpAct<ISceneDetailView, BaseModel, SceneDetailPresenter> implements ISceneDetailView {
    /**
     * Puts the scene id under the "sceneid" extra, which doBusiness reads back.
     */
    public static void openAct(Context mContext, String sceneid) {
        Intent it = new Intent(mContext, SceneDetailAct.class);
        it.putExtra("sceneid", sceneid);
        mContext.startActivity(it);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.more_iv)
    View more_iv;
    @BindView(R.id.save_tv)
    View save_tv;
    @BindView(R.id.edit_more_tv)
    View edit_more_tv;

    @BindView(R.id.bottom_ll)
    View bottom_ll;

    @BindView(R.id.par_fl)
    View par_fl;

    @BindView(R.id.condition_value_rcv)
    RecyclerView condition_value_rcv;
    private MCommAdapter conditionAdapter;
    @BindView(R.id.task_value_rcv)
    RecyclerView task_value_rcv;
    private MCommAdapter taskAdapter;

    /**
     * Assigned after more_iv's click listener is registered; this works because the listener reads
     * the field only when clicked.
     */
    PopupSelectTxView morePopupView;

    @Override
    public SceneDetailPresenter initPresenter() {
        return new SceneDetailPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_detail;
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        more_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopupView.showAsDropDown(view, 0, 0);
            }
        });
        // Index 0 is the first label and leads to deletion; any other index opens SceneEditAct.
        morePopupView = PopupSelectTxView.bulideView(this, true, Arrays.asList(getString(R.string.scene_all_tx7), getString(R.string.scene_all_tx6)), new PopupSelectTxView.PopupSelectTxViewInterface() {

            @Override
            public void doClick(int index, Object bean) {
                if (index == 0) {
                    // If the check for code 21 fails, the confirmation popup is never shown.
                    if (!AuthUtils.checkAuth(getMContext(), 21, "nc", "", true)) {
                        return;
                    }
                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getMContext().getString(R.string.scene_all_tx5_1), getMContext().getString(R.string.comfirm_step), getMContext().getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                        @Override
                        public void okClick() {
                            // Deletion runs only after confirmation; its outcome returns through
                            // deleteResult.
                            presenter.delete();
                        }

                        @Override
                        public void cancleClick() {

                        }

                        @Override
                        public void onDisimss() {

                        }
                    }, more_iv);
                } else {
                    if (AuthUtils.checkAuth(getMContext(), 20, "nc", "", true)) {
                        // presenter.sceneid was set from the intent in doBusiness.
                        SceneEditAct.openAct(getMContext(), presenter.sceneid);
                    }
                }

            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; each refresh asks for the full detail again, and
        // getDetailResult ends the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDetail();
            }
        });

        condition_value_rcv.setLayoutManager(new LinearLayoutManager(this));
        // Each bean is one condition group whose items are laid out as tags within a single row.
        conditionAdapter = new MCommAdapter(this, new MCommVH.MCommVHInterface<SceneConditionBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_detail_condition_value_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View convertView) {

            }

            @Override
            public void bindData(final Context context, MCommVH mCommVH, final int pos, final SceneConditionBean conditionBean) {
                TagFlowLayout flowlayout = mCommVH.getView(R.id.flowlayout);

                flowlayout.setAdapter(new TagAdapter<SceneConditionBean.ConditionItem>(conditionBean.items) {
                    @Override
                    public View getView(FlowLayout parent, final int index, final SceneConditionBean.ConditionItem item) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_detail_condition_value_tv, flowlayout, false);
                        TextView value_tv = view.findViewById(R.id.value_tv);
                        TextView desc_tv = view.findViewById(R.id.desc_tv);
                        TextView desc2_tv = view.findViewById(R.id.desc2_tv);
                        value_tv.setText(item.desc);

                        // Connecting words depend on position. Item 0 of group 0 gets the "when"
                        // text, and item 0 of a later group gets the "or when" text, or the "or
                        // when say" text when its type is "5". A one-item group also gets a
                        // trailing "after" or "when end:" text, chosen by relation_end == 1. For
                        // example, a group at position 1 with types "5", "2", "3" shows "or when
                        // say", "and", then "and" plus a trailing text with a colon.
                        if (index == 0) {
                            if (pos == 0) {
                                desc_tv.setText(getString(R.string.when_tx));
                            } else {
                                if ("5".equals(item.type)) {
                                    desc_tv.setText(getString(R.string.orwhensay_tx));
                                } else {
                                    desc_tv.setText(getString(R.string.orwhen_tx));
                                }
                            }
                            if (conditionBean.items.size() == 1) {
                                if (1 == item.relation_end) {
                                    desc2_tv.setText(getString(R.string.after_tx));
                                } else {
                                    desc2_tv.setText(getString(R.string.when_end_tx) + ":");
                                }
                            } else {
                                desc2_tv.setText("");
                            }
                        } else {
                            // Index 0 is handled above, so a one-item group never reaches this
                            // last-item branch.
                            if (index == conditionBean.items.size() - 1) {
                                desc_tv.setText(getString(R.string.and_tx));
                                if (1 == item.relation_end) {
                                    desc2_tv.setText(getString(R.string.after_tx) + ":");
                                } else {
                                    desc2_tv.setText(getString(R.string.when_end_tx) + ":");
                                }
                            } else {
                                // Middle items of type "-1" get no connecting text at all.
                                if ("-1".equals(item.type)) {
                                    desc_tv.setText("");
                                    desc2_tv.setText("");
                                } else {
                                    desc_tv.setText(getString(R.string.and_tx));
                                    desc2_tv.setText("");
                                }
                            }
                        }
                        return view;
                    }

                });
            }
        });
        condition_value_rcv.setAdapter(conditionAdapter);

        task_value_rcv.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new MCommAdapter<SceneTaskBean>(getMContext(), new MCommVH.MCommVHInterface<SceneTaskBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_detail_task_value_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View convertView) {
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, final SceneTaskBean taskBean) {
                View select_iv = mCommVH.getView(R.id.select_iv);
                // The toggle changes the SceneTaskBean itself, flipping detailIsSelect and
                // privateTx together ("1" when selected, "0" when not), then redraws all rows so
                // the icon follows.
                select_iv.setSelected(taskBean.detailIsSelect);
                select_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (taskBean.detailIsSelect) {
                            taskBean.detailIsSelect = false;
                            taskBean.privateTx = "0";
                        } else {
                            taskBean.detailIsSelect = true;
                            taskBean.privateTx = "1";
                        }
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });

                TagFlowLayout flowlayout = mCommVH.getView(R.id.flowlayout);

                flowlayout.setAdapter(new TagAdapter<SceneTaskBean.TaskItem>(taskBean.event) {
                    @Override
                    public View getView(FlowLayout parent, final int index, final SceneTaskBean.TaskItem item) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_detail_task_value_tv, flowlayout, false);
                        TextView value_tv = view.findViewById(R.id.value_tv);
                        TextView desc_tv = view.findViewById(R.id.desc_tv);
                        value_tv.setText(item.desc);
                        // Only the first tag of a task row shows the task name, passed through
                        // ToolUtils.strReplace with 8; other tags and unnamed tasks get blank
                        // text.
                        if (index == 0 && !ToolUtils.isNull(taskBean.name)) {
                            String text_tx = ToolUtils.strReplace(taskBean.name, 8);
                            desc_tv.setText(text_tx);
                        } else {
                            desc_tv.setText("");
                        }
                        return view;
                    }
                });
            }
        });
        task_value_rcv.setAdapter(taskAdapter);

        edit_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same permission code, 20, as the edit entry in the more menu.
                if (AuthUtils.checkAuth(getMContext(), 20, "nc", "", true)) {
                    SceneEditAct.openAct(getMContext(), presenter.sceneid);
                }
            }
        });
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result returns through editSuccess, which closes the screen on success.
                presenter.editScene();
            }
        });
    }

    @Override
    public void doBusiness() {
        // A missing or empty id, judged by ToolUtils.isNull, finishes the screen at once.
        presenter.sceneid = getIntent().getStringExtra("sceneid");
        if (ToolUtils.isNull(presenter.sceneid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads the detail every time this hook runs, so the screen reflects changes made
        // elsewhere, such as in SceneEditAct.
        presenter.getDetail();
    }

    @Override
    public void getDetailResult(SceneDetailBean detailBean) {
        // The refresh is ended before the null check, so a failed load still stops the spinner;
        // the layout adjustment below also runs on null.
        refreshLayout.finishRefresh();
        if (detailBean != null) {
            // Keeps the loaded bean on the presenter as well as showing it.
            presenter.detailBean = detailBean;
            name_tv.setText(presenter.detailBean.getName());
            conditionAdapter.setData(detailBean.conditionBeans);
            taskAdapter.setData(detailBean.events);
        }

        // When the content is shorter than the window, push the bottom bar down to the screen bottom
        task_value_rcv.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the next layout pass, so the positions and heights reflect the new
                // data. Content bottom is the list's y plus par_fl's y plus the list height, e.g.
                // 300 + 100 + 500 = 900. With a window of 2000 and a bar of 150 the limit is 1850,
                // so the top margin becomes 950 and the bar sits at the screen bottom.
                float bottom_ll_height = task_value_rcv.getY() + par_fl.getY() + task_value_rcv.getHeight();
                int window_height = ResourceUtils.getWindowsHeight(SceneDetailAct.this) - bottom_ll.getHeight();
                if (bottom_ll_height < window_height) {
                    int marginTop = (int) (window_height - bottom_ll_height);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cast assumes bottom_ll's parent is a LinearLayout; with any
                            // other parent this throws ClassCastException.
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottom_ll.getLayoutParams();

                            linearParams.topMargin = marginTop;

                            bottom_ll.setLayoutParams(linearParams);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottom_ll.getLayoutParams();

                            // When the content fills the window the gap is reset to 20dp, undoing
                            // a large margin left by an earlier short load.
                            linearParams.topMargin = ResourceUtils.dp2px(getMContext(), 20);

                            bottom_ll.setLayoutParams(linearParams);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        // On failure the screen stays open.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void editSuccess(boolean isSuccess) {
        // On failure the screen stays open so the user can retry the save.
        if (isSuccess) {
            finish();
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

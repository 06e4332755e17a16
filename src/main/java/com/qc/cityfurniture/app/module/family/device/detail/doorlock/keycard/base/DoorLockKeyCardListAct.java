/*
 * Shows a lock's IC cards as a paged, searchable, pull-to-refresh list, and lets the user reset
 * every card on the lock. doBusiness reads the lock bean from the intent and stores it on the
 * presenter, and every later request depends on it. Refresh, load-more, search and
 * doWakeUpBusiness all call presenter.getDoorKeyCardList, whose results come back through
 * getDataResult to replace or extend the adapter rows. A reset first clears the cards on the lock
 * through the TTLock client, then has the presenter delete them on the server, which reloads the
 * first page.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base.DoorLockAddKeyCardAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base.DoorLockKeyCardDetailAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ClearAllICCardCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁 卡片 列表
 */
public class DoorLockKeyCardListAct extends MvpAct<IDoorLockKeyCardListView, BaseModel, DoorLockKeyCardListPresenter> implements IDoorLockKeyCardListView {
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    EditText search_et;
    private MCommAdapter mCommAdapter;

    /**
     * Puts the lock bean under the "doorLockDevice" key, the same key doBusiness reads back;
     * without it the screen closes at once.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean) {
        Intent intent = new Intent(context, DoorLockKeyCardListAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        context.startActivity(intent);
    }

    @Override
    public DoorLockKeyCardListPresenter initPresenter() {
        return new DoorLockKeyCardListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycard_tx1);
        // The right-hand title button is the reset trigger; its click handler is set further down.
        tv_back_right.setText(getString(R.string.door_device_keycard_tx2));
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the card name and the desc text, and shows the fail label only when
        // isFail is true; tapping a row opens the card detail with both the lock bean and the card
        // bean.
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<DoorLockKeyCardBean>() {
            @Override
            public void bindData(Context context, MCommVH holder, int position, DoorLockKeyCardBean mBean) {
                holder.setText(R.id.name_tv, mBean.cardName);
                holder.setText(R.id.time_tv, mBean.desc);
                holder.getView(R.id.fail_tv).setVisibility(mBean.isFail ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DoorLockKeyCardDetailAct.openAct(getMContext(), presenter.doorLockDeviceBean, mBean);
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH holder, View convertView) {
            }

            @Override
            public int setLayout() {
                return R.layout.item_doorlock_keycard_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1 and replaces the list, while load-more
                // asks for the next page and appends it.
                presenter.getDoorKeyCardList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getDoorKeyCardList(false);
            }
        });
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only okClick acts; cancelling or dismissing the confirmation leaves the cards
                // untouched.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "重置将删除该锁全部卡片", "重置", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        clearAllCards();
                    }

                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void onDisimss() {

                    }
                }, v);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Until this assignment, getDoorKeyCardList returns without sending a request; if the
        // extra is missing the activity finishes, and no listeners below are attached.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        // The add-card bar gets its listener only after the null check, so it never opens with a
        // null lock bean.
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockAddKeyCardAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text stays in the shared request, so it also filters later refresh
                // and load-more calls until the next search. Returning false leaves the editor's
                // default action handling in place.
                presenter.req.name = search_et.getText().toString().trim();
                presenter.getDoorKeyCardList(true);
                return false;
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {
        // Each time this hook runs, the list reloads from page 1 and is replaced.
        presenter.getDoorKeyCardList(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * 清除该锁全部卡片
     */
    private void clearAllCards() {
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        // The lock is cleared first, and the server records are deleted only after the lock
        // reports success. The isDestroyed checks skip all UI work if the activity is gone by the
        // time the lock callback arrives.
        TTLockClient.getDefault().clearAllICCard(presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ClearAllICCardCallback() {
            @Override
            public void onClearAllICCardSuccess() {
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.deletAll();
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) return;
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // On failure only the lock's error message is shown; no server request is made.
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }

    @Override
    public void getDataResult(boolean isRefresh, List<DoorLockKeyCardBean> ResultList) {
        // Both calls run whichever gesture started the load, so any active indicator stops,
        // including after errors.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When a refresh gets null (sent on error), the list is cleared; for example, a failed
        // refresh leaves zero rows and shows the empty view. When a load-more gets null or an
        // empty page, the existing rows stay.
        if (isRefresh) {
            if (ResultList != null)
                mCommAdapter.setData(ResultList);
            else
                mCommAdapter.setData(new ArrayList());
        } else {
            if (ResultList != null)
                mCommAdapter.addData(ResultList);
        }
        // The empty view depends on the adapter's total row count, not on this page alone, so an
        // empty load-more page never hides rows already shown.
        if (mCommAdapter.getBeanList().size() > 0) {
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycard_list;
    }


}

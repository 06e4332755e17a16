/*
 * Shows a paged, searchable list of the fingerprints stored for one door lock, and lets the user
 * open a fingerprint's detail screen, add a new fingerprint, or reset the lock so all its
 * fingerprints are wiped. The activity reads the lock from its intent in doBusiness and hands it
 * to the presenter, which owns the lock, the shared request and its page counter. Every list load
 * goes through presenter.getDoorKeyFingerprintList and comes back through getDataResult. A reset
 * first clears the fingerprints on the lock through the TTLock client, and only on success asks
 * the presenter to delete them on the server, which then reloads page one.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base.DoorLockAddKeyFingerprintAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base.DoorLockKeyFingerprintDetailAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ClearAllFingerprintCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.util.ArrayList;
import java.util.List;

public class DoorLockKeyFingerprintListAct extends MvpAct<IDoorLockKeyFingerprintListView, BaseModel, DoorLockKeyFingerprintListPresenter> implements IDoorLockKeyFingerprintListView {

    /**
     * Starts this screen for one lock; the bean travels as a Serializable extra under
     * "doorLockDevice", the same key doBusiness reads, so the two must change together.
     */
    public static void openAct(Context mContext, DoorLockDeviceBean doorLockDeviceBean) {
        Intent intent = new Intent(mContext, DoorLockKeyFingerprintListAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        mContext.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottom_rl)
    View bottom_rl;
    @BindView(R.id.empty_ll)
    View empty_ll;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.search_et)
    EditText search_et;
    /**
     * Holds the rows on screen; getDataResult either replaces or appends to its data and uses its
     * total size to choose between the list and the empty view.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public DoorLockKeyFingerprintListPresenter initPresenter() {
        return new DoorLockKeyFingerprintListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keyfingerprint_tx0);
        // The right header button is reused as the reset action wired further down.
        tv_back_right.setText(getString(R.string.door_device_keycard_tx2));
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the name, the description and a failure marker, and a tap opens the
        // detail screen with the presenter's lock; rows only exist after a load, and a load needs
        // that lock to be set.
        mCommAdapter = new MCommAdapter<DoorLockKeyFingerprintBean>(this, new MCommVH.MCommVHInterface<DoorLockKeyFingerprintBean>() {

            @Override
            public void initViews(Context mContext, MCommVH mcommViewHolder, View rootView) {

            }

            @Override
            public void bindData(Context mContext, MCommVH mcommViewHolder, int position, DoorLockKeyFingerprintBean bean) {
                mcommViewHolder.setText(R.id.name_tv, bean.fingerprintName);
                mcommViewHolder.setText(R.id.time_tv, bean.desc);
                // Visibility is set in both directions because holders are recycled, and GONE
                // keeps rows without a failure from holding blank space.
                mcommViewHolder.getView(R.id.fail_tv).setVisibility(bean.isFail ? View.VISIBLE : View.GONE);
                mcommViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DoorLockKeyFingerprintDetailAct.openAct(getMContext(), presenter.doorLockDeviceBean, bean);
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_doorlock_keyfingerprint_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
        // Pull-to-refresh restarts at page one, while load-more asks the presenter for the next
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDoorKeyFingerprintList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getDoorKeyFingerprintList(false);
            }
        });
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset runs only after the user confirms in the bottom popup; cancel and
                // dismiss do nothing.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(),
                        "重置将删除该锁全部指纹",
                        "重置", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                            @Override
                            public void okClick() {
                                clearAllFingerprints();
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
        // The lock must be read before anything asks the presenter to load. Without it the screen
        // closes, and getDoorKeyFingerprintList would return without loading anyway.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockAddKeyFingerprintAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });
        // The keyboard action stores the trimmed text as the name filter and reloads from page
        // one. The filter stays on the shared request, so it also applies to later pages and
        // refreshes. Returning false leaves the event unconsumed.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                presenter.req.name = search_et.getText().toString().trim();
                presenter.getDoorKeyFingerprintList(true);
                return false;
            }
        });
    }

    @Override
    public void doWakeUpBusiness() {
        // Always reloads from page one, dropping any pages that were loaded before.
        presenter.getDoorKeyFingerprintList(true);
    }

    @Override
    public void getDataResult(boolean refresh, List<DoorLockKeyFingerprintBean> data) {
        // Both indicators are stopped whatever the outcome, since this call may answer either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the rows, and a failed refresh (null data) empties the list; a failed
        // or empty load-more leaves the current rows untouched.
        if (refresh) {
            if (data != null) {
                mCommAdapter.setData(data);
            } else {
                mCommAdapter.setData(new ArrayList());
            }
        } else {
            if (data != null) {
                mCommAdapter.addData(data);
            }
        }
        // The choice follows the adapter's total row count, not this batch, so a load-more that
        // returns nothing keeps a non-empty list visible.
        if (mCommAdapter.getBeanList().size() > 0) {
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    /**
     * 重置指纹
     */
    private void clearAllFingerprints() {
        // The lock is cleared through the TTLock client first, using its lock data and MAC. The
        // server delete in presenter.deletAll runs only after the lock reports success, so the
        // server records are kept when the lock call fails.
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        TTLockClient.getDefault().clearAllFingerprints(presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ClearAllFingerprintCallback() {
            @Override
            public void onClearAllFingerprintSuccess() {
                // The callback can arrive after the activity is destroyed; returning early avoids
                // touching its loading view or its presenter.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                presenter.deletAll();
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // The lock's own error message is shown after a fixed prefix, and nothing is sent
                // to the server.
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        // The presenter and the callbacks use this activity as the context for popups, toasts,
        // loading views and navigation.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keyfingerprint_list;
    }
}

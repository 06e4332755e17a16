/*
 * Shows a paged, searchable list of a door lock's keyboard passcodes and lets the user add one,
 * open one, or reset all of them. The lock arrives as a serializable extra from openAct and is
 * stored on the presenter in doBusiness. Every list load goes through the presenter's
 * getDoorKeyCodeList, whose results come back to getDataResult. Pull-to-refresh, the search field
 * and doWakeUpBusiness reload from page one, while load-more asks for the next page. A reset first
 * clears the passcodes on the lock through the TTLock client, then asks the presenter to delete
 * them on the server, which reloads the list.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base;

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
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base.DoorLockAddKeyCodeAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base.DoorLockKeyCodeDetailAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ResetPasscodeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.util.ArrayList;
import java.util.List;

public class DoorLockKeyCodeListAct extends MvpAct<IDoorLockKeyCodeListView, BaseModel, DoorLockKeyCodeListPresenter> implements IDoorLockKeyCodeListView {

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
     * Raw-typed adapter holding DoorLockKeyCodeBean rows; getDataResult replaces or appends its
     * data and reads its size to choose between the list and the empty view.
     */
    private MCommAdapter mCommAdapter;

    /**
     * Starts this screen for one lock; the extra key "doorLockDevice" must match the one read back
     * in doBusiness, or the screen closes itself at once.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDevice) {
        Intent intent = new Intent(context, DoorLockKeyCodeListAct.class);
        intent.putExtra("doorLockDevice", doorLockDevice);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycode_list;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_keycode_tx1);
        tv_back_right.setText(getString(R.string.door_device_keycode_tx2));
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the passcode name and its description text, plus a failure marker only
        // when isFail is set; rows are bound through the MCommVH interface, so no view holder
        // subclass is needed.
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<DoorLockKeyCodeBean>() {

            @Override
            public void bindData(Context context, MCommVH holder, int position, DoorLockKeyCodeBean bean) {
                holder.setText(R.id.name_tv, bean.keyboardPwdName);
                holder.setText(R.id.time_tv, bean.desc);
                holder.getView(R.id.fail_tv).setVisibility(bean.isFail ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with both the lock and the tapped passcode; bean
                        // is the row's own item, captured when the row was bound.
                        DoorLockKeyCodeDetailAct.openAct(getMContext(), presenter.doorLockDeviceBean, bean);
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH holder, View itemRoot) {
            }

            @Override
            public int setLayout() {
                return R.layout.item_doorlock_keycode_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
        // Refresh and load-more differ only in the flag: true resets the presenter to page 1 and
        // false moves on to the next page. Both end in getDataResult, which stops the spinners.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDoorKeyCodeList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getDoorKeyCodeList(false);
            }
        });
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset is confirmed through a bottom popup anchored on the tapped view; only
                // okClick goes on to resetPasscodes, while cancel and dismiss do nothing.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "重置将删除该锁全部密码", "重置", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        resetPasscodes();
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
        // The presenter needs the lock before any request, since getDoorKeyCodeList returns early
        // without it; with no lock the screen finishes instead of showing an empty list.
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }
        // Listeners that read presenter.doorLockDeviceBean are set only after the null check
        // above, so their clicks always have a lock to work with.
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorLockAddKeyCodeAct.openAct(getMContext(), presenter.doorLockDeviceBean);
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text is stored on the presenter's shared request object, so it stays
                // applied to later refreshes and load-more pages until the user searches again.
                // Any editor action triggers the reload, and returning false leaves the keyboard's
                // default handling in place.
                presenter.req.name = search_et.getText().toString().trim();
                presenter.getDoorKeyCodeList(true);
                return false;
            }
        });
    }

    @Override
    public void doReleaseSomething() {
    }

    @Override
    public DoorLockKeyCodeListPresenter initPresenter() {
        return new DoorLockKeyCodeListPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doWakeUpBusiness() {
        // Reloads from page one; doBusiness does not load the list itself, so this call and the
        // user's refreshes are what fill it.
        presenter.getDoorKeyCodeList(true);
    }

    @Override
    public void getDataResult(boolean isRefresh, List<DoorLockKeyCodeBean> res) {
        // Both spinners are stopped whatever kind of load finished, including failures, where res
        // is null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the rows, and a null refresh result clears them; a null or empty
        // later page leaves the rows already shown untouched.
        if (isRefresh) {
            if (res != null) {
                mCommAdapter.setData(res);
            } else {
                mCommAdapter.setData(new ArrayList<>());
            }
        } else {
            if (res != null) {
                mCommAdapter.addData(res);
            }
        }
        // Visibility follows the adapter's total row count, not this page's, so an empty later
        // page still keeps the list on screen.
        if (mCommAdapter.getBeanList().size() > 0) {
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteResult(boolean success) {

    }

    /**
     * Two-step reset: the lock's passcodes are reset first, and only on success is the server
     * asked to delete its records, so a failed lock call leaves the server list as it is.
     */
    public void resetPasscodes() {
        LoadingUtils.getLoadingUtils().showLoadingView(getMContext());
        TTLockClient.getDefault().resetPasscode(presenter.doorLockDeviceBean.getLockData(), presenter.doorLockDeviceBean.getLockMac(), new ResetPasscodeCallback() {
            @Override
            public void onResetPasscodeSuccess(String s) {
                // The callback can arrive after the screen is gone; returning early avoids
                // touching a destroyed activity's loading view or presenter.
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                // Passes "1" as the delete type; on success the presenter shows a toast and
                // reloads page one.
                presenter.deleteAll("1");
            }

            @Override
            public void onFail(LockError error) {
                if (isDestroyed()) {
                    return;
                }
                LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
                T.showShort(getMContext(), "操作失败:" + error.getErrorMsg());
            }
        });
    }
}

/*
 * Shows a door lock's event records in a pull-to-refresh list, grouped under date headers, with a
 * selection mode for deleting records. doBusiness copies the fragment arguments into the
 * presenter, and initData then starts the first load. The presenter answers through getDataResult,
 * which merges the page into the adapter, sorts it newest first by lockDate and switches between
 * the list and the empty view. The selection lives in presenter.selectBean, keyed by record id,
 * and is shared by row binding, header select-all, deleteClick and deleteFinish. The host
 * DoorLockDeviceLogListAct is told whether anything is selected and when a delete ends.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base.DoorLockDeviceLogListAct;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpFrag;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoorLockDeviceLogListFrag extends MvpFrag<IFragDoorLockDeviceLogListView, BaseModel, FragDoorLockDeviceLogListPresenter> implements IFragDoorLockDeviceLogListView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.empty_ll)
    View empty_ll;
    /**
     * The adapter's bean list is the single list that row binding reads and that the sort and
     * deletion change in place.
     */
    MCommAdapter<DoorLockRecordBean> mStickHeaderAdapter;

    /**
     * Both values are read back under the same keys in doBusiness, so the keys must match there.
     */
    public static DoorLockDeviceLogListFrag newInstance(String recordType, DoorLockDeviceBean doorLockDeviceBean) {
        DoorLockDeviceLogListFrag doorLockDeviceLogListFrag = new DoorLockDeviceLogListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("recordType", recordType);
        bundle.putSerializable("doorLockDevice", doorLockDeviceBean);
        doorLockDeviceLogListFrag.setArguments(bundle);
        return doorLockDeviceLogListFrag;
    }


    @Override
    public FragDoorLockDeviceLogListPresenter initPresenter() {
        return new FragDoorLockDeviceLogListPresenter();
    }

    @Override
    public void viewInitialization() {
        // Refresh passes true and load-more passes false; getDataResult uses that flag to decide
        // between replacing the list and appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getRecordList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getRecordList(false);
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        mStickHeaderAdapter = new MCommAdapter<DoorLockRecordBean>(getMContext(), new MCommVH.MCommVHInterface<DoorLockRecordBean>() {
            @Override
            public void bindData(Context context, MCommVH mCommVH, int i, DoorLockRecordBean doorLockRecordBean) {
                View titleRl = mCommVH.getView(R.id.title_rl);
                View allTv = mCommVH.getView(R.id.all_tv);
                View allcb_iv = mCommVH.getView(R.id.allcb_iv);
                View cbIv = mCommVH.getView(R.id.cb_iv);
                CircleImageView logoCiv = (CircleImageView) mCommVH.getView(R.id.logo_civ);
                TextView nameTv = (TextView) mCommVH.getView(R.id.name_tv);
                TextView contenTv = (TextView) mCommVH.getView(R.id.conten_tv);
                //分组
                if (i != 0 && doorLockRecordBean.getDateTitle().equals(((DoorLockRecordBean) mCommVH.adapter.getBeanList().get(i - 1)).getDateTitle())) {
                    mCommVH.setText(R.id.time_tv, "");
                    titleRl.setVisibility(View.GONE);
                } else {
                    titleRl.setVisibility(View.VISIBLE);
                    mCommVH.setText(R.id.time_tv, doorLockRecordBean.getDateTitle());
                    // The select-all icon is worked out by the presenter over every loaded record
                    // with this date, not just the visible rows.
                    allcb_iv.setSelected(presenter.checkDateIsSelectAll(doorLockRecordBean.getDateTitle(), mCommVH.adapter.getBeanList()));
                    titleRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a header selects or clears every record of that date. The
                            // full redraw then updates each row's checkbox, and changeTopIconSelet
                            // updates the host's delete icon.
                            if (allcb_iv.isSelected()) {
                                presenter.removeAllDate(doorLockRecordBean.getDateTitle(), mCommVH.adapter.getBeanList());
                            } else {
                                presenter.putAllDate(doorLockRecordBean.getDateTitle(), mCommVH.adapter.getBeanList());
                            }
                            mCommVH.adapter.notifyDataSetChanged();
                            changeTopIconSelet();
                        }
                    });
                }

                //删除模式
                if (modeType == 1) {
                    allcb_iv.setVisibility(View.VISIBLE);
                    allTv.setVisibility(View.VISIBLE);
                    cbIv.setVisibility(View.VISIBLE);
                    // A row counts as selected when its id is in selectBean, so records that share
                    // an id are selected and removed together.
                    cbIv.setSelected(presenter.selectBean.containsKey(doorLockRecordBean.id));
                    mCommVH.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a row toggles its id in the shared selection, then redraws
                            // so this row's date header can update its select-all state.
                            if (presenter.selectBean.containsKey(doorLockRecordBean.id)) {
                                presenter.selectBean.remove(doorLockRecordBean.id);
                            } else {
                                presenter.selectBean.put(doorLockRecordBean.id, doorLockRecordBean);
                            }
                            mCommVH.adapter.notifyDataSetChanged();
                            changeTopIconSelet();
                        }
                    });
                } else {
                    // Rows are recycled, so listeners set while in delete mode must be cleared
                    // here; otherwise taps outside delete mode would still change the selection.
                    titleRl.setOnClickListener(null);
                    allcb_iv.setVisibility(View.GONE);
                    allTv.setVisibility(View.GONE);
                    cbIv.setVisibility(View.GONE);
                    mCommVH.getView(R.id.item_rl).setOnClickListener(null);
                }

                nameTv.setTextColor(0xff454545);
                // Types "1" and "12" build a sentence from username and lockDateHourMin; any other
                // type shows the username alone.
                if ("1".equals(doorLockRecordBean.recordType)) {
                    mCommVH.setText(R.id.name_tv, doorLockRecordBean.username + "在" + doorLockRecordBean.lockDateHourMin + "使用app开锁");

                } else if ("12".equals(doorLockRecordBean.recordType)) {
                    mCommVH.setText(R.id.name_tv, doorLockRecordBean.username + "在" + doorLockRecordBean.lockDateHourMin + "使用远程开锁");

                } else {
                    mCommVH.setText(R.id.name_tv, doorLockRecordBean.username);
                }
                // If the name text ends up empty, recordType_name is shown instead.
                if (ToolUtils.isNull(((TextView) mCommVH.getView(R.id.name_tv)).getText().toString())) {
                    mCommVH.setText(R.id.name_tv, doorLockRecordBean.recordType_name);
                }
                mCommVH.setText(R.id.conten_tv, doorLockRecordBean.contentTx);
                //头像
                boolean isDefultImag = true;
                // isDefultImag stays true only when there is no avatar URL, and the switch below
                // uses it to decide whether to place a type icon.
                if (!ToolUtils.isNull(doorLockRecordBean.headimgurl)) {
                    GlideUtils.loadImageDefult(context, doorLockRecordBean.headimgurl, logoCiv);
                    isDefultImag = false;
                }
                // Only success equal to "1" keeps the normal name color; any other value,
                // including null, uses the alternate color.
                if ("1".equals(doorLockRecordBean.success)) {
                    nameTv.setTextColor(0xff454545);
                } else {
                    nameTv.setTextColor(0xffd81e16);
                }
                //无头像时按记录类型显示默认图标
                logoCiv.setBackground(null);
                // The background was reset just above so that a recycled row does not keep the
                // placeholder circle. Type "44" always sets its icon, even over a loaded avatar,
                // and forces the alternate name color whatever success says.
                switch (doorLockRecordBean.recordType) {
                    case "4":
                    case "34":
                    case "53":
                        if (isDefultImag) {
                            logoCiv.setImageResource(R.mipmap.ic_keyboard_1);
                        }
                        break;
                    case "7":
                    case "35":
                        if (isDefultImag) {
                            logoCiv.setImageResource(R.mipmap.ic_cardkey_1);
                        }
                        break;
                    case "8":
                    case "33":
                        if (isDefultImag) {
                            logoCiv.setImageResource(R.mipmap.ic_fingerprint_1);
                        }
                        break;
                    case "12":
                        if (isDefultImag) {
                            logoCiv.setImageResource(R.mipmap.ic_doorlock_gateway_1);
                        }
                        break;
                    case "44":
                        nameTv.setTextColor(0xffd81e16);
                        logoCiv.setImageResource(R.mipmap.ic_doorlock_warning_1);
                        break;
                    // With no avatar and an unlisted type, the image is cleared and only the
                    // placeholder shape background is shown.
                    default:
                        if (isDefultImag) {
                            logoCiv.setImageDrawable(null);
                            logoCiv.setBackground(getResources().getDrawable(R.drawable.shape_ffdddddd_r180));
                        }
                        break;
                }
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_log_list2;
            }

        });
        rcy.setAdapter(mStickHeaderAdapter);
    }

    /**
     * The cast means this fragment must be hosted by DoorLockDeviceLogListAct. The host is told
     * only whether the selection is non-empty.
     */
    private void changeTopIconSelet() {
        ((DoorLockDeviceLogListAct) getMContext()).changeDeleteIcon(presenter.selectBean.size() > 0);

    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void onWakeBussiness() {

    }

    @Override
    public void doBusiness() {
        // These must be set before initData, because getRecordList reads them on the first load.
        presenter.recordType = getArguments().getString("recordType");
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getArguments().getSerializable("doorLockDevice");
        initData();
    }

    /**
     * Without a device, refresh and load-more are both disabled and no request is made, so the
     * list stays as it is.
     */
    public void initData() {
        if (presenter.doorLockDeviceBean != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            presenter.getRecordList(true);
        } else {
            //没有设备，不让刷新
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public void deleteClick() {
        // With a selection, a confirmation popup is anchored to refreshLayout, and only okClick
        // hands the delete to the presenter. With nothing selected, delete mode ends at once and
        // the host is told, with no request sent.
        if (presenter.selectBean.size() > 0) {
            PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getString(R.string.delete_user_device_tx2), getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                @Override
                public void okClick() {
                    presenter.deleteRecord();
                }

                @Override
                public void cancleClick() {

                }

                @Override
                public void onDisimss() {

                }
            }, refreshLayout);
        } else {
            modeType = 0;
            mStickHeaderAdapter.notifyDataSetChanged();
            ((DoorLockDeviceLogListAct) getMContext()).deleteFinish();
        }
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void getDataResult(boolean isRefresh, List<DoorLockRecordBean> list) {
        // Both indicators are stopped whichever action started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the list, and a null result leaves it empty. A load-more appends, and
        // a null result leaves the list unchanged.
        if (isRefresh) {
            if (list != null) {
                mStickHeaderAdapter.setData(list, false);
            } else {
                mStickHeaderAdapter.setData(new ArrayList<>(), true);
            }
        } else {
            if (list != null) {
                mStickHeaderAdapter.addData(list, false);
            }
        }
        if (mStickHeaderAdapter.getBeanList().size() > 0) {
            // The arguments are compared in reversed order, so larger lockDate values come first.
            // For example, with "100" and "200", compare returns 1 for the 100 record, which
            // places the 200 record before it.
            Collections.sort(mStickHeaderAdapter.getBeanList(), new Comparator<DoorLockRecordBean>() {
                @Override
                public int compare(DoorLockRecordBean doorLockRecordBean, DoorLockRecordBean t1) {
                    long resultTime = ToolUtils.String2Long(t1.lockDate);
                    long resultTime2 = ToolUtils.String2Long(doorLockRecordBean.lockDate);
                    return Long.compare(resultTime, resultTime2);
                }
            });
            mStickHeaderAdapter.notifyDataSetChanged();
            empty_ll.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            mStickHeaderAdapter.notifyDataSetChanged();
            empty_ll.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.GONE);

        }
    }

    @Override
    public void deleteFinish() {
        //移除数据
        if (presenter.selectBean.size() > 0) {
            // Records are removed in place, and i-- checks the same index again after the shift.
            // For example, with ids a, b, c and a and b selected: i=0 removes a, i returns to 0
            // and removes b, then c is kept.
            for (int i = 0; i < mStickHeaderAdapter.getBeanList().size(); i++) {
                DoorLockRecordBean doorLockRecordBean = mStickHeaderAdapter.getBeanList().get(i);
                if (presenter.selectBean.containsKey(doorLockRecordBean.id)) {
                    mStickHeaderAdapter.getBeanList().remove(i);
                    i--;
                }
            }
            mStickHeaderAdapter.notifyDataSetChanged();
            presenter.selectBean.clear();
        }
        // Delete mode ends even when nothing was removed, and the host is told in both cases.
        modeType = 0;
        ((DoorLockDeviceLogListAct) getMContext()).deleteFinish();
    }

    /**
     * Read during row binding: 1 shows the selection controls, and any other value hides them and
     * clears their listeners.
     */
    public int modeType;

    /**
     * Each mode switch empties the selection so that old ids do not carry over, then redraws every
     * row.
     */
    public void setModeType(int modeType) {
        this.modeType = modeType;
        presenter.selectBean.clear();
        mStickHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public int setR_Layout() {
        // The layout must contain refreshLayout, rcy and empty_ll, which the view binding looks up
        // by id.
        return R.layout.frag_device_doorlock_loglist;
    }
}

/*
 * Shows the rooms of the user's default family as a list, or as a two-column grid on tablets, with
 * pull-to-refresh. RoomPresenter fetches the rooms and calls back getDataResult, which ends the
 * refresh and fills the shared adapter. A reload is started from four places: the first show,
 * waking up, a pull, and a RoomModifyEvent on the EventBus. Tapping a room opens its detail screen
 * only when the room's is_auth is "1". The fragment registers with the EventBus in
 * baseInitialization and unregisters in onDestroy.
 */
package com.qc.cityfurniture.app.module.room.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.control.list.RoomControlListAct;
import com.qc.cityfurniture.app.module.room.detial.base.RoomDetailAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpFrag;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFrag extends MvpFrag<IRoomView, IRoomModel, RoomPresenter> implements IRoomView {
    @BindView(R.id.statusiv)
    View statusiv;
    @BindView(R.id.tv_back_right)
    View tv_back_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Set once in viewInitialization. It chooses the layout manager and is read by bindData to set
     * per-column margins.
     */
    private boolean isPadSize;
    public MCommAdapter<FRoomBean> mCommAdapter;

    @Override
    public int setR_Layout() {
        return R.layout.frag_room;
    }

    @Override
    public RoomPresenter initPresenter() {
        return new RoomPresenter();
    }

    @Override
    public void baseInitialization() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        // Sizes the spacer view to the status bar height so the title bar sits below it.
        statusiv.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getMContext());
        tv_title.setText(getString(R.string.room_list_tx1));
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(RoomControlListAct.class);
            }
        });
        // Only pull-to-refresh is enabled, because the room request carries no page parameter to
        // load more with.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull reissues the whole request. getDataResult later calls finishRefresh
                // to stop the spinner.
                presenter.getData();
            }
        });
        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<FRoomBean>() {


            @Override
            public void initViews(Context cxt, MCommVH vh, View inflate) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_roomfrag_room_list;
            }

            @Override
            public void bindData(Context cxt, MCommVH vh, int position, FRoomBean bean) {
                ImageView img_room1 = (ImageView) vh.getView(R.id.img_room);
                // two-column grid on tablets: the outer edge of each item gets the wider margin
                if (isPadSize) {
                    // Even positions are the left column. Position 0 gets 15dp on the left and
                    // 7.5dp on the right; position 1 gets the mirror. The two inner margins add to
                    // 15dp, which matches each outer edge. On phones the margins are left as the
                    // layout sets them.
                    if (position % 2 == 0) {
                        ((RelativeLayout.LayoutParams) img_room1.getLayoutParams()).leftMargin =
                                ResourceUtils.dip2px2(getMContext(), 15);
                        ((RelativeLayout.LayoutParams) img_room1.getLayoutParams()).rightMargin =
                                ResourceUtils.dip2px2(getMContext(), 7.5f);
                    } else {
                        ((RelativeLayout.LayoutParams) img_room1.getLayoutParams()).leftMargin =
                                ResourceUtils.dip2px2(getMContext(), 7.5f);
                        ((RelativeLayout.LayoutParams) img_room1.getLayoutParams()).rightMargin =
                                ResourceUtils.dip2px2(getMContext(), 15);
                    }
                }
                GlideUtils.loadImageRoomDefult(cxt, bean.img, img_room1);
                // The label is built from the room name and the room's online and total device
                // counts.
                vh.setText(R.id.txt_room_num,
                        getString(R.string.room_list_item_tx1, bean.getRoomName9(), bean.online_device_num,
                                bean.device_num));
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comparison is against the string "1". Any other value, including
                        // null, shows a short toast instead of opening the room.
                        if ("1".equals(bean.is_auth)) {
                            RoomDetailAct.openAct(cxt, bean.room_id, bean.name);
                        } else {
                            T.showShort(getMContext(), "权限不足");
                        }
                    }
                });
            }
        });
        // With this flag set, the adapter can show an empty placeholder when the list has no
        // rooms.
        mCommAdapter.setShowEmptyView(true);
        // This must be set before the adapter is attached below, because bindData reads it for
        // every row it binds.
        isPadSize = ToolUtils.isPadSize(getMContext());
        if (isPadSize) {
            rcy.setLayoutManager(new GridLayoutManager(getMContext(), 2));
        } else {
            rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        }
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // Runs the first load when the fragment starts its work.
        presenter.getData();
    }

    @Override
    public void onWakeBussiness() {
        // Reloads when the fragment becomes active again, so changes made on other screens appear.
        presenter.getData();
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void getDataResult(List<FRoomBean> data) {
        // The refresh is finished even on failure. A null result keeps the rooms already shown.
        refreshLayout.finishRefresh();
        if (data != null) {
            mCommAdapter.setData(data);
        }
    }

    /**
     * Delivered on the main thread, so the presenter call and the later UI update run there. The
     * isDetached check skips the reload once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomModifyEvent(CEventUtils.RoomModifyEvent event) {
        if (!isDetached()) {
            presenter.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in baseInitialization, so the bus stops holding and calling
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

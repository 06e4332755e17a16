/*
 * Lets the user pick a room background image and returns it to the calling activity. The screen is
 * opened through openAct for the result code CHOSEN_ROOM_BG. Loading runs through the refresh
 * layout: autoRefresh triggers the listener, the listener calls RoomBgPresenter, and getDataResult
 * fills the list. Each group is shown as a titled row with its own nested list of images. Tapping
 * an image sets RESULT_OK with the image under "imgbean" and finishes the screen. After each
 * successful load a dropdown popup is rebuilt, and the groups chosen in it replace the adapter's
 * data.
 */
package com.qc.cityfurniture.app.module.room.bgimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupSelectRoomBgTypeView;
import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;
import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;

import java.util.List;

public class RoomBgAct extends MvpAct<IRoomBgView, BaseModel, RoomBgPresenter> implements IRoomBgView {

    /**
     * The request code that openAct uses with startActivityForResult, so the caller can recognise
     * this result.
     */
    public static final int CHOSEN_ROOM_BG = 1091;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private MCommAdapter mCommAdapter;
    @BindView(R.id.selecttype_rl)
    View selecttype_rl;
    /**
     * Null until the first successful load, so the type selector is unusable before data arrives.
     */
    private PopupSelectRoomBgTypeView bgTypeView;

    /**
     * Takes an Activity because the result is delivered back to that activity.
     */
    public static void openAct(Activity activity) {
        Intent mIntent = new Intent(activity, RoomBgAct.class);
        activity.startActivityForResult(mIntent, CHOSEN_ROOM_BG);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_room_bglist;
    }

    @Override
    public RoomBgPresenter initPresenter() {
        return new RoomBgPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.room_control_add_tx3);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh listener is the only path that loads data; doBusiness reaches it
                // through autoRefresh.
                presenter.getImgBgList("");
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<RoomBgTypeBean>(this, new MCommVH.MCommVHInterface<RoomBgTypeBean>() {
            @Override
            public void initViews(Context cxt, MCommVH vh, View inflate) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_room_bg_type_list;
            }

            @Override
            public void bindData(Context cxt, MCommVH vh, int position, RoomBgTypeBean bean) {
                vh.setText(R.id.typename_tv, bean.name);
                RecyclerView book_rcv = (RecyclerView) vh.getView(R.id.room_rcv);
                // Recycled row views keep their layout manager, so it is created only once. The
                // inner adapter, by contrast, is rebuilt on every bind.
                if (book_rcv.getLayoutManager() == null) {
                    book_rcv.setLayoutManager(new LinearLayoutManager(cxt));
                }
                final MCommAdapter<RoomBgBean> roomBgAdapter = new MCommAdapter<>(cxt, new MCommVH.MCommVHInterface<RoomBgBean>() {
                    @Override
                    public void initViews(Context cxt, MCommVH vh, View inflate) {

                    }

                    @Override
                    public int setLayout() {
                        return R.layout.item_room_bg_list;
                    }

                    @Override
                    public void bindData(Context cxt, MCommVH vh, int position, RoomBgBean roomnbg) {
                        GlideUtils.loadImageRoomDefult(cxt, roomnbg.show_url, (ImageView) vh.getView(R.id.roomnbg_iv));
                        // picking an image returns it to the caller
                        vh.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent();
                                // Hands the chosen bean back under the key "imgbean" together with
                                // RESULT_OK, then closes the screen.
                                mIntent.putExtra("imgbean", roomnbg);
                                setResult(Activity.RESULT_OK, mIntent);
                                finish();
                            }
                        });
                    }
                });
                book_rcv.setAdapter(roomBgAdapter);
                // Fills the nested list with this group's images.
                roomBgAdapter.setData(bean.imgs);
            }
        });
        rcy.setAdapter(mCommAdapter);

        selecttype_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any successful load there is no popup, so the tap only shows a "no data"
                // toast.
                if (bgTypeView == null) {
                    T.showShort(getMContext(), getString(R.string.no_data));
                    return;
                }
                // Opens the popup directly below the selector with no offset.
                bgTypeView.showAsDropDown(selecttype_rl, 0, 0);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Shows the spinner and fires the refresh listener, which starts the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<RoomBgTypeBean> roomBgTypes) {
        // The refresh is finished even on failure. A null result keeps the current list and popup.
        refreshLayout.finishRefresh();
        if (roomBgTypes != null) {
            mCommAdapter.setData(roomBgTypes);
            // A new popup is built on each successful load, so it always offers the latest groups.
            bgTypeView = new PopupSelectRoomBgTypeView(getMContext(), roomBgTypes);
            bgTypeView.setSelectInterface(new PopupSelectRoomBgTypeView.PopupSelectInterface() {
                @Override
                public void select(List<RoomBgTypeBean> groups) {
                    // Replaces the shown rows with the groups chosen in the popup. The full list
                    // stays with the popup.
                    mCommAdapter.setData(groups);
                }
            });
        }
    }
}

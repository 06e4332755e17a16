/*
 * Shows the rooms of the default family as a pull-to-refresh list and leads to the screens for
 * adding, editing and reordering rooms. RoomControlListPresenter fetches the list, and its result
 * comes back through getDataResult, which stops the refresh spinner and fills mCommAdapter.
 * Loading is started by doWakeUpBusiness and by pull-to-refresh, not by doBusiness. The add and
 * reorder buttons each pass an AuthUtils.checkAuth gate before opening their screens, while
 * tapping a row opens EditRoomAct directly.
 */
package com.qc.cityfurniture.app.module.room.control.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.control.add.AddRoomAct;
import com.qc.cityfurniture.app.module.room.control.edit.EditRoomAct;
import com.qc.cityfurniture.app.module.room.control.sequence.RoomSequenceAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.List;

public class RoomControlListAct extends MvpAct<IRoomControlListView, BaseModel, RoomControlListPresenter> implements IRoomControlListView {
    @BindView(R.id.tv_back_right)               ImageView tv_back_right;
    @BindView(R.id.rcy)                         RecyclerView rcy;
    @BindView(R.id.next_tv)                     View next_tv;
    @BindView(R.id.refreshLayout)               SmartRefreshLayout refreshLayout;
    /**
     * Created once in viewInitialization; getDataResult relies on it already existing when results
     * arrive.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public int setR_Layout() {
        return R.layout.act_room_control_list;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.room_control_list_tx1);
        tv_back_right.setImageResource(R.mipmap.ic_room_edit_1);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkAuth rejects, the click does nothing further; the reorder screen opens
                // only after the check passes.
                if(!AuthUtils.checkAuth(getMContext(),15,"","",true))return;
                gotoActivity(RoomSequenceAct.class);
            }
        });
        // Load-more is disabled; the presenter fetches the full list in one request without
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the whole list, and the spinner is stopped in getDataResult.
                presenter.getRoomList();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_room_control_list;
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, final int position, final FRoomBean bean) {
                mCommVH.setText(R.id.roomname_tv, bean.getName());
                // Hides the divider under the final row only: with 3 rooms, position 2 hides
                // line_v and positions 0 and 1 show it. The else branch is needed because recycled
                // holders keep the visibility from the row they showed before.
                if(position == mCommVH.adapter.getBeanList().size() - 1){
                    mCommVH.setVisible(R.id.line_v,false);
                }else{
                    mCommVH.setVisible(R.id.line_v,true);
                }
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps open the editor without an auth check, unlike the two buttons.
                        EditRoomAct.openAct(context,bean);
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH commonVH, View rootView) {

            }
        });
        rcy.setAdapter(mCommAdapter);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a room is gated the same way, with its own code passed to checkAuth.
                if(!AuthUtils.checkAuth(getMContext(),10,"","",true))return;
                gotoActivity(AddRoomAct.class);
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return RoomControlListAct.this;
    }

    @Override
    public void doWakeUpBusiness() {
        // Besides pull-to-refresh, this is the only place the list is loaded, since doBusiness is
        // empty.
        presenter.getRoomList();
    }

    @Override
    public RoomControlListPresenter initPresenter() {
        return new RoomControlListPresenter();
    }

    @Override
    public void getDataResult(List<FRoomBean> beanList) {
        // Stops the spinner first so it also ends on the error path, where beanList is null; in
        // that case the rows already shown stay unchanged.
        refreshLayout.finishRefresh();
        if(beanList != null){
            mCommAdapter.setData(beanList);
        }
    }
}

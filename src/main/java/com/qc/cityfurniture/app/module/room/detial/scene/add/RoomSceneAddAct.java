/*
 * Screen that lists scenes from other rooms so the user can pick some and move them into the room
 * named in the launch intent. openAct puts the room id and name in the intent; doBusiness copies
 * them into the presenter and asks it for the list, which comes back through getDataResult into
 * the adapter. Row taps toggle entries in the presenter's selectMap, which bindData reads to draw
 * checkmarks and doChangeRoom sends when confirm is tapped. changeResult closes the screen on
 * success.
 */
package com.qc.cityfurniture.app.module.room.detial.scene.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.list.home.bean.RoomSceneBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class RoomSceneAddAct extends MvpAct<IRoomSceneAddView, BaseModel, RoomSceneAddPresenter> implements IRoomSceneAddView {

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private MCommAdapter mCommAdapter;

    /**
     * doBusiness reads both extras back under the same keys, "roomid" and "roomName", so the keys
     * must match in both places.
     */
    public static void openAct(Context context, String roomId, String roomName) {
        Intent intent = new Intent(context, RoomSceneAddAct.class);
        intent.putExtra("roomid", roomId);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @Override
    public RoomSceneAddPresenter initPresenter() {
        return new RoomSceneAddPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setText(getString(R.string.comfirm_step));
        // Confirm starts unselected because selectMap is empty at first; the row click handler
        // sets or clears it as the selection grows or empties.
        tv_back_right.setSelected(false);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doChangeRoom returns without a request when nothing is selected, so a tap with
                // an empty selection does nothing.
                presenter.doChangeRoom();
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<RoomSceneBean.SceneDataBean>(getMContext(), new MCommVH.MCommVHInterface<RoomSceneBean.SceneDataBean>() {
            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parent) {
                //不写说明不需要
            }

            @Override
            public int setLayout() {
                return R.layout.item_roomdetail_addscene_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH mCommVH, int position, RoomSceneBean.SceneDataBean bean) {
                TextView roomname_tv = (TextView) mCommVH.getView(R.id.roomname_tv);
                TextView name_tv = (TextView) mCommVH.getView(R.id.name_tv);
                ImageView cb1_iv = (ImageView) mCommVH.getView(R.id.cb1_iv);
                ImageView logo_iv = (ImageView) mCommVH.getView(R.id.logo_iv);

                // The room name acts as a group header: it shows on the first row and on any row
                // whose room id differs from the row above. With room A (two scenes) and room B
                // (one scene), rows 0 and 2 show a header and row 1 hides it. This needs each
                // room's scenes to sit next to each other, which is how the presenter's doMap
                // builds the list.
                if (position == 0) {
                    roomname_tv.setVisibility(View.VISIBLE);
                    roomname_tv.setText(bean.getRoom_name());
                } else {
                    String nowID = bean.getRoom_id();
                    String lastID = ((RoomSceneBean.SceneDataBean) mCommVH.adapter.getBeanList().get(position - 1)).getRoom_id();
                    if (nowID.equals(lastID)) {
                        roomname_tv.setVisibility(View.GONE);
                    } else {
                        roomname_tv.setVisibility(View.VISIBLE);
                        roomname_tv.setText(bean.getRoom_name());
                    }
                }

                GlideUtils.loadImageDefult(mContext, bean.getImg1(), logo_iv);
                name_tv.setText(bean.getName());

                //判断是否选中
                if (presenter.selectMap.containsKey(bean.getScene_id())) {
                    cb1_iv.setSelected(true);
                } else {
                    cb1_iv.setSelected(false);
                }

                // A tap toggles the scene in selectMap by scene id, then redraws every row so the
                // checkmarks match the map.
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter.selectMap.containsKey(bean.getScene_id())) {
                            presenter.selectMap.remove(bean.getScene_id());
                        } else {
                            presenter.selectMap.put(bean.getScene_id(), bean);
                        }
                        mCommVH.adapter.notifyDataSetChanged();


                        if (presenter.selectMap.size() > 0) {
                            tv_back_right.setSelected(true);
                        } else {
                            tv_back_right.setSelected(false);
                        }

                    }
                });

            }
        });
        mCommAdapter.setShowEmptyView(true, "暂无场景");
        rcy.setAdapter(mCommAdapter);

    }

    @Override
    public void doBusiness() {

        // The room id must reach the presenter before getList runs, because its doMap uses this
        // value to filter out the current room.
        presenter.nowRoomID = getIntent().getStringExtra("roomid");
        if (ToolUtils.isNull(presenter.nowRoomID)) {
            finish();
            return;
        }
        presenter.roomname = getIntent().getStringExtra("roomName");
        //标题修改
        setMTitle(getString(R.string.scene_all_tx8, presenter.roomname == null ? "" : presenter.roomname));


        presenter.getList();
    }

    @Override
    public void getDataResult(List<RoomSceneBean.SceneDataBean> beans) {
        // A null list comes from the presenter's onError; the adapter then keeps whatever it
        // already shows.
        if (beans != null) {
            mCommAdapter.setData(beans);
        }
    }

    @Override
    public void changeResult(boolean b) {
        // On failure the screen stays open with the selection kept, so the user can confirm again.
        if (b) finish();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_roomscene_add;
    }
}

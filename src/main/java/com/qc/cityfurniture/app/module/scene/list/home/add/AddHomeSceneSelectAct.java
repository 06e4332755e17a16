/*
 * Lets the user pick scenes, grouped under room headings, and submit them as one batch through the
 * confirm button at the top right. On start, doBusiness asks the presenter for the flattened scene
 * list, which comes back through getDataResult and fills the adapter. Tapping a row toggles its
 * scene in the presenter's selectMap, which both the row binder and the presenter read. The
 * confirm button calls doChangeHome, and a successful changeResult closes the screen.
 */
package com.qc.cityfurniture.app.module.scene.list.home.add;

import android.content.Context;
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

import java.util.List;

public class AddHomeSceneSelectAct extends
        MvpAct<IAddHomeSceneSelectView,
                BaseModel, AddHomeSceneSelectPresenter>
        implements IAddHomeSceneSelectView {

    @BindView(R.id.tv_back_right)TextView tv_back_right;
    @BindView(R.id.rcy)RecyclerView rcy;

    @Override
    public AddHomeSceneSelectPresenter initPresenter() {
        return new AddHomeSceneSelectPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Created once in viewInitialization and refilled by getDataResult whenever a non-null list
     * arrives.
     */
    private MCommAdapter mCommAdapter;
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_all_tx3);
        tv_back_right.setText(getString(R.string.comfirm_step));
        // Starts unselected because selectMap is empty; the row click handler keeps this state in
        // step with whether any scene is selected.
        tv_back_right.setSelected(false);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doChangeHome();
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<RoomSceneBean.SceneDataBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_addhome_list;
            }
            @Override
            public void initViews(Context context, MCommVH mHolder, View convertView) {

            }
            @Override
            public void bindData(Context context, MCommVH mHolder, int position, final RoomSceneBean.SceneDataBean item) {
                TextView roomname_tv=((TextView)mHolder.getView(R.id.roomname_tv));
                TextView name_tv=((TextView)mHolder.getView(R.id.name_tv));
                ImageView cb1_iv=((ImageView)mHolder.getView(R.id.cb1_iv));
                ImageView logo_iv=((ImageView)mHolder.getView(R.id.logo_iv));
                // A room heading shows above the first row and wherever room_id differs from the
                // previous row, so rows of one room must be consecutive; with room ids A, A, B the
                // headings appear on rows 0 and 2 only.
                if(position==0){
                    roomname_tv.setVisibility(View.VISIBLE);
                    roomname_tv.setText(item.getRoom_name());
                }else if(item.getRoom_id().equals(((RoomSceneBean.SceneDataBean)(mHolder.adapter.getBeanList().get(position-1))).getRoom_id())){
                    roomname_tv.setVisibility(View.GONE);
                }else{
                    roomname_tv.setVisibility(View.VISIBLE);
                    roomname_tv.setText(item.getRoom_name());
                }
                GlideUtils.loadImageDefult(context,item.getSceneImage(),logo_iv);
                name_tv.setText(item.getName());
                // Both branches are needed because holders are recycled; without the reset, a
                // selected mark would carry over to another scene bound to the same holder.
                if(presenter.selectMap.containsKey(item.getScene_id())){
                    cb1_iv.setSelected(true);
                }else{
                    cb1_iv.setSelected(false);
                }
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectMap is keyed by scene_id, so a second tap removes the entry;
                        // notifying the whole adapter redraws every check mark from the map, and
                        // the confirm button's selected state then tracks whether the map is
                        // non-empty.
                        if(presenter.selectMap.containsKey(item.getScene_id())){
                            presenter.selectMap.remove(item.getScene_id());
                        }else{
                            presenter.selectMap.put(item.getScene_id(),item);
                        }
                        mHolder.adapter.notifyDataSetChanged();
                        tv_back_right.setSelected(presenter.selectMap.size()>0);
                    }
                });
            }
        });
        // With no scenes the adapter shows an empty-view message instead of a blank list.
        mCommAdapter.setShowEmptyView(true, "暂无场景");
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doBusiness() {
        presenter.getList();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<RoomSceneBean.SceneDataBean> beans) {
        // A null list comes from the presenter's error path and is ignored, so the rows already
        // shown stay.
        if(beans!=null){
            mCommAdapter.setData(beans);
        }
    }

    @Override
    public void changeResult(boolean isSuccess) {
        // On failure the screen stays open with the selection intact, so the user can press
        // confirm again.
        if(isSuccess){
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_addhome;
    }
}

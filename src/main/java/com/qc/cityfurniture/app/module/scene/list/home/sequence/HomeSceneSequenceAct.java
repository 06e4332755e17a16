/*
 * Shows the scenes pinned to the home screen as a vertical list that the user can reorder by
 * dragging a handle, trim with a confirmed delete, and then save. viewInitialization builds the
 * adapter, the drag helper and the save button, and doBusiness asks the presenter for the list,
 * which comes back through getDataResult. Deletes and saves go through the presenter and come back
 * through removeResult and changeResult, and a successful save closes the screen. The adapter's
 * bean list is the shared state: drag moves act on it, removals shrink it, and save sends it as it
 * stands.
 */
package com.qc.cityfurniture.app.module.scene.list.home.sequence;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.List;

public class HomeSceneSequenceAct extends MvpAct<IHomeSceneSequenceView, BaseModel, HomeSceneSequencePresenter> implements IHomeSceneSequenceView {


    /**
     * Filled in by HomeSceneSequenceAct_ViewBinding, which throws if the layout has no view with
     * this id.
     */
    @BindView(R.id.rcy)
    RecyclerView rcy;

    @Override
    public HomeSceneSequencePresenter initPresenter() {
        return new HomeSceneSequencePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Right-hand title-bar text, which viewInitialization turns into the save button.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_all_tx4);
        setRightTextColorHight();


        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Row listeners are set in bindData on every bind, so each listener captures the bean and
        // holder for the position it currently shows.
        mCommAdapter = new MCommAdapter<SceneListBean>(getMContext(), new MCommVH.MCommVHInterface<SceneListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_home_scene_sqeuence_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int pos, SceneListBean bean) {
                mCommVH.setText(R.id.name_tv, bean.name);
                // Only okClick sends the removal request; the row leaves the list later, and only
                // when removeResult reports success.
                mCommVH.getView(R.id.del_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupTipWithBtnBottomView.showPopTipViewBottom(context, context.getString(R.string.scene_all_tx5), context.getString(R.string.comfirm_step), context.getString(R.string.back_cancel),
                                new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                    @Override
                                    public void okClick() {
                                        presenter.doRemoveSceneFromHome(bean);
                                    }

                                    @Override
                                    public void cancleClick() {
                                    }

                                    @Override
                                    public void onDisimss() {
                                    }
                                }, view);
                    }
                });
                // A touch on the handle starts the drag at once, with no long press. Returning
                // false lets the event carry on to other handlers. itemTouchHelper is assigned
                // further down in this method, so the null check guards any touch that arrives
                // before then.
                mCommVH.getView(R.id.right_iv).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (itemTouchHelper != null) {
                                itemTouchHelper.startDrag(mCommVH);
                            }
                        }
                        return false;
                    }
                });

            }
        });
        rcy.setAdapter(mCommAdapter);


        // Drag is allowed only up and down, and the swipe flags are 0, so swiping is off and
        // onSwiped is never called.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0) {

            View view;

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Positions are read from the holders at the moment of the move; for example,
                // dragging the third row over the second calls move(2, 1). Returning true tells
                // ItemTouchHelper the move took place, so it keeps tracking the drag from the new
                // position.
                int formPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                mCommAdapter.move(formPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { //滑动

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

            }


        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcy);

        // Save sends the adapter's current order, and changeResult closes the screen on success.
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.changeSort(mCommAdapter.getBeanList());
            }
        });

    }

    /**
     * Assigned in viewInitialization and read by each row's handle touch listener.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    public void doBusiness() {
        presenter.getList();

    }

    /**
     * Replaces the adapter data with the loaded list; the presenter passes null here when the load
     * fails.
     */
    public void getDataResult(List<SceneListBean> listData) {

        mCommAdapter.setData(listData);

    }

    @Override
    public void changeResult(boolean isSuccess) {
        // Only success does anything; on failure the screen stays open with the user's order still
        // in place.
        if (isSuccess) {
            finish();
        }

    }

    @Override
    public void removeResult(boolean isSuccess, SceneListBean sceneBean) {
        // The bean is removed by object, and the same instance passed to doRemoveSceneFromHome
        // comes back here, so it matches. notifyDataSetChanged then redraws every row.
        if (isSuccess && sceneBean != null) {
            mCommAdapter.getBeanList().remove(sceneBean);
            mCommAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Raw-typed adapter shared by the row callbacks, the drag callback, the save button and the
     * result methods.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_sequence;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

/*
 * Shows the family's scene list in a pull-to-refresh RecyclerView and lets the user tick any
 * number of scenes. Ticks are stored in the presenter's selectMap, keyed by scene_id, so they
 * survive row recycling and reloads. The right-hand header button stays inert until at least one
 * scene is ticked. When pressed, it turns every ticked scene into a task, posts the tasks on
 * EventBus, broadcasts a request to close SceneCreateTaskAct and finishes. Loading starts in
 * doBusiness via autoRefresh, goes through presenter.getList, and comes back through
 * getDataResult.
 */
package com.qc.cityfurniture.app.module.scene.create.task.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.bean.SceneListBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateSelectSceneAct extends MvpAct<ICreateSelectSceneView, BaseModel, CreateSelectScenePresenter> implements ICreateSelectSceneView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;



    @Override
    public CreateSelectScenePresenter initPresenter() {
        return new CreateSelectScenePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_task_selectsence_1);

        // tv_back_right acts as the next-step button; its selected flag mirrors whether selectMap
        // is non-empty, starting false with nothing ticked.
        tv_back_right.setText(getString(R.string.next_step));
        tv_back_right.setSelected(false);

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ticked scenes the click does nothing, so the screen stays open.
                if (presenter.selectMap != null && presenter.selectMap.size() > 0) {
                    List<SceneTaskBean> lists = new ArrayList<>();
                    // selectMap is a HashMap, so the tasks come out in hash order, not in tick
                    // order or list order.
                    for (Map.Entry<String, SceneListBean> entry : presenter.selectMap.entrySet()) {
                        SceneListBean sceneTaskBean = entry.getValue();
                        // Each ticked scene becomes its own SceneTaskBean holding exactly one
                        // TaskItem, so three ticks yield a list of three beans.
                        SceneTaskBean taskBean = new SceneTaskBean("","");
                        SceneTaskBean.TaskItem taskItem = new SceneTaskBean.TaskItem("",sceneTaskBean.name);
                        taskItem.behaviour = sceneTaskBean.name;
                        // exec is the scene action built from the scene's scene_id, with the
                        // literal "2" passed through as given.
                        taskItem.exec = MQttSubscribeBean.bulideEmptyBean().sendSceneAction(sceneTaskBean.scene_id,"2");
                        taskBean.event.add(taskItem);
                        lists.add(taskBean);
                    }

                    CEventUtils.ActionCreateSceneAddTaskEvent taskEvent = new CEventUtils.ActionCreateSceneAddTaskEvent(lists);
                    // The event goes out before this screen and the task screen close, so
                    // subscribers get the task list while both are still open.
                    EventBus.getDefault().post(taskEvent);

                    // Ask the task-creation screen to close itself as well
                    Intent mIntent = new Intent("CLOSE_TRAGETACT_ACTION");
                    mIntent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateTaskAct");
                    sendBroadcast(mIntent);

                    finish();
                }

            }
        });

        // Load-more is off because getList fetches the whole list in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getList();
            }

        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<SceneListBean>() {
            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_select_scene_list;
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, SceneListBean sceneListBean) {
                CheckBox checkBox = (CheckBox) mCommVH.getView(R.id.checkbox);
                mCommVH.loadImageResourceByGilde(R.id.icon_iv, sceneListBean.getImg1());
                mCommVH.setText(R.id.name_tv, sceneListBean.name);
                // Tapping anywhere on the row toggles the checkbox, which then runs the same
                // change listener as a direct tap on the box.
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });

                // Detach the listener while restoring the recycled row's state
                checkBox.setOnCheckedChangeListener(null);
                // The checked state comes only from selectMap, so a recycled row shows its own
                // scene's state and not the last row's.
                checkBox.setChecked(presenter.selectMap.containsKey(sceneListBean.scene_id));
                // Unticking removes by scene_id, and two rows with the same scene_id share a
                // single entry.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            presenter.selectMap.put(sceneListBean.scene_id, sceneListBean);
                        } else {
                            presenter.selectMap.remove(sceneListBean.scene_id);
                        }

                        // Recomputed on every change, so unticking the last scene turns the
                        // next-step button back off.
                        if (presenter.selectMap.size() > 0) {
                            tv_back_right.setSelected(true);
                        } else {
                            tv_back_right.setSelected(false);
                        }
                    }
                });
            }
        });

        rcy.setAdapter(mCommAdapter);

    }

    /**
     * Holds the adapter so getDataResult can swap in new data after each load.
     */
    private MCommAdapter mCommAdapter;

    @Override
    public void doBusiness() {
        // autoRefresh fires the refresh listener above, so the first load runs through the same
        // presenter.getList path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getDataResult(List<SceneListBean> sceneListBeans) {
        // The spinner always stops, including on error; a null list, which the presenter sends on
        // failure, leaves the rows already shown in place.
        refreshLayout.finishRefresh();
        if (sceneListBeans != null){
            mCommAdapter.setData(sceneListBeans);
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_task_selectscene;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }


}

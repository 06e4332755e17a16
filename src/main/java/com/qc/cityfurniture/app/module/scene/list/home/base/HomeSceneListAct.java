/*
 * Shows the default family's scenes as a four-column grid ending with an add tile, and lets the
 * user run, inspect or add scenes. The presenter's list arrives in getDataResult, which pads it
 * with blank beans so the add tile lands in the last cell of a full row. Tapping a real scene
 * sends it over the MQTT service, long-pressing opens its detail, and tapping the add tile opens
 * AddHomeSceneSelectAct. Data is requested in doWakeUpBusiness and on pull-to-refresh, and
 * finishing the screen posts a family data refresh event.
 */
package com.qc.cityfurniture.app.module.scene.list.home.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreateAct;
import com.qc.cityfurniture.app.module.scene.detail.base.SceneDetailAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.scene.list.home.add.AddHomeSceneSelectAct;
import com.qc.cityfurniture.app.module.scene.list.home.sequence.HomeSceneSequenceAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页场景列表
 */
public class HomeSceneListAct extends
        MvpAct<IHomeSceneListView,
                BaseModel, HomeSceneListPresenter>
        implements IHomeSceneListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;
    @BindView(R.id.addscene_ll)
    View addscene_ll;
    @BindView(R.id.scene_rcy)
    RecyclerView scene_rcy;

    @Override
    public HomeSceneListPresenter initPresenter() {
        return new HomeSceneListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    private MCommAdapter scenceAdapter;
    /**
     * Cell width in pixels, computed in viewInitialization; while it is zero the item layout's own
     * width is kept.
     */
    private int scenceItemWidth=0;
    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_all_tx0_1);
        tv_back_right.setImageResource(R.mipmap.ic_top_edit_2);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthUtils.checkAuth(getMContext(), 3, "nc", "", true)) {
                    gotoActivity(HomeSceneSequenceAct.class);
                }
            }
        });
        // Only pull-to-refresh is enabled, since the whole list comes from a single request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getList();
            }
        });
        scene_rcy.setLayoutManager(new GridLayoutManager(getMContext(),4));
        // A quarter of the window width after a 30dp allowance; for a 1080px window where 30dp is
        // 90px, each cell is (1080 - 90) / 4 = 247px after integer division.
        scenceItemWidth=(ResourceUtils.getWindowsWidth((Activity) getMContext())-ResourceUtils.dip2px2(getMContext(),30))/4;
        scenceAdapter = new MCommAdapter<>(getMContext(), new MCommVH.MCommVHInterface<SceneDetailBean>() {
            @Override public int setLayout() {
                return R.layout.item_scene_home_all_list;
            }

            @Override
            public void initViews(Context context, MCommVH mHolder, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH mHolder, final int position, final SceneDetailBean sceneBean) {
                if(scenceItemWidth!=0){
                    mHolder.itemView.getLayoutParams().width=scenceItemWidth;
                }
                // Positions 0 to 3 form the first row and get no top gap, while later rows get
                // 18dp; the else branch resets recycled holders that last showed a lower row.
                if(position>3){
                    ((ViewGroup.MarginLayoutParams)mHolder.itemView.getLayoutParams()).topMargin= ResourceUtils.dp2px(context,18);
                }else{
                    ((ViewGroup.MarginLayoutParams)mHolder.itemView.getLayoutParams()).topMargin=0;
                }
                CircleImageView img_iv=((CircleImageView)mHolder.getView(R.id.img_iv));
                TextView name_tv=((TextView)mHolder.getView(R.id.name_tv));
                // The blank padding beans from getDataResult have no name or image, so their cell
                // is emptied and loses both listeners, which a recycled holder may still carry.
                if(ToolUtils.isNull(sceneBean.name)&&ToolUtils.isNull(sceneBean.img1)){
                    name_tv.setText("");
                    img_iv.setImageDrawable(null);
                    mHolder.itemView.setOnClickListener(null);
                    mHolder.itemView.setOnLongClickListener(null);
                }else{
                    // A non-zero resimg marks the add tile built in getDataResult; real scenes
                    // leave it at zero and load their image from getSceneImage.
                    if (sceneBean.resimg!=0){
                        name_tv.setTextColor(0xFFCDCDCD);
                        GlideUtils.loadImageDefult(context, sceneBean.resimg,img_iv);
                    }else{
                        name_tv.setTextColor(0xFF333333);
                        GlideUtils.loadImageDefult(context, sceneBean.getSceneImage(),img_iv);
                    }
                    mHolder.setText(R.id.name_tv,sceneBean.name);
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sceneBean.resimg!=0){
                                if (AuthUtils.checkAuth(getMContext(), 3, "nc", "", true)) {
                                    gotoActivity(AddHomeSceneSelectAct.class);
                                }
                            }else{
                                // A real scene runs only when is_auth is "1" and it has at least
                                // one condition and at least one event; otherwise a toast explains
                                // why. A send failure is caught and shown as a toast instead of
                                // propagating.
                                if(!"1".equals(sceneBean.is_auth)){
                                    framework.mvp1.base.util.T.showShort(getMContext(), "权限不足");
                                    return;
                                }
                                if(sceneBean.conditionBeans!=null&&sceneBean.conditionBeans.size()>0&&sceneBean.events!=null&&sceneBean.events.size()>0){
                                    try {
                                        MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(sceneBean.scene_id,"2");
                                    } catch (Exception e) {
                                        T.showShort(getMContext(),"发送失败");
                                    }
                                }else{
                                    framework.mvp1.base.util.T.showShort(getMContext(), getString(R.string.scene_create_tx19));
                                }
                            }

                        }
                    });
                    mHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning true consumes the long press so it does not also fire the
                            // click; on the add tile a long press does nothing.
                            if (sceneBean.resimg==0){
                                SceneDetailAct.openAct(getMContext(),sceneBean.scene_id);
                            }
                            return true;
                        }
                    });
                }
            }
        });
        scene_rcy.setAdapter(scenceAdapter);
        // A separate entry point that opens the scene creation screen, unlike the add tile, which
        // picks existing scenes.
        addscene_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AuthUtils.checkAuth(getMContext(),17,"nc","",true)){
                    gotoActivity(SceneCreateAct.class);
                }
            }
        });
    }

    @Override
    public void doReleaseSomething() {

    }

    /**
     * Loading is left to doWakeUpBusiness and the refresh listener, so nothing happens here.
     */
    @Override
    public void doBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<SceneDetailBean> beans) {
        // The refresh indicator is stopped first, so this covers both a successful list and the
        // null error result.
        refreshLayout.finishRefresh();
        SceneDetailBean mSceneDetailBean=new SceneDetailBean();
        mSceneDetailBean.setName(getString(com.qc.cityfurniture.R.string.add_tx));
        mSceneDetailBean.resimg= com.qc.cityfurniture.R.mipmap.ic_scene_home_add_1;
        // Null or empty input still shows the add tile on its own, so scenes can always be added.
        if(beans==null||beans.size()==0){
            List<SceneDetailBean> list=new ArrayList<>();
            list.add(mSceneDetailBean);
            scenceAdapter.setData(list);
        }else{
            // Pads the list so that, with the add tile, its length is a multiple of four; 5 scenes
            // give (5 + 1) % 4 = 2, so 2 blanks are added and the tile becomes item 8, while 7
            // scenes give 0 and need no padding.
            int a=(beans.size()+1)%4;
            if(a!=0){
                for(int i=0;i<4-a;i++){
                    // The incoming list is modified in place before it is handed to the adapter.
                    beans.add(new SceneDetailBean());
                }
            }
            beans.add(mSceneDetailBean);
            scenceAdapter.setData(beans);
        }
    }


    @Override
    public void doWakeUpBusiness() {
        presenter.getList();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_home_list;
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted every time this screen finishes, whether or not anything changed.
        EventBus.getDefault().post(new CEventUtils.FamilyDataRefreshEvent());
    }
}

/*
 * Shows manual and automatic scenes in two separate two-column grids, with a pull-to-refresh
 * layout that reloads both lists in one presenter call. The loaded lists come back through
 * getDataResult, which fills both adapters and switches between the content and the empty view.
 * Tapping a card sends a scene action through MQttService, and the automatic grid's checkbox sends
 * an on or off value. Dragging cards reorders them, and the new order is saved through the
 * presenter when the drag ends. EventBus handlers, registered from baseInitialization until
 * onDestroy, either reload everything or patch one scene's status in place.
 */
package com.qc.cityfurniture.app.module.scene.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreateAct;
import com.qc.cityfurniture.app.module.scene.detail.base.SceneDetailAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpFrag;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ISceneView itself, so getDataResult below is the view side that the MvpFrag type
 * arguments pair with ScenePresenter.
 */
public class SceneFrag extends MvpFrag<ISceneView,ISceneModel,ScenePresenter> implements ISceneView {


	@BindView(R.id.statusiv)
	View statusiv;
	@BindView(R.id.tv_back_right)
	View tv_back_right;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.hand_rcy)
	RecyclerView hand_rcy;

	@BindView(R.id.auto_rcy)
	RecyclerView auto_rcy;


	@BindView(R.id.ll_empty)
	View ll_empty;
	@BindView(R.id.createscene_ll)
	View createscene_ll;

	@BindView(R.id.hand_ll)
	View hand_ll;
	@BindView(R.id.auto_ll)
	View auto_ll;

	@BindView(R.id.nestview)
	NestedScrollView nestview;

	/**
	 * Raw MCommAdapter fields: handAdapter holds manual scenes and autodapter automatic ones, so
	 * their bean lists are cast back to List<SceneDetailBean> where they are iterated.
	 */
	private MCommAdapter handAdapter,autodapter;

	@Override
	public Context getMContext() {
		return getContext();
	}

	@Override
	public ScenePresenter initPresenter() {
		return new ScenePresenter();
	}

	@Override
	public void baseInitialization() {
		// Pairs with the unregister in onDestroy; the two @Subscribe handlers below only receive
		// events in between.
		EventBus.getDefault().register(this);
	}

	@Override
	public void viewInitialization() {
		statusiv.getLayoutParams().height= StatusBarUtils.getStatusBarHeight(getMContext());
		tv_title.setText(getString(R.string.frag_secne_tx4));
		// Both the empty view and the content stay hidden until the first getDataResult decides
		// which one to show.
		ll_empty.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);


		// Both create entry points run the same AuthUtils check with code 17 before opening
		// SceneCreateAct; when the check fails, nothing opens from here.
		tv_back_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AuthUtils.checkAuth(getMContext(),17,"nc","",true)){
					gotoActivity(SceneCreateAct.class);
				}
			}
		});
		createscene_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AuthUtils.checkAuth(getMContext(),17,"nc","",true)){
					gotoActivity(SceneCreateAct.class);
				}
			}
		});

		// Only pull-to-refresh is used, and getDataResult ends each refresh with finishRefresh.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				presenter.getList();
			}
		});


		// The item margins in bindData depend on exactly two columns, because they use position
		// parity to tell the left column from the right.
		hand_rcy.setLayoutManager(new GridLayoutManager(getMContext(),2));
		auto_rcy.setLayoutManager(new GridLayoutManager(getMContext(),2));

		handAdapter=new MCommAdapter<SceneDetailBean>(getMContext(),  new MCommVH.MCommVHInterface<SceneDetailBean>() {
			@Override
			public void bindData(Context context, MCommVH vh, int position, SceneDetailBean bean) {

				// Margins are set on every bind because holders are recycled. Even positions are
				// the left column, with 15dp on the outer left and 7.5dp on the inner right. Odd
				// positions mirror this, so the two inner margins make a 15dp gap. For example,
				// position 3 is the right column of row two and gets left 7.5dp, right 15dp and
				// top 8dp. Only positions 0 and 1 form the first row and get no top margin.
				ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
				if(position%2==0){
					mlp.leftMargin= ResourceUtils.dp2px(context,15);
					mlp.rightMargin= ResourceUtils.dip2px2(context,7.5f);
				}else{
					mlp.leftMargin= ResourceUtils.dip2px2(context,7.5f);
					mlp.rightMargin= ResourceUtils.dp2px(context,15);
				}
				if(position==0||position==1){
					mlp.topMargin= ResourceUtils.dp2px(context,0);
				}else{
					mlp.topMargin= ResourceUtils.dp2px(context,8);
				}

				// Manual scenes have no on/off state here, so the checkbox is hidden and img1 is
				// always shown.
				vh.setVisible(R.id.scene_cb,false);
				vh.setText(R.id.name_tv,bean.name);
				vh.loadImageResourceByGilde(R.id.sence_iv,bean.img1);
				vh.setText(R.id.haveprocess_tv,"");


				//详情
				vh.getView(R.id.top_rl).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The top area opens the detail screen; a tap elsewhere on the card runs
						// the scene instead.
						SceneDetailAct.openAct(context,bean.scene_id);
					}
				});

				//执行场景
				vh.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Running a scene sends action "2" for its scene_id. This requires is_auth
						// to be "1" and at least one condition and one event; otherwise a toast is
						// shown and nothing is sent. Any exception while getting the topic or
						// sending shows a send-failed toast.
						try{
							if("1".equals(bean.is_auth)) {
								if(bean.conditionBeans==null||bean.events==null||bean.conditionBeans.size()==0||bean.events.size()==0) {
									T.showShort(getMContext(), getString(R.string.scene_null_tx1));
									return;
								}

								MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(bean.scene_id,"2");
							}
							else{
								T.showShort(getMContext(),"权限不足");
							}
						}catch (Exception e ){
							T.showShort(getMContext(),"发送失败");
						}
					}
				});
			}

			@Override
			public void initViews(Context context, MCommVH vh, View view) {

			}

			@Override
			public int setLayout() {
				return R.layout.item_frag_sence_hand_list;
			}
		});
		autodapter=new MCommAdapter<SceneDetailBean>(getMContext(),  new MCommVH.MCommVHInterface<SceneDetailBean>() {
			@Override
			public void bindData(Context context, MCommVH vh, int position, SceneDetailBean bean) {
				// Same two-column margin rule as the manual grid.
				ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
				if(position%2==0){
					mlp.leftMargin= ResourceUtils.dp2px(context,15);
					mlp.rightMargin= ResourceUtils.dip2px2(context,7.5f);
				}else{
					mlp.leftMargin= ResourceUtils.dip2px2(context,7.5f);
					mlp.rightMargin= ResourceUtils.dp2px(context,15);
				}
				if(position==0||position==1){
					mlp.topMargin= ResourceUtils.dp2px(context,0);
				}else{
					mlp.topMargin= ResourceUtils.dp2px(context,8);
				}
				CheckBox view=(CheckBox) vh.getView(R.id.scene_cb);


				// Every bound field is reset explicitly because a recycled holder still carries
				// the previous bean's state.
				vh.itemView.setSelected(false);
				vh.setText(R.id.haveprocess_tv,"");
				vh.setVisible(R.id.scene_cb,true);

				vh.setText(R.id.name_tv,bean.name);



				// The old listener is detached before setChecked. Otherwise, restoring a recycled
				// checkbox would fire it and send a command for this scene.
				view.setOnCheckedChangeListener(null);
				// scene_status "1" checks the box and shows img1; any other value unchecks it and
				// shows img2.
				if("1".equals(bean.getScene_status())) {
					view.setChecked(true);
					vh.loadImageResourceByGilde(R.id.sence_iv, bean.img1);
				}else{
					vh.loadImageResourceByGilde(R.id.sence_iv, bean.img2);
					view.setChecked(false);
				}

				vh.getView(R.id.top_rl).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SceneDetailAct.openAct(context,bean.scene_id);
					}
				});



				view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// A toggle only sends "1" or "0" and does not change bean.scene_status;
						// the status is updated later by onActionOnSceneOnEvent. If the auth check
						// with code 20 fails or sending throws, notifyDataSetChanged rebinds the
						// items, and the checkbox falls back to the unchanged status.
						try{
							if(AuthUtils.checkAuth(getMContext(),20,"nc","",true)) {
								MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(bean.scene_id, isChecked ? "1" : "0");
							}else{
								autodapter.notifyDataSetChanged();
							}
						}catch (Exception e ){
							autodapter.notifyDataSetChanged();
							T.showShort(getMContext(),"发送失败");
						}
					}
				});

				//执行场景
				vh.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same run-scene path as the manual grid, sending "2" after the is_auth
						// and condition/event checks.
						try{
							if("1".equals(bean.is_auth)) {
								if(bean.conditionBeans==null||bean.events==null||bean.conditionBeans.size()==0||bean.events.size()==0) {
									T.showShort(getMContext(), getString(R.string.scene_null_tx1));
									return;
								}

								MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(bean.scene_id,"2");
							}
							else{
								T.showShort(getMContext(),"权限不足");
							}
						}catch (Exception e ){
							T.showShort(getMContext(),"发送失败");
						}
					}
				});
			}

			@Override
			public void initViews(Context context, MCommVH vh, View view) {

			}

			@Override
			public int setLayout() {
				return R.layout.item_frag_sence_list;
			}
		});
		hand_rcy.setAdapter(handAdapter);
		auto_rcy.setAdapter(autodapter);

	//item拖动交互
		ItemTouchHelper.SimpleCallback callback=new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper
				.RIGHT,0) {
			View view;
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				// Drag flags allow all four directions so a card can cross grid columns. Swipe
				// flags are 0, so onSwiped is left empty. Each move shifts the item from the
				// dragged position p to the target position pt in handAdapter, and returning true
				// accepts the move.
				int p= viewHolder.getAdapterPosition();
				int pt= target.getAdapterPosition();
				handAdapter.move(p,pt);
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

			}

			@Override
			public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
				return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
			}


			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				// Runs when a drag is over. It rebinds all items so each one recomputes its
				// margins for its new position, clears presenter.isDrag, and saves the whole list
				// order with editSort, where "1" is used for the manual list.
				handAdapter.notifyDataSetChanged();
				presenter.isDrag=false;
				presenter.editSort("1",handAdapter.getBeanList());
			}
		};
		handItemTouchHelper=new ItemTouchHelper(callback);
		handItemTouchHelper.attachToRecyclerView(hand_rcy);
		// 拖动排序，拖到边缘时滚动列表
		ItemTouchHelper.SimpleCallback callback2=new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper
				.RIGHT,0) {
			View view;
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				int p= viewHolder.getAdapterPosition();
				int pt= target.getAdapterPosition();

				// Besides moving the item, this scrolls the outer nestview when the target card's
				// top is within 60dp of the screen top, or its bottom is within 60dp of the window
				// bottom. The scroll is one card height plus 10dp, animated over 1000ms. For
				// example, a 120px card whose top is 50dp from the screen top scrolls the page up
				// by 120px plus 10dp. Scroll errors are ignored, so the move is still accepted.
				autodapter.move(p,pt);
				try{
					int[] a=new int[2];
					target.itemView.getLocationOnScreen(a);
					int topV=a[1];
					int bottomV=a[1]+target.itemView.getHeight();

					if(topV<ResourceUtils.dp2px(getMContext(),60)){
						nestview.smoothScrollTo(0,nestview.getScrollY()-target.itemView.getHeight()-ResourceUtils.dp2px(getMContext(),10),1000);
					}else if(bottomV>ResourceUtils.getWindowsHeight(getActivity())-ResourceUtils.dp2px(getMContext(),60)){
						nestview.smoothScrollTo(0,nestview.getScrollY()+target.itemView.getHeight()+ResourceUtils.dp2px(getMContext(),10),1000);
					}
				}catch(Exception e ){

				}
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

			}


			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
			}


			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				// Same end-of-drag handling as the manual grid, but it saves with list type "2".
				autodapter.notifyDataSetChanged();
				presenter.isDrag=false;
				presenter.editSort("2",autodapter.getBeanList());
			}
		};
		autoItemTouchHelper=new ItemTouchHelper(callback2);
		autoItemTouchHelper.attachToRecyclerView(auto_rcy);
	}

	@Override
	public void doBusiness() {
		// autoRefresh fires the OnRefreshListener set above, so the first load takes the same
		// presenter.getList path as a manual pull.
		refreshLayout.autoRefresh();
	}

	private ItemTouchHelper handItemTouchHelper,autoItemTouchHelper;


	@Override
	public void getDataResult(ScenePresenter.SceneAllBean sceneAllBean) {
		// finishRefresh comes first so the refresh indicator stops for every outcome, including a
		// null result.
		refreshLayout.finishRefresh();
		if(sceneAllBean!=null){

			// Content shows if either list has items. An empty list hides its section and is
			// still passed to setData, so that adapter drops its previous items.
			if(sceneAllBean.handListBeans.size()>0||sceneAllBean.autoListBeans.size()>0){
				ll_empty.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
				//手动场景
				if(sceneAllBean.handListBeans.size()>0){
					hand_ll.setVisibility(View.VISIBLE);
					handAdapter.setData(sceneAllBean.handListBeans);
				}else{
					hand_ll.setVisibility(View.GONE);
					handAdapter.setData(sceneAllBean.handListBeans);
				}
				//自动场景
				if(sceneAllBean.autoListBeans.size()>0){
					auto_ll.setVisibility(View.VISIBLE);
					autodapter.setData(sceneAllBean.autoListBeans);
				}else{
					auto_ll.setVisibility(View.GONE);
					autodapter.setData(sceneAllBean.autoListBeans);
				}

			}else{

				// With no scenes at all, both adapters are emptied, the content is hidden and
				// ll_empty is shown.
				handAdapter.setData(sceneAllBean.handListBeans);
				autodapter.setData(sceneAllBean.autoListBeans);
				ll_empty.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
		}else{
			// A null result leaves both adapters' previous items in place, but hidden behind the
			// empty view.
			ll_empty.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSceneFragRefreshEvent(CEventUtils.SceneFragRefreshEvent event) {
		//场景刷新
		presenter.getList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionOnSceneOnEvent(CEventUtils.ActionOnSceneOnEvent event){
		// Applies a status report for one scene. The automatic list is searched first, then the
		// manual list, and handling stops at the first bean whose scene_id matches. A privateTx of
		// "1" or "0" becomes the new scene_status and is passed to presenter.editScene. An empty
		// privateTx is the scene-run case, where scenes passing SceneDetailBean.checkIsOnceTime
		// are reset to "0". Other values change nothing, and any exception ends handling silently.
		try{
			if(ToolUtils.isNull(event.scene_id)){
				return;
			}
			for(SceneDetailBean bean:(List<SceneDetailBean>)autodapter.getBeanList()){
				if(bean.scene_id.equals(event.scene_id)){

					if("1".equals(event.privateTx)||"0".equals(event.privateTx)){
						bean.scene_status=event.privateTx;
						presenter.editScene(bean,true);
					}else if("".equals(event.privateTx)){
						//情景执行
						if(SceneDetailBean.checkIsOnceTime(bean.conditionBeans)) {
							// Here the bean changes without going through the presenter, so the
							// adapter is notified directly to redraw the checkbox and image.
							bean.scene_status = "0";
							autodapter.notifyDataSetChanged();
						}
					}

					return;
				}
			}
			for(SceneDetailBean bean:(List<SceneDetailBean>)handAdapter.getBeanList()){
				if(bean.scene_id.equals(event.scene_id)){
					if("1".equals(event.privateTx)||"0".equals(event.privateTx)){
						bean.scene_status=event.privateTx;
						presenter.editScene(bean,true);
					}else if("".equals(event.privateTx)){
						//情景执行
						if(SceneDetailBean.checkIsOnceTime(bean.conditionBeans)) {
							bean.scene_status = "0";
							handAdapter.notifyDataSetChanged();
						}
					}
					return;
				}
			}
		}catch(Exception e ){

		}


	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onWakeBussiness() {

	}

	@Override
	public int setR_Layout() {
		return R.layout.frag_scene;
	}
}

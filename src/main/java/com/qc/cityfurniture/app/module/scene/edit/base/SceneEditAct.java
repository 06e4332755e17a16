/*
 * Loads an existing scene by id and lets the user change its icon, name, trigger conditions,
 * tasks, room and auto-reset delay, then submits the edits through the presenter. doBusiness reads
 * the id and asks for details; getDetailResult fills the condition and task lists and then
 * requests rooms, which arrive in getDataResult. Conditions and tasks built on other screens come
 * back as EventBus events handled on the main thread. The static SceneCreatePresenter fields are
 * shared with those screens: aimConditionBean names the condition group being extended, and
 * staticSceneConditionList mirrors this screen's condition list. A successful save finishes the
 * activity.
 */
package com.qc.cityfurniture.app.module.scene.edit.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupSceneIconSelectView;
import com.qc.cityfurniture.app.module.popup.PopupSelectTimerTimeView;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneIconBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.create.condition.base.SceneCreateConditionAct;
import com.qc.cityfurniture.app.module.scene.create.task.base.SceneCreateTaskAct;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneEditAct extends MvpAct<ISceneEditView, BaseModel, SceneEditPresenter>
		implements ISceneEditView {
	
	@BindView(R.id.tv_back_right)
	TextView tv_back_right;
	@BindView(R.id.scenelogo_iv)
	ImageView scenelogo_iv;
	@BindView(R.id.name_et)
	EditText name_et;
	@BindView(R.id.condition_ll)
	View condition_ll;
	@BindView(R.id.addcondition_iv)
	View addcondition_iv;
	@BindView(R.id.condition_value_ll)
	View condition_value_ll;
	@BindView(R.id.condition_value_rcv)
	RecyclerView condition_value_rcv;
	@BindView(R.id.task_ll)
	View task_ll;
	@BindView(R.id.addtask_iv)
	View addtask_iv;
	@BindView(R.id.task_value_ll)
	View task_value_ll;
	@BindView(R.id.task_value_rcv)
	RecyclerView task_value_rcv;
	@BindView(R.id.lastoption_ll)
	View lastoption_ll;
	@BindView(R.id.room_rcv)
	RecyclerView room_rcv;
	@BindView(R.id.testScene_ll)
	View testScene_ll;
	@BindView(R.id.room_srl)
	View room_srl;
	@BindView(R.id.roomname_tv)
	TextView roomname_tv;
	@BindView(R.id.room_rcv_ll)
	View room_rcv_ll;
	@BindView(R.id.dclose_srl)
	View dclose_srl;
	@BindView(R.id.dclose_tv)
	TextView dclose_tv;
	@BindView(R.id.dclose_rcv_ll)
	View dclose_rcv_ll;
	@BindView(R.id.dclose_tip_tv)
	TextView dclose_tip_tv;
	@BindView(R.id.dclose_wheelview)
	WheelView dclose_wheelview;
	
	/**
	 * Each row is one SceneConditionBean group. Its bean list is what Save sends and what
	 * checkCondition copies into the shared static list.
	 */
	private MCommAdapter conditionAdapter;
	/**
	 * Each row is one SceneTaskBean whose event items are shown as tags; the dialogs below edit
	 * these beans in place.
	 */
	private MCommAdapter taskAdapter;
	/**
	 * Room grid; the chosen room lives in presenter.selectRoom, not in the adapter.
	 */
	private MCommAdapter roomAdapter;
	/**
	 * A single popup shared by every task row; each "set delay" tap replaces its listener so the
	 * callback edits the row that was tapped.
	 */
	PopupSelectTimerTimeView popupSelectTimerTimeView;
		
	/**
	 * Passes the scene id under the "sceneid" extra, which doBusiness reads; an id that
	 * ToolUtils.isNull rejects makes the screen finish at once.
	 */
	public static void openAct(Context context, String sceneid) {
		Intent intent = new Intent(context, SceneEditAct.class);
		intent.putExtra("sceneid", sceneid);
		context.startActivity(intent);
	}
	
    @Override
    public int setR_Layout() {
        return R.layout.act_scene_edit_base;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public SceneEditPresenter initPresenter() {
        return new SceneEditPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
		SceneCreatePresenter.aimConditionBean = null;
	    // A fresh list is needed because checkCondition and onDestroy only clear it and never
	    // create it.
	    SceneCreatePresenter.staticSceneConditionList = new ArrayList<>();
    }

    @Override
    public void viewInitialization() {
        setBackPress();
		setMTitle(R.string.scene_create_tx1_1);
        tv_back_right.setText(getString(R.string.save_tx));
		// Both popups must exist before the listeners below refer to them.
		sceneIconSelectView = new PopupSceneIconSelectView(this);
		popupSelectTimerTimeView = new PopupSelectTimerTimeView(this);
    	tv_back_right.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			// Sends the adapters' current lists, including any in-place changes made by the
    			// row dialogs; the outcome comes back in editSuccess.
    			presenter.editScene(name_et.getText().toString().trim(), conditionAdapter.getBeanList(), taskAdapter.getBeanList());
    		}
		});
		name_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Focus loss also comes from dispatchTouchEvent clearing focus when the user taps
				// outside the field.
				if (!b) {
					ToolUtils.hideSoftInput(SceneEditAct.this);
				}
			}
		});

		scenelogo_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sceneIconSelectView.showBottom(view);
			}
		});

		sceneIconSelectView.setSelectInterface(new PopupSceneIconSelectView.PopupSceneIconSelectInterface() {
			@Override
			public void doSelect(SceneIconBean iconBean) {
				// The chosen icon is stored on the presenter for the save, and choosing one also
				// overwrites the typed name with the icon's name.
				presenter.iconBean = iconBean;
				name_et.setText(iconBean.name);
				GlideUtils.loadImageDefult(getMContext(), presenter.iconBean.img1_show, scenelogo_iv);
			}
		});


		condition_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null target tells onActionCreateSceneAddConditionEvent to add the returned
				// condition as a new row instead of appending it to an existing group.
				SceneCreatePresenter.aimConditionBean = null;
				gotoActivity(SceneCreateConditionAct.class);
			}
		});
		addcondition_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SceneCreatePresenter.aimConditionBean = null;
				gotoActivity(SceneCreateConditionAct.class);
			}
		});
		task_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tasks chosen there come back through onActionCreateSceneAddTaskEvent.
				gotoActivity(SceneCreateTaskAct.class);
			}
		});
		addtask_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoActivity(SceneCreateTaskAct.class);
			}
		});

		condition_value_rcv.setLayoutManager(new LinearLayoutManager(this));
		conditionAdapter = new MCommAdapter<SceneConditionBean>(this, new MCommVH.MCommVHInterface<SceneConditionBean>() {
			@Override
			public int setLayout() {
				return R.layout.item_scene_create_condition_value_list;
			}
			@Override
			public void initViews(Context context, MCommVH mCommVH, View itemView) {

			}
			@Override
			public void bindData(Context context, MCommVH mCommVH, int pos, SceneConditionBean conditionBean) {
				TagFlowLayout flowlayout = (TagFlowLayout)mCommVH.getView(R.id.flowlayout);
				flowlayout.setAdapter(new TagAdapter<SceneConditionBean.ConditionItem>( conditionBean.getItems()) {
					@Override
					public View getView(FlowLayout parent, int position, SceneConditionBean.ConditionItem conditionItem) {
						View inflate = LayoutInflater.from(context).inflate(R.layout.item_scene_create_condition_value_tv, flowlayout,false);
						TextView value_tv = inflate.findViewById(R.id.value_tv);
						TextView desc_tv = inflate.findViewById(R.id.desc_tv);
						TextView desc2_tv = inflate.findViewById(R.id.desc2_tv);
						value_tv.setText(conditionItem.desc);
						// Picks the connecting words for each tag. The first tag of row 0 gets
						// when_tx, and the first tag of any later row gets orwhen_tx, or
						// orwhensay_tx when that item's type is "5". A group of one item also gets
						// an end word: after_tx if relation_end is 1, otherwise when_end_tx.
						if (position == 0) {
							if (pos == 0) {
								desc_tv.setText(getString(R.string.when_tx));
							} else {
								if ("5".equals(conditionItem.type)) {
									desc_tv.setText(getString(R.string.orwhensay_tx));
								} else {
									desc_tv.setText(getString(R.string.orwhen_tx));
								}
							}
							if (conditionBean.getItems().size()  == 1) {
								// 只有一个条件，它的时间结束
								if (1 == conditionItem.relation_end) {
									desc2_tv.setText(getString(R.string.after_tx));
								} else {
									desc2_tv.setText(getString(R.string.when_end_tx));
								}
							} else {
								desc2_tv.setText("");
							}
						} else {
							// In a group of several items the last tag gets and_tx plus the same
							// end word, and middle tags get and_tx unless their type is "-1",
							// which leaves both labels blank. Example with three items: tag 0 gets
							// a when-word and a blank end, tag 1 is blank if it is type "-1", and
							// tag 2 gets and_tx plus the end word.
							if (position == conditionBean.getItems().size()-1) {
								desc_tv.setText(getString(R.string.and_tx));
								if (1 == conditionItem.relation_end) {
									desc2_tv.setText(getString(R.string.after_tx));
								} else {
									desc2_tv.setText(getString(R.string.when_end_tx));
								}
							} else {
								if ("-1".equals(conditionItem.type)) {
									desc_tv.setText("");
									desc2_tv.setText("");
								} else {
									desc_tv.setText(getString(R.string.and_tx));
									desc2_tv.setText("");
								}
							}
						}
						return inflate;
					}
				});
				View moreiv = mCommVH.getView(R.id.more_iv);
				moreiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						List<ValueBean> txlist;
						// A group whose first item is type "1" or "5" can only be deleted. Other
						// groups can be edited ("0") and deleted ("2"), and can also be cleared
						// ("1") when more than one of their items is not type "-1".
						if (conditionBean.getItems().get(0).type.equals("1")
								|| conditionBean.getItems().get(0).type.equals("5")) {
							// 特殊条件
							txlist = Arrays.asList(
									new ValueBean(getString(R.string.delete_tx), "2"));
						} else {
							if (conditionBean.getItems().size() > 1) {
								// Counts the items that are not type "-1". Types ["2","-1","3"]
								// give 2, so all three options appear; ["2","-1"] gives 1, so the
								// clear option is left out.
								int size = 0;
								for (SceneConditionBean.ConditionItem item : conditionBean.getItems()) {
									if ("-1".equals(item.type)) {
									} else {
										size++;
									}
								}
								if (size>1) {
									txlist = Arrays.asList(
											new ValueBean(getString(R.string.scene_create_tx6), "0"),
											new ValueBean(getString(R.string.scene_create_tx6_1), "1"),
											new ValueBean(getString(R.string.delete_tx), "2"));
								} else {
									txlist = Arrays.asList(
											new ValueBean(getString(R.string.scene_create_tx6), "0"),
											new ValueBean(getString(R.string.delete_tx), "2"));
								}
							} else {
								txlist = Arrays.asList(
										new ValueBean(getString(R.string.scene_create_tx6), "0"),
										new ValueBean(getString(R.string.delete_tx), "2"));
							}
						}
						PopupSelectTxView.bulideView(getMContext(), true, txlist, new PopupSelectTxView.PopupSelectTxViewInterface() {
							@Override
							public void doClick(int position, Object bean) {
								ValueBean valueBean = (ValueBean) bean;
								if ("0".equals(valueBean.value)) {
									// Setting the target group makes the next condition event
									// append its items to this row instead of adding a new row.
									SceneCreatePresenter.aimConditionBean = conditionBean;
									gotoActivity(SceneCreateConditionAct.class);
								} else if ("1".equals(valueBean.value)) {
									PopupTipWithBtnBottomView.showPopTipViewBottom(SceneEditAct.this.getMContext(),
											"是否清除生效条件?", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
												@Override
												public void okClick() {
													try {
														// Clearing keeps the leading items, three when the
														// first item is type "3" and one otherwise, by
														// removing index 3 (or 1) until the size drops.
														// Example: five items starting with type "3" lose
														// two, leaving three. The list is redrawn even if
														// removal throws.
														if ("3".equals(conditionBean.getItems().get(0).type)) {
															while (conditionBean.getItems().size() > 3) {
																conditionBean.getItems().remove(3);
															}
														} else {
															while (conditionBean.getItems().size() > 1) {
																conditionBean.getItems().remove(1);
															}
														}
													} catch (Exception e) {}
													conditionAdapter.notifyDataSetChanged();
												}
												@Override
												public void cancleClick() {}
												@Override
												public void onDisimss() {}
											}, moreiv);
								} else {
									PopupTipWithBtnBottomView.showPopTipViewBottom(SceneEditAct.this.getMContext(),
											"是否删除该触发条件?", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
												@Override
												public void okClick() {
													try {
														// A group starting with type "1" cannot be deleted
														// while any row starts with type "5"; the user gets
														// a toast instead. This pairs with the event
														// handler, which inserts a type "1" group when a
														// type "5" condition is added.
														if (conditionBean.getItems().get(0).type.equals("1")) {
															List<SceneConditionBean> beanList = mCommVH.adapter.getBeanList();
															for (SceneConditionBean bean : beanList) {
																if ("5".equals(bean.getItems().get(0).type)) {
																	T.showShort(SceneEditAct.this.getMContext(), getString(R.string.scene_create_voice_t6));
																	return;
																}
															}
														}
														// Removes by the position captured at bind time.
														// checkCondition then re-syncs the shared list and
														// the empty or filled sections.
														conditionAdapter.getBeanList().remove(pos);
														conditionAdapter.notifyDataSetChanged();
														checkCondition();
													} catch (Exception e) {}
												}
												@Override
												public void cancleClick() {}
												@Override
												public void onDisimss() {}
											}, moreiv);
								}
							}
						}).showAsDropDown(moreiv, 0,0);
					}
				});
			}
		});
		condition_value_rcv.setAdapter(conditionAdapter);

		task_value_rcv.setLayoutManager(new LinearLayoutManager(this));
		taskAdapter = new MCommAdapter<SceneTaskBean>(getMContext(), new MCommVH.MCommVHInterface<SceneTaskBean>() {
			@Override
			public int setLayout() {
				return R.layout.item_scene_create_task_value_list;
			}
			@Override
			public void initViews(Context context, MCommVH mCommVH, View itemView) {

			}
			@Override
			public void bindData(Context context, MCommVH mCommVH, int pos, SceneTaskBean taskBean) {
				TagFlowLayout flowlayout = (TagFlowLayout)mCommVH.getView(R.id.flowlayout);
				flowlayout.setAdapter(new TagAdapter<SceneTaskBean.TaskItem>(taskBean.event) {
					@Override
					public View getView(FlowLayout parent, int position, SceneTaskBean.TaskItem taskItem) {
						View inflate = LayoutInflater.from(context).inflate(R.layout.item_scene_create_task_value_tv, flowlayout,false);
						TextView value_tv = inflate.findViewById(R.id.value_tv);
						TextView desc_tv = inflate.findViewById(R.id.desc_tv);
						value_tv.setText(taskItem.desc);
						// Only the first tag carries the task name, shortened by
						// ToolUtils.strReplace with a limit of 8; the other tags have no label.
						if (position == 0 && !ToolUtils.isNull(taskBean.name)) {
							desc_tv.setText(ToolUtils.strReplace(taskBean.name, 8));
						} else {
							desc_tv.setText("");
						}
						return inflate;
					}
				});
				View moreiv = mCommVH.getView(R.id.more_iv);
				moreiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Menu position 0 sets a delay for this task and position 1 deletes it.
						List<String> txlist = Arrays.asList(getString(R.string.scene_create_tx7_1), getString(R.string.delete_tx));
						PopupSelectTxView.bulideView(getMContext(), true, txlist, new PopupSelectTxView.PopupSelectTxViewInterface() {
							@Override
							public void doClick(int position, Object bean) {
								if (position == 0) {
									popupSelectTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
										@Override
										public void onSelect(int hours, int mins, int seconds, String timerTime) {
											// A zero delay just closes the popup, so any existing
											// delay on the task stays unchanged.
											if(hours==0&&mins==0&&seconds==0){
												popupSelectTimerTimeView.dismiss();
												return;
											}
											// The delay is kept as a pseudo-item with taskType -2.
											// Finding it lets a second choice update that item
											// instead of adding another.
											SceneTaskBean.TaskItem timerItem = null;
											for (SceneTaskBean.TaskItem item : taskBean.event) {
												if (item.taskType == -2) {
													timerItem = item;
													break;
												}
											}
											// Only non-zero parts appear, each with its unit
											// suffix and a trailing suffix at the end. For
											// example, 0 h 2 min 30 s gives just the minute and
											// second parts.
											String hstr = (hours == 0 ? "" : (hours + "小时"));
											String mstr = (mins == 0 ? "" : (mins + "分"));
											String sstr = (seconds == 0 ? "" : (seconds + "秒"));
											String desc = hstr + mstr + sstr + "后";
											if (timerItem == null) {
												timerItem = new SceneTaskBean.TaskItem("", desc);
												timerItem.taskType = -2;
												// A new delay item goes in at index 0, so it is
												// shown as the row's first tag.
												taskBean.event.add(0, timerItem);
											} else {
												// 更新
												timerItem.setValue("");
												timerItem.setDesc(desc);
											}
											// The delay is stored as total seconds in a string: 1
											// h 2 min 3 s gives 3600 + 120 + 3 = "3723".
											taskBean.delay = "" + (hours * 3600 + mins * 60 + seconds);
											taskAdapter.notifyDataSetChanged();
											popupSelectTimerTimeView.dismiss();
										}
									});
									// The timer popup opens 500 ms after the menu click is handled
									// rather than at once, on a Handler created on the calling
									// thread.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											popupSelectTimerTimeView.showBottom(view, getResources().getString(R.string.scene_create_tx7_1));
										}
									}, 500);
								} else {
									try {
										// Deletes by the row's bind position, and checkTask
										// refreshes the sections; an exception leaves the list as
										// it was.
										taskAdapter.getBeanList().remove(pos);
										taskAdapter.notifyDataSetChanged();
										checkTask();
									} catch (Exception e) {}
								}
							}
						}).showAsDropDown(moreiv, 0,0);
					}
				});
			}
		});
		task_value_rcv.setAdapter(taskAdapter);

		// Four rooms per row; the decoration below depends on this column count of 4.
		room_rcv.setLayoutManager(new GridLayoutManager(getMContext(), 4));
		roomAdapter = new MCommAdapter<FRoomBean>(getMContext(), new MCommVH.MCommVHInterface<FRoomBean>() {
			@Override
			public int setLayout() {
				return R.layout.item_create_scene_select_room_list;
			}
			@Override
			public void initViews(Context context, MCommVH mCommVH, View itemView) {

			}
			@Override
			public void bindData(Context context, MCommVH mCommVH, int position, FRoomBean roomBean) {
				// A row is highlighted only when its room_id matches the chosen room's. Nothing is
				// highlighted until getDataResult or a tap sets a room.
				if (presenter.selectRoom != null) {
					mCommVH.itemView.setSelected(roomBean.room_id.equals(presenter.selectRoom.room_id));
				} else {
					mCommVH.itemView.setSelected(false);
				}
				mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Redrawing the whole grid moves the highlight off the previously chosen
						// room.
						presenter.selectRoom = roomBean;
						roomname_tv.setText(presenter.selectRoom.getRoomName6());
						mCommVH.adapter.notifyDataSetChanged();
					}
				});
				mCommVH.setText(R.id.roomname_tv, roomBean.getRoomName6());
			}
		});
		room_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// The column comes from the adapter position modulo 4. Column 0 gets 3 dp on the
				// right, columns 1 and 2 get 3 dp on both sides, and column 3 gets 3 dp on the
				// left; every cell gets 12 dp on top. Position 6, for example, falls in column 2.
				int pos = parent.getChildAdapterPosition(view) %4;
				if (pos==0) {
					outRect.right = ResourceUtils.dip2px2(getMContext(), 3);
				} else if (pos==1) {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 3);
					outRect.right = ResourceUtils.dip2px2(getMContext(), 3);
				} else  if (pos==2) {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 3);
					outRect.right = ResourceUtils.dip2px2(getMContext(), 3);
				} else {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 3);
				}
				outRect.top = ResourceUtils.dip2px2(getMContext(), 12);
			}
		});
		room_rcv.setAdapter(roomAdapter);

		room_srl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row's selected state and the room grid's visibility are flipped together, so
				// they stay in step.
				room_srl.setSelected(!room_srl.isSelected());
				if (room_srl.isSelected()) {
					room_rcv_ll.setVisibility(View.VISIBLE);
				} else {
					room_rcv_ll.setVisibility(View.GONE);
				}
			}
		});

		dclose_srl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same toggle as the room row, applied to the auto-reset picker.
				dclose_srl.setSelected(!dclose_srl.isSelected());
				if (dclose_srl.isSelected()) {
					dclose_rcv_ll.setVisibility(View.VISIBLE);
				} else {
					dclose_rcv_ll.setVisibility(View.GONE);
				}
			}
		});
		// Wheel options: index 0 has value "0", and indices 1 to 60 have value i, for 61 entries
		// in all. This makes a wheel index equal its number of minutes.
		dctxlist = new ArrayList<>();
		dctxlist.add(new ValueBean("永不","0"));
		for (int i=1; i<=60; i++) {
			dctxlist.add(new ValueBean(i + "分钟后",""+i));
		}
		dclose_wheelview.setData(dctxlist);
		dclose_wheelview.setOnWheelChangedListener(new OnWheelChangedListener() {
			@Override
			public void onWheelScrolled(WheelView wheelView, int i) {

			}

			@Override
			public void onWheelSelected(WheelView wheelView, int i) {
				ValueBean valueBean = dctxlist.get(i);
				// Writes the picked value straight into the loaded scene details, which Save then
				// submits; detailBean is set in getDetailResult.
				presenter.detailBean.reset_mins = valueBean.value;
				dclose_tv.setText(valueBean.name);
				dclose_tip_tv.setText(getString(R.string.scene_create_tx13, valueBean.name));
			}

			@Override
			public void onWheelScrollStateChanged(WheelView wheelView, int i) {

			}

			@Override
			public void onWheelLoopFinished(WheelView wheelView) {

			}
		});
		// Shows the index 0 label until getDetailResult replaces it with the scene's own value.
		dclose_tv.setText(dctxlist.get(0).name);
		dclose_tip_tv.setText(getString(R.string.scene_create_tx13, dctxlist.get(0).name));

    }
	/**
	 * Options behind the delay wheel, indexed by wheel position; viewInitialization replaces this
	 * list before the wheel uses it.
	 */
	List<ValueBean> dctxlist = new ArrayList<>();
    @Override
    public void doBusiness() {
		// Stores the id on the presenter before getDetail, which needs it to load the scene.
		presenter.sceneid = getIntent().getStringExtra("sceneid");
		if (ToolUtils.isNull(presenter.sceneid)) {
			finish();
			return;
		}
		// The scene arrives in getDetailResult.
		presenter.getDetail();
    }
	@Override
	public void doWakeUpBusiness() {
    	checkCondition();
    	checkTask();
	}

	/**
	 * Keeps the shared static list equal to the adapter's rows so the condition screen can see
	 * them. An empty or missing adapter clears it and shows the add-condition placeholder instead
	 * of the list.
	 */
	public void checkCondition() {
		if (conditionAdapter == null || conditionAdapter.getBeanList().size() <= 0) {
			SceneCreatePresenter.staticSceneConditionList.clear();
			// 没有数据显示条件
			condition_ll.setVisibility(View.VISIBLE);
			condition_value_ll.setVisibility(View.GONE);
		} else {
			// 显示已选条件
			SceneCreatePresenter.staticSceneConditionList.clear();
			SceneCreatePresenter.staticSceneConditionList.addAll(conditionAdapter.getBeanList());
			condition_ll.setVisibility(View.GONE);
			condition_value_ll.setVisibility(View.VISIBLE);
		}
		checkLaseOption();
	}
	/**
	 * Chooses between the add-task placeholder and the task list, then updates the final options
	 * section.
	 */
	public void checkTask() {
		if (taskAdapter == null || taskAdapter.getBeanList().size() <= 0) {
			task_ll.setVisibility(View.VISIBLE);
			task_value_ll.setVisibility(View.GONE);
		} else {
			task_ll.setVisibility(View.GONE);
			task_value_ll.setVisibility(View.VISIBLE);
		}
		checkLaseOption();
	}
	/**
	 * The final options section, which holds the test-scene button, room and auto-reset, appears
	 * only when there is at least one condition row and at least one task row.
	 */
	public void checkLaseOption() {
		if (conditionAdapter != null && conditionAdapter.getBeanList().size() > 0 && taskAdapter != null && taskAdapter.getBeanList().size() > 0) {
			lastoption_ll.setVisibility(View.VISIBLE);
		} else {
			lastoption_ll.setVisibility(View.GONE);
		}
	}

	/**
	 * The popup used to pick a scene icon; it is created in viewInitialization.
	 */
	PopupSceneIconSelectView sceneIconSelectView;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCreateSceneAddConditionEvent(CEventUtils.ActionCreateSceneAddConditionEvent event) {
    	if (conditionAdapter!=null&&event.conditionBean!=null) {
			if (SceneCreatePresenter.aimConditionBean!=null) {
				// 接着上次的条件
				SceneCreatePresenter.aimConditionBean.getItems().addAll(event.conditionBean.getItems());
				conditionAdapter.notifyDataSetChanged();
			} else {
				// 新加的条件
		    	if (event.conditionBean.getItems().size()>0) {
				    List<SceneConditionBean.ConditionItem> items = event.conditionBean.getItems();
					if (items.get(0).type.equals("5")) {
						boolean isContainsVoiceCondition = false;
						List<SceneConditionBean> beanList = conditionAdapter.getBeanList();
						for (SceneConditionBean bean : beanList) {
							boolean is = false;
							for (SceneConditionBean.ConditionItem item : bean.getItems()) {
								if ("1".equals(item.type)) {
									is = true;
									break;
								}
							}
							if (is) {
								isContainsVoiceCondition = true;
								break;
							}
						}
						if (!isContainsVoiceCondition) {
							// 不包含类型1的条件时先补一条
							SceneConditionBean data = new SceneConditionBean();
							data.getItems().add(SceneConditionBean.ConditionItem.bulidConitionType1("",""));
							conditionAdapter.addOneData(data);
						}
					}
				}
		    	conditionAdapter.addOneData(event.conditionBean);
			}
		}
    	checkCondition();
		// The target is always cleared, so the next event adds a new row unless a row's edit
		// option sets the target again.
		SceneCreatePresenter.aimConditionBean = null;
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionCreateSceneAddTaskEvent(CEventUtils.ActionCreateSceneAddTaskEvent event) {
		// Task beans are appended as they are. A null list adds nothing, but checkTask still runs.
		if (taskAdapter!=null&&event.taskBeans!=null) {
			taskAdapter.addData(event.taskBeans);
		}
		checkTask();
	}
	
	@Override
	public void getDetailResult(SceneDetailBean sceneDetailBean) {
		if (sceneDetailBean!=null) {
			presenter.detailBean = sceneDetailBean;
			GlideUtils.loadImageDefult(getMContext(), sceneDetailBean.img1, scenelogo_iv);
			name_et.setText(presenter.detailBean.getName());
			// Sets the reset label: an empty value shows the index 0 label, "0" shows the fixed
			// label, and any other value is formatted through scene_create_tx14 with the minutes.
			if (ToolUtils.isNull(presenter.detailBean.reset_mins)) {
				dclose_tv.setText(dctxlist.get(0).name);
				dclose_tip_tv.setText(getString(R.string.scene_create_tx13, dctxlist.get(0).name));
			} else {
				String txt;
				if ("0".equals(presenter.detailBean.reset_mins)) {
					txt = "永不";
				} else {
					txt = getString(R.string.scene_create_tx14, presenter.detailBean.reset_mins);
				}
				dclose_tv.setText(txt);
				dclose_tip_tv.setText(getString(R.string.scene_create_tx13, txt));
			}
			// setData replaces both lists. The checks that follow sync the shared condition list
			// and the sections.
			conditionAdapter.setData(sceneDetailBean.conditionBeans);
			taskAdapter.setData(sceneDetailBean.events);
			checkCondition();
			checkTask();
			// Rooms are requested only after the scene has loaded; they arrive in getDataResult.
			presenter.getRoomList();
			testScene_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Runs the saved scene with action "2". The success toast appears only if
						// sending does not throw; a failure shows an error toast instead.
						MQttService.getDefultHostDeviceTopicStatic().sendSceneAction(sceneDetailBean.scene_id, "2");
						T.showShort(getMContext(), getString(R.string.scene_all_tx10));
					} catch (Exception e) {
						T.showShort(getMContext(), "操作失败");
					}
				}
			});
		}
	}

    @Override
    public void doReleaseSomething() {
        // Matches the register call in baseInitialization.
        EventBus.getDefault().unregister(this);
    }

	@Override
	public void getDataResult(List<FRoomBean> dataList) {
		// An empty list changes nothing. Otherwise a room already chosen is kept, and if there is
		// none the first room becomes the default.
		if (dataList.size()>0) {
			if (presenter.selectRoom == null) {
				presenter.selectRoom = dataList.get(0);
			}
			roomname_tv.setText(presenter.selectRoom.getRoomName6());
			roomAdapter.setData(dataList);
		}
	}

	@Override
	public void editSuccess(boolean success) {
		// A failed edit keeps the screen open with the user's changes.
		if (success) {
			finish();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v instanceof EditText) {
				Rect outRect = new Rect();
				v.getGlobalVisibleRect(outRect);
				if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					v.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SceneCreatePresenter.aimConditionBean = null;
		SceneCreatePresenter.staticSceneConditionList.clear();
	}
}

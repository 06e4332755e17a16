/*
 * Builds a new scene from an icon, a name, trigger condition groups, task groups, a room and an
 * optional delayed-close time, then hands the collected values to
 * SceneCreatePresenter.doSceneCreate when the save text is tapped. Conditions and tasks are not
 * entered here: the add buttons open SceneCreateConditionAct and SceneCreateTaskAct, and the
 * results come back as EventBus events handled by the two @Subscribe methods. Two static fields on
 * SceneCreatePresenter are shared state: aimConditionBean decides whether an incoming condition is
 * appended to an existing group, and staticSceneConditionList mirrors the condition adapter's
 * list. Every change runs through checkCondition or checkTask, then checkLaseOption, then
 * checkIsSet, which together keep section visibility and the save button's selected state current.
 */
package com.qc.cityfurniture.app.module.scene.create.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneIconBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.create.condition.base.SceneCreateConditionAct;
import com.qc.cityfurniture.app.module.scene.create.task.base.SceneCreateTaskAct;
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

/**
 *创建情景
 */
public class SceneCreateAct extends MvpAct<ISceneCreateView, BaseModel, SceneCreatePresenter> implements ISceneCreateView {
    /**
     * Save button in the title bar; its selected state, set only by checkIsSet, shows whether
     * every required part of the scene is present.
     */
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
    @BindView(R.id.roomname_tv)
    TextView roomname_tv;
    @BindView(R.id.room_srl)
    View room_srl;
    @BindView(R.id.room_rcv)
    RecyclerView room_rcv;
    @BindView(R.id.room_rcv_ll)
    View room_rcv_ll;
    @BindView(R.id.dclose_srl)
    View dclose_srl;
    @BindView(R.id.dclose_rcv_ll)
    View dclose_rcv_ll;
    @BindView(R.id.dclose_wheelview)
    WheelView dclose_wheelview;
    @BindView(R.id.dclose_tv)
    TextView dclose_tv;
    @BindView(R.id.dclose_tip_tv)
    TextView dclose_tip_tv;

    /**
     * One row per SceneConditionBean; each row is a group whose items are drawn as tags in a flow
     * layout, with connector words chosen by the item's position.
     */
    private MCommAdapter conditionAdapter;
    /**
     * One row per SceneTaskBean; a task's event list may start with a delay item whose taskType is
     * -2, added through the row's menu.
     */
    private MCommAdapter taskAdapter;
    /**
     * Rooms in a four-column grid; the highlighted row is whichever has the same room_id as
     * presenter.selectRoom.
     */
    private MCommAdapter roomAdapter;

    //图标选择框
    PopupSceneIconSelectView sceneIconSelectView;

    //定时器时间选择器
    PopupSelectTimerTimeView popupSelectTimerTimeView;

    /*情景延迟关闭文本集合*/
    List<ValueBean> dctxlist = new ArrayList<>();

    @Override
    public SceneCreatePresenter initPresenter() {
        return new SceneCreatePresenter();
    }

    /**
     * Registers for events and resets the static presenter fields before any view exists. Static
     * fields keep their values from an earlier instance of this screen, so a stale target group or
     * condition list would otherwise carry over into a new scene.
     */
    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
        SceneCreatePresenter.aimConditionBean=null;
        SceneCreatePresenter.staticSceneConditionList=new ArrayList<>();
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_tx1);

        //保存按钮
        tv_back_right.setText(getString(R.string.save_tx));
        tv_back_right.setTextColor(getResources().getColorStateList(R.drawable.selector_text_color_e0b03c_bcbcbc));
        // Starts as not ready; only checkIsSet turns it on once all required parts are set.
        tv_back_right.setSelected(false);

        sceneIconSelectView = new PopupSceneIconSelectView(this);
        popupSelectTimerTimeView = new PopupSelectTimerTimeView(this);

        // The click is not gated on the selected state: the trimmed name and both adapters'
        // current lists are passed as they stand, together with the icon, room and delay already
        // stored on the presenter.
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*保存*/
                 presenter.doSceneCreate(name_et.getText().toString().trim(),conditionAdapter.getBeanList(),taskAdapter.getBeanList());
            }
        });

        /*图标选择*/
        scenelogo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneIconSelectView.showBottom(v);
            }
        });
        // On an icon pick, the icon is stored on the presenter and its name fills the name field
        // only when that field is empty, so a typed name is kept. The image is reloaded and
        // readiness is checked again.
        sceneIconSelectView.setSelectInterface(new PopupSceneIconSelectView.PopupSceneIconSelectInterface() {
            @Override
            public void doSelect(SceneIconBean bean) {
                presenter.iconBean=bean;
                if(ToolUtils.isNull(name_et.getText().toString())) {
                    name_et.setText(bean.name);
                }
                GlideUtils.loadImageDefult(getMContext(),presenter.iconBean.img1_show,scenelogo_iv);
                checkIsSet();
            }
        });

        // Every edit to the name re-evaluates readiness, because an empty name keeps the save
        // button unselected.
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIsSet();
            }
        });

        // Clearing aimConditionBean before opening the condition screen makes the returned
        // condition arrive as a new group instead of being appended to an existing one.
        condition_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SceneCreatePresenter.aimConditionBean=null;
                gotoActivity(SceneCreateConditionAct.class);
            }
        });
        /*添加生效条件*/
        addcondition_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SceneCreatePresenter.aimConditionBean=null;
                gotoActivity(SceneCreateConditionAct.class);
            }
        });

        // Tasks have no target group, so both task entry points simply open the task screen.
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(SceneCreateTaskAct.class);
            }
        });
        /*添加执行任务*/
        addtask_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void bindData(Context mContext, MCommVH vh, int pos, SceneConditionBean conditionBean) {
                // A new TagAdapter is set on each bind, so the tags are rebuilt from
                // conditionBean.items every time the row is refreshed.
                TagFlowLayout flowlayout = (TagFlowLayout) vh.getView(R.id.flowlayout);
                flowlayout.setAdapter(new TagAdapter<SceneConditionBean.ConditionItem>(conditionBean.items) {
                    @Override
                    public View getView(FlowLayout parent, int position, SceneConditionBean.ConditionItem bean) {
                        //加载布局
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scene_create_condition_value_tv, flowlayout, false);
                        TextView value_tv = (TextView) view.findViewById(R.id.value_tv);
                        TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
                        TextView desc2_tv = (TextView) view.findViewById(R.id.desc2_tv);
                        value_tv.setText(bean.desc);
                        // Connector words depend on the tag position within the group and on the
                        // row position. For groups [[A],[B,C,D]]: A gets when_tx plus a suffix; B
                        // gets orwhen_tx (orwhensay_tx if its type is "5") and no suffix because
                        // the group has three items; C gets and_tx, or blanks if its type is "-1";
                        // D gets and_tx plus the suffix. The last-position branch runs before the
                        // "-1" check, so a type "-1" item in last place still shows and_tx.
                        if (position == 0) {
                            //第一个
                            if (pos == 0) {
                                desc_tv.setText(getString(R.string.when_tx));
                            } else {
                                if ("5".equals(bean.type)) {
                                    //语音触发
                                    desc_tv.setText(getString(R.string.orwhensay_tx));
                                } else {
                                    desc_tv.setText(getString(R.string.orwhen_tx));
                                }
                            }
                            // The relation_end suffix goes on the last tag of a group. A
                            // single-item group has its first tag as its last, so it takes the
                            // suffix here.
                            if (conditionBean.items.size() == 1) {
                                //只有一个条件
                                if (1 == conditionBean.relation_end) {
                                    //后
                                    desc2_tv.setText(getString(R.string.after_tx));
                                } else {
                                    //时
                                    desc2_tv.setText(getString(R.string.when_end_tx));
                                }
                            } else {
                                desc2_tv.setText("");
                            }
                        } else if (position == conditionBean.items.size() - 1) {
                            //末个
                            desc_tv.setText(getString(R.string.and_tx));
                            if (1 == conditionBean.relation_end) {
                                //后
                                desc2_tv.setText(getString(R.string.after_tx));
                            } else {
                                //时
                                desc2_tv.setText(getString(R.string.when_end_tx));
                            }
                        } else if ("-1".equals(bean.type)) {
                            // -1 类型不展示连接词
                            desc_tv.setText("");
                            desc2_tv.setText("");
                        }else {
                            desc_tv.setText(getString(R.string.and_tx));
                            desc2_tv.setText("");
                        }

                        return view;
                    }
                });

                /*三个点*/
                View moreiv=vh.getView(R.id.more_iv);
                moreiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Menu options depend on the group's first item. Type "1" or "5" allows
                        // delete only. Otherwise a group with more than one item that is not of
                        // type "-1" offers add, clear and delete, and all other groups offer add
                        // and delete. The values "0", "1" and "2" are what doClick dispatches on,
                        // so the order of the options in the list does not matter.
                        List<ValueBean> list=null;
                        if(conditionBean.getItems().get(0).type.equals( "1")
                                ||conditionBean.getItems().get(0).type.equals( "5")
                        ){
                            //定时或语音类型,只能删除
                            list= Arrays.asList(
                                    new ValueBean(getString(R.string.delete_tx), "2")  //0 是进去情景选择界面  1  清除类型
                            );
                        }else {
                            if(conditionBean.getItems().size()>1){

                                // Counts items whose type is anything but "-1". For items typed
                                // "3","-1","-1" the count is 1, so the clear option is left out.
                                int notminecount=0;
                                for (SceneConditionBean.ConditionItem conditionItem : conditionBean.getItems()) {
                                    if(!"-1".equals(conditionItem.type)){
                                        notminecount++;
                                    }
                                }
                                if(notminecount>1){
                                    list=Arrays.asList(
                                            new ValueBean(getString(R.string.scene_create_tx6), "0"),  //0 是进去情景选择界面  1  清除类型
                                            new ValueBean(getString(R.string.scene_create_tx6_1), "1"),  //0 是进去情景选择界面  1  清除类型
                                            new ValueBean(getString(R.string.delete_tx), "2")
                                    );
                                }else {
                                    list=Arrays.asList(
                                            new ValueBean(getString(R.string.scene_create_tx6), "0"),  //0 是进去情景选择界面  1  清除类型
                                            new ValueBean(getString(R.string.delete_tx), "2")
                                    );
                                }
                            }else {
                                list=Arrays.asList(
                                        new ValueBean(getString(R.string.scene_create_tx6), "0"),  //0 是进去情景选择界面  1  清除类型
                                        new ValueBean(getString(R.string.delete_tx), "2")
                                );
                            }
                        }

                        PopupSelectTxView.bulideView(getMContext(),true, list, new PopupSelectTxView.PopupSelectTxViewInterface() {
                            @Override
                            public void doClick(int position, Object obj) {
                                ValueBean bean=(ValueBean) obj;
                                if("0".equals(bean.value)){
                                    //添加条件
                                    SceneCreatePresenter.aimConditionBean=conditionBean;
                                    gotoActivity(SceneCreateConditionAct.class);

                                }else if("1".equals(bean.value)){
                                    //清除条件
                                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "是否清除生效条件?","确定","取消",
                                            new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                        @Override
                                        public void okClick() {
                                            try{
                                                // Clearing keeps the first three items when the
                                                // first item's type is "3" and only the first item
                                                // otherwise. For example, five items whose first is
                                                // type "3" lose index 3 twice and end with three.
                                                // Exceptions are caught and ignored, and the list is
                                                // redrawn either way.
                                                if("3".equals(conditionBean.getItems().get(0).type)){
                                                    //移除3之后的所有数据
                                                    while (conditionBean.getItems().size()>3) {
                                                        conditionBean.getItems().remove(3);
                                                    }
                                                }else {
                                                    //只保留第一条
                                                    while (conditionBean.getItems().size()>1) {
                                                        conditionBean.getItems().remove(1);
                                                    }
                                                }
                                            }catch (Exception e){

                                            }
                                            conditionAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void cancleClick() {

                                        }

                                        @Override
                                        public void onDisimss() {

                                        }
                                    },moreiv);
                                }else {
                                    //删除条件
                                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "是否删除该触发条件?","确定","取消",
                                            new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                        @Override
                                        public void okClick() {
                                            try{
                                                // A group starting with type "1" cannot be deleted
                                                // while any group starts with type "5". In that case
                                                // a toast is shown and the return leaves the list
                                                // untouched, skipping both the removal and
                                                // checkCondition.
                                                if( conditionBean.getItems().get(0).type.equals( "1")){
                                                    //遍历
                                                    for (SceneConditionBean checkbean : (List<SceneConditionBean>) vh.adapter.getBeanList()) {
                                                        if("5".equals(checkbean.getItems().get(0).type)){
                                                            //语音
                                                            T.showShort(getMContext(),getString(R.string.scene_create_voice_t6));
                                                            return;
                                                        }
                                                    }
                                                }
                                                // pos is the row position captured when this row was
                                                // bound. After removal, checkCondition copies the
                                                // new list into the static list and updates section
                                                // visibility and readiness.
                                                conditionAdapter.getBeanList().remove(pos);
                                                conditionAdapter.notifyDataSetChanged();
                                                checkCondition();

                                            }catch (Exception e){

                                            }
                                        }

                                        @Override
                                        public void cancleClick() {

                                        }

                                        @Override
                                        public void onDisimss() {

                                        }
                                    },moreiv);

                                }
                            }
                        }).showAsDropDown(moreiv,0,0);
                    }
                });
            }
            @Override
            public void initViews(Context mContext, MCommVH vh, View view) {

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
            public void bindData(Context mContext, MCommVH vh, int pos, SceneTaskBean taskBean) {
                TagFlowLayout flowlayout = (TagFlowLayout) vh.getView(R.id.flowlayout);

                // Tags come from taskBean.event; only the first tag carries a caption, which is
                // the task's name passed through ToolUtils.strReplace, or blank when there is no
                // name.
                flowlayout.setAdapter(new TagAdapter<SceneTaskBean.TaskItem>(taskBean.event) {
                    @Override
                    public View getView(FlowLayout parent, int position, SceneTaskBean.TaskItem taskItem) {
                        //加载布局
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scene_create_task_value_tv, flowlayout, false);
                        TextView value_tv = (TextView) view.findViewById(R.id.value_tv);
                        TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
                        value_tv.setText(taskItem.desc);
                        if (position == 0) {
                            //第一个
                            if(!ToolUtils.isNull(taskBean.name)) {
                                desc_tv.setText(ToolUtils.strReplace(taskBean.name));
                            }else {
                                desc_tv.setText("");
                            }
                        } else {
                            desc_tv.setText("");
                        }
                        return view;
                    }
                });

                //延时或删除
                View moreiv=vh.getView(R.id.more_iv);
                moreiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The menu dispatches on position: 0 opens the delay picker and any other
                        // position deletes the task row.
                        PopupSelectTxView.bulideView(getMContext(),true, Arrays.asList(
                                getString(R.string.scene_create_tx7_1),
                                getString(R.string.delete_tx)),
                                new PopupSelectTxView.PopupSelectTxViewInterface() {
                            @Override
                            public void doClick(int position, Object obj) {
                                if(position==0){
                                    // The listener is replaced on every menu use so that it writes
                                    // into the taskBean of the row that was tapped, since the
                                    // picker popup is one shared instance.
                                    popupSelectTimerTimeView.setSelectTimerTimeInterface(new PopupSelectTimerTimeView.SelectTimerTimeInterface() {
                                        @Override
                                        public void onSelect(int h, int m, int s, String timetext) {
                                            // An all-zero time only closes the picker, so an
                                            // existing delay item and delay value stay as they
                                            // were.
                                            if(h==0 && m==0 && s==0){
                                                popupSelectTimerTimeView.dismiss();
                                                return;
                                            }

                                            //添加或者修改
                                            SceneTaskBean.TaskItem newtimertaskItem=null;
                                            // A task holds at most one delay item, found by
                                            // taskType -2. If one exists its text is overwritten;
                                            // if not, a new one is inserted at index 0 so it is
                                            // drawn first. The text joins only the non-zero parts,
                                            // so 1 h 0 m 30 s yields hours and seconds but no
                                            // minutes.
                                            for (SceneTaskBean.TaskItem taskItem : taskBean.event) {
                                                if(taskItem.taskType==-2){
                                                    //已存在就修改
                                                    newtimertaskItem=taskItem;
                                                    break;
                                                }
                                            }
                                            if(newtimertaskItem==null){
                                                newtimertaskItem=new SceneTaskBean.TaskItem("", (h==0?"":h+"小时")+ (m==0?"":m+"分")+ (s==0?"":s+"秒")+"后");
                                                newtimertaskItem.taskType=-2;
                                                taskBean.event.add(0,newtimertaskItem);
                                            }else {
                                                newtimertaskItem.setValue("");
                                                newtimertaskItem.setDesc((h==0?"":h+"小时")+ (m==0?"":m+"分")+ (s==0?"":s+"秒")+"后");
                                            }

                                            //计算延迟秒
                                            taskBean.delay =( h*3600+m*60+s )+"";

                                            taskAdapter.notifyDataSetChanged();
                                            popupSelectTimerTimeView.dismiss();
                                        }
                                    });


                                    // The picker opens 500 ms after the menu choice, through a
                                    // Handler created on the click's thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            popupSelectTimerTimeView.showBottom(v,getResources().getString(R.string.scene_create_tx7_1));
                                        }
                                    },500);

                                }else {
                                    //移除此执行任务
                                    try{
                                        // Removes the row at the position captured at bind time;
                                        // checkTask then updates visibility and readiness. Any
                                        // exception is caught and ignored.
                                        taskAdapter.getBeanList().remove(pos);
                                        taskAdapter.notifyDataSetChanged();
                                        checkTask();
                                    }catch (Exception e){

                                    }
                                }
                            }
                        }).showAsDropDown(moreiv,0,0);
                    }
                });
            }
            @Override
            public void initViews(Context mContext, MCommVH vh, View view) {

            }
        });
        task_value_rcv.setAdapter(taskAdapter);

        room_rcv.setLayoutManager(new GridLayoutManager(getMContext(),4 ));
        roomAdapter = new MCommAdapter<FRoomBean>(getMContext(), new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_create_scene_select_room_list;
            }

            @Override
            public void bindData(Context context, MCommVH vh, int pos, FRoomBean roombean) {
                // The highlight is recomputed on every bind by comparing room_id. A tap stores the
                // room on the presenter, updates the header name and refreshes the whole grid so
                // the earlier highlight is cleared.
                if (presenter.selectRoom != null) {
                    vh.itemView.setSelected(roombean.room_id.equals(presenter.selectRoom.room_id));
                } else {
                    vh.itemView.setSelected(false);
                }
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectRoom = roombean;
                        roomname_tv.setText(presenter.selectRoom.getRoomName6());
                        vh.adapter.notifyDataSetChanged();
                        checkIsSet();
                    }
                });
                vh.setText(R.id.roomname_tv, roombean.getRoomName6());
            }

            @Override
            public void initViews(Context mContext, MCommVH vh, View view) {

            }
        });
        room_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column is the adapter position modulo 4, matching the four-span grid. The
                // outer columns get 3dp only on their inner side and the two middle columns get
                // 3dp on both sides. Position 5 gives column 1, so it gets left and right spacing.
                // Every cell gets 12dp on top.
                int po = parent.getChildAdapterPosition(view) % 4;
                if (po == 0) {
                    outRect.right = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                } else if (po == 1) {
                    outRect.left = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                    outRect.right = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                } else if (po == 2) {
                    outRect.left = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                    outRect.right = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                } else {
                    outRect.left = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 3);
                }
                outRect.top = ResourceUtils.dip2px2(SceneCreateAct.this.getMContext(), 12);
            }
        });
        room_rcv.setAdapter(roomAdapter);
        room_srl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's selected state also serves as the expanded flag: the room grid is
                // visible exactly when the row is selected.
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
                // Same toggle pattern as the room row, here showing or hiding the delayed-close
                // wheel.
                dclose_srl.setSelected(!dclose_srl.isSelected());
                if (dclose_srl.isSelected()) {
                    dclose_rcv_ll.setVisibility(View.VISIBLE);
                } else {
                    dclose_rcv_ll.setVisibility(View.GONE);
                }
            }
        });

        //装填值
        dctxlist = new ArrayList<>();
        dctxlist.add(new ValueBean("永不","0" ));
        for(int i=1;i<=60;i++){
            dctxlist.add(new ValueBean(i+"分钟后",i+"" ));
        }
        dclose_wheelview.setData(dctxlist);
        dclose_wheelview.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                // The selected entry's value string becomes presenter.reset_mins, and its label
                // fills both the value text and the formatted tip.
                ValueBean bean=dctxlist.get(i);
                presenter.reset_mins=bean.value;
                dclose_tv.setText(bean.name);
                dclose_tip_tv.setText(getString(R.string.scene_create_tx13,bean.name));
            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });

        // The wheel's default entry is index 0, so reset_mins is "0" and the texts are filled
        // before any scroll happens.
        presenter.reset_mins=dctxlist.get(0).value;
        dclose_tv.setText(dctxlist.get(0).name);
        dclose_tip_tv.setText(getString(R.string.scene_create_tx13,dctxlist.get(0).name));
    }

    @Override
    public void doBusiness() {
        //对接缓存
        String cacheRoomID = getIntent().getStringExtra("roomID");
        if (!ToolUtils.isNull(cacheRoomID)) {
            presenter.cacheRoomID = cacheRoomID;
        }
        presenter.getRoomList();
    }

    @Override
    public void doWakeUpBusiness() {
        // Re-syncs the static condition list and the visibility and readiness chain from the
        // adapter's current contents.
        checkCondition();
    }

    /**
     * Copies the adapter's groups into the static list, or empties the static list when there are
     * none. It also swaps the empty-state row for the list of groups, and then runs the rest of
     * the chain.
     */
    public void checkCondition(){
        if(conditionAdapter!=null&&conditionAdapter.getBeanList().size()>0){
            presenter.staticSceneConditionList.clear();
            presenter.staticSceneConditionList.addAll(conditionAdapter.getBeanList());
            //原条件消失
            condition_ll.setVisibility(View.GONE);
            condition_value_ll.setVisibility(View.VISIBLE);
        }else {
            presenter.staticSceneConditionList.clear();
            condition_ll.setVisibility(View.VISIBLE);
            condition_value_ll.setVisibility(View.GONE);
        }
        checkLaseOption();
    }

    public void checkTask(){
        // Shows the task list only when it has at least one row and the empty-state row otherwise;
        // there is no static mirror for tasks.
        if(taskAdapter!=null&&taskAdapter.getBeanList().size()>0){
            task_ll.setVisibility(View.GONE);
            task_value_ll.setVisibility(View.VISIBLE);
        }else {
            task_ll.setVisibility(View.VISIBLE);
            task_value_ll.setVisibility(View.GONE);
        }
        checkLaseOption();
    }

    /*判断是否可以延迟关闭*/
    public void checkLaseOption(){
        // The delayed-close section appears only when both at least one condition group and at
        // least one task exist. Readiness is always checked afterward.
        if(conditionAdapter!=null&&conditionAdapter.getBeanList().size()>0
                &&taskAdapter!=null&&taskAdapter.getBeanList().size()>0){
            lastoption_ll.setVisibility(View.VISIBLE);
        }else {
            lastoption_ll.setVisibility(View.GONE);
        }
        checkIsSet();
    }

    public void checkIsSet() {
        // Ready only when all five parts are present: an icon, a non-empty name, at least one
        // condition group, at least one task and a selected room. Any missing part falls through
        // to the unselected state.
        if (presenter.iconBean != null&&!ToolUtils.isNull(name_et.getText().toString())) {
            if (conditionAdapter!=null&&conditionAdapter.getBeanList().size()>0) {
                if (taskAdapter!=null&&taskAdapter.getBeanList().size()>0) {
                    if (presenter.selectRoom != null) {
                        tv_back_right.setSelected(true);
                        return;
                    }
                }
            }
        }
        tv_back_right.setSelected(false);
    }


    /**
     * 添加条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCreateSceneAddConditionEvent(CEventUtils.ActionCreateSceneAddConditionEvent event) {
        // When a target group is set, the incoming items are appended into that group. Otherwise
        // the incoming bean is added as a new row. In both cases checkCondition runs and the
        // target is cleared, so the next event defaults to a new group.
        if (conditionAdapter != null && event.conditionBean != null) {
            if(SceneCreatePresenter.aimConditionBean!=null){
                //追加到正在编辑的条件内
                SceneCreatePresenter.aimConditionBean.items.addAll(event.conditionBean.items);
                conditionAdapter.notifyDataSetChanged();
            }else {
                // A new group whose first item is type "5" needs a type "1" item somewhere in the
                // list. If no existing group contains one, a default group built by
                // bulidConitionType1 with empty arguments is added just before it. Starting from
                // an empty list, adding a voice group yields two rows: the default group, then the
                // voice group.
                if(event.conditionBean.getItems().size() > 0) {
                    if (event.conditionBean.getItems().get(0).type.equals("5")) {
                        //加了语音且没有定时条件时需要插入一条条件
                        boolean needaddCondition = true;
                        for (SceneConditionBean sceneConditionBean : (List<SceneConditionBean>) conditionAdapter.getBeanList()) {
                            boolean istime = false;
                            for (SceneConditionBean.ConditionItem sameitem: sceneConditionBean.getItems()) {
                                if ("1".equals(sameitem.type)) {
                                    istime = true;
                                    break;
                                }
                            }
                            if (istime) {
                                needaddCondition = false;
                                break;
                            }
                        }
                        if (needaddCondition) {
                            //需要插入一个条件
                            SceneConditionBean bean = new SceneConditionBean();
                            //定时默认
                            SceneConditionBean.ConditionItem thisitem = SceneConditionBean.ConditionItem.bulidConitionType1("", "");
                            bean.items.add(thisitem);
                            conditionAdapter.addOneData(bean);
                        }
                    }
                }
                conditionAdapter.addOneData(event.conditionBean);
            }
        }
        checkCondition();
        SceneCreatePresenter.aimConditionBean=null;
    }

    /**
     * 添加任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCreateSceneAddTaskEvent(CEventUtils.ActionCreateSceneAddTaskEvent event) {
        // All task beans from one event are added together; checkTask runs even when the event
        // carries none.
        if (taskAdapter != null && event.taskBeans != null) {
            taskAdapter.addData(event.taskBeans);
        }
        checkTask();
    }

    @Override
    public void doReleaseSomething() {
        // Pairs with the registration in baseInitialization, so the event methods stop receiving
        // after release.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataResult(List<FRoomBean> roomlist) {
        // An empty list leaves the selection and the grid unchanged. Otherwise the room matching
        // the cached id is chosen; when there is no cached id, or no room matches, the first room
        // is chosen. The header name and grid data are then set from that choice.
        if(roomlist.size()>0) {
            //优先选中缓存的房间
            if (!ToolUtils.isNull(presenter.cacheRoomID)) {
                for (FRoomBean roomBean : roomlist) {
                    if(presenter.cacheRoomID.equals(roomBean.room_id)){
                        //指定房间选中
                        presenter.selectRoom=roomBean;
                        break;
                    }
                }
                if(presenter.selectRoom==null){
                    presenter.selectRoom=roomlist.get(0);
                }
            }else {
                presenter.selectRoom=roomlist.get(0);
            }
            roomname_tv.setText(presenter.selectRoom.getRoomName6());
            roomAdapter.setData(roomlist);
        }
    }

    @Override
    public void createResult(boolean isok) {
        // Only success closes the screen; a failed create leaves all entered data in place.
        if(isok){
            //成功
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the focused text field clears its focus and hides the keyboard. The
        // event is still dispatched normally afterward, so the tapped view gets the touch as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static fields again on destroy. clear() empties the existing list object
        // instead of replacing it with a new one.
        SceneCreatePresenter.aimConditionBean=null;
        SceneCreatePresenter.staticSceneConditionList.clear();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        // Layout inflated for this screen; it must contain every id bound by the @BindView fields
        // above.
        return R.layout.act_scene_create_base;
    }
}

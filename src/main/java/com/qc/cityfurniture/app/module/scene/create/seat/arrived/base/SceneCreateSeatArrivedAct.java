/*
 * Lets the user pick one of two arrival actions and a place, then builds a scene condition from
 * them and hands it on. The two action rows work as a pair: a tap selects one and clears the
 * other. The place comes back as a PoiBean from the address-select screen and is stored on the
 * presenter. checkIsSet keeps the next-step label's selected state in line with the same two
 * requirements that the next-step click enforces. On next step, the condition is posted on the
 * default EventBus, and a broadcast naming this screen and two others is sent.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.arrived.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;
import com.qc.cityfurniture.app.module.scene.create.seat.address.select.SceneCreateAddressSelectAct;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneCreateSeatArrivedAct extends MvpAct<ISceneCreateSeatArrivedView, BaseModel, SceneCreateSeatArrivedPresenter>
        implements ISceneCreateSeatArrivedView {

    @BindView(R.id.action1_rl)
    View action1_rl;
    @BindView(R.id.action2_rl)
    View action2_rl;
    @BindView(R.id.select_rl)
    View select_rl;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.address_tv)
    TextView address_tv;

    @Override
    public SceneCreateSeatArrivedPresenter initPresenter() {
        return new SceneCreateSeatArrivedPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_assignseat_tx2);
        tv_back_right.setText(getString(R.string.next_step));
        // The label starts unselected because no action or place has been chosen yet.
        tv_back_right.setSelected(false);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until an action row and a place have both been chosen, which is the
                // same test checkIsSet uses to highlight this label.
                if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                    return;
                }
                if (presenter.poiBean==null){
                    return;
                }
                //组装条件
                SceneConditionBean bean = new SceneConditionBean();
                bean.items.clear();
                String distance= presenter.poiBean.distance;
                String action="";
                String action_show="";
                // At most one row can be selected, so only one branch runs. action1 gives code "0"
                // with the tx4 label, and action2 gives "1" with the tx5 label.
                if (action1_rl.isSelected()){
                    action = "0";
                    action_show=getString(R.string.scene_create_assignseat_tx4);
                }else if (action2_rl.isSelected()){
                    action="1";
                    action_show=getString(R.string.scene_create_assignseat_tx5);
                }
                // Builds the condition items from type "1", the chosen code and label, and the
                // place's name, raw distance, distance formatted into the tx9 string, and
                // location.
                bean.items.addAll(SceneConditionBean.ConditionItem.bulidConitionType3("1", action,action_show, presenter.poiBean.name,presenter.poiBean.distance,getString(R.string.scene_create_assignseat_tx9,presenter.poiBean.distance), presenter.poiBean.location));
                // Any subscriber to this event on the default EventBus receives the finished
                // condition, including its items.
                EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(bean));
                Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                // The extra holds this screen's class name and two other screen names, each
                // followed by a pipe.
                intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSeatArrivedAct|SceneCreateAssignSeatAct|SceneCreateConditionAct|");
                sendBroadcast(intent);
            }
        });

        action1_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the other row before selecting this one keeps at most one action
                // selected at any time.
                action2_rl.setSelected(false);
                action1_rl.setSelected(true);
                checkIsSet();
            }
        });

        action2_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action1_rl.setSelected(false);
                action2_rl.setSelected(true);
                checkIsSet();
            }
        });

        select_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place returns through onActivityResult below.
                SceneCreateAddressSelectAct.openActForResult(SceneCreateSeatArrivedAct.this);
            }
        });
    }

    /**
     * Marks the next-step label selected only when a place is set and one action row is selected.
     * It is called after every change to either.
     */
    public void checkIsSet() {
        if (presenter.poiBean!=null&&(action1_rl.isSelected() || action2_rl.isSelected())) {
            tv_back_right.setSelected(true);
        } else {
            tv_back_right.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current place and label untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only request code 8990 is handled, and its result carries the place under the
            // "selectPoi" extra.
            case 8990:
                PoiBean poiBean = (PoiBean) data.getSerializableExtra("selectPoi");
                // A result without a place keeps the previous pick. A new pick replaces the old
                // one, updates the address text and rechecks the next-step state.
                if (poiBean != null) {
                    presenter.poiBean = poiBean;
                    address_tv.setText(poiBean.name);
                    checkIsSet();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doBusiness() {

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
        return R.layout.act_scene_create_seat_arrived;
    }
}

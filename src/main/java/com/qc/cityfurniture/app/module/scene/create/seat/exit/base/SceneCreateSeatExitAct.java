/*
 * Builds one scene condition from a picked address and one of two options, then posts it and asks
 * earlier screens to close. The presenter holds the picked PoiBean, which is set when the address
 * picker returns a result. The two option rows act as a radio pair, and checkIsSet copies "address
 * and option both present" onto the next-step button's selected state. Tapping next-step does
 * nothing until both are set; it then posts an ActionCreateSceneAddConditionEvent on the default
 * EventBus and broadcasts a close request naming this and two other screens.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.exit.base;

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

import org.greenrobot.eventbus.EventBus;

public class SceneCreateSeatExitAct extends MvpAct<ISceneCreateSeatExitView, BaseModel, SceneCreateSeatExitPresenter>
        implements ISceneCreateSeatExitView {


    /**
     * Title-bar right text used as the next-step button; its selected state only signals
     * readiness, because the click handler rechecks both conditions itself.
     */
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;


    /**
     * Option rows; at most one is selected, because each row's click handler clears the other
     * before selecting itself.
     */
    @BindView(R.id.action1_rl)
    View action1_rl;

    @BindView(R.id.action2_rl)
    View action2_rl;

    @BindView(R.id.select_rl)
    View select_rl;


    /**
     * Shows the picked address name; it is updated only from onActivityResult.
     */
    @BindView(R.id.address_tv)
    TextView address_tv;


    @Override
    public int setR_Layout() {
        return R.layout.act_scene_create_seat_exit;
    }

    @Override
    public SceneCreateSeatExitPresenter initPresenter() {
        return new SceneCreateSeatExitPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    /**
     * Any result code other than -1 (Activity.RESULT_OK) returns early, so a cancelled picker
     * leaves the earlier address and button state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case -1:
                break;
            default:
                return;
        }
        switch (requestCode){
            // request code used by SceneCreateAddressSelectAct.openActForResult
            case 8990:
                // A null extra is ignored so an earlier choice survives; otherwise the presenter
                // stores it and checkIsSet re-evaluates the button.
                PoiBean selectPoi= (PoiBean) data.getSerializableExtra("selectPoi");
                if(selectPoi!=null){
                    presenter.poiBean=selectPoi;
                    address_tv.setText(selectPoi.name);
                    checkIsSet();
                }
                break;
        }
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.scene_create_assignseat_tx3);

        tv_back_right.setText(getString(R.string.next_step));
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same two checks checkIsSet uses; the button's look is not relied
                // on, so a tap before both are set is silently ignored.
                if (!action1_rl.isSelected() && !action2_rl.isSelected()) {
                    return;
                }
                if (presenter.poiBean == null) {
                    return;
                }
                SceneConditionBean sceneConditionBean = new SceneConditionBean();
                sceneConditionBean.items.clear();

                String last="";
                String lastTxt="";


                String distance=presenter.poiBean.distance;

                // The chosen row decides the code and label: action1 gives "0" with the tx6 text,
                // and action2 gives "9" with the tx7 text.
                if (action1_rl.isSelected()) {
                    lastTxt=getString(R.string.scene_create_assignseat_tx6);
                    last="0";
                } else if (action2_rl.isSelected()) {
                    lastTxt=getString(R.string.scene_create_assignseat_tx7);
                    last="9";
                }
                // The distance goes in twice, once as the raw value and once formatted into the
                // tx9 string.
                sceneConditionBean.items.addAll(SceneConditionBean.ConditionItem.bulidConitionType3("2",last,lastTxt,presenter.poiBean.name,presenter.poiBean.distance,getString(R.string.scene_create_assignseat_tx9,presenter.poiBean.distance),presenter.poiBean.location));
                EventBus.getDefault().post(new CEventUtils.ActionCreateSceneAddConditionEvent(sceneConditionBean));

                // Receivers of CLOSE_TRAGETACT_ACTION get a pipe-separated list of screen names,
                // including this one, to act on after the event above is posted.
                Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                intent.putExtra("CLOSE_TRAGETACT_KEY", "SceneCreateSeatExitAct|SceneCreateAssignSeatAct|"+ "SceneCreateConditionAct|");
                sendBroadcast(intent);
            }
        });

        action1_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Opens the address picker for result; its reply comes back through
                // onActivityResult under the request code noted there.
                SceneCreateAddressSelectAct.openActForResult(SceneCreateSeatExitAct.this);
            }
        });
    }


    /**
     * Selects the next-step button only when an address is stored and either option is selected.
     * For example, an address with no option gives false, and no address gives false whatever the
     * options are.
     */
    public void checkIsSet() {
        if (presenter.poiBean == null) {
            tv_back_right.setSelected(false);
            return;
        }
        if (action1_rl.isSelected() || action2_rl.isSelected()) {
            tv_back_right.setSelected(true);
        } else {
            tv_back_right.setSelected(false);
        }
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}

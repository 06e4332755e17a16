/*
 * Screen shown while a card key is added to a door lock. It receives an AddKeyBean and closes
 * unless the device serial, key type, user and authorisation category are all present; otherwise
 * it calls the presenter's sendActionToHost. Responses arrive over EventBus on the main thread and
 * go to the presenter's addKey only when their serial matches. Once addResult reports success, the
 * loading view is hidden and the bottom button is enabled. Pressing that button opens the key's
 * detail screen, broadcasts a request to close the earlier add-key screens and finishes this one.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.card.set;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base.DoorLockKeyDetialAct;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockSetKeyCardAct extends MvpAct<IDoorLockSetKeyCardView, BaseModel, DoorLockSetKeyCardPresenter> implements IDoorLockSetKeyCardView {


    @BindView(R.id.bottom_rl)
    View bottom_rl;

    /*************************************** OPEN ACTIVITY *************************************/
    public static void openAct(Context context, AddKeyBean addKeyBean) {
        // With a null bean nothing is started, so this screen never opens without its data.
        if (addKeyBean == null) {
            return;
        }
        Intent mIntent = new Intent(context, DoorLockSetKeyCardAct.class);
        // The extra key must match the one read in doBusiness.
        mIntent.putExtra("addKeyBean", addKeyBean);
        context.startActivity(mIntent);
    }

    /****************************************** IMPL ABS ***************************************/


    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycard_set;
    }


    @Override
    public DoorLockSetKeyCardPresenter initPresenter() {
        return new DoorLockSetKeyCardPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Paired with the unregister call in doReleaseSomething; without it the response handler
        // below is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_key_tx_23);
        // Stays disabled until addResult reports success, so the detail screen cannot be opened
        // before the add has succeeded.
        bottom_rl.setEnabled(false);
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DoorLockKeyDetialAct.openAct(getMContext(), presenter.addKeyBean.key_id);
                    // Close the earlier screens of the add-key flow
                    Intent intent = new Intent("CLOSE_TRAGETACT_ACTION");
                    // A single extra holds several screen names joined by "|".
                    intent.putExtra("CLOSE_TRAGETACT_KEY", "DoorLockSetKeyCodeExpriyAct|DoorLockAddKeySelectTypeAct|DoorLockAddKeySelectUserCategoryAct");
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
                // Sits outside the try, so the screen closes even if opening the detail screen or
                // sending the broadcast throws.
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {
        presenter.addKeyBean = (AddKeyBean)getIntent().getSerializableExtra("addKeyBean");
        // Any missing field ends the screen before anything is sent. For example, a bean with
        // deviceSn and keyType set but authBean null finishes at once.
        if (presenter.addKeyBean == null || ToolUtils.isNull(presenter.addKeyBean.deviceSn) || ToolUtils.isNull(presenter.addKeyBean.keyType) ||
                presenter.addKeyBean.userBean == null || presenter.addKeyBean.authBean == null) {
            finish();
        } else {
            presenter.sendActionToHost();
        }
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {
    }


    @Override
    public void addResult(boolean isSuc, String msg) {
        // A failed result changes nothing here: the loading view stays and the button stays
        // disabled.
        if (isSuc) {
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
            bottom_rl.setEnabled(true);
        }

    }

    /****************************************** BASE ***************************************/

    @Override
    public Context getMContext() {
        return this;
    }

    /****************************************** EVENT BUS **********************************/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionAddDoorLockKeyResponseEvent(CEventUtils.ActionAddDoorLockKeyResponseEvent event) {
        try {
            // Events for other locks are ignored. Because equals is called on the bean's serial, a
            // null event serial just fails to match.
            if (presenter.addKeyBean.deviceSn.equals(event.deviceSn)) {
                presenter.addKey(event.orginMessage);
            }
        } catch (Exception e) {
        }

    }


}

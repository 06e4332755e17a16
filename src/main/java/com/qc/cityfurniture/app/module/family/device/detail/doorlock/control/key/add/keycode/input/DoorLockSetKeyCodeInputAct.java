/*
 * Final step of adding a door-lock key code. The user types a code, or taps the bottom row to
 * generate a random six-digit one, then confirms. Confirming stores the input's text as the bean's
 * password and asks the inherited presenter to send it to the lock. Responses arrive on EventBus,
 * are matched by device serial and handed to the presenter, and the outcome comes back through
 * addResult. Registration in baseInitialization is paired with unregistration in
 * doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base.DoorLockKeyDetialAct;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.mscode.MsCodeInputView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.security.SecureRandom;

public class DoorLockSetKeyCodeInputAct extends MvpAct<IDoorLockSetKeyCodeInputView, BaseModel,DoorLockSetKeyCodeInputPresenter> implements IDoorLockSetKeyCodeInputView {

    @BindView(R.id.tv_back_right)
    TextView tv_back_right;

    @BindView(R.id.codepinput_v)
    MsCodeInputView codepinput_v;

    @BindView(R.id.bottom_rl)
    View bottom_rl;



    public static void openAct(Context context, AddKeyBean addKeyBean) {
        if (addKeyBean == null) return;
        Intent intent = new Intent(context, DoorLockSetKeyCodeInputAct.class);
        intent.putExtra("addKeyBean", addKeyBean);
        context.startActivity(intent);
    }

    @Override
    public DoorLockSetKeyCodeInputPresenter initPresenter() {
        return new DoorLockSetKeyCodeInputPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_detail_tx17_1);
        tv_back_right.setText(getString(R.string.comfirm_step));


        // Generates a random six-digit code, left-padded with zeros, and copies it to the clipboard
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom random = new SecureRandom();

                // nextDouble is below 1, so the cast yields 0 to 999997 and the +1 gives 1 to
                // 999998. For example, 0.000042 times 999998 is about 41.99, which truncates to 41
                // and becomes 42.
                String keyCode="" + ( (int)(random.nextDouble() * 999998) + 1);
                // Left-pads to six characters, so 42 becomes 000042; a number that already has six
                // digits skips the loop.
                while(keyCode.length()<6){
                    keyCode="0"+keyCode;
                }

                codepinput_v.setCode( "" +keyCode);
                // The generated code is both shown in the input and copied to the clipboard.
                ToolUtils.copy2Clip(getMContext(),keyCode);

            }
        });


        codepinput_v.setOnMsCodeInterface(new MsCodeInputView.MsCodeInterface() {
            @Override
            public void inputFinish(String inputString) {
            }

            @Override
            public void inputUnReady() {
            }
        });


        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input's current text, as it stands, becomes the password before the
                // presenter sends it.
                presenter.addKeyBean.password=codepinput_v.getNowText();
                presenter.sendActionToHost();
            }
        });
    }

    @Override
    public void doBusiness() {

        // Runs the same checks as the expiry screen: a missing bean, an empty deviceSn or keyType,
        // or a null userBean or authBean closes the screen.
        presenter.addKeyBean=(AddKeyBean)getIntent().getSerializableExtra("addKeyBean");
        if (presenter.addKeyBean==null||
                ToolUtils.isNull(presenter.addKeyBean.deviceSn)||
                ToolUtils.isNull(presenter.addKeyBean.keyType)||
                presenter.addKeyBean.userBean==null||
                presenter.addKeyBean.authBean==null
        ){
            finish();
            return;
        }



        // Focus goes to the code input only after the bean check passes.
        codepinput_v.requestFocus();

    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_keycode_inputcode;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * Only a successful result acts: it hides the loading view, opens the key detail screen with
     * msg, closes the earlier flow screens and finishes this one. A false result leaves the screen
     * as it is.
     */
    @Override
    public void addResult(boolean result, String msg) {


        if(result){
            LoadingUtils.getLoadingUtils().hideLoadingView(getMContext());
            DoorLockKeyDetialAct.openAct(getMContext(),msg);

            // Closes the earlier screens of the add-key flow
            Intent intent =new Intent("CLOSE_TRAGETACT_ACTION");
            // Three screen names joined by "|" travel in a single extra of the broadcast.
            intent.putExtra("CLOSE_TRAGETACT_KEY","DoorLockSetKeyCodeExpriyAct|DoorLockAddKeySelectTypeAct|DoorLockAddKeySelectUserCategoryAct");
            sendBroadcast(intent);

            finish();

        }


    }



    /**
     * Delivered on the main thread. Only responses whose deviceSn equals this bean's serial reach
     * the presenter, and any exception during the match or the hand-off is caught, so that event
     * is dropped.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onActionAddDoorLockKeyResponseEvent(CEventUtils.ActionAddDoorLockKeyResponseEvent event){
        try{
            if(presenter.addKeyBean.deviceSn.equals(event.deviceSn)){
                presenter.addKey(event.orginMessage);
            }
        }catch (Exception e){}
    }


}

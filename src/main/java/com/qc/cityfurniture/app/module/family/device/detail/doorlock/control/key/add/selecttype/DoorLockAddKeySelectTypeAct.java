/*
 * Screen where the user picks one of three door-lock key types and then a lock user, before moving
 * to the user-category step. openAct starts it with the device serial and ignores empty serials.
 * doBusiness reads the serial into the presenter and builds the user-selection dialog. Each type
 * row leaves only its own checkmark selected, stores "1", "2" or "3" in presenter.keyType and
 * opens the dialog. Confirming a user passes the serial, type and user to
 * DoorLockAddKeySelectUserCategoryAct.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory.DoorLockAddKeySelectUserCategoryAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

/**
 * 门锁选择添加 钥匙类型
 */
public class DoorLockAddKeySelectTypeAct extends MvpAct<IDoorLockAddKeySelectTypeView,
        BaseModel,
        DoorLockAddKeySelectTypePresenter>
        implements IDoorLockAddKeySelectTypeView {

    @BindView(R.id.type1_rl)
    View type1_rl;
    @BindView(R.id.type2_rl)
    View type2_rl;
    @BindView(R.id.type3_rl)
    View type3_rl;

    @BindView(R.id.cb1_iv)
    ImageView cb1_iv;
    @BindView(R.id.cb2_iv)
    ImageView cb2_iv;
    @BindView(R.id.cb3_iv)
    ImageView cb3_iv;

    /**
     * Created in doBusiness. The row click handlers call show() on it, so it must exist before a
     * row is tapped.
     */
    private Dialog selectUserDialog;

    public static void openAct(Context mContext,String deviceSn){
        // An empty serial means no activity is started.
        if(ToolUtils.isNull(deviceSn))
            return;

        Intent intent = new Intent(mContext,DoorLockAddKeySelectTypeAct.class);
        intent.putExtra("deviceSn",deviceSn);
        mContext.startActivity(intent);
    }

    @Override
    public DoorLockAddKeySelectTypePresenter initPresenter() {
        return new DoorLockAddKeySelectTypePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {

        return R.layout.act_device_doorlock_addkey_selecttype;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return DoorLockAddKeySelectTypeAct.this;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_detail_tx17);

        type1_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetCBView();
                cb1_iv.setSelected(true);
                // The confirm callback reads keyType, so it always reflects the row tapped last
                // before the dialog opened.
                presenter.keyType = "1";
                selectUserDialog.show();

            }
        });

        type2_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetCBView();
                cb2_iv.setSelected(true);
                presenter.keyType = "2";
                selectUserDialog.show();
            }
        });

        type3_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetCBView();
                cb3_iv.setSelected(true);
                presenter.keyType = "3";
                selectUserDialog.show();
            }
        });

    }

    /**
     * Clears all three checkmarks so that the handler that runs next leaves exactly one selected.
     */
    public void reSetCBView(){
        cb1_iv.setSelected(false);
        cb2_iv.setSelected(false);
        cb3_iv.setSelected(false);
    }

    @Override
    public void doBusiness() {
        // Reads the extra put by openAct. Without a serial the screen closes before the dialog is
        // built.
        presenter.deviceSn = getIntent().getStringExtra("deviceSn");

        if(ToolUtils.isNull(presenter.deviceSn)){
            finish();
            return;
        }

        // The dialog is given the serial, presumably to list that lock's users. Only confirm acts.
        selectUserDialog = DialogUtil.doorLockDeviceSelectUser(
                DoorLockAddKeySelectTypeAct.this,
                presenter.deviceSn,
                new DialogUtil.BaseDialogClick() {
                    // Cancelling leaves the chosen type and checkmark in place.
                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void comfirm(Dialog dialog, int position, String jsonStr) {
                        // The selected user arrives as a JSON string and is parsed into a
                        // DoorLockUserBean.
                        DoorLockUserBean doorLockUserBean = (DoorLockUserBean) DoorLockUserBean.fromJSONAuto(jsonStr,DoorLockUserBean.class);
                        //下一步
                        DoorLockAddKeySelectUserCategoryAct.openAct(getMContext(),
                                presenter.deviceSn,
                                presenter.keyType,
                                doorLockUserBean);

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String datas) {

                    }
                }
        );

    }


}

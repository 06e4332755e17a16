/*
 * Shows one door-lock key, looked up by its dk_id, and lets the user delete it. openAct passes the
 * id as an Intent extra. doBusiness copies it into the presenter and asks for the detail. The
 * presenter answers through getDataResult, which fills the views according to the key type. A tap
 * on bottom_rl calls deleteKey, and the screen closes once deleteResult reports success.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyDetailBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockKeyDetialAct extends MvpAct<IDoorLockKeyDetialView, BaseModel, DoorLockKeyDetialPresenter> implements IDoorLockKeyDetialView {

    /**
     * Returns without starting anything when ToolUtils.isNull rejects the id, so the screen is
     * never opened without one.
     */
    public static void openAct(Context context, String dk_id) {
        if (ToolUtils.isNull(dk_id)) return;
        Intent intent = new Intent(context, DoorLockKeyDetialAct.class);
        intent.putExtra("dk_id", dk_id);
        context.startActivity(intent);
    }

    @BindView(R.id.img_iv)
    ImageView img_iv;
    @BindView(R.id.username_tv)
    TextView username_tv;
    @BindView(R.id.typename_tv)
    TextView typename_tv;
    @BindView(R.id.psw_tv)
    TextView psw_tv;
    @BindView(R.id.auth_tv)
    TextView auth_tv;
    @BindView(R.id.bottom_rl)
    View bottom_rl;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_key_detail;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // The tap goes straight to the request with no confirmation step. It relies on
        // presenter.dk_id having been set in doBusiness.
        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteKey();
            }
        });
    }

    @Override
    public void doBusiness() {
        // The presenter builds both of its requests from dk_id, so it has to be set before
        // getDetail. If it is absent, the screen finishes instead of sending a request.
        presenter.dk_id = getIntent().getStringExtra("dk_id");
        if (ToolUtils.isNull(presenter.dk_id)) {
            finish();
            return;
        }
        presenter.getDetail();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public DoorLockKeyDetialPresenter initPresenter() {
        return new DoorLockKeyDetialPresenter();
    }

    @Override
    public void getDataResult(DoorLockKeyDetailBean bean) {
        // The presenter sends null on error, and then every view keeps its current content.
        if (bean != null) {
            // Type "1" hides the image and shows key_id and card_id. Type "2" shows the keyboard
            // icon, the password and the name. Type "3" shows the card icon, adds "ID" to the type
            // label, and shows key_id and card_id. Any other type updates only the title and the
            // authority text.
            if ("1".equals(bean.type)) {
                img_iv.setVisibility(View.GONE);
                typename_tv.setText(getString(AppConstant.DoorKeyTypeConstant.getTypeName(bean.type)));
                psw_tv.setText(bean.key_id);
                username_tv.setText(bean.card_id);
            } else if ("2".equals(bean.type)) {
                img_iv.setVisibility(View.VISIBLE);
                img_iv.setImageResource(R.mipmap.ic_key_keyboard_1);
                typename_tv.setText(getString(AppConstant.DoorKeyTypeConstant.getTypeName(bean.type)));
                psw_tv.setText(bean.password);
                username_tv.setText(bean.getName());
            } else if ("3".equals(bean.type)) {
                img_iv.setVisibility(View.VISIBLE);
                img_iv.setImageResource(R.mipmap.ic_key_card_1);
                typename_tv.setText(getString(AppConstant.DoorKeyTypeConstant.getTypeName(bean.type)) + "ID");
                psw_tv.setText(bean.key_id);
                username_tv.setText(bean.card_id);
            }
            // Runs for every non-null bean: the type's name is placed into the
            // door_device_key_tx_3 title format.
            setMTitle(getString(R.string.door_device_key_tx_3, getString(AppConstant.DoorKeyTypeConstant.getTypeName(bean.type))));
            // An unknown auth_type shows as empty text. A null auth_type would throw inside
            // getAuthType.
            auth_tv.setText(DoorLockKeyUserCategoryBean.getAuthType(bean.auth_type));
        }
    }

    @Override
    public void deleteResult(boolean isSuccess) {
        // On failure the screen stays open so the user can try again.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }
}

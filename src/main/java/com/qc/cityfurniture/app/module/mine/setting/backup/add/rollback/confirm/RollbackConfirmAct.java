/*
 * Screen that shows a backup and a family side by side before a rollback. openAct puts both beans
 * into the intent as serializable extras. doBusiness moves them into the presenter, closing the
 * screen if either is missing, then fills each side's name and add_time. The confirm view opens
 * RollbackExecuteAct with the same two beans, so the next step receives exactly what was shown
 * here. The logo image views are bound but no code here sets them.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.execute.RollbackExecuteAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

/**
 * @Package: com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm
 */
public class RollbackConfirmAct extends MvpAct<IRollbackConfirmView, BaseModel, RollbackConfirmPresenter> implements IRollbackConfirmView {


    @BindView(R.id.backup_logo_iv)
    ImageView backup_logo_iv;
    @BindView(R.id.backup_cname_tv)
    TextView backup_cname_tv;
    @BindView(R.id.backup_time_tv)
    TextView backup_time_tv;


    @BindView(R.id.family_logo_iv)
    ImageView family_logo_iv;
    @BindView(R.id.family_cname_tv)
    TextView family_cname_tv;
    @BindView(R.id.family_time_tv)
    TextView family_time_tv;

    /**
     * Typed as a plain View, so any view class with this id in the layout will bind.
     */
    @BindView(R.id.confirm_iv)
    View confirm_iv;

    /**
     * The extra keys "backUpBean" and "familyBean" must match the ones doBusiness reads back.
     */
    public static void openAct(Context context, BackUpBean backUpBean, BackUpFamilyBean familyBean) {
        Intent intent = new Intent(context, RollbackConfirmAct.class);
        intent.putExtra("backUpBean", backUpBean);
        intent.putExtra("familyBean", familyBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_rollback_1);
    }

    @Override
    public void doBusiness() {
        // A missing or wrong-typed extra makes the screen close. The return keeps the text setters
        // below from dereferencing a null bean.
        presenter.backUpBean = (BackUpBean) getIntent().getSerializableExtra("backUpBean");
        if (presenter.backUpBean == null) {
            finish();
            return;
        }
        // The family bean is checked on its own, so the screen closes if either bean is absent.
        presenter.familyBean = (BackUpFamilyBean) getIntent().getSerializableExtra("familyBean");
        if (presenter.familyBean == null) {
            finish();
            return;
        }

        backup_cname_tv.setText(presenter.backUpBean.name);
        backup_time_tv.setText(presenter.backUpBean.add_time);

        family_cname_tv.setText(presenter.familyBean.name);
        family_time_tv.setText(presenter.familyBean.add_time);


        confirm_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing back from the execute screen
                // returns to it.
                RollbackExecuteAct.openAct(getMContext(), presenter.backUpBean, presenter.familyBean);
            }
        });
    }

    @Override
    public RollbackConfirmPresenter initPresenter() {
        return new RollbackConfirmPresenter();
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
        return R.layout.act_setting_backup_rollback_confirm;
    }
}

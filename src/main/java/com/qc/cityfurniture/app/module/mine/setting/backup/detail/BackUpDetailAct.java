/*
 * Shows one backup's name and creation time, and lets the user rename it, delete it, or move on to
 * roll back to it. openAct passes the bean as a Serializable extra, and doBusiness reads it into
 * the presenter, which holds it for every later request. Rename and delete go through a
 * confirmation step to the presenter. Its success callbacks come back through editResult, which
 * redraws the fields, and deleteResult, which closes the screen.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.select.RollbackSelectAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

public class BackUpDetailAct extends MvpAct<IBackUpDetailView, BaseModel, BackUpDetailPresenter> implements IBackUpDetailView {
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.delete_iv)
    View delete_iv;
    @BindView(R.id.rollbacl_rl)
    View rollbacl_rl;
    /**
     * Starts this screen for one backup. The "backUpBean" key must match the one doBusiness reads,
     * or the screen closes at once.
     */
    public static void openAct(Context context, BackUpBean backUpBean){
        Intent intent=new Intent(context,BackUpDetailAct.class);
        intent.putExtra("backUpBean",backUpBean);
        context.startActivity(intent);
    }
    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

    }

    @Override
    public void doBusiness() {
        presenter.backUpBean= (BackUpBean) getIntent().getSerializableExtra("backUpBean");
        // Without a bean there is nothing to show or send, so the screen finishes before any
        // listener is set.
        if(presenter.backUpBean==null){
            finish();
            return;
        }
        setInfo();

        name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input dialog is prefilled with the current name. Confirming dismisses it and
                // sends the entered text, the third argument of comfirm, to the presenter. The
                // field is assigned from the return value so the callback can reach the dialog.
                reNameDialog=DialogUtil.reInputDialog(getMContext(), "名称", presenter.backUpBean.name, new DialogUtil.BaseDialogClick() {
                    @Override
                    public void comfirm(Dialog dialog, int position, String pwdStr) {
                        if(reNameDialog!=null){
                            reNameDialog.dismiss();
                        }
                        presenter.reName(pwdStr);

                    }

                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String tag) {

                    }
                });
                reNameDialog.show();
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation in a popup tied to delete_iv, and only okClick sends the
                // delete request.
                PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), "确定删除该备份？", "确定", "取消", new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                    @Override
                    public void okClick() {
                        presenter.deleteBackUp();
                    }

                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void onDisimss() {

                    }
                },delete_iv);

            }
        });
        rollbacl_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Passes the same bean on, so the rollback selection works on this backup.
               RollbackSelectAct.openAct(getMContext(),presenter.backUpBean);
            }
        });





    }
    /**
     * Holds the rename dialog so its confirm callback can dismiss it.
     */
    Dialog reNameDialog;
    @Override
    public BackUpDetailPresenter initPresenter() {
        return new BackUpDetailPresenter();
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

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_detail;
    }

    /**
     * The title and the name both come from presenter.backUpBean.name. After a rename updates that
     * field, calling this again shows the new name in both places.
     */
    public void setInfo(){
        setMTitle(presenter.backUpBean.name);
        name_tv.setText(presenter.backUpBean.name);
        time_tv.setText(presenter.backUpBean.add_time);
    }
    @Override
    public void editResult(boolean isSuccess) {
        if(isSuccess){
            setInfo();
        }

    }

    @Override
    public void deleteResult(boolean isSuccess) {
        if(isSuccess){
            finish();
        }
    }
}

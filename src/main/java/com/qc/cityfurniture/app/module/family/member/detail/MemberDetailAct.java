/*
 * Shows one family member's name, phone and authority level, and lets the family's main member
 * promote that member or reassign their authority. openAct passes the family, the member and a
 * showAuthView flag as extras, and doBusiness copies the two beans into the presenter, closing the
 * screen if either is missing. setViewData draws the screen from presenter.memberBean and wires
 * the click handlers. It runs again after every change, from changeSuccess or from the dialog's
 * requestSuccess. The authority dialog is kept in authDialog so it can be replaced and dismissed
 * on release.
 */
package com.qc.cityfurniture.app.module.family.member.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;

import framework.mvp1.base.f.MvpAct;

public class MemberDetailAct extends MvpAct<IMemberDetailView, IMemberDetailModel, MemberDetailPresenter> implements IMemberDetailView {
    public static void openAct(Context context, FFamilyListBean familyBean, FFamilyMemberBean memberBean, Boolean showAuthView) {
        Intent intent = new Intent(context, MemberDetailAct.class);
        intent.putExtra("familyBean", familyBean);
        intent.putExtra("memberBean", memberBean);
        intent.putExtra("showAuthView", showAuthView);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.txt_auth)
    TextView txt_auth;

    @BindView(R.id.ly_member)
    LinearLayout ly_member;


    @BindView(R.id.ly_auth)
    LinearLayout ly_auth;


    @BindView(R.id.img_manager_check)
    ImageView img_manager_check;
    @BindView(R.id.img_member_check)
    ImageView img_member_check;

    @BindView(R.id.txt_line)
    TextView txt_line;

    @BindView(R.id.txt_phone)
    TextView txt_phone;

    Dialog authDialog;
    /**
     * When true, the authority dialog opens by itself the first time setViewData allows editing.
     */
    boolean showAuthView;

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
        showAuthView = getIntent().getBooleanExtra("showAuthView", false);
        presenter.familyListBean = (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        presenter.memberBean = (FFamilyMemberBean) getIntent().getSerializableExtra("memberBean");
        if (presenter.familyListBean == null || presenter.memberBean == null) {
            finish();
        } else {
            String title = presenter.memberBean.nickname;
            if ("1".equals(presenter.memberBean.is_mine)) {
                // Adds the "(我)" suffix to the title when the member is the viewer's own entry.
                title += "(我)";
            }
            setMTitle(title);
            setViewData();
        }
    }

    public void setViewData() {
        txt_line.setText(presenter.memberBean.nickname);
        txt_phone.setText(presenter.memberBean.phone);


        // Editing is allowed only when the family's is_main is "1" and the shown member's is_main
        // is not "1". For example, family "1" with member "0" wires both rows, while a family
        // is_main of "0" leaves both rows non-clickable.
        if ("1".equals(presenter.familyListBean.is_main) && !"1".equals(presenter.memberBean.is_main)) {
            ly_member.setClickable(true);
            ly_auth.setClickable(true);
            ly_auth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changeAuthToManager();
                }
            });
            ly_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses any earlier dialog first so that repeated taps don't stack
                    // dialogs.
                    if (authDialog != null) {
                        authDialog.dismiss();
                        authDialog = null;
                    }
                    authDialog = DialogUtil.memberAuthorityDialog2(MemberDetailAct.this, presenter.memberBean, new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog dialog, int position, String tagStr) {

                        }

                        @Override
                        public void cancle(Dialog dialog) {

                        }

                        @Override
                        public void requestSuccess(Dialog dialog, String message) {
                            // Redraws the screen from presenter.memberBean before closing the
                            // dialog.
                            setViewData();
                            authDialog.dismiss();
                        }
                    });
                    authDialog.show();
                }
            });
            if (showAuthView) {
                // The flag is cleared before the click so that later redraws after a change don't
                // reopen the dialog.
                showAuthView=false;
                ly_member.performClick();
            }
        } else {
            ly_member.setClickable(false);
            ly_auth.setClickable(false);
        }
        // An auth_type of "1" ticks the manager mark; any other value, including null, ticks the
        // member mark.
        if ("1".equals(presenter.memberBean.auth_type)) {
            img_manager_check.setVisibility(View.VISIBLE);
            img_member_check.setVisibility(View.INVISIBLE);
            txt_auth.setText(getString(R.string.family_member_detail_tx4));
        } else {
            img_manager_check.setVisibility(View.INVISIBLE);
            img_member_check.setVisibility(View.VISIBLE);
            txt_auth.setText(getString(R.string.family_member_detail_tx5));
        }
    }

    @Override
    public void doReleaseSomething() {
        // Closes an authority dialog that is still open when the screen releases its resources.
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public MemberDetailPresenter initPresenter() {
        return new MemberDetailPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_member_detail;
    }

    @Override
    public void changeSuccess() {
        setViewData();
    }
}

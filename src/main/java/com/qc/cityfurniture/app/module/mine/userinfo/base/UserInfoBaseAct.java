/*
 * Profile-editing screen that shows the cached user record and sends each row tap to an edit
 * screen, dialog or upload. On wake-up it asks the presenter for user info without forcing a
 * fetch. The presenter answers by calling setUserInfo, which reads the bean from FCacheUtils
 * rather than from an argument, fills the views and wires the row listeners. Nickname edits and
 * avatar uploads go back through the presenter, which ends by re-fetching and calling setUserInfo
 * again. Changing the password takes two steps: the phone verification screen is opened first, and
 * ModifyPasswordAct opens only when an OK result with code 50002 comes back.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.mine.password.modify.ModifyPasswordAct;
import com.qc.cityfurniture.app.module.mine.userinfo.account.modify.AccountNameModifyAct;
import com.qc.cityfurniture.app.module.mine.userinfo.logo.UserLogoDetailAct;
import com.qc.cityfurniture.app.module.mine.userinfo.more.UserInfoMoreAct;
import com.qc.cityfurniture.app.module.mine.userinfo.phone.base.UserPhoneBaseAct;
import com.qc.cityfurniture.app.module.mine.userinfo.thirdbind.ThirdBindAct;
import com.qc.cityfurniture.app.module.other.phoneverify.PhoneVerifyAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.io.File;
import java.util.List;

/**
 * 用户信息基础功能  --  编辑用户资料界面
 */
public class UserInfoBaseAct extends MvpAct<IUserInfoBaseView, BaseModel, UserInfoBasePresenter> implements IUserInfoBaseView {

    @BindView(R.id.userlogo_civ)
    CircleImageView userlogo_civ;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.wechatbind_iv)
    View wechatbind_iv;
    @BindView(R.id.qqbind_iv)
    View qqbind_iv;
    @BindView(R.id.changelogo_rl)
    View changelogo_rl;
    @BindView(R.id.nickname_rl)
    View nickname_rl;
    @BindView(R.id.more_rl)
    View more_rl;
    @BindView(R.id.accountname_rl)
    View accountname_rl;
    @BindView(R.id.phone_rl)
    View phone_rl;
    @BindView(R.id.password_rl)
    View password_rl;
    @BindView(R.id.third_rl)
    View third_rl;
    /**
     * Holds the nickname dialog that is currently open, so that a new tap can dismiss it before
     * building another. The confirm callback also closes the dialog through this field.
     */
    private Dialog editNameDialog;

    @Override
    public int setR_Layout() {
        return R.layout.act_userinfo_base;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public UserInfoBasePresenter initPresenter() {
        return new UserInfoBasePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.userinfo_base_tx1);
        // Unlike the other rows, this listener is set once here, so it works even when no cached
        // user info exists.
        more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(UserInfoMoreAct.class);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {
        // With force false, a cache hit redraws at once with no request. A miss fetches from the
        // server, saves the result to cache, then calls setUserInfo.
        presenter.getUserInfo(false);
    }

    @Override
    public void setUserInfo() {
        // Reads the cache that the presenter saved before calling back. When it is null, no views
        // are filled and no row listeners except "more" are attached, so those rows do nothing.
        final FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
        if (userInfoBean != null) {
            GlideUtils.loadImageDefult(getMContext(), userInfoBean.headimgurl, userlogo_civ);
            nickname_tv.setText(userInfoBean.getNickname());
            account_tv.setText(userInfoBean.account_name);
            phone_tv.setText(userInfoBean.phone);
            //微信、qq绑定情况
            wechatbind_iv.setSelected(!"".equals(userInfoBean.wx_openid));
            qqbind_iv.setSelected(!"".equals(userInfoBean.qq_openid));
            //更换头像
            changelogo_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoActivity(UserLogoDetailAct.class);
                }
            });
            //编辑昵称
            nickname_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editNameDialog != null) {
                        editNameDialog.dismiss();
                        editNameDialog = null;
                    }
                    // The dialog is prefilled with the cached nickname; the two other strings are
                    // its hint and button text.
                    editNameDialog = DialogUtil.setNameDialog(getMContext(), getString(R.string.userinfo_base_tx3_1), getString(R.string.userinfo_base_tx3_3), userInfoBean.nickname, getString(R.string.userinfo_base_tx3_2), new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog dialog, int whichButton, String value) {
                            // Blank input shows the hint as a toast and returns without
                            // dismissing, so the user can retry.
                            if (ToolUtils.isNull(value)) {
                                T.showShort(getMContext(), getString(R.string.userinfo_base_tx3_3));
                                return;
                            }
                            editNameDialog.dismiss();
                            // Passes an empty head-image argument, which the presenter sends as ""
                            // so that only the nickname is filled.
                            presenter.editUserInfo(value, "");
                        }

                        @Override
                        public void cancle(Dialog dialog) {

                        }

                        @Override
                        public void requestSuccess(Dialog dialog, String value) {

                        }
                    });
                    editNameDialog.show();
                }
            });
            //设置用户名
            accountname_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoActivity(AccountNameModifyAct.class);
                }
            });
            //绑定手机号
            phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoActivity(UserPhoneBaseAct.class);
                }
            });
            //修改密码
            password_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The password row opens phone verification first; the change itself continues
                    // in onActivityResult.
                    PhoneVerifyAct.openAct(getMContext());
                }
            });
            //第三方绑定
            third_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoActivity(ThirdBindAct.class);
                }
            });
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK is ignored, for example when the user backs out of the picker
        // or the verification screen.
        if (resultCode != RESULT_OK) return;
        // phone verification done: continue to password change
        if (requestCode == 50002) {
            gotoActivity(ModifyPasswordAct.class);
        }
        // picture picked: upload it as the new avatar
        if (requestCode == 188) {
            List<LocalMedia> lLocalMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used, and its compressed path is what gets uploaded.
            // uploadImage returns early if that file does not exist.
            if (lLocalMedia.size() > 0) {
                presenter.uploadImage(new File(lLocalMedia.get(0).getCompressPath()));
            }
        }
    }
}

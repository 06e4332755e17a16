/*
 * Screen that shows the current user's nickname and their QR code image. doBusiness fills the
 * nickname from cached user info and then asks MineQrcodePresenter for the QR code. The
 * presenter's request result comes back through getCodeResult, which loads it into qrcode_iv. Both
 * views are assigned by MineQrcodeAct_ViewBinding, so they must exist in act_mine_qrcode.
 */
package com.qc.cityfurniture.app.module.mine.qrcode.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;

/**
 * @Package: com.qc.cityfurniture.app.module.mine.qrcode.base
 * @Description: 我的二维码
 */
public class MineQrcodeAct extends MvpAct<IMineQrcodeView, IMineQrcodeModel, MineQrcodePresenter> implements IMineQrcodeView {


    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.qrcode_iv)
    ImageView qrcode_iv;


    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.mine_qrcode_tx1);
    }

    @Override
    public void doBusiness() {
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(this);
        if (userInfoBean != null) {
            nickname_tv.setText(userInfoBean.nickname);
        } else {
            // With no cached user info the nickname row is removed from the layout rather than
            // left blank.
            nickname_tv.setVisibility(View.GONE);
        }

        // The QR code request is sent whether or not user info was cached.
        presenter.getMineQRCode();
    }

    @Override
    public MineQrcodePresenter initPresenter() {
        return new MineQrcodePresenter();
    }

    @Override
    public void getCodeResult(String code) {
        // The returned string is used directly as the image source, so it must be something Glide
        // can load, such as an image URL.
        GlideUtils.loadImageDefult(this, code, qrcode_iv);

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
        return R.layout.act_mine_qrcode;
    }
}

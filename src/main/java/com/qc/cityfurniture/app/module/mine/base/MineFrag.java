/*
 * Shows the mine tab: the user's avatar and nickname, plus rows that open other screens. On every
 * resume, on wake and on pull to refresh, it asks MinePresenter for the user info. The presenter
 * caches the result and then calls setUserInfo, which reads the cache back instead of taking the
 * bean as a parameter. setUserInfo is called on both success and failure, so after a failed
 * request the tab shows whatever was cached before.
 */
package com.qc.cityfurniture.app.module.mine.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.control.base.FamilyControlAct;
import com.qc.cityfurniture.app.module.mine.about.base.AboutUsAct;
import com.qc.cityfurniture.app.module.mine.help.base.HelpBaseAct;
import com.qc.cityfurniture.app.module.mine.msgcenter.base.MsgCenterAct;
import com.qc.cityfurniture.app.module.mine.qrcode.base.MineQrcodeAct;
import com.qc.cityfurniture.app.module.mine.setting.base.SettingAct;
import com.qc.cityfurniture.app.module.mine.userinfo.base.UserInfoBaseAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import framework.mvp1.base.f.MvpFrag;
import framework.mvp1.base.util.GlideUtils;

public class MineFrag extends MvpFrag<IMineView, IMineModel, MinePresenter> implements IMineView {

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter();
    }


    @Override
    public void baseInitialization() {


    }


    /**
     * Used for pull to refresh only; load more is turned off below.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_login)
    CircleImageView img_login;


    @BindView(R.id.rl_my_two_code)
    RelativeLayout rl_my_two_code;
    @BindView(R.id.rl_mes_center)
    RelativeLayout rl_mes_center;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.rl_help_feedback)
    RelativeLayout rl_help_feedback;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.rl_family_manager)
    RelativeLayout rl_family_manager;

    @BindView(R.id.txt_name)
    TextView txt_name;


    @Override
    public void viewInitialization() {

        //刷新控件
        refreshLayout.setEnableLoadMore(false);
        // A pull refetches the user info. The spinner is stopped by finishRefresh in setUserInfo,
        // which the presenter calls on errors too.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                presenter.getUserInfo(true);

            }
        });

        // Each row only navigates through gotoActivity and does not depend on loaded data.
        rl_family_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(FamilyControlAct.class);
            }
        });

        rl_my_two_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(MineQrcodeAct.class);
            }
        });

        rl_mes_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(MsgCenterAct.class);
            }
        });

        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoActivity(SettingAct.class);
            }
        });

        rl_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(AboutUsAct.class);
            }
        });

        rl_help_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(HelpBaseAct.class);
            }
        });
    }


    /**
     * Left empty; the user info is loaded from onResume and the refresh listener instead.
     */
    @Override
    public void doBusiness() {
    }


    @Override
    public void onWakeBussiness() {
        // Refetches the user info, passing false where the refresh and resume paths pass true.
        presenter.getUserInfo(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that returning from the user info or settings screens
        // shows fresh data.
        presenter.getUserInfo(true);
    }


    @Override
    public Context getMContext() {
        // getContext returns null while the fragment is not attached to an activity.
        return getContext();
    }


    @Override
    public void setUserInfo() {
        // Ends any pending pull refresh before redrawing.
        refreshLayout.finishRefresh();
        //设置用户信息
        FUserInfoBean fUserInfoBean = FCacheUtils.getUserInfo(getContext());
        GlideUtils.loadImageDefult(getMContext(), fUserInfoBean.headimgurl, img_login);
        txt_name.setText(fUserInfoBean.nickname);

        // The avatar becomes clickable only after the first setUserInfo call, and each later call
        // replaces the listener.
        img_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoActivity(UserInfoBaseAct.class);

            }
        });
    }

    @Override
    public int setR_Layout() {
        return R.layout.frag_mine;
    }


}

/*
 * Shows whether the cached user has WeChat and QQ linked, and lets the user link or unlink each
 * one. Tapping a row either asks for confirmation and has the presenter unbind, or starts that
 * platform's login. The presenter then fetches the user, caches it and calls setUserInfo, which
 * reads the cache to mark each row selected or not. A bind event from EventBus also triggers a
 * refetch, and QQ login results come in through onActivityResult.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.thirdbind;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnBottomView;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.QQUtils;
import framework.mvp1.base.util.ToolUtils;
import framework.mvp1.base.util.WeChatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdBindAct extends MvpAct<IThirdBindView, BaseModel, ThirdBindPresenter> implements IThirdBindView {
    /**
     * wechat_rl and qq_rl hold the bound state in their selected flag, while wechat_ll and qq_ll
     * are the tap targets.
     */
    @BindView(R.id.wechat_rl)
    View wechat_rl;
    @BindView(R.id.qq_rl)
    View qq_rl;

    @BindView(R.id.wechat_ll)
    View wechat_ll;
    @BindView(R.id.qq_ll)
    View qq_ll;

    @Override
    public ThirdBindPresenter initPresenter() {
        return new ThirdBindPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_userinfo_thirdbind;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        // Paired with the unregister in doReleaseSomething, so bind events reach this screen only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.thirdbind_tx1);
        wechat_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means wx_openid was set when setUserInfo last ran, so tapping a bound
                // row asks for confirmation before unbinding.
                if (wechat_rl.isSelected()) {
                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getString(R.string.thirdbind_tx3_1),
                            getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                @Override
                                public void okClick() {
                                    // "1" is the type this screen sends for WeChat; the QQ row
                                    // sends "2".
                                    presenter.unbind("1");
                                }

                                @Override
                                public void cancleClick() {

                                }

                                @Override
                                public void onDisimss() {

                                }
                            }, v);
                } else {
                    // Nothing here refreshes the rows; that waits for onBindTirdAccountEvent or a
                    // later fetch.
                    WeChatUtils.getInstance().loginWx(1);
                }
            }
        });
        qq_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the WeChat row, but keyed on qq_openid and using unbind type "2".
                if (qq_rl.isSelected()) {
                    PopupTipWithBtnBottomView.showPopTipViewBottom(getMContext(), getString(R.string.thirdbind_tx4_1),
                            getString(R.string.comfirm_step), getString(R.string.back_cancel), new PopupTipWithBtnBottomView.PopupTipWithBtnInterface() {
                                @Override
                                public void okClick() {
                                    presenter.unbind("2");
                                }

                                @Override
                                public void cancleClick() {

                                }

                                @Override
                                public void onDisimss() {

                                }
                            }, v);
                } else {
                    // QQ login is started with this activity, which is why onActivityResult passes
                    // results on to QQUtils.
                    QQUtils.getInstance().doLogin(ThirdBindAct.this, 1);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // Fetches and caches the user, after which the presenter calls setUserInfo to set the
        // rows.
        presenter.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to QQUtils after the base handling, whatever the request code.
        QQUtils.getInstance().activityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindTirdAccountEvent(CEventUtils.BindTirdAccountEvent event) {
        presenter.getUserInfo();
    }

    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void setUserInfo() {
        FUserInfoBean bean = FCacheUtils.getUserInfo(getMContext());
        if (bean == null) {
            finish();
            return;
        }

        //wx   qq
        wechat_rl.setSelected(!ToolUtils.isNull(bean.wx_openid));
        qq_rl.setSelected(!ToolUtils.isNull(bean.qq_openid));
    }

    /**
     * No work on wake-up; the rows refresh only after a fetch or a bind event.
     */
    @Override
    public void doWakeUpBusiness() {

    }
}

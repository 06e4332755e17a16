/*
 * Message-center screen with two rows, system and device, each showing a preview of the newest
 * message in its list. On wake-up it reads the cached user info to mark each row as selected while
 * its unread flag is set. It then asks the presenter for page 1 of both message types. Each result
 * callback fills its row's preview and writes the unread flag back to the cache as "0". Tapping a
 * row opens SystemMsgAct for that row's message type.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;
import com.qc.cityfurniture.app.module.mine.msgcenter.sys.base.SystemMsgAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 消息中心界面
 */
public class MsgCenterAct extends MvpAct<IMsgCenterView, IMsgCenterModel, MsgCenterPresenter> implements IMsgCenterView {


    @BindView(R.id.sys_rl)
    View sys_rl;

    @BindView(R.id.device_rl)
    View device_rl;

    @BindView(R.id.txt_sys_one)
    TextView txt_sys_one;

    @BindView(R.id.txt_device_one)
    TextView txt_device_one;

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_msgcenter;
    }

    @Override
    public MsgCenterPresenter initPresenter() {
        return new MsgCenterPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.mine_msgcenter_tx0);

        sys_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The type string becomes the "msgType" extra, which SystemMsgAct also uses as the
                // request type.
                SystemMsgAct.openAct(MsgCenterAct.this, SystemMsgAct.MSG_TYPE_SYS);
            }
        });

        device_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SystemMsgAct.openAct(MsgCenterAct.this, SystemMsgAct.MSG_TYPE_DEVICE);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doWakeUpBusiness() {

        // The selection is read from the cache before the requests run. The result handlers then
        // clear the cached flags, so a later wake-up shows both rows unselected unless the cached
        // flag has been set again.
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(this);
        if (userInfoBean != null) {
            // Any flag value other than "0", including null, marks the row as selected.
            sys_rl.setSelected(!"0".equals(userInfoBean.is_news_one));
            device_rl.setSelected(!"0".equals(userInfoBean.is_news_two));
        }
        presenter.getSysMsgData();
        presenter.getDeviceMsgData();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getSysDataResult(List<MsgListBean> list) {

        // A null or empty list leaves the earlier preview text in place, so after a failed reload
        // the last known message stays visible.
        if (list != null && list.size() > 0) {
            txt_sys_one.setText(list.get(0).getContent());
        }
        // The row's text is hidden only when it is still empty, for example on the first failed
        // load.
        txt_sys_one.setVisibility(ToolUtils.isNull(txt_sys_one.getText().toString()) ? View.GONE : View.VISIBLE);

        //已读
        FUserInfoBean userInfo = FCacheUtils.getUserInfo(this);
        // The flag is cleared even when the request failed, because the presenter passes null on
        // error and still reaches this code.
        if (userInfo != null) {
            userInfo.is_news_one = "0";
            FCacheUtils.saveUserInfo(this, userInfo);
        }
    }

    @Override
    public void getDeviceDataResult(List<MsgListBean> list) {

        if (list != null && list.size() > 0) {
            txt_device_one.setText(list.get(0).getContent());
        }
        txt_device_one.setVisibility(ToolUtils.isNull(txt_device_one.getText().toString()) ? View.GONE : View.VISIBLE);

        //已读
        FUserInfoBean userInfo = FCacheUtils.getUserInfo(this);
        if (userInfo != null) {
            userInfo.is_news_two = "0";
            FCacheUtils.saveUserInfo(this, userInfo);
        }
    }

    /**
     * Left empty, so this screen ignores fetched user info.
     */
    @Override
    public void getUerInfoSuccess(FUserInfoBean bean) {

    }
}

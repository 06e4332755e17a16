/*
 * Screen with three ways to add a family member: by phone, by scanning a code, or by sharing an
 * invite link. The family record arrives in the intent from openAct, and doBusiness stores it on
 * the presenter. Each option first passes a permission check on that record. A scan result returns
 * through onActivityResult, is parsed and handed to AddMemberPresenter. The presenter then calls
 * addResult to close the screen or getMemberSuccess to open the new member's detail.
 */
package com.qc.cityfurniture.app.module.family.member.add.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;
import com.qc.cityfurniture.app.module.family.member.add.phone.AddMemberByPhoneAct;
import com.qc.cityfurniture.app.module.family.member.detail.MemberDetailAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.WeChatUtils;

public class AddMemberAct extends MvpAct<IAddMemberView, IAddMemberModel, AddMemberPresenter> implements IAddMemberView {


    @BindView(R.id.scan_rl)
    View scan_rl;
    @BindView(R.id.phone_rl)
    View phone_rl;
    @BindView(R.id.wechat_rl)
    View wechat_rl;
    /**
     * Starts this screen with the family bean under the "familyBean" extra; doBusiness reads it
     * back with getSerializableExtra.
     */
    public static void openAct(Context mContext, FFamilyListBean familyBean) {
        Intent intent=new Intent(mContext,AddMemberAct.class);
        intent.putExtra("familyBean",familyBean);
        mContext.startActivity(intent);
    }
    @Override
    public AddMemberPresenter initPresenter() {
        return new AddMemberPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(getResources().getString(R.string.family_member_add_tx0));
        phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission code 23 with the family's is_main and auth_type. The same check
                // guards all three options.
                if (!AuthUtils.checkAuth(getMContext(), 23, presenter.familyListBean.is_main, presenter.familyListBean.auth_type, true)){
                    return;
                }
                AddMemberByPhoneAct.openAct(getMContext(),presenter.familyListBean);
            }
        });
        scan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(), 23, presenter.familyListBean.is_main, presenter.familyListBean.auth_type, true)){
                    return;
                }
                ScanQrcodeAct.openAct(AddMemberAct.this,0);
            }
        });
        wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.checkAuth(getMContext(), 23, presenter.familyListBean.is_main, presenter.familyListBean.auth_type, true)){
                    return;
                }
                // Sharing needs the cached user info and the family bean; without either, the
                // click does nothing.
                FUserInfoBean userInfo = FCacheUtils.getUserInfo(getMContext());
                if (userInfo == null) {
                    return;
                }

                if (presenter.familyListBean == null) {
                    return;
                }

                // The invite text is the user's nickname, then a fixed text segment, then the
                // family name.
                String content = userInfo.getNickname()+"\u9080\u8bf7\u60a8\u52a0\u5165"+ presenter.familyListBean.name;


                // The share link carries user_id, family_id and the invite text as query
                // parameters, with the text appended as is.
                String webUrl = "https://share.example/zzjj/index.html?user_id=" +
                        userInfo.user_id + "&family_id=" + presenter.familyListBean.family_id
                        + "&content=" + content;

                WeChatUtils.getInstance().shareInviteUrl(getMContext(), webUrl, content);
            }
        });
    }


    @Override
    public int setR_Layout() {
        return R.layout.act_family_member_add;
    }

    @Override
    public void doBusiness() {
        // Reads the family bean put in by openAct. Without one the screen closes.
        presenter.familyListBean= (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        if(presenter.familyListBean==null){
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode ==  1088) {
            // The result extra is read as JSON with user_id and code_time, and code_time is passed
            // as the presenter's key. Parse errors are dropped without a message.
            String result = data.getStringExtra("result");
            try{
                JSONObject d= JSONObject.parseObject(result);
                String user_id=d.getString("user_id");
                String code_time=d.getString("code_time");
                presenter.addMemberByUserID(user_id,code_time);
            }catch (Exception e) {

            }
        }
    }
    @Override
    public void doReleaseSomething() {

    }
    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void addResult(boolean b) {
        // Only a true result closes the screen.
        if(b){
            finish();
        }
    }

    @Override
    public void getMemberSuccess(FFamilyMemberBean fFamilyMemberBean) {
        // Opens the new member's detail with true as the last argument; this screen stays open.
        if(fFamilyMemberBean!=null){
            MemberDetailAct.openAct(getMContext(),presenter.familyListBean,fFamilyMemberBean,true);
        }
    }
}

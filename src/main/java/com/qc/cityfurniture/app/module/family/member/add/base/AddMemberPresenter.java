/*
 * Adds a scanned user to the family held in familyListBean, then tries to show that member's
 * detail. addMemberByUserID checks permission and sends the add request. On success it reads
 * member_id from the response and calls getData, which reloads the family's member list and picks
 * the matching entry. After a successful add the view receives either getMemberSuccess with the
 * member or addResult(true).
 */
package com.qc.cityfurniture.app.module.family.member.add.base;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class AddMemberPresenter extends BasePresent<IAddMemberView, IAddMemberModel> {
    /**
     * Family being edited, set by AddMemberAct in doBusiness. addMemberByUserID does nothing
     * without it, and getData reports addResult(true) without it.
     */
    public FFamilyListBean familyListBean;
    /**
     * userid特征码
     * @param user_id
     */
    public void addMemberByUserID(String user_id,String key) {
        if (familyListBean == null) {
            return;
        }
        try {
            // Same permission code 23 check as the activity's options.
            if (!AuthUtils.checkAuth(context(), 23, familyListBean.is_main, familyListBean.auth_type, true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        // key is sent together with family_id and user_id; from the activity it is the scanned
        // code_time.
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_MEMBER_ADD_BYUSERID_REQ(familyListBean.family_id, user_id, key),
                true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>(){

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public BaseResponse doMap(BaseResponse baseResponse) {
                        return baseResponse;
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) throws Exception {
                        T(baseResponse.msg);
                        //这里进行一次信息的刷新
                        try{
                            JSONObject jsonObject=JSONObject.parseObject(baseResponse.datas);
                            // Any failure reading member_id from datas still counts the add as
                            // done and reports addResult(true).
                            getData(jsonObject.getString("member_id"));
                        }catch (Exception e){
                            view().addResult(true);//添加已成功
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    /**
     * 获取家庭成员列表
     */

    public void getData(final String member_id) {
        // Without a family or a member id, the add is reported as done and no lookup is made.
        if (familyListBean == null||ToolUtils.isNull(member_id)) {
            view().addResult(true);//添加已成功
            return;
        }
        // Fetches the whole member list, without the loading view, to find the new member.
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_MEMBER_LISTDATA_REQ(familyListBean.family_id),
                false, true, new DoCommRequestInterface<BaseResponse, FFamilyMemberBean>() {
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public FFamilyMemberBean doMap(BaseResponse baseResponse) {
                        List<FFamilyMemberBean> member = (List<FFamilyMemberBean>) (List) FFamilyMemberBean.fromJSONListAuto(baseResponse.datas, FFamilyMemberBean.class);
                        // Linear search by member_id. For example, member_id "12" over ids "7" and
                        // "12" returns the second entry; no match returns null.
                        for(FFamilyMemberBean fFamilyMemberBean:member){
                            if(member_id.equals(fFamilyMemberBean.member_id)){
                                return fFamilyMemberBean;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(FFamilyMemberBean member) throws Exception {
                        // A missing match, like a failed list request, still reports the add as
                        // done.
                        if(member!=null){
                            view().getMemberSuccess(member);
                        }else{
                            view().addResult(true);//添加已成功
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view().addResult(true);//添加已成功
                    }
                });
    }
}

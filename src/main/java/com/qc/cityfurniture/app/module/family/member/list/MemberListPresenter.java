/*
 * Fetches the member list of the family held in familyListBean and passes it to the view. The
 * activity must set familyListBean before getData is called; until then getData returns without a
 * request. The response's datas field is parsed into FFamilyMemberBean objects, and errors reach
 * the view as null so it can stop refreshing.
 */
package com.qc.cityfurniture.app.module.family.member.list;

import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class MemberListPresenter extends BasePresent<IMemberListView, IMemberListModel> {
    /**
     * Set by MemberListAct.doBusiness from the launch intent; the activity also reads it for
     * permission checks and navigation.
     */
    public FFamilyListBean familyListBean;

    public void getData() {
        if (null == familyListBean) return;
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_MEMBER_LISTDATA_REQ(familyListBean.family_id),
                false, true, new DoCommRequestInterface<BaseResponse, List<FFamilyMemberBean>>() {
                    @Override
                    public List<FFamilyMemberBean> doMap(BaseResponse baseResponse) {
                        return (List<FFamilyMemberBean>) FFamilyMemberBean.fromJSONListAuto(baseResponse.datas, FFamilyMemberBean.class);
                    }

                    @Override
                    public void onSuccess(List<FFamilyMemberBean> memberBeans) throws Exception {
                        view().getDataResult(memberBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view().getDataResult(null);
                    }

                    @Override
                    public void doStart() {

                    }
                });
    }
}

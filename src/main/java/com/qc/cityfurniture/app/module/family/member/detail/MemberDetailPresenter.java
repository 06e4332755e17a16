/*
 * Holds the family and member that MemberDetailAct shows, and sends the request that sets that
 * member's authority to "1". On success it passes the response message to T, updates the local
 * memberBean.auth_type to match the server-side change, and asks the view to redraw.
 */
package com.qc.cityfurniture.app.module.family.member.detail;

import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class MemberDetailPresenter extends BasePresent<IMemberDetailView, IMemberDetailModel> {
    public FFamilyListBean familyListBean;
    public FFamilyMemberBean memberBean;

    /**
     * Called from the authority row's click handler, which setViewData wires only after doBusiness
     * has set both beans.
     */
    public void changeAuthToManager() {
        doCommRequest(new REQ_Factory.POST_MODIFY_MEMBER_AUTH_REQ(memberBean.member_id, "1"), true, true,
                new DoCommRequestInterface<BaseResponse, BaseResponse>() {
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public BaseResponse doMap(BaseResponse o) {
                        return o;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) throws Exception {
                        T(baseResponse.msg);
                        memberBean.auth_type="1";
                        view().changeSuccess();

                    }
                });
    }
}

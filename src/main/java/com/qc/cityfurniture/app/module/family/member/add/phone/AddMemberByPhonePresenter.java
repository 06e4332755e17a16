/*
 * Sends the add-member-by-phone request for the family that AddMemberByPhoneAct.doBusiness sets.
 * The request is skipped when no family is set, or when AuthUtils.checkAuth returns false for the
 * family's is_main and auth_type. On success the response message is passed to T, and the view is
 * told addResult(true), which closes the screen.
 */
package com.qc.cityfurniture.app.module.family.member.add.phone;

import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AddMemberByPhonePresenter extends BasePresent<IAddMemberByPhoneView, BaseModel> {
    /**
     * Set by the activity before any click can reach addMemberByPhone, and read for its family_id
     * and permission fields.
     */
    public FFamilyListBean familyListBean;

    public void addMemberByPhone(String phone) {
        if (familyListBean == null) {
            return;
        }
        try {
            if (!AuthUtils.checkAuth(context(), 23, familyListBean.is_main, familyListBean.auth_type, true)) {
                return;
            }
        } catch (ViewnullException e) {
        }
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_MEMBER_ADD_BYPHONE_REQ(familyListBean.family_id, phone), true, true,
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
                        view().addResult(true);
                    }
                });
    }


}

/*
 * Loads the details of one temporary key for the detail screen. getDetail sends a request keyed by
 * dk_id, maps the response's datas into a TemporaryPswBean and passes it to the view's getResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

/**
 * 临时密码详情页
 */
public class DoorLockTemporaryPswDetailPresenter extends BasePresent<IDoorLockTemporaryPswDetailView, BaseModel> {

    /**
     * The activity sets these from its intent before calling getDetail. Only dk_id goes into the
     * request.
     */
    public String deviceSn;
    public String dk_id;
    public String password;


    public void getDetail(){

        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_TEMPORARYKEY_DETAIL_REQ(dk_id), true, true, new DoCommRequestInterface<BaseResponse, TemporaryPswBean>() {
            @Override
            public TemporaryPswBean doMap(BaseResponse s) {
                return (TemporaryPswBean) TemporaryPswBean.fromJSONAuto(s.datas, TemporaryPswBean.class);
            }

            @Override
            public void onSuccess(TemporaryPswBean result) throws Exception {
                view().getResult(result);
            }

            @Override
            public void doStart() {

            }

            // Failures are ignored, so the view keeps the detail fields as they were first drawn.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}

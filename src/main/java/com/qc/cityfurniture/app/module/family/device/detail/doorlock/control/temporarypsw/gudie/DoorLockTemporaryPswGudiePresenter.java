/*
 * Fetches the temporary-password list for the device in deviceSn and reports it through the view's
 * getDataResult. A missing serial and a failed request both report null, so the activity's refresh
 * ends on each of these paths as well as on success.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.gudie;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.TemporaryPswBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 临时密码引导页
 */
public class DoorLockTemporaryPswGudiePresenter extends BasePresent<IDoorLockTemporaryPswGudieView, BaseModel> {

    public String deviceSn;


    public void getDataList(){
        // Without a serial no request is sent. Null is reported instead, so the view shows its
        // guide and stops refreshing.
        if(ToolUtils.isNull(deviceSn)){
            view().getDataResult(null);
            return;
        }
        doCommRequest(new REQ_Factory.GET_DOORLOCK_DEVICE_TEMPORARYKEY_LIST_REQ(deviceSn), false, true, new DoCommRequestInterface<BaseResponse, List<TemporaryPswBean>>() {
            @Override
            public List<TemporaryPswBean> doMap(BaseResponse s) {
                // The response's datas are parsed into a list of beans, and the cast to List is
                // unchecked.
                return (List<TemporaryPswBean>) TemporaryPswBean.fromJSONListAuto(s.datas,TemporaryPswBean.class);
            }

            @Override
            public void onSuccess(List<TemporaryPswBean> result) throws Exception {
                view().getDataResult(result);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {
                view().getDataResult(null);
            }
        });
    }
}

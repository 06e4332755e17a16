/*
 * Holds the AddSulBean set by the activity and asks the server whether its aimSn is already bound.
 * The answer, or a failure, goes back through the view's deviceIsBind.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.host;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AddHostDeviceConnectPresenter extends BasePresent<IAddHostDeviceConnectView, IAddHostDeviceConnectModel> {

    /**
     * Set by the activity's doBusiness before checkDeviceIsBind runs; aimSn must be non-null by
     * then.
     */
    public AddSulBean sulBean;

    public void checkDeviceIsBind(){
        doCommRequest(new REQ_Factory.POST_CHECK_DEVICE_IS_BIND_REQ(sulBean.aimSn), true, true, new DoCommRequestInterface<BaseResponse, Boolean>() {
            @Override
            public void doStart() {

            }

            @Override
            public Boolean doMap(BaseResponse t) {
                // Reads "is_bind" from the datas JSON; with fastjson a missing key yields null
                // rather than false.
                Boolean isBind=JSONObject.parseObject(t.datas).getBoolean("is_bind");
                return isBind;
            }

            @Override
            public void onSuccess(Boolean aBoolean) throws Exception {
                // Success means the request completed; the Boolean carries the bound state.
                view().deviceIsBind(true,aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // Any error is reported as isSuccess false, which the activity ignores.
                view().deviceIsBind(false,false);
            }
        });
    }
}

/*
 * Asks the server whether the target serial number is already bound and reports the answer to the
 * view. checkDeviceIsBind needs sulBean, set by the activity from its intent, to be non-null and
 * to carry aimSn. It reads the is_bind flag from the response data and calls deviceIsBind with
 * true and that flag on success, or with false, false on error.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.base;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AddDeviceConnectPresenter extends BasePresent<IAddDeviceConnectView, IAddDeviceConnectModel> {


    /**
     * Shared with AddDeviceConnectAct, which fills it before the check and later writes respJson
     * into it.
     */
    public AddSulBean sulBean;
    public int rate = 0;

    public void checkDeviceIsBind() {
        REQ_Factory.POST_CHECK_DEVICE_IS_BIND_REQ req = new REQ_Factory.POST_CHECK_DEVICE_IS_BIND_REQ(sulBean.aimSn);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, Boolean>() {
            @Override
            public void doStart() {

            }

            @Override
            public Boolean doMap(BaseResponse response) {
                // response.datas is parsed as a JSON object; getBoolean gives null when is_bind is
                // absent.
                JSONObject resBody = JSONObject.parseObject(response.datas);
                return resBody.getBoolean("is_bind");
            }

            @Override
            public void onSuccess(Boolean isBind) throws Exception {
                view().deviceIsBind(true, isBind);
            }

            @Override
            public void onError(Throwable throwable) {
                // A false isSuccess makes the view ignore isBind.
                view().deviceIsBind(false, false);
            }
        });
    }
}

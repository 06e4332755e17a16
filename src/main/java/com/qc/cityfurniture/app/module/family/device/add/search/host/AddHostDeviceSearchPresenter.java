/*
 * Holds the add-device bean that the activity reads and writes, and asks the server whether a
 * serial is already bound. The answer is passed back through view().deviceIsBind.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.host;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AddHostDeviceSearchPresenter extends BasePresent<IAddHostDeviceSearchView, IAddHostDeviceSearchModel> {

    /**
     * Set by the activity in doBusiness from its intent; rows and the next screen read it.
     */
    public AddSulBean sulBean;

    //判断设备是否已绑定请求
    public void checkDeviceIsBind(final String sn) {
        // doMap turns the response's datas JSON into its "is_bind" Boolean before onSuccess runs.
        doCommRequest(new REQ_Factory.POST_CHECK_DEVICE_IS_BIND_REQ(sn), true, true, new DoCommRequestInterface<BaseResponse, Boolean>() {
            @Override
            public Boolean doMap(BaseResponse baseResponse) {
                JSONObject jsonObject = JSONObject.parseObject(baseResponse.datas);
                return jsonObject.getBoolean("is_bind");
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(Boolean isBind) throws Exception {
                if (isBind) {
                    view().deviceIsBind(true, sn);
                } else {
                    view().deviceIsBind(true, sn);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On any error the view gets false with an empty serial and shows a toast.
                view().deviceIsBind(false, "");
            }
        });
    }


}

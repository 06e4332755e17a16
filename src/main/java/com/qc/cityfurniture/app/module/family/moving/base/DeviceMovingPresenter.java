/*
 * Loads the device overview for the family cached as the default and hands it to
 * IDeviceMovingView. The family id is read again on each call, so a changed default family takes
 * effect on the next refresh. The response's datas field is parsed into one DeviceMovingBean, and
 * request errors reach the view as null so it can end its refresh.
 */
package com.qc.cityfurniture.app.module.family.moving.base;

import com.qc.cityfurniture.app.module.family.moving.bean.DeviceMovingBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DeviceMovingPresenter extends BasePresent<IDeviceMovingView, BaseModel> {

    public void getData() {
        // If the default family id can't be read, no request is sent and the view gets null,
        // so a running refresh spinner is stopped.
        String familyID = null;
        try {
            familyID = FCacheUtils.getDefaultFamilyID(context());
        } catch (Exception e) {
            view().getDataResult(null);
            return;
        }
        doCommRequest(new REQ_Factory.GET_USERDEVICE_MOVING_REQ(familyID),
                false, true, new DoCommRequestInterface<BaseResponse, DeviceMovingBean>() {
                    @Override
                    public DeviceMovingBean doMap(BaseResponse baseResponse) {
                        // The whole datas payload maps to one bean holding the alarm, moving and
                        // fixed lists that the activity splits into sections.
                        return (DeviceMovingBean) DeviceMovingBean.fromJSONAuto(baseResponse.datas, DeviceMovingBean.class);
                    }

                    @Override
                    public void onSuccess(DeviceMovingBean deviceMovingBeans) throws Exception {
                        view().getDataResult(deviceMovingBeans);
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

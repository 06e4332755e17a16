/*
 * Fetches the common configuration for the offline screen, parses it into a CommConfigBean and
 * hands it to the view.
 */
package com.qc.cityfurniture.app.module.mine.help.offline.base;

import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DeviceOfflinePresenter extends BasePresent<IDeviceOfflineView,BaseModel>{

    public void getData(){
        doCommRequest(new REQ_Factory.GET_COMMON_CONFIGDATA_REQ(), true, true, new DoCommRequestInterface<BaseResponse, CommConfigBean>() {
            @Override
            public void onSuccess(CommConfigBean bean) throws Exception {
                // This is the only path by which the activity receives data. Errors reach onError,
                // which does nothing here.
                view().getDataResult(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }

            @Override
            public CommConfigBean doMap(BaseResponse response) {
                // doMap runs before onSuccess, turning response.datas into the bean that onSuccess
                // receives.
                return (CommConfigBean) CommConfigBean.fromJSONAuto(response.datas,CommConfigBean.class);
            }
        });
    }


}

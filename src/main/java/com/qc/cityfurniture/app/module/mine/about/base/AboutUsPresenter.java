/*
 * Fetches the common config for the about screen and hands the parsed bean to the view through
 * getDataResult.
 */
package com.qc.cityfurniture.app.module.mine.about.base;

import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AboutUsPresenter extends BasePresent<IAboutUsView, BaseModel> {


    public void getData() {

        // doMap turns the response datas into a CommConfigBean, and onSuccess forwards it to the
        // view. The start and error callbacks do nothing, so a failed request leaves the screen
        // unfilled.
        doCommRequest(new REQ_Factory.GET_COMMON_CONFIGDATA_REQ(), true, true, new DoCommRequestInterface<BaseResponse, CommConfigBean>() {
            @Override
            public CommConfigBean doMap(BaseResponse baseResponse) {
                return (CommConfigBean) CommConfigBean.fromJSONAuto(baseResponse.datas, CommConfigBean.class);
            }

            @Override
            public void doStart() {


            }

            @Override
            public void onSuccess(CommConfigBean commConfigBean) throws Exception {

                view().getDataResult(commConfigBean);

            }

            @Override
            public void onError(Throwable err) {


            }


        });

    }


}

/*
 * Loads the help categories for HelpBaseAct. The GET_HELP_TYPE_REQ response is mapped in doMap
 * from its datas field into HelpCategroyBean objects, and onSuccess hands that list to the view.
 */
package com.qc.cityfurniture.app.module.mine.help.base;

import com.qc.cityfurniture.app.module.mine.help.bean.HelpCategroyBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class HelpBasePresenter extends BasePresent<IHelpBaseView, BaseModel> {
    public void getData() {
        doCommRequest(new REQ_Factory.GET_HELP_TYPE_REQ(), true, true, new DoCommRequestInterface<BaseResponse, List<HelpCategroyBean>>() {

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<HelpCategroyBean> result) throws Exception {
                view().getDataResult(result);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public List<HelpCategroyBean> doMap(BaseResponse originData) {
                // Parses the datas payload into a list of HelpCategroyBean.
                return HelpCategroyBean.fromJSONListAuto(originData.datas, HelpCategroyBean.class);
            }
        });
    }
}

/*
 * Loads the cities of one province for ISelectCityView. The Activity sets selectProvice and
 * selectCity before it calls getList. The request uses only the province's code, and the parsed
 * list goes straight to the view's setResult.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.city;

import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class SelectCityPresenter extends BasePresent<ISelectCityView, BaseModel> {
    /**
     * Province whose cities are loaded; SelectCityAct sets it from its intent extras.
     */
    public AreaBean selectProvice;
    //选中的地区信息
    public AreaBean selectCity;

    public void getList() {
        // Repeats the Activity's check, so a direct call without a province sends nothing.
        if (selectProvice == null) {
            return;
        }

        doCommRequest(new REQ_Factory.GET_COMMON_CITY_LIST_REQ(selectProvice.province_code), true, true, new DoCommRequestInterface<BaseResponse, List<AreaBean>>() {

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<AreaBean> areaBeans) throws Exception {
                view().setResult(areaBeans);
            }

            @Override
            public List<AreaBean> doMap(BaseResponse baseResponse) {
                // Parses the response's datas into AreaBean objects; onSuccess receives this list.
                return AreaBean.fromJSONListAuto(baseResponse.datas, AreaBean.class);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}

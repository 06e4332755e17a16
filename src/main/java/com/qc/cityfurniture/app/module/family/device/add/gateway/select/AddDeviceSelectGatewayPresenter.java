/*
 * Loads the default family's gateways of the kind that fits the chosen device's type. It hands the
 * list, or null on failure, to the view's getDataResult.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.select;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.gateway.bean.GatewayListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class AddDeviceSelectGatewayPresenter extends BasePresent<IAddDeviceSelectGatewayView, IAddDeviceSelectGatewayModel> {

    /**
     * Set by the activity. aimDevice must be non-null before getGatewayList runs, and aimGateway
     * receives the user's choice.
     */
    public AddSulBean sulBean;

    public void getGatewayList(){
        // The gateway type follows the device type: "18" maps to "17", "151" maps to "51", and any
        // other type falls back to "21".
        String gatwayType="21";
        if ("18".equals(sulBean.aimDevice.type)){
            gatwayType="17";
        }else if("151".equals(sulBean.aimDevice.type)){
            gatwayType="51";
        }
        String familyID="";
        // If reading the cached family id throws, the request still goes out with an empty family
        // id.
        try {
            familyID=FCacheUtils.getDefaultFamilyID(context());
        }catch (Exception ex){

        }
        doCommRequest(new REQ_Factory.GET_FAMILY_GATEWAY_LIST_REQ(familyID, gatwayType), false, true, new DoCommRequestInterface<BaseResponse, List<GatewayListBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<GatewayListBean> doMap(BaseResponse t) {
                // Parses the datas JSON into GatewayListBean objects.
                return (List<GatewayListBean>) GatewayListBean.fromJSONListAuto(t.datas,GatewayListBean.class);
            }

            @Override
            public void onSuccess(List<GatewayListBean> list) throws Exception {
                view().getDataResult(list);
            }

            @Override
            public void onError(Throwable e) {
                // Null signals failure. The activity then only stops refreshing and keeps any rows
                // it had.
                view().getDataResult(null);
            }
        });
    }
}

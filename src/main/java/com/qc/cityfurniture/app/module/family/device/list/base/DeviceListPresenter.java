/*
 * Loads and deletes devices for the device list screen through doCommRequest and reports back to
 * the view through getDataResult and deleteResult. The activity sets familyListBean and
 * deviceListBean before any call, and these two fields decide which list is requested. Ordinary
 * devices and locks use different delete requests, and only the ordinary path also sends an MQTT
 * unbind notice and releases the device.
 */
package com.qc.cityfurniture.app.module.family.device.list.base;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DeviceListPresenter extends BasePresent<IDeviceListView,IDeviceListModel> {

    /**
     * Must be set before getData; while it is null, getData makes no request.
     */
    public FFamilyListBean familyListBean;
    /**
     * Null for a top-level family list; otherwise the parent device whose children are listed.
     */
    public FFamilyDeviceListBean deviceListBean;

    public void getData(){
        if(familyListBean==null){
            return;
        }
        // Sends the parent's user_device_id, or null when there is no parent, so the same request
        // serves both the top-level list and the child list.
        doCommRequest(new REQ_Factory.GET_FAMILY_DEVICELIST_REQ(familyListBean.family_id,
                deviceListBean==null?null:deviceListBean.user_device_id),false,true,new DoCommRequestInterface<BaseResponse,List<FFamilyDeviceListBean>>(){
            @Override
            public void doStart() {

            }

            @Override
            public List<FFamilyDeviceListBean> doMap(BaseResponse baseResponse) {
                return(List<FFamilyDeviceListBean>) FFamilyDeviceListBean.fromJSONListAuto(baseResponse.datas,FFamilyDeviceListBean.class);
            }

            @Override
            public void onSuccess(List<FFamilyDeviceListBean> baseResponse) throws Exception {
                view().getDataResult(baseResponse);
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the view receives null and shows the empty state.
                view().getDataResult(null);
            }
        });
    }

    public void deleteDevice(FFamilyDeviceListBean deviceListBean){
        try {
            // Authorization is checked again here, against the device's is_auth; if the check
            // fails, no request is sent.
            if(!AuthUtils.checkAuth(context(),9,"",deviceListBean.is_auth,true)){
                return;
            }
        } catch (ViewnullException e) {
        }
        doCommRequest(new REQ_Factory.POST_DELETE_USER_DEVICE_REQ(deviceListBean.user_device_id),true,true,new DoCommRequestInterface<BaseResponse,BaseResponse>(){
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().deleteResult(true);
                try {
                    // Once the server delete has succeeded, the MQTT unbind notice is sent with
                    // the device's type and sn. Any exception from it is ignored, so the result
                    // already reported to the view stands.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToUnBindDevice_req(deviceListBean.type, deviceListBean.sn);
                }catch (Exception e){

                }
                // Releases the device by sn only when an MQttService instance exists and the
                // device has an sn.
                if(MQttService.getInstance()!=null){
                    if(deviceListBean!=null&&deviceListBean.sn!=null){
                        MQttService.getInstance().releaseDevice(deviceListBean.sn);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view().deleteResult(false);
            }
        });
    }

    public void deleteLockDevice(FFamilyDeviceListBean device){
        try {
            if(!AuthUtils.checkAuth(context(),9,"",device.is_auth,true)){
                return;
            }
        } catch (ViewnullException e) {
        }
        // Locks are deleted by lockId rather than by user_device_id, and unlike deleteDevice, no
        // MQTT message follows.
        REQ_Factory.POST_DOORLOCK_DELETE_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_REQ();
        req.lockId = device.lockId;
        doCommRequest(req,true,true,new DoCommRequestInterface<BaseResponse,BaseResponse>(){
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().deleteResult(false);
            }
        });
    }

}

/*
 * Keeps the family and device beans set by the activity and issues three server requests, whose
 * results return through IDeviceSubListView. getData loads the family's device list, adding the
 * device's user_device_id when deviceListBean is set; success passes the list and error passes
 * null to getDataResult. deleteDevice and deleteLockDevice check auth first, then post a delete
 * and report through deleteResult. Only deleteDevice also unbinds the device over MQTT and
 * releases it by sn.
 */
package com.qc.cityfurniture.app.module.family.device.list.sub;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DeviceSubListPresenter extends BasePresent<IDeviceSubListView, IDeviceSubListModel>
{


    /**
     * Both are set by DeviceSubListAct.doBusiness before any request. familyListBean must be
     * non-null for getData to run; deviceListBean may stay null.
     */
    public FFamilyListBean familyListBean;
    public FFamilyDeviceListBean deviceListBean;

    public void getData()
    {
        // Without a family there is no family_id to send, so the call is ignored and the view gets
        // no result.
        if(familyListBean==null)
        {
            return;
        }

        doCommRequest(new REQ_Factory.GET_FAMILY_DEVICELIST_REQ
                        (familyListBean.family_id,deviceListBean==null?null:deviceListBean.user_device_id),
                false, true, new DoCommRequestInterface<BaseResponse, List<FFamilyDeviceListBean>>()
        {

            @Override
            public List<FFamilyDeviceListBean> doMap(BaseResponse baseResponse) {
                // datas is parsed into a list of FFamilyDeviceListBean, which is then handed on
                // unchanged to onSuccess.
                return (List<FFamilyDeviceListBean>) FFamilyDeviceListBean.fromJSONListAuto(baseResponse.datas,FFamilyDeviceListBean.class);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<FFamilyDeviceListBean> familyListBeans) throws Exception
            {
                view().getDataResult(familyListBeans);

            }

            @Override
            public void onError(Throwable e) {
                // An error is passed on as null, so the view ends its refresh and shows the empty
                // state.
                view().getDataResult(null);
            }
        });

    }


    public void deleteDevice(FFamilyDeviceListBean dataBean)
    {

            try
            {
                // Checked against the family's auth_type with code 9. A ViewnullException from
                // context() also stops here, before any request is sent.
                if(!AuthUtils.checkAuth(context(),9, "", familyListBean.auth_type,true))
                {
                    return;
                }

            } catch (ViewnullException e)
            {
                return;
            }
        doCommRequest(new REQ_Factory.POST_DELETE_USER_DEVICE_REQ
                        (dataBean.user_device_id),
                true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>()
                {

                    @Override
                    public BaseResponse doMap(BaseResponse baseResponse) {
                        return baseResponse;
                    }

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) throws Exception
                    {
                        // On success the server message is shown and the view reloads. Then the
                        // device is unbound over MQTT, ignoring any exception, and MQttService
                        // releases it by sn when a service instance exists.
                        T(baseResponse.msg);
                        view().deleteResult(true);

                        try{    MQttService.getDefultHostDeviceTopicStatic().sendActionToUnBindDevice_req(dataBean.type,dataBean.sn);     }catch (Exception e){}

                        if(MQttService.getInstance()!=null&&dataBean!=null&&dataBean.sn!=null)
                        {
                            MQttService.getInstance().releaseDevice(dataBean.sn);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view().deleteResult(false);

                    }
                });

    }



    public void deleteLockDevice(FFamilyDeviceListBean dataBean)
    {

        try
        {
            // Unlike deleteDevice, this checks the bean's own is_auth rather than the family's
            // auth_type.
            if(!AuthUtils.checkAuth(context(),9, "", dataBean.is_auth,true))
            {
                return;
            }

        } catch (ViewnullException e)
        {
            return;
        }


        // The server delete uses lockId alone; the activity has already reset the lock over
        // Bluetooth before calling this. No MQTT unbind follows.
        REQ_Factory.POST_DOORLOCK_DELETE_REQ req=new REQ_Factory.POST_DOORLOCK_DELETE_REQ();
        req.lockId=dataBean.lockId;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>()
        {

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception
            {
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

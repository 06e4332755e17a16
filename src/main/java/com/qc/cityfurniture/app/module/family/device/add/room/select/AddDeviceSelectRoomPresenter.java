/*
 * Server calls behind the room-selection screen: loading the default family's rooms and
 * registering the new device, with door locks sent through their own request. Each method reads
 * and writes the AddSulBean that AddDeviceSelectRoomAct fills in, so sulBean must be set before
 * any of them runs. Results go back only through view().getDataResult and view().addResult. After
 * a general device is added, a room-change message is also sent through MQttService: on the new
 * host's own topic when the device is a host, and on the default host's topic otherwise.
 */
package com.qc.cityfurniture.app.module.family.device.add.room.select;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceSelectRoomPresenter extends BasePresent<IAddDeviceSelectRoomView, IAddDeviceSelectRoomModel> {

    /**
     * Set by the activity from its intent; aimDevice, aimRoom, aimSn, aimGateway, respJson and
     * lockData are all read from it here.
     */
    public AddSulBean sulBean;

    public void getRoomList() {
        String fID = null;
        try {
            fID = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
        }
        // With no cached family id, e.g. when context() throws because the view is gone, the
        // method returns without calling the view at all.
        if (ToolUtils.isNull(fID)) {
            return;
        }
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(fID), false, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<FRoomBean> doMap(BaseResponse baseResponse) {
                // The response's datas field is turned into the FRoomBean list that onSuccess
                // hands to the view.
                return (List<FRoomBean>) FRoomBean.fromJSONListAuto(baseResponse.datas, FRoomBean.class);
            }

            @Override
            public void onSuccess(List<FRoomBean> data) throws Exception {
                view().getDataResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view as a null list, which the activity treats as keeping what
                // is shown.
                view().getDataResult(null);
            }
        });
    }

    public void addUserDevice() {
        // The room is checked first; without one no request is built and the user only sees the
        // tx14 toast.
        if (sulBean.aimRoom == null) {
            T(R.string.add_device_search_tx14);
            return;
        }
        REQ_Factory.POST_ADD_USER_DEVICE_REQ req = new REQ_Factory.POST_ADD_USER_DEVICE_REQ();
        // device type "0": the device itself is the host
        if ("0".equals(sulBean.aimDevice.type)) {
            req.sn = sulBean.aimSn;
        } else {
            try {
                // For any other type, the request carries the cached default host's SN; if that
                // lookup throws, sn stays unset.
                req.sn = FCacheUtils.getDefaultHostDeviceSN(context());
            } catch (ViewnullException e) {
            }
            // gateway_sn is filled only when the bean carries a gateway.
            if (sulBean.aimGateway != null) {
                req.gateway_sn = sulBean.aimGateway.sn;
            }
        }
        req.room_id = sulBean.aimRoom.room_id;
        req.device_name = sulBean.aimDevice.name;
        // respJson from the bean is forwarded unchanged as the request's json field.
        req.json = sulBean.respJson;
        "0".equals(sulBean.aimDevice.type);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                T(data.msg);
                String user_device_id = "";
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data.datas);
                    // user_device_id stays "" when datas is missing, is not JSON, or lacks the
                    // key; the activity then skips the detail page.
                    user_device_id = jsonObject.getString("user_device_id");
                } catch (Exception e) {
                }
                try {
                    List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> items = new ArrayList<>();
                    MQttSubscribeBean.DeviceRoomChangeActionItemBean itemBean = new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                    // The message names the added device by aimSn, even when req.sn above carried
                    // the host's SN.
                    itemBean.sn = sulBean.aimSn;
                    itemBean.label = sulBean.aimDevice.name;
                    itemBean.room_id = sulBean.aimRoom.room_id;
                    // A room without a name is sent as "" instead of null.
                    itemBean.room_name = ToolUtils.isNull(sulBean.aimRoom.getName()) ? "" : sulBean.aimRoom.getName();
                    itemBean.editflag = "1";
                    items.add(itemBean);

                    // A host device is first subscribed by its own SN and the change is sent on
                    // that topic; any other device uses the default host's topic.
                    if ("0".equals(sulBean.aimDevice.type)) {
                        MQttService.getInstance().subscribeHostDeviceTopic(itemBean.sn).sendDeviceRoomChangeAction(items);
                    } else {
                        MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(items);
                    }
                } catch (Exception e) {
                    // A failure in the MQTT step is only logged; the server add has already
                    // succeeded, so addResult(true) still follows.
                    e.printStackTrace();
                }

                view().addResult(true, user_device_id);
            }

            @Override
            public void onError(Throwable e) {
                // A failure carries no id, and the activity ignores the false result.
                view().addResult(false, "");
            }
        });
    }

    public void addDoorLockDevice() {
        if (sulBean.aimRoom == null) {
            T(R.string.add_device_search_tx14);
            return;
        }
        // Door locks use their own request: the name goes in as lockAlias, and the bean's lockData
        // and aimSn are sent along with it.
        REQ_Factory.POST_ADD_USER_DOORLOCK_REQ req = new REQ_Factory.POST_ADD_USER_DOORLOCK_REQ();
        req.lockAlias = sulBean.aimDevice.name;
        req.room_id = sulBean.aimRoom.room_id;
        // Unlike the MQTT item in addUserDevice, a null room name is passed through unchanged.
        req.room_name = sulBean.aimRoom.getName();
        req.lockData = sulBean.lockData;
        req.sn = sulBean.aimSn;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                T(data.msg);
                String user_device_id = "";
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data.datas);
                    user_device_id = jsonObject.getString("user_device_id");
                } catch (Exception e) {
                }
                // No room-change message is sent for door locks; success goes straight to the
                // view.
                view().addResult(true, user_device_id);
            }

            @Override
            public void onError(Throwable e) {
                view().addResult(false, "");
            }
        });

    }

}

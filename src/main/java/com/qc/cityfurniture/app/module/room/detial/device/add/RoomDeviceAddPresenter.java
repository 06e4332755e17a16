/*
 * Holds the room being edited, the loaded device list and the user's selection, and runs the two
 * requests behind the screen. getData fetches the device list for roomid and passes it to the
 * view. editDevice posts the selected ids with the room id, and on success sends an MQTT
 * room-change notice for each device before reporting back. The activity writes roomid, roomname
 * and selectDevice directly, so they must be set before either request runs.
 */
package com.qc.cityfurniture.app.module.room.detial.device.add;

import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.room.detial.bean.RoomDetailBean;
import com.qc.cityfurniture.app.module.room.detial.device.bean.RoomDeviceListBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomDeviceAddPresenter extends BasePresent<IRoomDeviceAddView, BaseModel> {

    public String roomid;
    public String roomname;

    public RoomDeviceListBean roomDeviceListBean;

    /**
     * Keyed by user_device_id, so each device appears at most once. HashMap keeps no order, so ids
     * in the request and the MQTT list come out in no fixed sequence.
     */
    public Map<String,FamilyHPBean.UserDeviceDataBean> selectDevice = new HashMap<>();

    public void getData(){
        if(ToolUtils.isNull(roomid))
            return;
        doCommRequest(new REQ_Factory.GET_ROOM_DEVICE_LIST_DATA_REQ(roomid), true, true, new DoCommRequestInterface<BaseResponse, RoomDeviceListBean>() {
            @Override
            public RoomDeviceListBean doMap(BaseResponse bean) {
                // The payload is parsed into RoomDeviceListBean, and getOtherList is called with
                // this room's id before the view receives it.
                RoomDeviceListBean  roomDeviceListBean = (RoomDeviceListBean) RoomDetailBean.fromJSONAuto(bean.datas, RoomDeviceListBean.class);
                roomDeviceListBean.getOtherList(roomid);
                return roomDeviceListBean;
            }

            @Override
            public void onSuccess(RoomDeviceListBean response) throws Exception {
                 view().getDataResult(response);
            }

            @Override
            public void onError(Throwable throwable) {
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void editDevice(){
        // Returning on an empty selection also keeps the trailing-comma strip below from running
        // on an empty string, where a length of -1 would throw.
        if(selectDevice.size() == 0)
            return;
        REQ_Factory.POST_DEIVCEEDIT_ROOM_REQ req = new REQ_Factory.POST_DEIVCEEDIT_ROOM_REQ();
        req.room_id = roomid;
        // comma-separated list of the selected device ids
        req.user_device_str = "";
        for(Map.Entry<String,FamilyHPBean.UserDeviceDataBean> entry : selectDevice.entrySet()){
            req.user_device_str += entry.getValue().user_device_id+",";
        }
        // Drops the final comma: ids a and b build "a,b," and end as "a,b".
        req.user_device_str = req.user_device_str.substring(0,req.user_device_str.length()-1);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse bean) {
                return bean;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> data = new ArrayList<>();
                // Each selected device becomes one room-change entry holding its sn, its name as
                // label, and this room's id and name, with an empty name when none was passed.
                for(Map.Entry<String,FamilyHPBean.UserDeviceDataBean> entry : selectDevice.entrySet()){
                     MQttSubscribeBean.DeviceRoomChangeActionItemBean bean = new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                     bean.sn = entry.getValue().sn;
                     bean.label = entry.getValue().device_name;
                     bean.room_id = roomid;
                     bean.room_name = ToolUtils.isNull(roomname)?"":roomname;
                     data.add(bean);
                }
                // The notice goes out only after the server accepted the edit, and before the view
                // closes the screen.
                MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(data);
                view().editResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failure reuses getDataResult(null), which the activity ignores, so the screen
                // stays open and the selection is kept.
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

}

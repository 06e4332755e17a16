/*
 * Holds the screen's state and performs its network requests. deviceBean and aimRoom are public
 * fields that the activity writes and reads directly. getRoomList loads the rooms of the cached
 * default family and passes them to getDataResult, or passes null on error. editDeviceInfo and
 * editDoorLockInfo post the device's new room and report the outcome through editResult. Before
 * reporting, the general edit also announces the change over MQTT.
 */
package com.qc.cityfurniture.app.module.room.select;

import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备选择房间页面
 */
public class SelectRoomPresenter extends BasePresent<ISelectRoomView, BaseModel> {
    /**
     * 设备对象
     */
    public FDeviceBean deviceBean;
    /**
     * 我选中的房间
     */
    public FRoomBean aimRoom;

    //**************************************** method **************************************************//

    /**
     * 获取房间列表
     */
    public void getRoomList() {
        // If the cache lookup throws ViewnullException, the id stays null and the method returns
        // before any request, so getDataResult is not called on that path.
        String defaultFamilyID = null;
        try {
            defaultFamilyID = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {

        }
        if (ToolUtils.isNull(defaultFamilyID)) {
            return;
        }
        // doMap turns the response's datas into FRoomBean objects for onSuccess. Any error sends
        // null instead, so the view keeps its old list.
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(defaultFamilyID), false, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
            @Override
            public List<FRoomBean> doMap(BaseResponse response) {
                List<FRoomBean> arrayList = (List<FRoomBean>) FRoomBean.fromJSONListAuto(response.datas, FRoomBean.class);
                return arrayList;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<FRoomBean> arrayList) throws Exception {
                view().getDataResult(arrayList);
            }

            @Override
            public void onError(Throwable e) {
                view().getDataResult(null);
            }
        });
    }

    /**
     * 编辑设备信息
     */
    public void editDeviceInfo(final String room_id) {
        // Returns with no callback, so the view gets no editResult on this path.
        if (deviceBean == null) {
            return;
        }
        REQ_Factory.POST_EDIT_DEVICE_DATA_REQ req = new REQ_Factory.POST_EDIT_DEVICE_DATA_REQ(deviceBean.user_device_id);
        req.room_id = room_id;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                // Shows the server's message before the MQTT notice and the result callback.
                T(result.msg);
                // 通知设备房间变更
                try {
                    List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> dataList = new ArrayList<>();
                    MQttSubscribeBean.DeviceRoomChangeActionItemBean bean = new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                    bean.sn = deviceBean.sn;
                    bean.label = deviceBean.device_name;
                    bean.room_id = room_id;
                    // A blank room name is sent as an empty string.
                    bean.room_name = ToolUtils.isNull(aimRoom.getName()) ? "" : aimRoom.getName();
                    bean.editflag = "2";
                    dataList.add(bean);
                    // 发送自定义Action类型的消息
                    if ("0".equals(deviceBean.type)) {
                        // 直接连接设备
                        MQttService.getInstance().subscribeHostDeviceTopic(bean.sn).sendDeviceRoomChangeAction(dataList);
                    } else {
                        // 主机 默认
                        MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(dataList);
                    }
                } catch (Exception e) {
                }
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().editResult(false);
            }
        });
    }

    /**
     * 编辑锁信息
     */
    public void editDoorLockInfo(String lockId, final String lockAlias, final String room_id, final String is_home) {
        // Needs deviceBean to be set. The activity only calls this after doBusiness has confirmed
        // a device.
        REQ_Factory.POST_MODIFY_DOORLOCK_BASEINFO_REQ req4 = new REQ_Factory.POST_MODIFY_DOORLOCK_BASEINFO_REQ();
        req4.lockId = lockId;
        req4.user_device_id = deviceBean.user_device_id;
        // lockAlias and is_home go into the request as given; the activity passes null for both
        // and sets only the room.
        req4.lockAlias = lockAlias;
        req4.is_home = is_home;
        req4.room_id = room_id;
        doCommRequest(req4, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse response) {
                // Only the server's message is carried to onSuccess, where it is shown before
                // editResult(true). This path sends no MQTT notice.
                return response.msg;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(String result) throws Exception {
                T(result);
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().editResult(false);
            }
        });
    }
}

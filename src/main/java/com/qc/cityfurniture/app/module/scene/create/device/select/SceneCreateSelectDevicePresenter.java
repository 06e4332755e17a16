/*
 * Loads the user's devices, grouped by room, for the device picker used while creating a scene.
 * getDeviceList fills the shared request and sends it. The doMap callback then filters each room's
 * device list in place: by type code, by the mode held in sceneCreateType, and by devices already
 * named in the items of the static SceneCreatePresenter.aimConditionBean. It also drops rooms left
 * empty. onSuccess stores the response it receives, and both outcomes call getDataResult on the
 * view; isSelectBean checks a bean against selectBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.select;

import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.res.GetDeviceListByRoomResponse;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SceneCreateSelectDevicePresenter extends BasePresent<ISceneCreateSelectDeviceView,BaseModel> {


    /**
     * Every getDeviceList call reuses this one request object, so a room or type passed as null on
     * a later call keeps the value from the previous call.
     */
    public REQ_Factory.GET_USER_DEVICELIST_BY_ROOM_REQ req = new REQ_Factory.GET_USER_DEVICELIST_BY_ROOM_REQ();

    /**
     * Set only by onSuccess; a failed request leaves the previous value (or null) here when the
     * view is told to refresh.
     */
    public GetDeviceListByRoomResponse response;

    /**
     * Must be set before getDeviceList; any value other than Condition, null included, takes the
     * non-condition filtering branch.
     */
    public SceneCreatePresenter.SceneCreateType sceneCreateType;
    public GetDeviceListByRoomResponse.UserDeviceDataBean selectBean;

    /**
     * Matches on user_device_id rather than object identity, so a bean from a reloaded list still
     * counts as selected; returns false whenever nothing is selected.
     */
    public boolean isSelectBean(GetDeviceListByRoomResponse.UserDeviceDataBean bean){
        if(selectBean != null ){
            if(selectBean.user_device_id.equals(bean.user_device_id)){
                return true ;
            }
        }
        return false;
    }

    public SceneCreateSelectDevicePresenter() {

    }

    /**
     * Null arguments leave the request's existing room and type fields untouched rather than
     * clearing them.
     */
    public void getDeviceList(String room_id_str,String type_str ){
        if(room_id_str !=null){
            req.room_id_str = room_id_str;
        }
        if(type_str!=null){
            req.type_str = type_str ;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<GetDeviceListByRoomResponse, GetDeviceListByRoomResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public GetDeviceListByRoomResponse doMap(GetDeviceListByRoomResponse response) {
                // Filters in place: each removal at index j or i is followed by a decrement so
                // that the loop's increment revisits the same slot, which now holds the next
                // element. For example, with devices [A, B, C], removing A at j = 0 shifts B to
                // index 0, j becomes -1 and then 0, and B is checked; without the decrement B
                // would be skipped.
                for(int i =0;i<response.content.size();i++){

                    GetDeviceListByRoomResponse.DeviceListBean deviceListBean = response.content.get(i);

                    for(int j = 0 ;j<deviceListBean.user_device_data.size();j++){
                        GetDeviceListByRoomResponse.UserDeviceDataBean userDeviceDataBean = deviceListBean.user_device_data.get(j);

                        String deviceType = userDeviceDataBean.type;
                        // 过滤不符合要求的设备类型
                        if(!"11".equals( deviceType) && !"12".equals( deviceType)&&!"13".equals( deviceType)
                                &&!"14".equals( deviceType)&&!"17".equals( deviceType)
                                &&!"101".equals( deviceType)&&!"102".equals( deviceType)&&!"103".equals( deviceType)
                                &&!"32".equals( deviceType)&&!"33".equals( deviceType)&&!"34".equals( deviceType)
                                &&!"61".equals( deviceType)
                                &&!"77".equals( deviceType)
                                &&!"41".equals( deviceType)&&!"42".equals( deviceType)
                                &&!"81".equals( deviceType)
                                &&!"85".equals( deviceType)
                                &&!"71".equals( deviceType)
                                &&!"66".equals( deviceType)
                                &&!"151".equals(deviceType)
                                &&!"18".equals( deviceType)
                        ){
                            // A device stays only if its type is one of the 21 codes listed above;
                            // codes are compared as strings, so a device with a null type is also
                            // removed here.
                            deviceListBean.user_device_data.remove(j);
                            j--;
                            continue;
                        }

                        // Condition mode also drops types 151, 18 and 71, while every other mode
                        // drops 66, 34, 61, 81 and 85, so each mode sees a different part of the
                        // list above.
                        if(sceneCreateType == SceneCreatePresenter.SceneCreateType.Condition){
                            if("151".equals( deviceType) || "18".equals( deviceType) || "71".equals( deviceType)
                            ){
                                deviceListBean.user_device_data.remove(j);
                                j--;
                                continue;
                            }

                        }else {
                            if("66".equals( deviceType)|| "34".equals( deviceType) || "61".equals( deviceType)
                                    ||"81".equals( deviceType) ||"85".equals(deviceType)
                            ){
                                deviceListBean.user_device_data.remove(j);
                                j--;
                                continue;
                            }

                        }
                        // aimConditionBean is static and shared with SceneCreatePresenter; when it
                        // is null, no device is excluded for already appearing in a condition.
                        if(SceneCreatePresenter.aimConditionBean == null)
                            continue;

                        for(SceneConditionBean.ConditionItem item :SceneCreatePresenter.aimConditionBean.getItems()){

                            // A device whose id already appears in an item is removed; break stops
                            // scanning once the device is gone, and items with a null id never
                            // match.
                            if( item.user_device_id !=null && item.user_device_id.equals(userDeviceDataBean.getUser_device_id())){
                                deviceListBean.user_device_data.remove(j);
                                j--;
                                break ;
                            }

                        }

                    }

                    // 去掉列表中空的房间
                    if(deviceListBean.user_device_data.size() == 0){
                        // Uses the same decrement as for devices, so the room that shifts into
                        // index i is not skipped.
                        response.content.remove(i);
                        i--;
                    }
                }

                return response;
            }

            @Override
            public void onSuccess(GetDeviceListByRoomResponse response) throws Exception {
                // The qualified this is needed because the callback parameter shadows the field of
                // the same name.
                SceneCreateSelectDevicePresenter.this.response = response ;
                view().getDataResult();
            }

            @Override
            public void onError(Throwable e) {
                // The view gets the same callback on failure, so it cannot tell error from success
                // through this call and must inspect response itself.
                view().getDataResult();
            }
        });
    };


}

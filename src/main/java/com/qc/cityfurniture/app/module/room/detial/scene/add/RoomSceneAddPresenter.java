/*
 * Holds the add-scene screen's state and runs its two requests. getList fetches scenes grouped by
 * room, drops the current room, and flattens the rest into one list in which each scene is tagged
 * with its room id, name and auth flag. selectMap, filled by the activity's row taps, drives
 * doChangeRoom. That method posts the chosen scene ids with the target room, and on success it
 * announces the move through MQttService before telling the view to close.
 */
package com.qc.cityfurniture.app.module.room.detial.scene.add;

import com.qc.cityfurniture.app.module.scene.list.home.bean.RoomSceneBean;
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

public class RoomSceneAddPresenter extends BasePresent<IRoomSceneAddView, BaseModel> {
    /**
     * Both fields start as empty strings; the activity overwrites them from the intent before any
     * request runs.
     */
    public String nowRoomID = "";
    public String roomname = "";
    /**
     * Keyed by scene id, so a scene can be selected at most once.
     */
    public Map<String, RoomSceneBean.SceneDataBean> selectMap = new HashMap<>();

    public RoomSceneAddPresenter() {

    }

    public void getList() {
        REQ_Factory.GET_SCENE_LIST_BY_ROOM2_REQ req = new REQ_Factory.GET_SCENE_LIST_BY_ROOM2_REQ();
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, List<RoomSceneBean.SceneDataBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<RoomSceneBean.SceneDataBean> doMap(BaseResponse baseResponse) {
                List<RoomSceneBean.SceneDataBean> list = new ArrayList<>();
                List<RoomSceneBean> temp = (List<RoomSceneBean>) (List) RoomSceneBean.fromJSONListAuto(baseResponse.datas, RoomSceneBean.class);
                for (RoomSceneBean roomitem : temp) {

                    //新房间有先不要
                    if(nowRoomID.equals(roomitem.getRoom_id())){
                        continue;
                    }

                    for (int i = 0; i < roomitem.getScene_data().size(); i++) {
                        RoomSceneBean.SceneDataBean scene = roomitem.getScene_data().get(i);
                        // Room fields are copied onto each scene so the flat list can still group
                        // rows by room id and show room headers.
                        scene.setRoom_id(roomitem.getRoom_id());
                        scene.setRoom_name(roomitem.getName());
                        scene.setRoom_is_auth(roomitem.getIs_auth());
                        list.add(scene);
                    }
                }

                return list;
            }

            @Override
            public void onSuccess(List<RoomSceneBean.SceneDataBean> beans) throws Exception {
                view().getDataResult(beans);
            }

            @Override
            public void onError(Throwable e) {
                view().getDataResult(null);
            }
        });
    }

    public void doChangeRoom() {
        if (selectMap.size() <= 0) return;
        REQ_Factory.POST_SCENE_ROOM_CHANGE_REQ req2 = new REQ_Factory.POST_SCENE_ROOM_CHANGE_REQ();
        req2.room_id = nowRoomID;
        // Ids are joined with commas and the trailing comma is cut off. The early return
        // guarantees at least one id, so the cut never runs on an empty string. Selecting scenes
        // 12 and 7 gives "12,7," and then "12,7". The order follows the HashMap's iteration, not
        // the order of the taps.
        req2.scene_str = "";

        for (Map.Entry<String, RoomSceneBean.SceneDataBean> item : selectMap.entrySet()) {
            req2.scene_str = req2.scene_str + item.getValue().getScene_id() + ",";
        }
        req2.scene_str = req2.scene_str.substring(0, req2.scene_str.length() - 1);

        doCommRequest(req2, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() { //这里发送一个广播了
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                //添加完成，发送广播
                T(baseResponse.msg);

                // Builds one change item per selected scene with the target room id and a room
                // name that falls back to an empty string.
                List<MQttSubscribeBean.SceneRoomChangeActionItemBean> ws_success_list = new ArrayList<>();
                for (Map.Entry<String, RoomSceneBean.SceneDataBean> item : selectMap.entrySet()) {
                    MQttSubscribeBean.SceneRoomChangeActionItemBean obj = new MQttSubscribeBean.SceneRoomChangeActionItemBean();
                    obj.scene_id = item.getValue().getScene_id();
                    obj.label = item.getValue().getName();
                    obj.room_id = nowRoomID;
                    obj.room_name = ToolUtils.isNull(roomname)?"":roomname;

                    ws_success_list.add(obj);
                }
                MQttService.getDefultHostDeviceTopicStatic().sendSceneRoomChangeAction(ws_success_list);

                // Runs only after the request and the broadcast succeed; onError keeps the screen
                // open instead.
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().changeResult(false);
            }
        });
    }
}

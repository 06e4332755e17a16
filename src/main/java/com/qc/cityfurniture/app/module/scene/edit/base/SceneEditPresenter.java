/*
 * Drives the scene-edit screen: it loads the family's rooms and one scene's detail from the
 * server, submits the edited scene, and reports each result through ISceneEditView. State is
 * shared through public fields. sceneid selects the detail to load, detailBean and iconBean supply
 * the saved scene and the chosen icon, and selectRoom is set when the room list contains the
 * scene's room. editScene needs detailBean and selectRoom, so the detail must be stored here
 * before the room list is loaded, or no save goes through. After a successful save the change is
 * also published over MQTT.
 */
package com.qc.cityfurniture.app.module.scene.edit.base;

import com.alibaba.fastjson.JSONArray;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneIconBean;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneTaskBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class SceneEditPresenter extends BasePresent<ISceneEditView, BaseModel> {
    /**
     * Id of the scene to load; getDetail returns without a request when ToolUtils.isNull holds for
     * it.
     */
    public String sceneid;
    public SceneIconBean iconBean;
    /**
     * Not assigned by getDetail; callers set it, and getRoomList and editScene read it.
     */
    public SceneDetailBean detailBean;
    /**
     * Set by getRoomList when a room's room_id matches detailBean.room_id; editScene refuses to
     * save while it is null.
     */
    public FRoomBean selectRoom;

    public void getRoomList() {
        //获取房间列表
        String familyidstr = null;
        // A missing view makes context() throw; the exception is ignored and the still-null id
        // then ends the call below.
        try {
            familyidstr = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
        }
        if (ToolUtils.isNull(familyidstr)) {
            return;
        }
        REQ_Factory.GET_ROOMLIST_DATA_REQ get_roomlist_data_req = new REQ_Factory.GET_ROOMLIST_DATA_REQ(familyidstr);
        doCommRequest(get_roomlist_data_req, false, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {

            @Override
            public void doStart() {

            }

            @Override
            public List<FRoomBean> doMap(BaseResponse baseResponse) {
                // Runs on the response before onSuccess, so the matching room's name is copied
                // into detailBean and selectRoom is set before the view sees the list.
                List<FRoomBean> lst = FRoomBean.fromJSONListAuto(baseResponse.datas, FRoomBean.class);
                if (detailBean != null && !ToolUtils.isNull(detailBean.room_id)) {
                    for (FRoomBean room :
                            lst) {
                        // Stops at the first match, so with duplicate room ids only the earliest
                        // in the list is used.
                        if (detailBean.room_id.equals(room.room_id)) {
                            detailBean.room_name = room.name;
                            selectRoom = room;
                            break;
                        }
                    }
                }
                return lst;
            }

            public void onSuccess(List<FRoomBean> baseResponse) throws Exception {
                view().getDataResult(baseResponse);
            }

            // A failed request reaches the view as a null list rather than an empty one.
            public void onError(Throwable e) {
                view().getDataResult(null);
            }
        });
    }

    public void getDetail() {
        if (ToolUtils.isNull(sceneid)) {
            return;
        }
        REQ_Factory.GET_SCENE_DETAIL_REQ get_scene_detail_req = new REQ_Factory.GET_SCENE_DETAIL_REQ();
        get_scene_detail_req.scene_id = sceneid;
        doCommRequest(get_scene_detail_req, true, true, new DoCommRequestInterface<BaseResponse, SceneDetailBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public SceneDetailBean doMap(BaseResponse baseResponse) {
                SceneDetailBean sceneDetailBean = SceneDetailBean.fromJSONAuto(baseResponse.datas, SceneDetailBean.class);
                return sceneDetailBean;
            }

            public void onSuccess(SceneDetailBean baseResponse) throws Exception {
                view().getDetailResult(baseResponse);
            }

            public void onError(Throwable e) {
                // A failed load reaches the view as a null detail.
                view().getDetailResult(null);
            }
        });
    }

    public enum SceneCreateType {
        Condition, Task
    }


    public void editScene(String name, List<SceneConditionBean> conditions, List<SceneTaskBean> tasks) {
        try {
            // A false result from the permission check blocks the save, and a missing view also
            // aborts it, both without a message here.
            if (!AuthUtils.checkAuth(context(), 20, "nc", "", true)) {
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        REQ_Factory.POST_SCENE_EDIT_REQ req = new REQ_Factory.POST_SCENE_EDIT_REQ();
        // Without detailBean there is no scene_id to send, so the call returns silently.
        if (detailBean == null) {
            return;
        }
        req.scene_id = detailBean.scene_id;
        req.scene_status = detailBean.scene_status;
        // Validation order is name, conditions, tasks, room; the first failure shows its toast and
        // stops, so later problems are reported only once earlier ones are fixed.
        if (ToolUtils.isNull(name)) {
            T(getString(R.string.scene_create_tx16));
            return;
        }
        req.name = name;
        if (iconBean != null) {
            req.img1 = iconBean.img1;
            req.img2 = iconBean.img2;
        }
        if (conditions == null || conditions.size() == 0) {
            T(R.string.scene_create_tx17);
            return;
        }
        // The JSON arrays are final so the success callback can publish the same conditions and
        // events over MQTT.
        final JSONArray conditionsJa = SceneDetailBean.bulidConditionsJson(conditions, null);
        req.conditions = conditionsJa.toJSONString();
        if (tasks == null || tasks.size() == 0) {
            T(R.string.scene_create_tx18);
            return;
        }
        final JSONArray eventsJa = SceneDetailBean.bulidTaskEventJson(tasks);
        req.events = eventsJa.toJSONString();
        if (selectRoom != null) {
            req.room_id = selectRoom.room_id;
            req.reset_mins = detailBean.reset_mins;
            // reset_mins comes from the saved detail, not from any argument, so this method never
            // changes it.
            req.is_home = "0";
        } else {
            T(getString(R.string.add_device_search_tx14));
            return;
        }
        req.scene_type = SceneDetailBean.checkIsHand(conditions);
        req.voice = "";
        //添加语音
        for (int i = 0; i < conditions.size(); i++) {
            SceneConditionBean sceneConditionBean = conditions.get(i);
            // items is read without a null check, so every condition must carry a non-null items
            // list.
            for (int j = 0; j < sceneConditionBean.items.size(); j++) {
                SceneConditionBean.ConditionItem ci = sceneConditionBean.items.get(j);
                if ("5".equals(ci.type) && ci.voiceActions != null) {
                    //单个设备语音命令
                    for (String s : ci.voiceActions) {
                        // Every voice action of condition items whose type is "5" is appended with
                        // a trailing comma; for example, actions [a, b] and [c] give "a,b,c,"
                        // here.
                        req.voice = req.voice + s + ",";
                    }
                }
            }
        }
        // Drops the final comma, turning "a,b,c," into "a,b,c"; with no voice actions the string
        // stays empty and is left alone.
        if (req.voice.length() > 0) {
            req.voice = req.voice.substring(0, req.voice.length() - 1);
        }
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            // The MQTT message reuses the values just sent in req, wrapped in a one-element array
            // for sendSceneEditAction.
            public void onSuccess(BaseResponse data) throws Exception {
                try {
                    //发布到订阅
                    JSONArray ja = new JSONArray();
                    REQ_Factory.MQTT_SCENE_MODITY_COMM tsreq = new REQ_Factory.MQTT_SCENE_MODITY_COMM();
                    tsreq.scene_id = req.scene_id;
                    tsreq.label = req.name;
                    tsreq.conditions = conditionsJa;
                    tsreq.events = eventsJa;
                    tsreq.room_id = req.room_id;
                    tsreq.reset_mins = req.reset_mins;
                    tsreq.is_home = req.is_home;
                    tsreq.scene_type = req.scene_type;
                    tsreq.scene_status = req.scene_status;
                    // privateTx carries the same value as scene_status.
                    tsreq.privateTx = req.scene_status;
                    ja.add(tsreq);
                    MQttService.getDefultHostDeviceTopicStatic().sendSceneEditAction(ja);
                } catch (Exception e) {
                }
                // Any exception while publishing is swallowed, so the view is told the edit
                // succeeded whenever the server request did.
                view().editSuccess(true);
            }


            public void onError(Throwable e) {
                // On a server failure the view gets false and no MQTT message is sent.
                view().editSuccess(false);
            }
        });
    }

}

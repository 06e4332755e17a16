/*
 * Loads the family's rooms for the scene creation screen, then validates and submits a new scene.
 * doSceneCreate checks permission, then name, icon, conditions, tasks and room in that order,
 * showing a message and stopping at the first one that is missing. The caller sets iconBean,
 * selectRoom and reset_mins on the presenter first. Once the server accepts the scene, its
 * returned scene_id goes out over MQTT with the condition and event JSON, and the view is told
 * creation succeeded. The condition list and target condition are static, so their contents
 * outlive any single presenter or screen.
 */
package com.qc.cityfurniture.app.module.scene.create.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

import java.util.ArrayList;
import java.util.List;

public class SceneCreatePresenter extends BasePresent<ISceneCreateView,BaseModel> {

    /**
     * 场景创建类型：条件 Condition、任务 Task
     */
    public enum SceneCreateType{
        Condition,Task;
    }

    /**
     * 选择的房间
     */
    public FRoomBean selectRoom;

    /**
     * 选择的图标
     */
    public SceneIconBean iconBean;


    /**
     * 静态缓存条件列表
     */
    public static List<SceneConditionBean> staticSceneConditionList = new ArrayList<>();

    /**
     * 目标条件
     */
    public static SceneConditionBean aimConditionBean;


    /**
     * Copied into the create request and the MQTT message as text. It defaults to "0" when the
     * screen never sets it.
     */
    public String reset_mins = "0";

    /**
     * 缓存的房间ID
     */
    public String cacheRoomID;

    /**
     * 获取房间列表
     */
    public void getRoomList() {
        // A gone view leaves familyID null. When ToolUtils.isNull reports no id, the method
        // returns without ever calling the view.
        String familyID = null;
        try {
            familyID = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
        }
        if (ToolUtils.isNull(familyID)){
            return;
        }
        doCommRequest(new REQ_Factory.GET_ROOMLIST_DATA_REQ(familyID), false, true, new DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
            @Override
            public List<FRoomBean> doMap(BaseResponse data) {
                // Here datas is parsed directly as a JSON list of rooms.
                return (List<FRoomBean>) FRoomBean.fromJSONListAuto(data.datas,FRoomBean.class);
            }

            @Override
            public void onSuccess(List<FRoomBean> data) throws Exception {
                view().getDataResult(data);
            }

            @Override
            public void onError(Throwable t) {
                // null signals failure, as ISceneCreateView documents.
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * 创建场景
     * @param name 名字
     * @param conditionList 条件列表
     * @param taskEventList 任务列表
     */
    public void doSceneCreate(String name, List<SceneConditionBean> conditionList, List<SceneTaskBean> taskEventList){
        try {
            // If permission is refused or the view is gone, nothing is validated or sent.
            if (!AuthUtils.checkAuth(context(), 17, "nc", "", true)) {
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        // The request is built up as validation proceeds. It is sent only if every check below
        // passes.
        final REQ_Factory.POST_SCENE_CREATE_REQ req = new REQ_Factory.POST_SCENE_CREATE_REQ();
        if (ToolUtils.isNull(name)){
            T(getString(R.string.scene_create_tx16));
            return;
        }
        req.name = name;
        if (iconBean != null) {
            req.img1 = iconBean.img1;
            req.img2 = iconBean.img2;
        }else{
            T(getString(R.string.scene_create_tx15));
            return;
        }
        // Conditions are checked before their JSON is built, so the builder never sees an empty or
        // null list here.
        if (conditionList == null || conditionList.size() == 0) {
            T(R.string.scene_create_tx17);
            return;
        }
        // Passes no update-time holder, unlike editScene, because a new scene is always announced
        // over MQTT.
        final JSONArray conditionsJa = SceneDetailBean.bulidConditionsJson(conditionList,null);
        req.conditions = conditionsJa.toJSONString();
        if (taskEventList == null || taskEventList.size() == 0) {
            T(R.string.scene_create_tx18);
            return;
        }
        final JSONArray eventsJa = SceneDetailBean.bulidTaskEventJson(taskEventList);
        req.events = eventsJa.toJSONString();
        if (selectRoom != null) {
            req.room_id = selectRoom.room_id;
        }else{
            T(getString(R.string.add_device_search_tx14));
            return;
        }
        // String concatenation stringifies the field, so a null reset_mins would be sent as
        // "null".
        req.reset_mins = "" + reset_mins;
        req.is_home = "0";
        // The scene type is derived from the condition list rather than chosen by the user.
        req.scene_type = SceneDetailBean.checkIsHand(conditionList);
        req.voice = "";
        // Gathers the voice phrases of type "5" items in the same way as editScene, e.g. ["on"]
        // and ["off"] give "on,off," before the comma is trimmed.
        for (int i = 0; i < conditionList.size(); i++) {
            SceneConditionBean conditionBean = conditionList.get(i);
            for (int j = 0; j < conditionBean.items.size(); j++) {
                SceneConditionBean.ConditionItem conditionItem = conditionBean.items.get(j);
                if ("5".equals(conditionItem.type)) {
                    //语音
                    if (conditionItem.voiceActions != null) {
                        for (String action : conditionItem.voiceActions) {
                            req.voice += action + ",";
                        }
                    }
                }
            }
        }
        if (req.voice.length() > 0) {
            req.voice = req.voice.substring(0, req.voice.length() - 1);
        }

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse data) {
                return data;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                // Shows the server's message before the MQTT step.
                T(data.msg);
                //mqtt
                try {
                    // The server-assigned scene_id is read from datas and stored on req so that
                    // the MQTT message carries it.
                    JSONObject datasJobj = JSONObject.parseObject(data.datas);
                    String actionId = datasJobj.getString("scene_id");
                    req.scene_id = actionId;
                    JSONArray ja = new JSONArray();
                    REQ_Factory.MQTT_SCENE_CREATE_COMM comm = new REQ_Factory.MQTT_SCENE_CREATE_COMM();
                    comm.scene_id = req.scene_id;
                    comm.label = req.name;
                    comm.conditions = conditionsJa;
                    comm.events = eventsJa;
                    comm.room_id = req.room_id;
                    comm.reset_mins = req.reset_mins;
                    comm.privateTx = "1";
                    ja.add(comm);
                    MQttService.getDefultHostDeviceTopicStatic().sendSceneCreateAction(ja);
                }catch (Exception e){}
                view().createResult(true);
            }

            @Override
            public void onError(Throwable t) {
                // Only a failed request reports false. The validation exits above return without
                // calling createResult at all.
                view().createResult(false);
            }

            @Override
            public void doStart() {
            }
        });
    }

}

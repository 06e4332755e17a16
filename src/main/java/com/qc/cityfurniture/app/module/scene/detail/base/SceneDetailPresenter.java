/*
 * Loads, deletes and edits one scene for the scene detail screen, and reports each result back to
 * the view. getDetail asks the server for the scene named by sceneid and hands back a parsed
 * SceneDetailBean. delete and editScene first pass a permission check, then send a server request.
 * After the server accepts the change, they publish the same change to the host device over MQTT.
 * The caller must set sceneid before getDetail or delete, and detailBean before editScene.
 */
package com.qc.cityfurniture.app.module.scene.detail.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class SceneDetailPresenter extends BasePresent<ISceneDetailView,BaseModel> {
    /**
     * Scene id used by getDetail and delete. Both return without sending a request while it is
     * null or empty.
     */
    public String sceneid;
    /**
     * Scene whose conditions and events editScene serializes. editScene does nothing while this is
     * null.
     */
    public SceneDetailBean detailBean;

    public void getDetail() {
        if(ToolUtils.isNull(sceneid))return;
        REQ_Factory.GET_SCENE_DETAIL_REQ req=new REQ_Factory.GET_SCENE_DETAIL_REQ();
        req.scene_id=sceneid;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, SceneDetailBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public SceneDetailBean doMap(BaseResponse json) {
                // The response's datas are mapped through fromJSONAuto, which also rebuilds
                // conditionBeans from the raw conditions string.
                return (SceneDetailBean) SceneDetailBean.fromJSONAuto(((BaseResponse)json).datas,SceneDetailBean.class);
            }

            @Override
            public void onSuccess(SceneDetailBean bean) throws Exception {
                view().getDetailResult(bean);

            }

            @Override
            public void onError(Throwable ex) {
                // A failure is reported as a null result, so the view handles success and error
                // through the same callback.
                view().getDetailResult(null);

            }
        });
    }

    public void delete() {

        try {
            // Permission check with code 21. A ViewnullException from the check is treated like a
            // refusal: the method returns quietly and sends no request.
            if(!AuthUtils.checkAuth(context(), 21,"nc","",true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }

        if(ToolUtils.isNull(sceneid))return;
        REQ_Factory.POST_DELETE_SCENCE_REQ  req=new REQ_Factory.POST_DELETE_SCENCE_REQ(sceneid);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse json) {
                return json;
            }

            @Override
            public void onSuccess(BaseResponse bean) throws Exception {
                T(bean.msg);
                try {
                    JSONArray jsArr =new JSONArray();
                    JSONObject json =new JSONObject();
                    // The MQTT payload is an array holding one object of the form {"scene_id":
                    // id}, built from the id already sent in the request.
                    json.put("scene_id",req.scene_id);
                    jsArr.add(json);
                    // Any exception from building or publishing the MQTT message is swallowed. The
                    // view therefore still gets deleteResult(true) once the server call has
                    // succeeded.
                    MQttService.getDefultHostDeviceTopicStatic().sendSceneDeleteAction(jsArr);
                }catch (Exception e){

                }
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable ex) {

                view().deleteResult(false);
            }
        });
    }

    public void editScene() {
        try {
            // Same permission gate as delete, but with code 20.
            if(!AuthUtils.checkAuth(context(), 20,"nc","",true)){
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        REQ_Factory.POST_SCENE_EDIT_REQ req=new REQ_Factory.POST_SCENE_EDIT_REQ();
        if(detailBean==null)return;
        req.scene_id=detailBean.scene_id;
        // Serializing the conditions can write back into detailBean's items: it may roll a past
        // one-time date to tomorrow and fill in a missing repeat_type. Because the listener is
        // null, no update flag is raised.
        JSONArray conditionsJa = SceneDetailBean.bulidConditionsJson(detailBean.conditionBeans, null);
        req.conditions = conditionsJa.toJSONString();

        JSONArray eventsJa = SceneDetailBean.bulidTaskEventJson(detailBean.events);
        req.events = eventsJa.toJSONString();
        req.voice="";
        // Collects the voiceActions of every type "5" item across all condition groups, adding a
        // comma after each one. For example, ["on","off"] gives "on,off," before the trim below.
        for (int i=0;i<detailBean.conditionBeans.size();i++){
            SceneConditionBean conditionBean =detailBean.conditionBeans.get(i);
            for (int j=0;j<conditionBean.items.size();j++){
                SceneConditionBean.ConditionItem item =conditionBean.items.get(j);
                if("5".equals(item.type)){
                    if(item.voiceActions!=null){
                        for (String s:item.voiceActions){
                            req.voice+=(s+",");
                        }
                    }
                }
            }
        }
        // Drops the trailing comma. The string stays empty when no voice items exist.
        if(req.voice.length()>0){
            req.voice=req.voice.substring(0,req.voice.length()-1);
        }

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse json) {
                return json;
            }

            @Override
            public void onSuccess(BaseResponse bean) throws Exception {
                try {

                    JSONArray jsArr =new JSONArray();

                    // The MQTT message reuses the JSONArray forms of the conditions and events
                    // rather than their string forms. The remaining fields are copied from req as
                    // they stand.
                    REQ_Factory.MQTT_SCENE_MODITY_COMM reqAdd=new REQ_Factory.MQTT_SCENE_MODITY_COMM();
                    reqAdd.scene_id=req.scene_id;
                    reqAdd.label=req.name;
                    reqAdd.conditions=conditionsJa;
                    reqAdd.events=eventsJa;
                    reqAdd.room_id=req.room_id;
                    reqAdd.reset_mins=req.reset_mins;
                    reqAdd.is_home=req.is_home;
                    reqAdd.scene_type=req.scene_type;
                    reqAdd.scene_status=req.scene_status;
                    reqAdd.privateTx=req.scene_status;
                    jsArr.add(reqAdd);

                    MQttService.getDefultHostDeviceTopicStatic().sendSceneGpProcessAction(jsArr);
                }catch (Exception e){

                }
                // As in delete, an MQTT failure does not change the result reported to the view.
                view().editSuccess(true);
            }

            @Override
            public void onError(Throwable ex) {
                view().editSuccess(false);

            }
        });
    }
}

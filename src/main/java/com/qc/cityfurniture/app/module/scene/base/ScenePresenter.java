/*
 * Loads the current family's scenes as two lists, edits or toggles a single scene, and saves a new
 * display order, reporting back to the scene view. Each network call goes through doCommRequest
 * with a callback: doMap converts the raw response, then onSuccess or onError runs. The edit and
 * sort paths both end by calling getList again, so the view is refreshed from the server after
 * each change. A successful edit also pushes the scene over MQTT, but only when the
 * CheckIsUpdateTime holder passed to the condition JSON builder reports a time change.
 */
package com.qc.cityfurniture.app.module.scene.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ScenePresenter extends BasePresent<ISceneView, ISceneModel> {

    public boolean isDrag = false;

    /**
     * 获取列表
     */
    public void getList() {
        REQ_Factory.GET_SCENE_LIST_TOTYPE_REQ req = new REQ_Factory.GET_SCENE_LIST_TOTYPE_REQ();
        // If the view is already gone, context() throws and the request is dropped without any
        // callback to the view.
        try {
            req.family_id = FCacheUtils.getDefaultFamilyID(context());
        } catch (ViewnullException e) {
            return;
        }
        doCommRequest(req, false, true, new DoCommRequestInterface<BaseResponse, SceneAllBean>() {
            @Override
            public SceneAllBean doMap(BaseResponse data) {
                SceneAllBean bean = new SceneAllBean();
                // datas is parsed as a JSON object: the list under scene_data1 becomes
                // handListBeans and the list under scene_data2 becomes autoListBeans.
                JSONObject job = JSONObject.parseObject(data.datas);
                bean.handListBeans = (List<SceneDetailBean>) SceneAllBean.fromJSONListAuto(job.getString("scene_data1"), SceneDetailBean.class);
                bean.autoListBeans = (List<SceneDetailBean>) SceneAllBean.fromJSONListAuto(job.getString("scene_data2"), SceneDetailBean.class);
                return bean;
            }

            @Override
            public void onSuccess(SceneAllBean data) throws Exception {
                view().getDataResult(data);
            }

            @Override
            public void onError(Throwable t) {
                // Failure is reported as null rather than an empty bean, so getDataResult must
                // handle null.
                view().getDataResult(null);
            }

            @Override
            public void doStart() {
            }
        });
    }


    /**
     * 开关场景
     */
    public void editScene(SceneDetailBean bean, boolean isSwitch) {
        // A null bean is ignored and the view gets no callback.
        if (bean == null) {
            return;
        }
        try {
            // When permission is refused or the view is gone, the edit is dropped. The last flag
            // is the inverse of isSwitch, the same value given to doCommRequest below.
            if (!AuthUtils.checkAuth(context(), 20, "nc", "", !isSwitch)) {
                return;
            }
        } catch (ViewnullException e) {
            return;
        }
        final REQ_Factory.POST_SCENE_EDIT_REQ req = new REQ_Factory.POST_SCENE_EDIT_REQ();
        req.scene_id = bean.scene_id;
        // The bean's current scene_status is sent as it stands, so any toggle must already be
        // applied to the bean.
        req.scene_status = bean.scene_status;
        // The holder starts at false and is handed to bulidConditionsJson. It is read only after
        // the server accepts the edit, where it decides whether MQTT is notified.
        CheckIsUpdateTime checkIsUpdateTime = new CheckIsUpdateTime(false);
        final JSONArray conditionsJa = SceneDetailBean.bulidConditionsJson(bean.conditionBeans, checkIsUpdateTime);
        req.conditions = conditionsJa.toJSONString();
        final JSONArray eventsJa = SceneDetailBean.bulidTaskEventJson(bean.events);
        req.events = eventsJa.toJSONString();
        req.voice = "";
        // Collects the voice phrases of every condition item of type "5" into one comma-joined
        // string. For example, items with ["on","lights"] and ["off"] give "on,lights,off,". Both
        // conditionBeans and each items list must be non-null.
        for (int i = 0; i < bean.conditionBeans.size(); i++) {
            SceneConditionBean conditionBean = bean.conditionBeans.get(i);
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
        // Drops the trailing comma, so "on,off," becomes "on,off". With no voice phrases the
        // string stays empty.
        if (req.voice.length() > 0) {
            req.voice = req.voice.substring(0, req.voice.length() - 1);
        }

        doCommRequest(req, !isSwitch, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse data) {
                return data;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                //时间有更新时通过MQTT下发场景修改
                try {
                    // Any exception while building or sending the MQTT message is swallowed, so
                    // getList below still runs.
                    if (checkIsUpdateTime.isUpdateTime()) {
                        JSONArray ja = new JSONArray();
                        REQ_Factory.MQTT_SCENE_MODITY_COMM comm = new REQ_Factory.MQTT_SCENE_MODITY_COMM();
                        comm.scene_id = req.scene_id;
                        // Only scene_id, scene_status, conditions, events and voice were assigned
                        // on req above. label, room_id, reset_mins, is_home and scene_type
                        // therefore carry the request object's initial values.
                        comm.label = req.name;
                        comm.conditions = conditionsJa;
                        comm.events = eventsJa;
                        comm.room_id = req.room_id;
                        comm.reset_mins = req.reset_mins;
                        comm.is_home = req.is_home;
                        comm.scene_type = req.scene_type;
                        comm.scene_status = req.scene_status;
                        // privateTx mirrors scene_status here, whereas scene creation sends a
                        // fixed "1".
                        comm.privateTx = req.scene_status;
                        ja.add(comm);
                        MQttService.getDefultHostDeviceTopicStatic().sendSceneEditAction(ja);
                    }
                } catch (Exception e) {
                }

                // Refreshes the list after every accepted edit, whether or not MQTT was sent.
                getList();
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void doStart() {
            }
        });
    }


    /**
     * 排序
     */
    public void editSort(String scene_type, List<SceneDetailBean> datas) {
        REQ_Factory.POST_EDIT_SCENE_LIST_SORT_REQ req = new REQ_Factory.POST_EDIT_SCENE_LIST_SORT_REQ();
        String sceneIdStr = "";
        // Joins the scene ids in list order, so ids 3 and 7 become "3,7,". family_id is
        // overwritten on each pass, so the last bean's value is the one sent.
        for (SceneDetailBean detailBean : datas) {
            sceneIdStr += detailBean.scene_id + ",";
            req.family_id = detailBean.family_id;
        }
        req.scene_type = scene_type;
        // Strips the trailing comma. datas must hold at least one item: with an empty list
        // sceneIdStr is "" and substring(0, -1) throws.
        req.scene_str = sceneIdStr.substring(0, sceneIdStr.length() - 1);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse data) {
                return data;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                // Reloads the lists so the view shows the order the server stored.
                getList();
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void doStart() {
            }
        });
    }


    /**
     * 场景数据
     */
    public static class SceneAllBean extends BaseBean {
        /**
         * Both lists start empty, but doMap replaces them with whatever fromJSONListAuto returns.
         */
        public List<SceneDetailBean> handListBeans = new ArrayList<>();
        public List<SceneDetailBean> autoListBeans = new ArrayList<>();

    }

    /**
     * Mutable flag holder that lets bulidConditionsJson report back through an argument. editScene
     * reads it later, inside the asynchronous success callback.
     */
    public static class CheckIsUpdateTime {
        private boolean isUpdateTime;

        public CheckIsUpdateTime(boolean isUpdateTime) {
            this.isUpdateTime = isUpdateTime;
        }

        public boolean isUpdateTime() {
            return isUpdateTime;
        }

        public void setUpdateTime(boolean updateTime) {
            this.isUpdateTime = updateTime;
        }
    }
}

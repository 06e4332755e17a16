/*
 * Drives the room detail screen: getData loads the room named by roomid and hands the parsed
 * RoomDetailBean, or null on error or when throttled, to the view's getDataResult. The three edit
 * methods post a device order, a scene's state or a scene order, and on success call
 * getData(false), so the view sees every change through that same callback. Automatic reloads are
 * throttled per instance by a timestamp kept in CacheUtils, and isDrag suppresses all reloads
 * while it is set.
 */
package com.qc.cityfurniture.app.module.room.detial.base;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.room.detial.bean.RoomDetailBean;
import com.qc.cityfurniture.app.module.scene.base.ScenePresenter;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneConditionBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.CacheUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class RoomDetailPresenter extends BasePresent<IRoomDetailView, BaseModel> {

    /**
     * Room whose details are loaded; getData returns at once, with no view callback, while
     * ToolUtils.isNull(roomid) holds.
     */
    public String roomid;
    public RoomDetailBean roomDetailBean;
    public String roomName;
    public boolean isDrag = false;//拖动中不要刷新及时避免拖掉

    /**
     * Random number from 0 to 999 fixed when the presenter is created; it prefixes the cache key,
     * so the throttle timestamp is keyed by instance instead of one key shared by every presenter.
     */
    int uuid = (int)(Math.random() * 1000);

    /**
     * 获取房间详情数据
     */
    public void getData(boolean isautolsh) {

        if (ToolUtils.isNull(roomid))
            return;

        if (isDrag)
            return;

        String keyCache = uuid+"_ROOM_DETAIL_DATA_TIME";

        synchronized (RoomDetailPresenter.this) {
            if (isautolsh) {//自动刷新时避免短时间内重复请求
                // Example: the last request was saved at 1000 ms and now is 1050 ms, so time is
                // 50, which is under 100, and the call is dropped while the view still receives
                // null.
                long time = System.currentTimeMillis() - ToolUtils.String2Long((String) CacheUtils.getCache(MyApplication.getApp(), keyCache));
                if (time < 100) {//100毫秒内不重复请求
                    Log.i("BaseRXNetApi", "GET_ROOM_DETAIL_DATA_REQ_TIME -> 短时间内请求，抛弃:" + time);
                    view().getDataResult(null);
                    return;
                }
            }
        }
        // Saved for every request that goes out, forced ones included, so a forced reload also
        // restarts the window for later automatic ones.
        CacheUtils.saveCache(MyApplication.getApp(), keyCache, System.currentTimeMillis() + "");

        doCommRequest(new REQ_Factory.GET_ROOMDETAIL_DATA_NEW2_REQ(roomid), false, true, new DoCommRequestInterface<BaseResponse, RoomDetailBean>() {

            @Override
            public RoomDetailBean doMap(BaseResponse baseResponse) {
                // Runs before onSuccess; the bean parsed here from datas is what the view
                // receives.
                return RoomDetailBean.fromJSONAuto(baseResponse.datas, RoomDetailBean.class);
            }

            @Override
            public void onSuccess(RoomDetailBean bean) throws Exception {
                view().getDataResult(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the view as null, the same value a throttled call produces, so the
                // view cannot tell the two apart.
                view().getDataResult(null);
            }

            @Override
            public void doStart() {

            }

        });
    }


    /**
     * 编辑设备排序
     */
    public void editSort(List<FamilyHPBean.UserDeviceDataBean> beans) {

        REQ_Factory.POST_EDIT_USERDEVICE_SORT_REQ sortReq = new REQ_Factory.POST_EDIT_USERDEVICE_SORT_REQ();
        String ids = "";
        for(FamilyHPBean.UserDeviceDataBean bean :beans)
            ids += bean.udrs_id+",";
        // Drops the trailing comma, so udrs_id values 7, 3, 9 give "7,3,9"; the list must be
        // non-empty, or the substring end becomes -1.
        ids = ids.substring(0,ids.length()-1);
        sortReq.id_str = ids;

        doCommRequest(sortReq, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse loginBean) throws Exception {
                // Reloads with throttling off so the new order shows even right after another
                // request.
                getData(false);
                return;
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void doStart() {

            }

        });

    }

    /**
     * 打开关闭场景
     */
    public void editScene(SceneDetailBean baseBean, boolean isTs) {

        if (baseBean == null)
            return;

        try {
            boolean b = AuthUtils.checkAuth(context(), 20, "nc", "", !isTs);
            if (!b) return;
        } catch (ViewnullException e) {
            return;
        }

        REQ_Factory.POST_SCENE_EDIT_REQ post_scene_edit_req = new REQ_Factory.POST_SCENE_EDIT_REQ();

        post_scene_edit_req.scene_id = baseBean.scene_id;
        post_scene_edit_req.scene_status = baseBean.scene_status;

        // Starts false and is handed to bulidConditionsJson; onSuccess reads it afterwards to
        // decide whether to publish the edit over MQTT.
        ScenePresenter.CheckIsUpdateTime checkIsUpdateTime = new ScenePresenter.CheckIsUpdateTime(false);
        final JSONArray conditionsJa = SceneDetailBean.bulidConditionsJson(baseBean.conditionBeans, checkIsUpdateTime);
        post_scene_edit_req.conditions = conditionsJa.toJSONString();

        final JSONArray ejs = SceneDetailBean.bulidTaskEventJson(baseBean.events);
        post_scene_edit_req.events = ejs.toJSONString();

        // Starts empty so the loop can append; example: two type "5" items with actions [on, off]
        // and [dim] build "on,off,dim," and the trim below leaves "on,off,dim".
        post_scene_edit_req.voice = "";

        for (int i = 0; i < baseBean.conditionBeans.size(); i++) {//收集语音条件的动作,逗号分隔
            SceneConditionBean con_new = baseBean.conditionBeans.get(i);
            for (int j = 0; j < con_new.items.size(); j++) {

                SceneConditionBean.ConditionItem eci = con_new.items.get(j);

                if ("5".equals(eci.type) && eci.voiceActions != null) {
                    for (String vitem : eci.voiceActions){
                        post_scene_edit_req.voice = post_scene_edit_req.voice + vitem + ",";
                    }
                }
            }
        }

        // The length check keeps the value an empty string for a scene with no voice actions,
        // since the substring would fail on an empty string.
        if (post_scene_edit_req.voice.length() > 0) {
            post_scene_edit_req.voice = post_scene_edit_req.voice.substring(0, post_scene_edit_req.voice.length() - 1);
        }

        doCommRequest(post_scene_edit_req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse loginBean) throws Exception {

                // Failures while building or sending the MQTT message are swallowed, so the reload
                // at the end runs whether or not publishing worked.
                try {//mqtt消息发送

                    //isUpdateTime true 表示有其他修改
                    if (checkIsUpdateTime.isUpdateTime()) {

                        // The MQTT message reuses the same condition and event arrays sent in the
                        // HTTP request, wrapped in a one-element array.
                        JSONArray sendData = new JSONArray();

                        REQ_Factory.MQTT_SCENE_MODITY_COMM commModity = new REQ_Factory.MQTT_SCENE_MODITY_COMM();
                        commModity.scene_id = post_scene_edit_req.scene_id;
                        commModity.label = post_scene_edit_req.name;
                        commModity.conditions = conditionsJa;
                        commModity.events = ejs;
                        commModity.room_id = post_scene_edit_req.room_id;
                        commModity.reset_mins = post_scene_edit_req.reset_mins;
                        commModity.is_home = post_scene_edit_req.is_home;
                        commModity.scene_type = post_scene_edit_req.scene_type;
                        commModity.scene_status = post_scene_edit_req.scene_status;
                        commModity.privateTx = post_scene_edit_req.scene_status;

                        sendData.add(commModity);

                        MQttService.getDefultHostDeviceTopicStatic().sendSceneEditAction(sendData);

                    }
                } catch (Exception e) {
                }

                getData(false);
                return;
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void doStart() {

            }

        });

    }


    /**
     * 编辑场景排序
     */
    public void editSceneSort(List<SceneDetailBean> beans) {

        REQ_Factory.POST_EDIT_ROOMSCENE_SORT_REQ bodyReq = new REQ_Factory.POST_EDIT_ROOMSCENE_SORT_REQ();
        String ids = "";
        for(SceneDetailBean bean :beans) {
            ids += bean.scene_id+",";
            bodyReq.family_id = bean.family_id;
        }
        ids = ids.substring(0,ids.length()-1);
        bodyReq.scene_str = ids;
        bodyReq.room_id = roomid;

        doCommRequest(bodyReq, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse loginBean) throws Exception {
                // Reloads with throttling off so the new scene order is fetched at once.
                getData(false);
                return;
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void doStart() {

            }

        });

    }
}

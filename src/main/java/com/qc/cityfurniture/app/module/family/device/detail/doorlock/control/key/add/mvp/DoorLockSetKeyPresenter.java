/*
 * Asks the host device over MQTT to add a door-lock key, then registers a key with the server from
 * a JSON message. Both methods work on the shared addKeyBean, which the caller fills in first.
 * sendActionToHost checks the password rule, shows a loading view and publishes the request with
 * the bean's fields. addKey turns a JSON message into a POST request. On success it writes the
 * returned key id back into addKeyBean and reports it through view().addResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.ToolUtils;

public abstract class DoorLockSetKeyPresenter<V extends IDoorLockSetKeyView, M>  extends BasePresent<V, M> {
    /**
     * Must be set before sendActionToHost. If it is null, the switch throws a
     * NullPointerException, and the catch block turns that into the failure toast.
     */
    public AddKeyBean addKeyBean;
    public void sendActionToHost(){
        try{

            // only password keys ("2") carry a password value
            switch (addKeyBean.keyType){
                case "2":
                    // For type "2", a password that ToolUtils.isNull reports as missing ends the
                    // call with a toast, before any loading view or MQTT message.
                    if(ToolUtils.isNull(addKeyBean.password)){
                        T(R.string.door_device_key_tx_19);
                        return;
                    }
                    break;
                default:
                    // Every other key type sends an empty password instead of whatever the bean
                    // held.
                    addKeyBean.password="";
                    break;
            }

            // Nothing here hides the loading view on a normal send. The delayed runnable hides it
            // after 20000 ms, and any exception thrown while hiding it is ignored.
            LoadingUtils.getLoadingUtils().showLoadingView(context());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        LoadingUtils.getLoadingUtils().hideLoadingView(context());
                    }catch (Exception e){
                    }
                }
            }, 20000);
            // Arguments are positional and the fourth is always empty. The last is the duration:
            // empty when duringBean is null or its time is 0, otherwise the time as text, so a
            // time of 30 is sent as "30".
            MQttService
                    .getDefultHostDeviceTopicStatic()
                    .sendActionToAddDoorLock_Key_req(
                            addKeyBean.deviceType,
                            addKeyBean.deviceSn,
                            addKeyBean.userBean.du_id,
                            "",
                            addKeyBean.keyType,
                            addKeyBean.authBean.type,
                            addKeyBean.password,
                            addKeyBean.effectTimeStr_1,
                            addKeyBean.effectTimeStr_2,
                            addKeyBean.duringBean==null?"":addKeyBean.duringBean.time==0?"":addKeyBean.duringBean.time+""
                    );
        }catch (Exception e){
            // Any exception while reading the bean or publishing hides the loading view and shows
            // a generic failure toast.
            try{
                LoadingUtils.getLoadingUtils().hideLoadingView(context());
            }catch (Exception e1){
            }
            T("操作失败");
        }

    }



    public void addKey(String msg){
        JSONObject jsonObject = JSONObject.parseObject(msg);
        REQ_Factory.POST_ADD_DOORLOCK_DEVICE_KEY_REQ req = new REQ_Factory.POST_ADD_DOORLOCK_DEVICE_KEY_REQ();
        req.du_id = jsonObject.getString("userId");
        req.auth_type = jsonObject.getString("authority");
        req.sn = jsonObject.getString("sn");
        req.type = jsonObject.getString("keyType");
        req.password = jsonObject.getString("value");
        // The start time joins enableDate and enableTime with one space. A missing key makes
        // getString return null, which concatenates as the text "null".
        req.start_time = jsonObject.getString("enableDate")+" "+jsonObject.getString("enableTime");
        // The expiry is empty when the message has no "duration" key.
        req.expire_time = jsonObject.containsKey("duration")?jsonObject.getString("duration"):"";
        req.key_id = jsonObject.getString("keyId");


        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                // The response is passed on unchanged.
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T(result.msg);
                // datas is parsed as JSON, and its "dk_id" becomes the new key id, stored on
                // addKeyBean before the view is told.
                JSONObject jsonObject = JSONObject.parseObject(result.datas);
                String keyId = jsonObject.getString("dk_id");
                addKeyBean.key_id = keyId;
                view().addResult(true,keyId);

            }

            // Failures do not call view().addResult.
            @Override
            public void onError(Throwable t) {

            }
        });
    }


}

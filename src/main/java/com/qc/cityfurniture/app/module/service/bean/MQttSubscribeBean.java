/*
 * Wraps one Paho MQTT client for a single device serial. The device factory derives two topics
 * from that serial: the client subscribes to the one ending in toapp and publishes every command
 * on the one ending in todev. A Handler callback re-subscribes whenever a message is posted to it
 * and the wrapper is still alive. The request builders turn UI actions into JSON command text,
 * many through bulidActionCommJson and others by string concatenation, and all of them go through
 * sendMessage. sendMessage silently drops the message when the wrapper is a placeholder, has no
 * publish topic or has been released. The revice methods do no parsing; they post EventBus events
 * keyed by a serial. releaseMqttDevice ends the lifecycle: it unsubscribes, stops keep-alive
 * handling and detaches the client, and after that every send is a no-op.
 */
package com.qc.cityfurniture.app.module.service.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicSongListBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.IDUtils;
import com.qc.cityfurniture.app.utils.MLogUtils;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.greenrobot.eventbus.EventBus;

/**
 * Instances come only from bulideEmptyBean and bulideDeviceMqtt because the constructor is
 * private. Callers keep the bean and call send builders on it; the revice methods are fed replies
 * from outside this class.
 */
public class MQttSubscribeBean extends BaseBean {
    private Context context;
    private MqttAndroidClient mqttAndroidClient;

    /**
     * Serial used to build both topics and as the key of the bind and scan events posted from this
     * bean. The empty bean stores an empty string here.
     */
    private String deivceSn;
    /**
     * Topic passed to subscribe and unsubscribe, so incoming device messages arrive on it. It is
     * set only in bulideDeviceMqtt and stays null in the empty bean.
     */
    private String pub_topic;
    /**
     * Topic every outgoing command is published on. sendMessage returns without sending while it
     * is null, and setSub_topic can replace it.
     */
    private String sub_topic;
    /**
     * True only for beans from bulideEmptyBean. sendMessage checks it first, so a placeholder bean
     * accepts every call but publishes nothing.
     */
    private boolean isEmpty = false;

    /**
     * Gate read by the Handler callback. bulideDeviceMqtt sets it true and releaseMqttDevice
     * clears it, so messages delivered after release cause no subscribe.
     */
    private boolean keepAlive;
    /**
     * Created in bulideDeviceMqtt on the calling thread's Looper and null in the empty bean. A
     * message posted with what 1 triggers a re-subscribe, and releaseMqttDevice removes pending
     * ones.
     */
    public Handler keepAliveHandle;
    // 保活处理: 客户端已连接时重新订阅 pub_topic
    private Handler.Callback callback=new Handler.Callback() {
        // The message's what value is never inspected, so any message sent to keepAliveHandle
        // triggers a subscribe attempt. Nothing re-posts a message, so it runs once per post and
        // not on a timer.
        @Override
        public boolean handleMessage(Message message) {
            // Returning true marks the message handled. Once keepAlive is false the callback
            // returns false, and Handler falls back to its own handleMessage, which does nothing
            // for a plain Handler.
            if(keepAlive){
                // When the client is missing or disconnected the subscribe is skipped and nothing
                // here retries it; another reSubscribe call is needed after the connection comes
                // back.
                if(mqttAndroidClient!=null&&mqttAndroidClient.isConnected()){
                    try {
                        // QoS 0 subscription. The Paho Android client subscribes asynchronously,
                        // so the success log only means subscribe returned without throwing, not
                        // that the broker confirmed it.
                        mqttAndroidClient.subscribe(pub_topic,0);
                        Log.i("MQttService",(pub_topic+":订阅成功"));
                        MLogUtils.get().save(pub_topic+":订阅成功");
                    } catch (Exception e) {
                        // Any subscribe exception is printed and dropped; the callback still
                        // returns true.
                        e.printStackTrace();
                    }
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Assigns only the serial and the client. Topics, keepAlive and the Handler are filled in by
     * bulideDeviceMqtt, so a bean from this constructor alone has no topics.
     */
    private MQttSubscribeBean(Context context,String deivceSn,MqttAndroidClient mqttAndroidClient) {
        this.deivceSn = deivceSn;
        this.mqttAndroidClient=mqttAndroidClient;
    }

    /**
     * 创建空的mqtt监听--默认处理
     */
    public static MQttSubscribeBean bulideEmptyBean(){
        // Placeholder with no client and no topics; keepAliveHandle stays null.
        MQttSubscribeBean mQttSubscribeBean=new MQttSubscribeBean(null,"",null);
        // With isEmpty set, the builders that return JSON still build and return it, but
        // sendMessage skips the publish.
        mQttSubscribeBean.isEmpty=true;
        return mQttSubscribeBean;
    }

    /**
     * 创建Mqtt监听
     * @param context
     * @param deivceSn
     * @param mqttAndroidClient
     */
    public static MQttSubscribeBean bulideDeviceMqtt(Context context, String deivceSn,MqttAndroidClient mqttAndroidClient){
        // Must run on a thread that has a Looper. The Handler created below binds to the current
        // thread's Looper, and its constructor throws if there is none.
        MQttSubscribeBean mQttSubscribeBean=new MQttSubscribeBean(context,deivceSn,mqttAndroidClient);
        // Both topics share the same prefix and serial and differ only in the last segment. For a
        // serial A1 the client listens on .../A1/toapp and publishes on .../A1/todev.
        mQttSubscribeBean.pub_topic="2019/qciot/"+deivceSn+"/toapp";
        mQttSubscribeBean.sub_topic="2019/qciot/"+deivceSn+"/todev";
        // Set before the first message is posted so that the callback accepts it.
        mQttSubscribeBean.keepAlive=true;
        mQttSubscribeBean.keepAliveHandle=new Handler(mQttSubscribeBean.callback);
        // The first subscribe runs later on the Looper thread, not inside this method. If the
        // client is not connected by then, that attempt is skipped.
        mQttSubscribeBean.keepAliveHandle.sendEmptyMessage(1);
        return mQttSubscribeBean;
    }

    /**
     * 重新订阅消息
     */
    public void reSubscribe(){
        try {
            // For the empty bean keepAliveHandle is null, so this throws NullPointerException and
            // the catch discards it. After release the message is delivered but ignored because
            // keepAlive is false.
            keepAliveHandle.sendEmptyMessage(1);
        } catch (Exception e) {

        }
    }

    //发送消息
    public void sendMessage(String message) {
        // Guards run in order: placeholder bean, missing publish topic, detached client. Each one
        // returns without logging.
        if(isEmpty){
            return;
        }
        if(ToolUtils.isNull(sub_topic)){
            return;
        }
        if(mqttAndroidClient==null){
            return;
        }

        Boolean retained = false;
        // Random tag from 0 to 99999 added to each log line of one send, so a Ready to send line
        // can be paired with its success or fail line. It is not part of the message and can
        // repeat across sends.
        int fingerprint= (int) (Math.random()*100000);
        try {
            Log.i("MQttService","Ready to send:"+message+"->to "+sub_topic+" fingerprint:"+fingerprint);
            MLogUtils.get().save("Ready to send:"+message+"->to "+sub_topic+" fingerprint:"+fingerprint);
            // getBytes uses the platform default charset. Paho's Android publish is asynchronous,
            // so reaching the success log only means publish returned without throwing.
            mqttAndroidClient.publish(sub_topic,  //消息订阅主题
                    message.getBytes(), //消息内容
                    0,     //消息运送服务质量
                    retained);  //是否在Broker保留消息
            Log.i("MQttService","send success!!");
            MLogUtils.get().save("send success!!"+" fingerprint:"+fingerprint);
        } catch (Exception e) {

            // A failure returns before the sn bookkeeping, so saveSendActionCheck runs only for
            // messages that publish accepted. A null message also ends here, failing on getBytes,
            // and is logged as a send failure.
            e.printStackTrace();
            //发送失败提示
            MLogUtils.get().save("send fail!!"+" fingerprint:"+fingerprint);
            return ;
        }

        try {
            //发送成功--命令中带有 sn 时记录发送情况
            JSONObject object=JSONObject.parseObject(message);
            String sn=object.getString("sn");
            // A missing sn leaves nothing recorded, and text that is not JSON throws into the
            // empty catch. Either way the publish has already happened.
            if(!ToolUtils.isNull(sn)){
                MQttService.getInstance().saveSendActionCheck(sn);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 释放当前mqtt客户端
     */
    public void releaseMqttDevice(){
      try {
          // Throws NullPointerException when mqttAndroidClient is already null, as in the empty
          // bean or a second release. Any exception is swallowed and the finally block still runs.
          mqttAndroidClient.unsubscribe(pub_topic);
      } catch (Exception e) {
          //取消订阅失败-- 直接对客户端置空
      }finally {
          // Cleared so that messages posted later through reSubscribe reach the callback and are
          // ignored.
          keepAlive=false;
          if(keepAliveHandle!=null){
              // Drops what-1 messages still queued and not yet handled.
              keepAliveHandle.removeMessages(1);
          }
          // Nulling the field makes every later sendMessage return at its client check. The client
          // itself is not disconnected or closed here.
          mqttAndroidClient=null;
          Log.i("MQttService","设备"+deivceSn+"已释放 ");
          MLogUtils.get().save("设备"+deivceSn+"已释放 ");
      }
    }

    /**
     * 绑定设备请求
     * @param familyId
     * @param userId
     */
    public void sendActionToBindDeviceReq(String familyId,String userId){
        // Bind sequence: 20 is posted before the request is built, 50 after sendMessage together
        // with the sent JSON, and 100 with the reply in reviceActionToBindDeviceResponse. All
        // three are keyed by this bean's serial. The 50 event is posted even when sendMessage
        // dropped the message.
        EventBus.getDefault().post(new CEventUtils.BindHostDeviceEvent(20,"",deivceSn));
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","bind");
        jsonObject.put("sn",deivceSn);
        // family_id and user_id travel nested under detail. This message has no private field,
        // unlike most others.
        JSONObject private_obj=new JSONObject();
        private_obj.put("family_id",familyId);
        private_obj.put("user_id",userId);
        jsonObject.put("detail",private_obj);
        sendMessage(jsonObject.toJSONString());
        EventBus.getDefault().post(new CEventUtils.BindHostDeviceEvent(50,jsonObject.toJSONString(),deivceSn));
    }

    /**
     * 收到绑定设备结果
     * @param data
     */
    public void reviceActionToBindDeviceResponse(String data){
        // Forwards the raw reply only; there is no parsing or status check here.
        EventBus.getDefault().post(new CEventUtils.BindHostDeviceEvent(100,data,deivceSn));
    }

    /**
     * 发送==== 开始搜索网关
     */
    public void sendActionTo_Start_Scan_GatewayReq(){
        // type is a JSON number here, while sendActionToBind_Gateway_Req sends it as the string
        // "21". The message has no sn, so sendMessage records no send check.
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"type\":21," +
                "\"cmd\":\"scan\"" +
                "}");
    }
    /**
     * 发送== 停止搜索网关
     */
    public void sendActionTo_Stop_Scan_Gateway_Req(){
        // Same shape as the start request, with cmd scan_cancel.
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"type\":21," +
                "\"cmd\":\"scan_cancel\"" +
                "}");
    }
    /**
     * 发送== 停止搜索子设备
     */
    public void sendActionTo_Stop_Scan_Device_Req(String type){
        // type is put as a String, so it is serialized quoted, unlike the numeric type in the
        // gateway scan messages.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type",type);
        jsonObject.put("cmd","scan_cancel");
        sendMessage(jsonObject.toJSONString());
    }
    /**
     * 发送== 停止搜索 绑定的 子设备
     */
    public void sendActionTo_Stop_Scan_SubDevice_Req(String deviceType,String deviceNetaddress){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type",deviceType);
        jsonObject.put("cmd","scan_cancel");
        // Same as sendActionTo_Stop_Scan_Device_Req plus a network_sn field taken from
        // deviceNetaddress.
        jsonObject.put("network_sn",deviceNetaddress);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 接收-- 搜索网关回复
     */
    public void reviceActionToScan_Gateway_Response(String data){
        // Keyed by this bean's serial, not by any gateway serial found in the data.
        EventBus.getDefault().post(new CEventUtils.ScanGatewayEvent(100,data,deivceSn));
    }

    /**
     * 发送- 绑定网关
     * @param gatewaySn
     */
    public void sendActionToBind_Gateway_Req(String gatewaySn){
        // A gatewaySn rejected by ToolUtils.isNull sends nothing and posts no events.
        if(ToolUtils.isNull(gatewaySn)){
            return;
        }
        Log.i("MQttService","gateway:"+gatewaySn+"->startBind");
        // Events here are keyed by gatewaySn. The 20 and 50 events frame the send, and
        // reviceActionToBind_Gateway_Response later posts 100 under the same key.
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(20,"",gatewaySn));
        //发送绑定Action
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"cmd\":\"bind\"," +
                "\"type\":\"21\"," +
                "\"sn\":\""+gatewaySn+"\"," +
                "\"private\":\"\"" +
                "}");
        // Posted whether or not sendMessage actually published.
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(50,"",gatewaySn));
    }

    /**
     * 收到- 绑定网关结果
     * @param gatewaySn
     * @param data
     */
    public void reviceActionToBind_Gateway_Response(String gatewaySn,String data){
        // The caller passes the gateway serial so that this event carries the same key as the 20
        // and 50 events from sendActionToBind_Gateway_Req.
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(100,data,gatewaySn));
    }

    /**
     * 发送- 开始搜索子设备
     * @param deviceType
     * @param deviceNetAddress
     */
    public void sendActionToStart_Scan_CommDevicde_Req(String deviceType,String deviceNetAddress){
        // Arguments are pasted between quotes unchecked, so a null argument becomes the text null
        // inside the quotes. value is fixed at "240".
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"cmd\":\"scan\"," +
                "\"type\":\""+deviceType+"\"," +
                "\"network_sn\":\""+deviceNetAddress+"\"," +
                "\"value\":\"240\"," +
                "\"private\":\"\"" +
                "}");
    }

    /**
     * 发送 - 开始搜索面板子设备
     * @param panelType
     */
    public void sendActionToStart_Scan_OpenPanel_Req_2(String panelType){
        // Same scan command as the common-device scan, but without network_sn or value.
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"cmd\":\"scan\"," +
                "\"type\":\""+panelType+"\"," +
                "\"private\":\"\"" +
                "}");
    }

    /**
     * 收到 - 搜索子设备结果
     * @param data
     */
    public void reviceActionToScan_CommDevice_Response(String data){
        // Keyed by this bean's serial, like the gateway scan reply.
        EventBus.getDefault().post(new CEventUtils.ScanCommDeviceEvent(100,data,deivceSn));
    }

    /**
     * 发送- 绑定非网关下的设备
     * @param deviceType
     * @param commdeviceSN
     */
    public void sendActionToBind_CommDevice_Req(String deviceType,String commdeviceSN){
        // A null sub-device serial sends nothing and posts no events.
        if(ToolUtils.isNull(commdeviceSN)){
            return;
        }

        // Mirrors the gateway bind: 20 is posted before sending and 50 after, keyed by
        // commdeviceSN. The difference is that type comes from the caller instead of the fixed
        // "21".
        Log.i("MQttService","commdevice:"+commdeviceSN+"->startBind");
        //发送绑定 SubDeivece
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(20,"",commdeviceSN));
        sendMessage("{" +
                "\"action\":\"call\"," +
                "\"cmd\":\"bind\"," +
                "\"type\":\""+deviceType+"\"," +
                "\"sn\":\""+commdeviceSN+"\"," +
                "\"private\":\"\"" +
                "}");
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(50,"",commdeviceSN));
    }

    /**
     * 收到- 绑定子设备
     * @param deviceSN
     * @param data
     */
    public void reviceActionToBind_CommDevice_Response(String deviceSN,String data){
        // The caller supplies the serial so the 100 event pairs with the 20 and 50 events from
        // sendActionToBind_CommDevice_Req.
        EventBus.getDefault().post(new CEventUtils.BindDeviceEvent(100,data,deviceSN));
    }


    /**
     *  一般子设备开关命令 返回发送的命令
     * @param deviceType
     * @param deviceSN
     * @param stateBool
     */
    public String sendActionToSetOn_comm_1_Req(String deviceType,String deviceSN,String stateBool){
        // Returns "" without sending when the serial fails the null check. Otherwise it returns
        // the JSON passed to sendMessage, even if sendMessage dropped it. The other builders that
        // return a String follow the same pattern.
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // bulidActionCommJson supplies action, type, sn, cmd and an empty private field. Callers
        // then add value and, where needed, index.
        JSONObject jsonObject=bulidActionCommJson("on",deviceType,deviceSN);
        jsonObject.put("value",stateBool);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 灯开关 命令 -- (index字段区分多灯)
     */

    public String sendActionToSetOn_lightBtn_1_Req(String deviceType,String deviceSN,String stateBool,String index){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        JSONObject jsonObject=bulidActionCommJson("on",deviceType,deviceSN);
        jsonObject.put("value",stateBool);
        // Adds index to the same on command that sendActionToSetOn_comm_1_Req sends without it.
        jsonObject.put("index",index);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }


    /**
     * Sends cmd enable_relay. Unlike the on variant below, it returns nothing.
     */
    public void sendActionToSet_PanelX_Button_Req(String type,String sn,String index,String value){
        // Any single null argument cancels the send.
        if(ToolUtils.isNull(type)||ToolUtils.isNull(sn)||ToolUtils.isNull(index)||ToolUtils.isNull(value)){
            return;
        }
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+type+"\"," +
                "  \"sn\": \""+sn+"\"," +
                "  \"index\": \""+index+"\"," +
                "  \"cmd\": \"enable_relay\"," +
                "  \"value\": \""+value+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 面板按键 发送开关状态
     * @param type
     * @param sn
     * @param index
     * @param value
     */
    public String sendActionToSetPanelXButtonOn_Button_Req(String type,String sn,String index,String value){
        // Same four-argument guard as enable_relay, but this one builds cmd on through
        // bulidActionCommJson and returns the JSON.
        if(ToolUtils.isNull(type)||ToolUtils.isNull(sn)||ToolUtils.isNull(index)||ToolUtils.isNull(value)){
            return "";
        }

        JSONObject jsonObject=bulidActionCommJson("on",type,sn);
        jsonObject.put("index",index);
        jsonObject.put("value",value);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();

    }

    /**
     * 面板 -- 控制指示灯
     * @param deviceType 面板的type
     * @param deviceSN
     * @param apply
     */
    public void sendActionToSetIndicatorOn_comm_1_req(String deviceType,String deviceSN,String apply ){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // apply is sent as value under cmd indicator. Only the serial is checked, so a null type
        // or apply goes out as the text null.
        sendMessage(" {" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"indicator\"," +
                "  \"value\":\""+apply+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 色温灯 -- 控制亮度
     */
    public String sendActionToSetLight_Lux_req(String deviceType,String deviceSN,String lux){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd brightness, with lux as a string value.
        JSONObject jsonObject=bulidActionCommJson("brightness",deviceType,deviceSN);
        jsonObject.put("value",lux);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 色温灯 -- 控制色温
     */
    public void sendActionToSetLight_Tempcolor_req(String deviceSN,String colorTemp){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // type is fixed to "77" rather than taken from an argument, so this builder only addresses
        // devices of that type.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \"77\"," +
                "  \"cmd\": \"colorTemp\"," +
                "  \"value\":\""+colorTemp+"\"," +
                "\"sn\": \""+deviceSN+"\"," +
                "\"private\":\"\"" +
                "}");
    }

    /**
     * 智能门锁 -- 添加钥匙
     */
    public void sendActionToAddDoorLock_Key_req(String deviceType,String deviceSN,String userId,String keyId,String keyType,String permission,String keyValue,String keyStartDate,String keyStartTime,String keyEndTime){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // Arguments map onto fields: permission as authority, keyValue as value, keyStartDate and
        // keyStartTime as enableDate and enableTime, and keyEndTime as duration.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"keySet\"," +
                "  \"userId\": \""+userId+"\"," +
                "  \"keyId\": \""+keyId+"\"," +
                "  \"keyType\": \""+ keyType+"\"," +
                "  \"authority\": \""+permission+"\"," +
                "  \"value\": \""+keyValue+"\"," +
                "  \"enableDate\": \""+keyStartDate+"\"," +
                "  \"enableTime\": \""+keyStartTime+"\"," +
                "  \"duration\": \""+keyEndTime+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 智能门锁 -- 创建临时密码
     */
    public void sendActionToCreateDoorLock_TempPsw_req(String deviceSN,String keyValue,String keyStartDate,String keyStartTime,String keyEndTime){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // type is fixed to "81" and keyId is always empty. keyValue goes into count, keyEndTime
        // into duration, and the start date and time into enableDate and enableTime as in keySet.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \"81\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"tempPw\"," +
                "  \"keyId\":\"\"," +
                "  \"count\": \""+keyValue+"\"," +
                "  \"enableDate\": \""+keyStartDate+"\"," +
                "  \"enableTime\": \""+keyStartTime+"\"," +
                "   \"duration\": \""+keyEndTime+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 路等网关 -- 音量调节
     */
    public void sendActionToSetDevice_VoiceVolume_req(String deviceType,String deviceSN,String volume){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd volume, with volume as the value.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"volume\"," +
                "  \"value\": \""+volume+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 路由网关 -- 开启超时控制
     */
    public void sendActionToSetDevice_StayTime_req(String deviceType,String deviceSN,String stayTime){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd stayTime, with stayTime as the value.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"stayTime\"," +
                "  \"value\": \""+stayTime+"\"," +
                "  \"private\": \"\"" +
                "}");
    }


    /**
     * 中央空调 / 三速空调 ---- 设置温度
     */
    public String sendActionToSet_AirTemperature_req(String deviceType,String deviceSN,String temperature){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd temperature, with the temperature string as the value.
        JSONObject jsonObject=bulidActionCommJson("temperature",deviceType,deviceSN);
        jsonObject.put("value",temperature);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 中央空调 / 三速空调  ---- 设置档位
     */
    public String sendActionToSet_AirFanlevel_req(String deviceType,String deviceSN,String fanlevel){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd fanlevel, with fanlevel as the value.
        JSONObject jsonObject=bulidActionCommJson("fanlevel",deviceType,deviceSN);
        jsonObject.put("value",fanlevel);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }


    /**
     * 中央空调 / 三速空调  ----  设置模式
     * @param deviceType
     * @param deviceSN
     * @param model
     */
    public String sendActionToSet_AirModel_req(String deviceType,String deviceSN,String model){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // The model argument is sent as value under cmd setMode.
        JSONObject jsonObject=bulidActionCommJson("setMode",deviceType,deviceSN);
        jsonObject.put("value",model);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 中央空调 / 三速空调  ----  定时时间设置
     */
    public void sendActionToSet_AirTimer_req(String deviceType,String deviceSN,String timer){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd setTimer, with timer as the value; this builder returns nothing.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"cmd\": \"setTimer\"," +
                "  \"value\": \""+timer+"\"," +
                "  \"private\": \"\"" +
                "}");
    }


    /**
     * 中央空调 / 三速空调  ---  设置风向
     */
    public String sendActionToSet_AirDirection_req(String deviceType,String deviceSN,String airFeature){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // airFeature is sent as value under cmd direction.
        JSONObject jsonObject=bulidActionCommJson("direction",deviceType,deviceSN);
        jsonObject.put("value",airFeature);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }



    /**
     * 中央空调 / 三速空调  ---  发送享受模式
     * @param deviceType
     * @param deviceSn
     * @param isOn
     */
    public void sendActionToSet_AirEnjoy_req(String deviceType,String deviceSn,String isOn){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd enjoy, with isOn as the value.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSn+"\"," +
                "  \"cmd\": \"enjoy\"," +
                "  \"value\": \""+isOn+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 中央空调 / 三速空调  ---- 发送ETC
     */
    public void sendActionToSet_AirEtc_req(String deviceType,String deviceSn,String isOn){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd etc, with isOn as the value.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSn+"\"," +
                "  \"cmd\": \"etc\"," +
                "  \"value\": \""+isOn+"\"," +
                "  \"private\": \"\"" +
                "}");
    }


    /**
     * 一般窗帘 ---  幕布窗帘  设置 百分比
     */
    public String sendActionToSet_CurtainPercent_req(String deviceType,String deviceSN,String percent){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd percent, with percent as the value.
        JSONObject jsonObject=bulidActionCommJson("percent",deviceType,deviceSN);
        jsonObject.put("value",percent);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 设置窗帘运动状态
     */
    public String sendActionToSet_CurtainMoveState_req(String deviceType,String deviceSN,String state){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd move_state, with state as the value.
        JSONObject jsonObject=bulidActionCommJson("move_state",deviceType,deviceSN);
        jsonObject.put("value",state);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 发送停止设备运行命令
     * @param deviceType
     * @param deviceSn
     */
    public String sendActionToDo_DeviceStop_req(String deviceType,String deviceSn){
        if(ToolUtils.isNull(deviceSn)){
            return "";
        }
        // cmd stop with no value field, only the common fields.
        JSONObject jsonObject=bulidActionCommJson("stop",deviceType,deviceSn);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 窗帘控制 -- 专用于窗帘的方向控制（上 下 停）
     */
    public void sendActionToSet_CurtainDirection_req(String deviceType,String deviceSn,String direction){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // Uses the same cmd name, direction, as sendActionToSet_AirDirection_req, but is built by
        // concatenation and returns nothing.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSn+"\"," +
                "  \"cmd\": \"direction\"," +
                "  \"value\": \""+direction+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 窗帘控制 -- 上报窗帘 上升下降的 2个点
     */
    public void sendActionToSet_CurtainTripConfigured_req(String deviceType,String deviceSn){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd trip_configured with no value field.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"sn\": \""+deviceSn+"\"," +
                "  \"cmd\": \"trip_configured\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 路灯灯控网关 --额定设置电流
     */
    public void sendActionToSet_LightControl_Rate_req(String deviceType,String deviceSn,String rate){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // type is written unquoted, so a numeric type such as 77 goes out as a JSON number, unlike
        // the quoted type in the other builders.
        sendMessage("{\"action\": \"call\",\"type\": "+deviceType+",\"cmd\": \"ratedMaxCurrent\",\"sn\": \""+deviceSn+"\",\"value\": \""+rate+"\",\"private\":\"\"}");
    }

    /**
     * 路灯灯控网关 --调节亮度
     */
    public void sendActionToSet_LightControl_LightDepth_req(String deviceType,String deviceSn,String depth){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd lightingDepth, with depth as the value.
        JSONObject jsonObject=bulidActionCommJson("lightingDepth",deviceType,deviceSn);
        jsonObject.put("value",depth);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 路灯灯控网关 --设置渐亮时间
     */
    public void sendActionToSet_LightControl_Gradual_req(String deviceType,String deviceSn,String time){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd gradual_light, with the time string as the value.
        JSONObject jsonObject=bulidActionCommJson("gradual_light",deviceType,deviceSn);
        jsonObject.put("value",time);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 色温灯 --设置渐色时间
     */
    public void sendActionToSet_TempControl_Gradual_req(String deviceType,String deviceSn,String time){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd gradual_colorTemp, with the time string as the value.
        JSONObject jsonObject=bulidActionCommJson("gradual_colorTemp",deviceType,deviceSn);
        jsonObject.put("value",time);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 设备恢复出厂设置
     */
    public void sendActionToSet_Device_Recover_req(String deviceType,String deviceSn,String isOpen){
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        // cmd recover, with isOpen as the value.
        JSONObject jsonObject=bulidActionCommJson("recover",deviceType,deviceSn);
        jsonObject.put("value",isOpen);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 智能音箱 -- 获取智能音箱 - 本地音乐列表
     * @param deviceType
     * @param deviceSN
     */
    public String sendActionToGet_MusicHost_LocalList_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd getLocalSong carries only the common fields.
        JSONObject jsonObject=bulidActionCommJson("getLocalSong",deviceType,deviceSN);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }
    /**
     * 智能音箱 --- 暂停or播放
     * @param deviceType
     * @param deviceSN
     * @param index
     */
    public String sendActionToSet_MusicHost_PlayStatus_req(String deviceType,String deviceSN,String index){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // The index argument is sent as value, not as an index field.
        JSONObject jsonObject=bulidActionCommJson("setPlay",deviceType,deviceSN);
        jsonObject.put("value",index);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }
    /**
     * 智能音箱 --- 获取当前歌曲 信息（名字。。。）
     * @param deviceType
     * @param deviceSN
     */
    public void sendActionToGet_MusicHost_CurrentSong_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd getCurrentSong carries only the common fields.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"cmd\": \"getCurrentSong\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"private\": \"\"" +
                "}");
    }
    /**
     * 智能音箱 --- 改变播放模式
     * @param deviceType
     * @param deviceSN
     */
    public void sendActionToSet_MusicHost_PlayMode_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // The newline after type is whitespace between JSON tokens, so the text still parses.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\",\n" +
                "  \"cmd\": \"changeMode\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 智能音箱 -- 设置 --选择源
     * @param deviceType
     * @param deviceSN
     * @param value
     */
    public String sendActionToSet_MusicHost_PlaySource_req(String deviceType,String deviceSN,String value){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd setSource, with value passed through.
        JSONObject jsonObject=bulidActionCommJson("setSource",deviceType,deviceSN);
        jsonObject.put("value",value);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }
    /**
     * 智能音箱 -- 获取当前采样率状态
     * @param deviceType
     * @param deviceSN
     */
    public void sendActionToGet_MusicHost_CurrentRate_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd currentRate carries only the common fields and returns nothing.
        sendMessage(bulidActionCommJson("currentRate",deviceType,deviceSN).toJSONString());
    }
    /**
     * 智能音箱 -- 获取当前音量状态
     * @param deviceType
     * @param deviceSN
     */
    public void sendActionToGet_MusicHost_CurrentVol_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd currentVol; the embedded newline is plain JSON whitespace.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\",\n" +
                "  \"cmd\": \"currentVol\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"private\": \"\"" +
                "}");
    }
    /**
     * 智能音箱 --- 设置 音量
     * @param deviceType
     * @param deviceSN
     * @param vol
     */
    public String sendActionToGet_MusicHost_SetVol_req(String deviceType,String deviceSN,String vol){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd setVol, with vol as the value.
        JSONObject jsonObject=bulidActionCommJson("setVol",deviceType,deviceSN);
        jsonObject.put("value",vol);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }
    /**
     * 智能音箱 --- 静音
     * @param deviceType
     * @param deviceSN
     * @param value 是否静音
     */
    public String sendActionToGet_MusicHost_Mute_req(String deviceType,String deviceSN,String value){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd mute, with value passed through.
        JSONObject jsonObject=bulidActionCommJson("mute",deviceType,deviceSN);
        jsonObject.put("value",value);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 智能音箱 --- 音量增加
     * @param deviceType
     * @param deviceSN
     * @param incre
     */
    public String sendActionToGet_MusicHost_VolIncre_req(String deviceType,String deviceSN,String incre){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd vol_incre, with incre as the value.
        JSONObject jsonObject=bulidActionCommJson("vol_incre",deviceType,deviceSN);
        jsonObject.put("value",incre);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 智能音箱 --- 设置 采样率
     * @param deviceType
     * @param deviceSN
     * @param rate
     */
    public String sendActionToGet_MusicHost_SetRate_req(String deviceType,String deviceSN,String rate){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd setRate, with rate as the value.
        JSONObject jsonObject=bulidActionCommJson("setRate",deviceType,deviceSN);
        jsonObject.put("value",rate);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 智能音箱-- 设置 屏幕开关
     * @param deviceType
     * @param deviceSN
     * @param isOpen
     */
    public String sendActionToGet_MusicHost_ScreenOn_req(String deviceType,String deviceSN,String isOpen){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd screenOn, with isOpen as the value.
        JSONObject jsonObject=bulidActionCommJson("screenOn",deviceType,deviceSN);
        jsonObject.put("value",isOpen);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }
    /**
     * 设置-- 麦克风 开关
     * @param deviceType
     * @param deviceSN
     * @param isOpen
     */
    public String sendActionToSet_Microphone_req(String deviceType,String deviceSN,String isOpen){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd microphone, with isOpen as the value.
        JSONObject jsonObject=bulidActionCommJson("microphone",deviceType,deviceSN);
        jsonObject.put("value",isOpen);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 温控器协议
     * @param deviceType
     * @param deviceSN
     * @param timer
     * @param status
     */
    public void sendActionToSet_Device_Cooltime_req(String deviceType,String deviceSN,String timer,String status){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // Under cmd cooling, status goes into index and timer into value.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"cmd\": \"cooling\"," +
                "  \"index\":\""+status+"\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"value\":\""+timer+"\"," +
                "  \"private\": \"\"" +
                "}");
    }


    /**
     * 获取 某些特定设备 版本更新
     */
    public void sendActionToCheck_DeviceVersion_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd check_ota carries only the common fields.
        sendMessage("{" +
                "  \"action\": \"call\"," +
                "  \"type\": \""+deviceType+"\"," +
                "  \"cmd\": \"check_ota\"," +
                "  \"sn\": \""+deviceSN+"\"," +
                "  \"private\": \"\"" +
                "}");
    }

    /**
     * 发送 更新版本命令
     */
    public void sendActionToUpdate_DeviceVersion_req(String deviceType,String deviceSN,String ota_id,String ota_ver){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        // cmd upgrade adds ota_id and ota_ver as given.
        sendMessage("{" +
                "\"action\": \"call\"," +
                "\"type\": \""+deviceType+"\"," +
                "\"cmd\": \"upgrade\"," +
                "\"sn\": \""+deviceSN+"\"," +
                "\"ota_id\": \""+ota_id+"\"," +
                "\"ota_ver\": \""+ota_ver+"\"," +
                "\"private\":\"\"" +
                "}");
    }

    /**
     * 发送 解绑设备命令
     */
    public String sendActionToUnBindDevice_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return "";
        }
        // cmd unbind carries only the common fields and returns the JSON.
        JSONObject jsonObject=bulidActionCommJson("unbind",deviceType,deviceSN);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 智能音箱 - 播放本地音乐
     */
    public void sendActionToDo_MusicHost_PlayLocalSong_req(String deviceType,String deviceSN,String playIndex, List<MusicSongListBean> list){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }

        JSONObject jsonObject=bulidActionCommJson("playLocalSong",deviceType,deviceSN);
        // playIndex goes into index.
        jsonObject.put("index",playIndex);
        // entities is always present. A null list is replaced by an empty array; otherwise fastjson
        // serializes each MusicSongListBean.
        jsonObject.put("entities",list==null?new JSONArray():list);
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * cmd getSceneSong carries only the common fields.
     */
    public void sendActionToGet_MusicHost_SceneSongList_req(String deviceType,String deviceSN){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        sendMessage(bulidActionCommJson("getSceneSong",deviceType,deviceSN).toJSONString());
    }

    /**
     * cmd playSceneOnce, with value passed through.
     */
    public void sendActionToDo_MusicHost_PlaySceneSong_req(String deviceType,String deviceSN,String value){
        if(ToolUtils.isNull(deviceSN)){
            return;
        }
        JSONObject jsonObject=bulidActionCommJson("playSceneOnce",deviceType,deviceSN);
        jsonObject.put("value",value);
        sendMessage(jsonObject.toJSONString());
    }


    /**
     * 场景联动  ==== 对设备应用某个场景
     * @param applySceneId
     */
    public String sendSceneAction(String applySceneId,String private_value){
        // Scene commands carry scene_id but no sn or type, so sendMessage records no send check
        // for them. private_value replaces the usual empty private field.
        if(ToolUtils.isNull(applySceneId)){
            return "";
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","scene_on");
        jsonObject.put("scene_id",applySceneId);
        jsonObject.put("private",private_value);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 发送按键触发的场景
     * @param deviceType
     * @param deviceSn
     * @param keyType
     * @param keyIndex
     */
    public void sendSceneKeypressedAction(String deviceType,String deviceSn,String keyType,String keyIndex){
        // keyType goes out as value and keyIndex as index. Because sn is included, a successful
        // publish records a send check.
        if(ToolUtils.isNull(deviceSn)){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","keypressed");
        jsonObject.put("value",keyType);
        jsonObject.put("sn",deviceSn);
        jsonObject.put("index",keyIndex);
        jsonObject.put("type",deviceType);
        jsonObject.put("private","");
        sendMessage(jsonObject.toJSONString());
    }

    /**
     * 创建场景命令
     */
    public String sendSceneCreateAction(JSONArray scene_list){
        // A new reqId is generated on each call, embedded in the request, and returned instead of
        // the message text.
        String reqId= IDUtils.getId();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type","0");
        jsonObject.put("reqId",reqId); // 请求id
        jsonObject.put("cmd","gpAdd");
        // scene_list is put as given, with no null or empty check.
        jsonObject.put("scene_list",scene_list);
        jsonObject.put("private","");
        Log.i("MQttService",jsonObject.toJSONString());
        sendMessage(jsonObject.toJSONString());
        return reqId;
    }

    /**
     * 编辑场景命令
     */
    public String sendSceneEditAction(JSONArray scene_list){
        // Same structure as sendSceneCreateAction, with cmd gpEdit and a new reqId.
        String reqId=IDUtils.getId();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type","0");
        jsonObject.put("reqId",reqId); // 请求id
        jsonObject.put("cmd","gpEdit");
        jsonObject.put("scene_list",scene_list);
        jsonObject.put("private","");
        jsonObject.toJSONString();
        sendMessage(jsonObject.toJSONString());
        return reqId;
    }


    /**
     * 删除场景命令
     */
    public String sendSceneDeleteAction(JSONArray scene_list){
        // Same structure, with cmd gpDelete.
        String reqId=IDUtils.getId();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type","0");
        jsonObject.put("reqId",reqId); // 请求id
        jsonObject.put("cmd","gpDelete");
        jsonObject.put("scene_list",scene_list);
        jsonObject.put("private","");
        Log.i("MQttService",jsonObject.toJSONString());
        sendMessage(jsonObject.toJSONString());
        return reqId;
    }

    /**
     * 场景勾选绑定设备  绑定
     */
    public String sendSceneGpProcessAction(JSONArray scene_list){
        // Same structure, with cmd gpProcess.
        String reqId=IDUtils.getId();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type","0");
        jsonObject.put("reqId",reqId); // 请求id
        jsonObject.put("cmd","gpProcess");
        jsonObject.put("scene_list",scene_list);
        jsonObject.put("private","");
        Log.i("MQttService",jsonObject.toJSONString());
        sendMessage(jsonObject.toJSONString());
        return reqId;
    }


    /**
     * 【标签修改】-- 设备 房间标签 命令
     * @param list
     */
    public String sendDeviceRoomChangeAction(List<DeviceRoomChangeActionItemBean> list){
        // A null or empty list returns "" and sends nothing.
        if(list==null||list.size()==0){
            return "";
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","labelEdit");
        // entities_count is the list size as a string; for example, two items give "2".
        jsonObject.put("entities_count",list.size()+"");
        // fastjson serializes each item's public fields, including the category fixed by the item
        // class, for example device for DeviceRoomChangeActionItemBean.
        jsonObject.put("entities",list);
        String msg=jsonObject.toJSONString();
        Log.i("MQttService",msg);
        sendMessage(msg);
        return msg;
    }
    /**
     * 【标签修改】-- 场景 房间标签 命令
     * @param list
     */
    public String sendSceneRoomChangeAction(List<SceneRoomChangeActionItemBean> list){
        // Same as the device variant, but the items carry category group and scene_id.
        if(list==null||list.size()==0){
            return "";
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","labelEdit");
        jsonObject.put("entities_count",list.size()+"");
        jsonObject.put("entities",list);
        String msg=jsonObject.toJSONString();
        Log.i("MQttService",msg);
        sendMessage(msg);
        return msg;
    }

    /**
     * 【按键标签修改】-- 设置按键标签
     * @param list
     */
    public String sendKeylabelChangeAction(List<KeylabelChangeActionItemBean> list){
        // Same labelEdit message, but the items carry category keyLabel with index and sn.
        if(list==null||list.size()==0){
            return "";
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","labelEdit");
        jsonObject.put("entities_count",list.size()+"");
        jsonObject.put("entities",list);
        String msg=jsonObject.toJSONString();
        Log.i("MQttService",msg);
        sendMessage(msg);
        return msg;
    }

    /**
     * 创建房间 ---
     * @param roomId
     * @param room_name
     */
    public String sendCreateRoomAction(String roomId,String room_name){
        // No argument checks, so null values are still sent. There is no sn, so no send check is
        // recorded.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","roomNew");
        jsonObject.put("room_id",roomId);
        jsonObject.put("room_name",room_name);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    /**
     * 编辑房间
     * @param roomId
     * @param room_name
     */
    public String sendEditRoomAction(String roomId,String room_name){
        // Same fields as sendCreateRoomAction, with cmd roomEdit.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("cmd","roomEdit");
        jsonObject.put("room_id",roomId);
        jsonObject.put("room_name",room_name);
        sendMessage(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    //构建通用设备命令JSON
    public JSONObject bulidActionCommJson(String cmd,String type,String deviceSN){
        // Returns a new object on each call, so callers add value or index to it without affecting
        // other commands.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("action","call");
        jsonObject.put("type",type);
        jsonObject.put("sn",deviceSN);
        jsonObject.put("cmd",cmd);
        jsonObject.put("private","");
        return jsonObject;
    }

    /**
     * Returns null for the empty bean.
     */
    public String getPub_topic() {
        return pub_topic;
    }

    /**
     * Replaces the publish topic. A null value makes every later sendMessage return without
     * sending.
     */
    public void setSub_topic(String sub_topic) {
        this.sub_topic = sub_topic;
    }

    public String getSub_topic() {
        return sub_topic;
    }

    /**
     * labelEdit entity with category fixed to keyLabel. index, label and sn are sent as set by the
     * caller.
     */
    public static class KeylabelChangeActionItemBean{
        public String category="keyLabel";
        public String index;
        public String label;
        public String sn;

    }

    /**
     * labelEdit entity with category fixed to group, identified by scene_id.
     */
    public static class SceneRoomChangeActionItemBean{
        public String category="group";
        public String label;
        public String room_id;
        public String room_name;
        public String scene_id;


    }

    /**
     * labelEdit entity with category fixed to device, identified by sn. editflag is sent as set by
     * the caller.
     */
    public static class DeviceRoomChangeActionItemBean{
        public String category="device";
        public String label;
        public String room_id;
        public String room_name;
        public String sn;
        public String editflag;
    }

}

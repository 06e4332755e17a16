/*
 * Keeps one MQTT connection alive inside a foreground service, sends device commands to per-host
 * topics and turns each incoming reply into EventBus events for the screens. onCreate starts two
 * looping Handlers on the main thread. One is a watchdog that calls initMQtt whenever no message
 * arrived in the last period. The other reports commands left unanswered for over 30 seconds.
 * initMQtt releases the old client and its per-host MQttSubscribeBean objects, builds a new client
 * with a random client id, rebuilds beans for the same hosts and resubscribes them once connected.
 * Callers register a sent command with saveSendActionCheck, and a resp carrying its sn removes it
 * from the shared actionCheckMap.
 */
package com.qc.cityfurniture.app.module.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.music.base.MusicDeivceDetailAct;
import com.qc.cityfurniture.app.module.service.bean.MQttResponse;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.utils.MLogUtils;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.net.NET_URL;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/*
 * MQttService mqtt服务，常驻后台，主要用于接收指令返回分配
 */
public class MQttService extends Service {

    /**
     * Channel id and user-visible channel name that startForegroundM registers on Android 8.0 and
     * later; the id is also set on the notification so it is posted into this channel.
     */
    public String notificationId = "Cityfurniture_service_id"; // 必传
    public String notificationName = "示例智能通知";    // 必传

    /**
     * Assigned as the last step of onCreate, so getInstance and getDefultHostDeviceTopicStatic see
     * null until the service has been created.
     */
    private static MQttService service;

    public static MQttService getInstance() {
        return service;
    }

    /**
     * Explicit intent naming this class, for callers that start or bind the service from any
     * Context.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MQttService.class);
    }

    public static final String TAG = "MQttService";
    /**
     * Explicit intent whose component the static block below fills in once, naming this service by
     * package and class name rather than by class literal.
     */
    private static final Intent SERVICE_INTENT = new Intent();

    static {
        SERVICE_INTENT.setComponent(new ComponentName(
                "com.qc.cityfurniture",
                "com.qc.cityfurniture.app.module.service.MQttService"));
    }

    /**
     * Current Paho client. initMQtt replaces it with a new object on each run and releastMqttM
     * sets it to null. sendMessage and the beans built in subscribeHostDeviceTopic use whatever
     * object is held here at that moment.
     */
    private MqttAndroidClient mqttAndroidClient; // mqtt

    private MqttConnectOptions mqttConnectOptions;// mqtt连接参数

    private MQttServiceBinder mBinder; // 服务控制

    /**
     * Overwritten in initMQtt with MQTTClient, five random digits, _android_ and the cached user
     * id, so each reconnect presents a different id to the broker.
     */
    private String mqttClientId = "android";// mqtt连接的clientId

    /**
     * Passed to MqttConnectOptions as the keepalive and also sets the watchdog period in
     * mqttHandler: (10 + 5) * 1000 = 15000 ms between checks.
     */
    private int mqttKeepAliveInterval = 10; //心跳（秒为单位）<=0关闭

    /**
     * Host sn mapped to its MQttSubscribeBean. subscribeHostDeviceTopic keeps at most one bean per
     * sn and releaseAllDevice empties the map. Incoming topics are matched against each bean's
     * pub_topic.
     */
    private Map<String, MQttSubscribeBean> subscribeBeanMap = new HashMap<>(); // 订阅器，订阅主机id

    /**
     * Device sn mapped to its send time in milliseconds, kept as a decimal string and parsed back
     * by checkActionHandler. Saving the same sn again overwrites the time, so the 30-second window
     * restarts from the latest send.
     */
    private Map<String, String> actionCheckMap = new ConcurrentHashMap<>(); // 指令监测器，所有发送指令进行监测，30秒无响应，就视为超时，进行上报

    /**
     * Set only in onDestroy; once it is true, both Handler callbacks return before rescheduling,
     * which ends their loops.
     */
    public boolean isDestory = false;// 这是服务是否销毁

    /**
     * Liveness flag for the watchdog. messageArrived sets it true; each watchdog tick and
     * connectionLost set it false. It is therefore true at a tick only if a message arrived since
     * the previous tick.
     */
    public boolean isRunning = false;// mq 是否正常在运行

    /**
     * mq 检测程序
     */
    public Handler mqttHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 如果自己销毁，不执行
            if (isDestory) return true;
            // On the first tick sent from onCreate the flag is still false, so this opens the
            // first connection. Later ticks call initMQtt(false) only after a quiet period, and
            // that returns at once if the client still reports connected. The flag is then cleared
            // and the next tick is queued 15000 ms later.
            if (!isRunning) {
                // 如果没有在运行，初始化mq
                initMQtt(false);
            }
            // 设置他继续运行状态false
            isRunning = false;
            // 继续轮询检测
            mqttHandler.sendMessageDelayed(mqttHandler.obtainMessage(), (mqttKeepAliveInterval + 5) * 1000);
            return true;
        }
    });

    /**
     * 指令超时检测程序
     */
    public Handler checkActionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 如果自己销毁，不执行
            if (isDestory) return true;
            // Runs every 15000 ms. An entry times out once more than 30000 ms have passed since it
            // was saved, so an unanswered command is reported about 30 to 45 seconds after it was
            // sent.
            Log.i("checkMqAction", "开始检测");
            // 遍历所有发送但是没有接收响应的指令
            List<REQ_Factory.POST_INVALID_DEVICE_REQ.ParmsBean> invalids = new ArrayList<>();// 保存全部失效设备到数组，方便调用上报
            Iterator iter = actionCheckMap.entrySet().iterator();
            // ConcurrentHashMap iterators allow remove during the walk and do not fail when other
            // threads change the map meanwhile.
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // 30秒没响应算超时
                if (System.currentTimeMillis() - ToolUtils.String2Long((String) entry.getValue()) > (30000)) {
                    // Example: saved "100000" and checked at 131000 gives 31000 > 30000, so the sn
                    // is reported with time "100" in seconds and its entry is dropped.
                    invalids.add(new REQ_Factory.POST_INVALID_DEVICE_REQ.ParmsBean(//
                            (String) entry.getKey(), //
                            ToolUtils.String2Long((String) entry.getValue()) / 1000 + ""));// 上报时间以秒为单位，所以/1000
                    // 删除map对应map
                    iter.remove();
                }
            }
            // One request carries every sn that timed out in this pass; nothing is sent when the
            // list is empty.
            if (invalids.size() > 0) {
                Log.i("checkMqAction", "----->存在超时 :" + JSONObject.toJSONString(invalids));
                // 组装上报参数
                REQ_Factory.POST_INVALID_DEVICE_REQ req = new REQ_Factory.POST_INVALID_DEVICE_REQ();
                req.sn_arr = invalids;
                // The callbacks only log success and onError does nothing. Because the entries
                // were already removed above, a report that fails is not sent again.
                BasePresent.doStaticCommRequest(getBaseContext(), //
                        req, //
                        false,//
                        false,//
                        new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                Log.i("checkMqAction", "----->超时上报完成");
                            }

                            @Override
                            public BaseResponse doMap(BaseResponse req) {
                                return req;
                            }

                            @Override
                            public void doStart() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
            // 继续轮询检测
            checkActionHandler.sendEmptyMessageDelayed(1022, 15000);
            return true;
        }
    });

    @Override
    public void onCreate() {

        super.onCreate();
        // The foreground notification is set up before any MQTT work is queued.
        startForegroundM();
        isDestory = false;
        // 服务控制连接
        mBinder = new MQttServiceBinder();
        // 调用mqtt计时器
        mqttHandler.sendMessage(mqttHandler.obtainMessage());
        // Any pending check with the same what value is cancelled before one is queued, so a
        // repeated onCreate cannot leave two checker loops running.
        checkActionHandler.removeMessages(1022);
        checkActionHandler.sendEmptyMessageDelayed(1022, 15000);
        Log.i("MQttService", " 服务创建");
        // Published only after the binder and both loops exist.
        service=this;
    }

    /**
     * Does nothing below Android 8.0. From 8.0 it registers the channel and moves the service to
     * the foreground with a fixed notification id, so repeat calls from onStartCommand replace
     * that same notification.
     */
    public void startForegroundM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true); // 设置提示灯
            channel.setLightColor(Color.RED); // 设置提示灯颜色
            channel.setShowBadge(true); // 显示logo
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 设置锁屏可见 VISIBILITY_PUBLIC=可见
            // createNotificationChannel runs on every call; for an id that already exists it keeps
            // the one channel rather than adding a second.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            // The Context-only Builder plus setChannelId ties the notification to the channel
            // above; getNotification builds it.
            Notification notification = new Notification.Builder(this)
                    .setChannelId(notificationId)
                    .getNotification();
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            startForeground(245553, notification);
        }
    }

    /**
     * 服务控制器
     */
    public class MQttServiceBinder extends Binder {
        /**
         * Returns the binder itself and gives no access to the service object; getInstance is the
         * static route to the service.
         */
        public MQttServiceBinder getServiceBinder() {
            return MQttServiceBinder.this;
        }
    }


    /**
     * 必须实现，返回自定义Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        // mBinder is created in onCreate, which the system runs before onBind.
        return mBinder;
    }

    /**
     * intent 服务启动
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request repeats startForegroundM and then returns the default start mode of
        // Service.
        Log.i("MQttService", "服务获取数据启动");
        startForegroundM();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化mqtt连接
     *
     * @param reLink 是否强制
     */
    public synchronized void initMQtt(boolean reLink) {
        // The method is synchronized on the service, so the watchdog, connectionLost and outside
        // callers cannot tear down and rebuild the client at the same time.
        try {
            //如果本来mqtt已经连接上，并且没有要求重连，则不需要多执行
            if (!reLink && mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                // Without force, a client that still reports connected is kept. reLink true skips
                // this check and rebuilds regardless.
                Log.i(TAG, "MQTT正常，无需重连");
                MLogUtils.get().save("MQTT still working, do not reconnect!!");
                return;
            }

            if (reLink)
                MLogUtils.get().save("MQTT force reconnecting!!");
            else
                MLogUtils.get().save("MQTT start reconnecting!!");

            // 重连时如果存在mq直接释放mq连接
            List<String> hostSns = new ArrayList<>(subscribeBeanMap.keySet());
            // releastMqttM empties subscribeBeanMap through releaseAllDevice, so the host list
            // copied just above is the only record of which hosts to restore.
            releastMqttM();
            // 服务器地址（协议+地址+端口号）
            String serverURI = NET_URL.getInstance().getMqttUrl();

            // Any exception while reading the cached user info is swallowed and loginId stays
            // empty; the id then ends in _android_.
            String loginId="";
            try {
                loginId=FCacheUtils.getUserInfo(MyApplication.getApp()).user_id;
            }catch (Exception e){}
            // Example: randomNumStr returning "04219" with user id "88" gives
            // MQTTClient04219_android_88.
            mqttClientId = "MQTTClient" + randomNumStr() + "_android_"+loginId;
            Log.i(TAG, "mqttClientId:" + mqttClientId);
            MLogUtils.get().save("mqttClientId:" + mqttClientId);
            // A new client object is made on every call, and releastMqttM has already set the old
            // one to null. Beans built before this point were released together with the old
            // client and are rebuilt here for the same hosts on the new client.
            mqttAndroidClient = new MqttAndroidClient(this, serverURI, mqttClientId);
            // The map was emptied by the release, so each sn gets exactly one new bean built on
            // the client just created.
            for (String hostSn : hostSns)
                subscribeHostDeviceTopic(hostSn);
            // 回调
            mqttAndroidClient.setCallback(new MqttCallback() {
                // The callback is set before connect is called, so it is in place for the first
                // events of the new client.
                @Override
                public void connectionLost(Throwable cause) {
                    // Marks the link dead for the watchdog and then forces a full rebuild at once
                    // instead of waiting for the next tick. cause may be null, which the guarded
                    // logging allows for.
                    isRunning = false;
                    // 连接丢失后，一般在这里面进行重连
                    try {
                        Log.i(TAG, "connectionLost:" + (cause == null ? "" : cause.getMessage()));
                    } catch (Exception e) {
                        Log.i(TAG, "connectionLost");
                    }
                    MLogUtils.get().save("MQTT connectionLost " + (cause != null ? cause.getMessage() : ""));
                    // 此时已失去链接
                    initMQtt(true);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Any arrival, even one that later fails to parse, counts as proof of life for
                    // the watchdog.
                    isRunning = true;
                    // 连接后，消息会发送到客户端
                    Log.i(TAG, "messageArrived: {'topic':'" + topic + "','message':" + message.toString() + "}");
                    MLogUtils.get().save("messageArrived: {'topic':'" + topic + "','message':" + message.toString() + "}");
                    // Parsing and dispatch share one try block. A bad payload, a null action or
                    // cmd, or a login, bind or scan reply whose topic matches no bean ends with a
                    // printed stack trace and no event.
                    try {


                        // fromJSONAuto fills the action, cmd, sn, type and orginJson fields read
                        // below from the raw payload.
                        MQttResponse mQttResponse = (MQttResponse) MQttResponse.fromJSONAuto(message.toString(), MQttResponse.class);

                        // Finds the bean whose pub_topic equals the incoming topic; only the
                        // login, bind and scan branches use it.
                        MQttSubscribeBean mQttSubscribeBean = getMQttSubscribeBeanByTopic(topic);
                        switch (mQttResponse.action) {
                            // Stores the reply's sub_topic in the bean, and sendMessage then uses
                            // it as the publish topic for that host.
                            case "login":
                                // 说明他是登录返回，值获取一个订阅topic就行了
                                mQttSubscribeBean.setSub_topic(mQttResponse.sub_topic);
                                break;
                            // Every resp with a non-empty sn clears that sn from actionCheckMap
                            // before the cmd is looked at, so even a reply with an unhandled cmd
                            // stops the 30-second timeout.
                            case "resp":
                                if (!ToolUtils.isNull(mQttResponse.sn))
                                    removeSendActionCheck(mQttResponse.sn); // 防止30秒报失效，在接受到任何有用返回都要给他移除监测

                                // A cmd value not listed below falls through without posting any
                                // event.
                                switch (mQttResponse.cmd) {
                                    case "bind":
                                        //绑定时接收到的数据就区别了
                                        // {  "action": "resp",  "cmd": "bind",  "entities": [ {"key": "type",      "value": "4"},{ "key": "sn",  "value": "434"} ]}
                                        JSONObject bindObje = JSONObject.parseObject(message.toString());
                                        // Bind replies that carry an entities array are routed by
                                        // the type and sn of its first element. Replies without it
                                        // go to reviceActionToBindDeviceResponse with the raw
                                        // message.
                                        if (bindObje.containsKey("entities")) {
                                            JSONObject objPra = bindObje.getJSONArray("entities").getJSONObject(0);
                                            // Type "21" goes to the gateway handler and the listed
                                            // types go to the common-device handler. A type that
                                            // matches none of them reaches no bean handler but
                                            // still gets the online event below.
                                            String type = objPra.getString("type");
                                            // ==============绑定网关=======================
                                            if ("21".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_Gateway_Response(objPra.getString("sn"), message.toString());
                                            else if (AppConstant.DeviceConstant.isCommDevice(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if (AppConstant.DeviceConstant.isOpenPanelType(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if ("71".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if ("17".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if ("51".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if ("81".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());
                                            else if ("85".equals(type))
                                                mQttSubscribeBean.reviceActionToBind_CommDevice_Response(objPra.getString("sn"), message.toString());

                                            // Posted for every bind reply that has entities, after
                                            // whichever bean handler ran.
                                            EventBus.getDefault().post(new CEventUtils.ActionOnDeivceOnlineRespEvent(message.toString()));
                                        } else {
                                            mQttSubscribeBean.reviceActionToBindDeviceResponse(message.toString());
                                        }
                                        break;
                                    // Scan replies are routed on the top-level type in the same
                                    // order as bind replies; an unmatched type is dropped without
                                    // any event.
                                    case "scan":
                                        // ==============网关=======================
                                        if ("21".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_Gateway_Response(message.toString());
                                        else if (AppConstant.DeviceConstant.isCommDevice(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if (AppConstant.DeviceConstant.isOpenPanelType(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if ("71".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if ("17".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if ("51".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if ("81".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());
                                        else if ("85".equals(mQttResponse.type))
                                            mQttSubscribeBean.reviceActionToScan_CommDevice_Response(message.toString());

                                        break;
                                    case "scan_cancel":
                                        // Posted for every type, with no bean involved.
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceScaneCancleRespEvent(
                                                mQttResponse.type,
                                                mQttResponse.orginJson));
                                        break;
                                    case "on":
                                        // The first matching type check decides whether a
                                        // panel-button event goes out, and at most one is posted.
                                        // The refresh and common on events below are posted for
                                        // every type.
                                        if (AppConstant.DeviceConstant.isPanelRType(mQttResponse.type))
                                            EventBus.getDefault().post(new CEventUtils.ActionPanelButtonSetOnResponseEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));
                                        else if (AppConstant.DeviceConstant.isOpenPanelType(mQttResponse.type))
                                            EventBus.getDefault().post(new CEventUtils.ActionPanelButtonSetOnResponseEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));
                                        else if ("17".equals(mQttResponse.type))
                                            EventBus.getDefault().post(new CEventUtils.ActionPanelButtonSetOnResponseEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));

                                        // 同时发送这个通知，所有订阅他的人都需要刷新
                                        EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));

                                        EventBus.getDefault().post(new CEventUtils.ActionCommDeviceOnResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    // Types "41" and "42" get the curtain event, and "151" and
                                    // "18" get the shared event that carries cmd. Any other type
                                    // posts nothing.
                                    case "direction":
                                        // 窗帘
                                        if ("41".equals(mQttResponse.type) || "42".equals(mQttResponse.type))
                                            EventBus.getDefault().post(new CEventUtils.ActionSetDeviceCurtainDirectionEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));
                                        else if ("151".equals(mQttResponse.type) || "18".equals(mQttResponse.type)) {
                                            EventBus.getDefault().post(new CEventUtils.ActionDoAirDeviceRespEvent(
                                                    mQttResponse.cmd,
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));
                                        }
                                        break;
                                    case "scene_on":
                                        EventBus.getDefault().post(new CEventUtils.ActionOnSceneOnEvent(mQttResponse.orginJson));
                                        break;
                                    case "setSource":// 设置播放音源
                                        EventBus.getDefault().post(new CEventUtils.ActionSetMusicHostPlaySourceEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "setPlay":// 播放controller:play/pause/stop
                                        EventBus.getDefault().post(new CEventUtils.ActionSetMusicHostPlayStatusEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "changeMode":// 设置播放模式;参数：如loop,list,random
                                        EventBus.getDefault().post(new CEventUtils.ActionSetMusicHostPlayModeEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "getCurrentSong":// 获取当前播放歌曲
                                        // Posted only while a subscriber for this event class is
                                        // registered; otherwise the reply is dropped.
                                        if (EventBus.getDefault().hasSubscriberForEvent(CEventUtils.ActionGetMusicHostCurrentSongEvent.class))
                                            EventBus.getDefault().post(new CEventUtils.ActionGetMusicHostCurrentSongEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));
                                        break;
                                    case "getSceneSong":// 获取场景歌单
                                        EventBus.getDefault().post(new CEventUtils.ActionGetMusicHostSceneSongListEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "getLocalSong":// 获取本地歌单
                                        EventBus.getDefault().post(new CEventUtils.ActionGetMusicHostLocalPlayListEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "etc":// 设置均衡器模式
                                        // Reuses the event of the air-device group, passing cmd
                                        // along so receivers can tell "etc" apart.
                                        EventBus.getDefault().post(new CEventUtils.ActionDoAirDeviceRespEvent(
                                                mQttResponse.cmd,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));

                                        break;
                                    case "currentRate":// 获取音频播放进度
                                    case "playingRate":// 设置返回音频播放进度
                                        // Both cmds map to one event, posted under the same
                                        // subscriber check as getCurrentSong.
                                        if (EventBus.getDefault().hasSubscriberForEvent(CEventUtils.ActionGetMusicHostPlayRateEvent.class))
                                            EventBus.getDefault().post(new CEventUtils.ActionGetMusicHostPlayRateEvent(
                                                    mQttResponse.sn,
                                                    mQttResponse.orginJson));

                                        break;
                                    case "currentVol":// 获取当前音量
                                    case "setVol":// 设置音量
                                        // Reading and setting volume share one event, and cmd
                                        // itself is not passed to it.
                                        EventBus.getDefault().post(new CEventUtils.ActionDoMusicVolumeEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));


                                        break;
                                    case "checkPower":// 获取设备开启状态
                                    case "screenOn":// 设置设备开启
                                        // As with volume, the read and set cmds share one event
                                        // without cmd.
                                        EventBus.getDefault().post(new CEventUtils.ActionDoDeviceScreenEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));

                                        break;
                                    case "move_state":// 设置窗帘移动状态
                                        // 窗帘
                                        EventBus.getDefault().post(new CEventUtils.ActionToSetCurtainMoveStateEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "percent":// 关闭百分比
                                        // 窗帘
                                        EventBus.getDefault().post(new CEventUtils.ActionToSetCurtainPercentEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 全开或全关时，同时发送这个通知，所有订阅他的人都需要刷新
                                        try {
                                            // A refresh is posted only for the end positions, when
                                            // value in orginJson is exactly "0" or "100". A value
                                            // such as "50" gives just the percent event, and any
                                            // parse error is ignored.
                                            if ("0".equals(JSONObject.parseObject(mQttResponse.orginJson).getString("value"))
                                                    || "100".equals(JSONObject.parseObject(mQttResponse.orginJson).getString("value"))) {
                                                EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                        mQttResponse.type,
                                                        mQttResponse.sn,
                                                        mQttResponse.orginJson));
                                            }
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case "recover":// 恢复设备
                                        EventBus.getDefault().post(new CEventUtils.ActionToRecoverDeviceEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "trip_configured":// 配置多路复位设备
                                        EventBus.getDefault().post(new CEventUtils.ActionToTripConfiguredDeviceEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "check_ota":// 检测设备版本
                                        EventBus.getDefault().post(new CEventUtils.ActionToCheckSofrwareVersionEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "upgrade":// 设备更新
                                        EventBus.getDefault().post(new CEventUtils.ActionToUpdateSofrwareVersionEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "battery":// 电量
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceBatteryRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 电量低时，同时发送这个通知，所有订阅他的人都需要刷新
                                        try {
                                            // fastjson getIntValue reads a missing value as 0, so
                                            // such a reply also counts as low. Example: value 10
                                            // triggers the refresh and 11 does not.
                                            if (JSONObject.parseObject(mQttResponse.orginJson).getIntValue("value") <= 10) {
                                                EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                        mQttResponse.type,
                                                        mQttResponse.sn,
                                                        mQttResponse.orginJson));
                                            }
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case "offline":// 离线
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceOfflineRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 同时发送这个通知，所有订阅他的人都需要刷新
                                        EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));

                                        break;
                                    case "motion":// 设备悬停状态
                                        // The three motion cmds differ only in the first argument,
                                        // "0", "1" or "2" for motion, motion_l and motion_r, and
                                        // each also posts a refresh.
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceMotionRespEvent(
                                                "0",
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 同时发送这个通知，所有订阅他的人都需要刷新
                                        EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "motion_l":// 设备悬停状态
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceMotionRespEvent(
                                                "1",
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 同时发送这个通知，所有订阅他的人都需要刷新
                                        EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "motion_r":// 设备悬停状态
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceMotionRespEvent(
                                                "2",
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        // 同时发送这个通知，所有订阅他的人都需要刷新
                                        EventBus.getDefault().post(new CEventUtils.RefreshDeviceEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "stop":// 设备停止状态
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceStopRespEvent(
                                                mQttResponse.sn, mQttResponse.orginJson));
                                        break;
                                    case "contact":// 设备门磁状态
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceContactRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "luminance":// 设备光照强度状态
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceLuminanceRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "cooling":// 设备霍尔计信息
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceCoolingRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    // 声卡
                                    case "microphone":// 设置声卡麦克风开启或关闭
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceMicrophoneRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "capacity":// 设备容量（毫安），针对声卡
                                        EventBus.getDefault().post(new CEventUtils.ActionOnDeivceCapacityRespEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    // 面板
                                    case "indicator":// 指示灯亮度
                                        EventBus.getDefault().post(new CEventUtils.ActionIndicatorResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "tempPw":// 创建临时密码
                                        EventBus.getDefault().post(new CEventUtils.ActionCreateDoorLockTempPswResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "keySet":// 添加一个密码
                                        EventBus.getDefault().post(new CEventUtils.ActionAddDoorLockKeyResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "enable_relay":// 开关使能
                                        // Unlike most cmds here, enable_relay passes type along
                                        // with sn.
                                        EventBus.getDefault().post(new CEventUtils.ActionEnableRelayResponseEvent(
                                                mQttResponse.type,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    // 空调
                                    case "temperature":// 设置温度
                                    // These five cmds share one event that carries cmd, so each
                                    // receiver can pick its own.
                                    case "setMode":// 设置模式
                                    case "fanlevel":// 风速
                                    case "setTimer":// 设置定时
                                    case "enjoy":// 设置睡眠模式
                                        EventBus.getDefault().post(new CEventUtils.ActionDoAirDeviceRespEvent(
                                                mQttResponse.cmd,
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "stayTime":// 设置亮屏时间
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceStayTimeResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "colorTemp":// 灯光冷暖色调
                                        EventBus.getDefault().post(new CEventUtils.ActionSetLightTempColorResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "brightness":// 灯光亮度
                                        EventBus.getDefault().post(new CEventUtils.ActionSetLightLuxResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "gradual_light":// 设置顺控亮度
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceLightGradualEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "gradual_colorTemp":// 设置顺控色温
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceTempGradualEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "ratedMaxCurrent":// 开关电流上限
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceRatedMaxCurrentEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "lightingDepth":
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceLightingDepthEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;
                                    case "volume":// 设备语音音量
                                        EventBus.getDefault().post(new CEventUtils.ActionSetDeviceVoiceVolumeResponseEvent(
                                                mQttResponse.sn,
                                                mQttResponse.orginJson));
                                        break;

                                }
                                // Actions other than login and resp are ignored.
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    // Only logs; the outcome of publishes is not tracked anywhere else.
                    Log.i(TAG, "deliveryComplete: {'token':" + token.toString() + "}");
                }
            });
            // 创建链接选项
            mqttConnectOptions = new MqttConnectOptions();

            // 是否清空客户端的连接记录
            // 若为true则表示每次连接到服务器都以新的身份连接
            // 若为false表示服务器会保留客户端的连接记录
            mqttConnectOptions.setCleanSession(true);
            //连接超时时间（秒为单位）
            mqttConnectOptions.setConnectionTimeout(10);
            // 心跳时间，单位：秒
            mqttConnectOptions.setKeepAliveInterval(mqttKeepAliveInterval);

            // 用户名
            mqttConnectOptions.setUserName("YOUR_MQTT_USERNAME");
            // 密码
            mqttConnectOptions.setPassword("YOUR_MQTT_PASSWORD".toCharArray());


            // 建立连接
            mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                // Called after a connect made with a clean session, a 10-second connection timeout
                // and the keepalive from mqttKeepAliveInterval.
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {


                    Log.i(TAG, "onSuccess: {'asyncActionToken':" + asyncActionToken.toString() + "}");
                    MLogUtils.get().save("MQTT connect  onSuccess: {'asyncActionToken':" + asyncActionToken.toString() + "}");
                    // 这里重连后，要重新订阅所有
                    for (Map.Entry<String, MQttSubscribeBean> subscribeBean : subscribeBeanMap.entrySet()) {
                        // setCleanSession(true) makes the broker forget subscriptions on every
                        // connect, so each successful connect has to subscribe again. Only beans
                        // in subscribeBeanMap at this moment are resubscribed. initMQtt rebuilds
                        // the beans of the hosts that were subscribed before the release, so they
                        // are covered here.
                        subscribeBean.getValue().reSubscribe();
                    }

                }

                // A failed connect is only logged. No message arrives, so isRunning stays false
                // and the watchdog calls initMQtt again on its next tick.
                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    try {
                        Log.i(TAG, "onFailure: {'asyncActionToken':" + asyncActionToken.toString() + ",'exception'" + exception.getMessage() + " }");
                        MLogUtils.get().save("MQTT connect  onFailure: {'asyncActionToken':" + asyncActionToken.toString() + ",'exception'" + exception.getMessage() + " }");
                    } catch (Exception e) {
                        MLogUtils.get().save("MQTT connect  onFailure");
                    }
                }
            });
            //无论是否连接成功都要清空
            if (MusicDeivceDetailAct.musicActionMap != null)
                MusicDeivceDetailAct.musicActionMap.clear();
        } catch (Exception e) {
            // Any exception from the rebuild is printed and swallowed, leaving the fields as far
            // as the rebuild got; the watchdog retries later if no message arrives.
            e.printStackTrace();
        }
    }

    /**
     * 订阅一个主机的订阅器
     *
     * @param hostDeviceSn 主机sn
     */
    public MQttSubscribeBean subscribeHostDeviceTopic(String hostDeviceSn) {
        // 如果存在，不进行创建，直接返回之前的
        if (ToolUtils.isNull(hostDeviceSn)) return null;
        // A known sn returns its existing bean, so repeated calls build no second one. An sn that
        // ToolUtils.isNull rejects yields null.
        if (subscribeBeanMap.containsKey(hostDeviceSn))
            return subscribeBeanMap.get(hostDeviceSn);

        // The bean is handed the client held at this moment; a host subscribed after initMQtt is
        // therefore bound to the live client.
        MQttSubscribeBean subscribeBean = MQttSubscribeBean.bulideDeviceMqtt(this, hostDeviceSn, mqttAndroidClient);

        subscribeBeanMap.put(hostDeviceSn, subscribeBean);
        return subscribeBeanMap.get(hostDeviceSn);
    }

    /**
     * 获取默认主机订阅器
     *
     * @return 默认主机订阅器
     */
    public MQttSubscribeBean getDefultHostDeviceTopic() {
        // 获取默认主机SN
        String hostDeviceSn = FCacheUtils.getDefaultHostDeviceSN(this);
        // Returns null when the cached default sn is rejected by ToolUtils.isNull.
        return subscribeHostDeviceTopic(hostDeviceSn);
    }

    /**
     * 获取默认主机订阅器
     *
     * @return 默认主机订阅器
     * @throws Exception 报错
     */
    public static MQttSubscribeBean getDefultHostDeviceTopicStatic() throws Exception {
        // 获取默认主机SN
        String hostDeviceSn = FCacheUtils.getDefaultHostDeviceSN(service);
        // Works through the static service field, so it throws a NullPointerException until
        // onCreate has run.
        return service.subscribeHostDeviceTopic(hostDeviceSn);

    }

    /**
     * 发送信息
     *
     * @param message
     */
    public void sendMessage(String hostDeviceSn, String message) {
        // An sn that ToolUtils.isNull rejects drops the message.
        if (ToolUtils.isNull(hostDeviceSn)) return;
        MQttSubscribeBean subscribeBean = subscribeBeanMap.get(hostDeviceSn);
        // With no bean yet, one is created and the same call is retried once after 1000 ms. The
        // retry takes the publish path, since the bean now exists unless the map was emptied in
        // between.
        if (subscribeBean == null) {
            // 如果没有获取到，重新获取

            subscribeHostDeviceTopic(hostDeviceSn);

            com.qc.cityfurniture.app.module.service.MQttService service = this;

            // 1秒后重新发送
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    service.sendMessage(hostDeviceSn, message);
                }
            }, 1000);
            return;
        }
        {
            try {

                Log.i(TAG, "Ready to send:" + message + " ->to " + subscribeBean.getSub_topic());
                // QoS 0 with retained false publishes once with no delivery guarantee. Any
                // exception from publish is printed and the message is not resent.
                mqttAndroidClient.publish(subscribeBean.getSub_topic(), message.getBytes(), 0, false);
                Log.i(TAG, "send success!!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放某一台设备
     *
     * @param defaultHostDeviceSN 主机sn
     */
    public void releaseDevice(String defaultHostDeviceSN) {
        // An unknown sn is ignored; otherwise the bean is released before its entry is removed.
        MQttSubscribeBean deivceMapBean = subscribeBeanMap.get(defaultHostDeviceSN);
        if (deivceMapBean != null) {
            deivceMapBean.releaseMqttDevice();
            subscribeBeanMap.remove(defaultHostDeviceSN);
        }
    }

    /**
     * 释放所有
     */
    public void releaseAllDevice() {
        // Each bean is released first, and the map is then cleared in one step rather than
        // removing entries during the walk.
        Iterator iterator = subscribeBeanMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MQttSubscribeBean> subscribeBeanEntry = (Map.Entry<String, MQttSubscribeBean>) iterator.next();
            subscribeBeanEntry.getValue().releaseMqttDevice();
        }
        subscribeBeanMap.clear();
    }

    /**
     * 通过topic获取订阅器
     *
     * @param reviceTopic
     */
    public MQttSubscribeBean getMQttSubscribeBeanByTopic(String reviceTopic) {
        if (ToolUtils.isNull(reviceTopic))
            return null;
        // Linear scan over all beans. The first bean whose pub_topic equals the topic wins, and
        // null comes back when none match.
        Iterator iterator = subscribeBeanMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MQttSubscribeBean> subscribeBeanEntry = (Map.Entry<String, MQttSubscribeBean>) iterator.next();
            if (reviceTopic.equals(subscribeBeanEntry.getValue().getPub_topic()))
                return subscribeBeanEntry.getValue();
        }

        return null;
    }

    @Override
    public void onDestroy() {
        // The client is released before isDestory is set. Each Handler loop stops at its next
        // tick, which returns without rescheduling.
        super.onDestroy();
        releastMqttM();
        isDestory = true;
    }

    boolean isSetting = false;


    /**
     * 存入 指令监测
     *
     * @param sn 设备SN
     */
    public void saveSendActionCheck(String sn) {
        try {
            // The time is stored as the text of System.currentTimeMillis, which checkActionHandler
            // parses back with ToolUtils.String2Long. A null sn makes ConcurrentHashMap throw, and
            // the catch swallows it.
            actionCheckMap.put(sn, System.currentTimeMillis() + "");
            Log.i("checkMqAction", "------->加入监测队列：" + sn);
        } catch (Exception e) {
        }
    }


    /**
     * 从 指令监测中移除
     *
     * @param sn 设备SN
     */
    public void removeSendActionCheck(String sn) {
        // Called from messageArrived for any resp with a non-empty sn. Removing an absent sn does
        // nothing, and a null sn is rejected by ConcurrentHashMap and swallowed here.
        try {
            // 移除指令，在收到返回消息才调用
            actionCheckMap.remove(sn);
            Log.i("checkMqAction", "------->收到响应，移除：" + sn);
        } catch (Exception e) {
        }
    }


    /**
     * 释放mqtt资源
     */
    public void releastMqttM() {

        // Beans are released while the old client is still set, and the map is emptied; this is
        // why initMQtt copies the host sns before calling here.
        releaseAllDevice();
        if (mqttAndroidClient != null) {

            try {
                // unregisterResources runs before disconnect, with a 500 ms sleep on the calling
                // thread in between.
                mqttAndroidClient.unregisterResources();
                Thread.sleep(500);
                mqttAndroidClient.disconnect();
                mqttAndroidClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally drops the reference even when unregister, sleep or disconnect
                // throws, so the field is null after every call that found a client.
                if (mqttAndroidClient != null)
                    mqttAndroidClient = null;
            }
        }
    }


    static public char random() {
        // nextInt(96) gives 0 to 95, so the char code lies in 32 to 127. Example: 1 + 32 = 33,
        // which is '!'.
        return (char) (new Random().nextInt(128 - 32) + 32);
    }

    public static String randomStr() {
        StringBuilder buffer = new StringBuilder();
        // Eight such characters, each drawn from its own new Random.
        for (int i = 0; i < 8; i++)
            buffer.append(random());
        return buffer.toString();
    }

    public static String randomNumStr() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < 5; i++)
            buffer.append((int) (Math.random() * 10));
        return buffer.toString();
    }
}

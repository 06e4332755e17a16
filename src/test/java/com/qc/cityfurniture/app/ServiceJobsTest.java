/*
 * Drives the app's background jobs end to end under Robolectric against the test server: a spoken
 * phrase that runs a scene, a position written to the user's record, device replies over MQTT
 * reaching an open detail screen and surviving a forced reconnect, push alias binding across login
 * and logout, per-host MQTT topics, and the reply-timeout check. Most tests begin with main(),
 * which logs in, creates the main screen, starts the services it asked for, and waits until the
 * default host's reply topic is subscribed. Every read of server.store is made inside synchronized
 * (server.store). The @After hook clears the system properties some tests set and destroys the
 * MQTT service, so neither carries into the next test.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechSynthesizer;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.setting.base.SettingAct;
import com.qc.cityfurniture.app.module.push.JPushReceiver;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Voice assistant, location upload, the live MQTT link, push. */
public class ServiceJobsTest extends AppTest {

    @After
    public void stopMqtt() {
        // Tests set these properties to hand the app a recognised phrase and a position; clearing
        // them stops one test's input from reaching another.
        System.clearProperty("cityfurniture.speechText");
        System.clearProperty("cityfurniture.location");
        MQttService s = MQttService.getInstance();
        // getInstance is null when no test started the service; the isDestory check keeps
        // onDestroy from running twice.
        if (s != null && !s.isDestory) s.onDestroy();
    }

    /** openMain with the controller kept, so the test can end the screen; waits for the host's topics. */
    private ActivityController<VpMainAct> main() throws Exception {
        login();
        // Only create() runs at first, so the services the screen requested in onCreate are
        // running before it goes through start and resume.
        ActivityController<VpMainAct> c = Robolectric.buildActivity(VpMainAct.class).create();
        startRequestedServices();
        c.start().postCreate(null).resume().visible();
        connectMqtt();
        // Both conditions are needed: the cached user, and the subscription to HOST00000001's
        // toapp topic, which is where the tests publish host replies.
        waitFor("host subscribed", () -> FCacheUtils.getUserInfo(app) != null
                && MQttService.getInstance().getMQttSubscribeBeanByTopic("2019/qciot/HOST00000001/toapp") != null);
        pause(500);
        return c;
    }

    /**
     * Returns the server's device row for a serial number; its sub_devices.on_to_value and online
     * fields are what the tests check.
     */
    private JSONObject device(String sn) { synchronized (server.store) { return server.store.deviceBySn(sn); } }

    private static MqttAndroidClient client(MQttService s) throws Exception {
        // The private Paho client is read by reflection; when the connection drops, a different
        // object here is how the reconnect test recognises a fresh connection.
        Field f = MQttService.class.getDeclaredField("mqttAndroidClient");
        f.setAccessible(true);
        return (MqttAndroidClient) f.get(s);
    }

    /** The service's unanswered commands: device SN -> send time (ms). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> sent() throws Exception {
        Field f = MQttService.class.getDeclaredField("actionCheckMap");
        f.setAccessible(true);
        // This is the service's own map, not a copy, so the timeout test's edits to it change what
        // the service later checks.
        return (Map<String, String>) f.get(MQttService.getInstance());
    }

    /** Publishes as the host does, from outside the app. */
    private void publishFromHost(String hostSn, String json) throws Exception {
        // The nanoTime suffix gives each publisher its own client id, so these short-lived clients
        // never push each other or the app off the broker. QoS 0 and retained=false mean a message
        // sent before the app subscribes is simply lost.
        MqttClient host = new MqttClient(server.mqttUrl(), "test-host-" + System.nanoTime(), new MemoryPersistence());
        host.connect();
        host.publish("2019/qciot/" + hostSn + "/toapp", json.getBytes(StandardCharsets.UTF_8), 0, false);
        host.disconnect();
        host.close();
    }

    @Test
    public void voicePhraseRunsMatchingScene() throws Exception {
        // The recogniser returns this phrase, which matches a seeded scene; running that scene
        // turns SN320012 on.
        System.setProperty("cityfurniture.speechText", "回家");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers a duration for the tip sound's resource, because ShadowMediaPlayer cannot
        // prepare a data source that has no media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.siri_talk_tip),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        VpMainAct main = main().get();
        click(main, R.id.iv_center_tab);
        assertTrue(main.findViewById(R.id.speakView).isShown());
        advance(400);
        // The scene's effect is checked on the server: the lamp's on_to_value becomes 1.
        waitFor("scene ran", () -> "1".equals(device("SN320012").getJSONObject("sub_devices").getString("on_to_value")));
        waitFor("reply spoken", () -> "好的，正在执行回家模式场景".equals(SpeechSynthesizer.getLastSpokenText()));
        // The recognised phrase is also shown in the text field.
        assertEquals("回家", ((TextView) main.findViewById(R.id.content_et)).getText().toString());
        // a phrase no scene has gets the app's spoken answer
        TextView typed = main.findViewById(R.id.content_et);
        typed.setText("打开飞船");
        // Submitting typed text with IME_ACTION_SEARCH goes down the same matching path as speech.
        typed.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("unmatched reply", () -> "抱歉，我无法识别该指令,请重新输入。".equals(SpeechSynthesizer.getLastSpokenText()));
    }

    @Test
    public void locationUploadedOnTheNextStart() throws Exception {
        // Gives the user an upload period of 30 seconds before login, so the user info the app
        // caches carries it.
        synchronized (server.store) { server.store.one("users", "user_id", "10001").put("seconds", "30"); }
        // The fields are latitude, longitude and address; the checks below read back the first
        // two.
        System.setProperty("cityfurniture.location", "31.2304,121.4737,上海市黄浦区");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main();
        // the next start of the main screen reads the cached upload period
        Robolectric.buildActivity(VpMainAct.class).setup();
        advance(10500);
        // The upload shows up as the server user's latitude, and then its longitude.
        waitFor("position uploaded", () -> {
            synchronized (server.store) { return "31.2304".equals(server.store.one("users", "user_id", "10001").getString("user_lat")); }
        });
        synchronized (server.store) { assertEquals("121.4737", server.store.one("users", "user_id", "10001").getString("user_lng")); }
    }

    @Test
    public void deviceReplyReachesOpenDetailScreen_reconnects_stops() throws Exception {
        ActivityController<VpMainAct> c = main();
        // Type 33 and id 40013 open the plug's detail screen. Robolectric only records the started
        // intent, so the test launches that class itself.
        AppConstant.DeviceConstant.openDeviceDetail(c.get(), "33", "40013", "1");
        Intent i = shadowOf(c.get()).getNextStartedActivity();
        android.app.Activity plug = start((Class<? extends android.app.Activity>) Class.forName(i.getComponent().getClassName()), i);
        // Waits until the screen shows a power value from its own load, so any later change can
        // only come from the published reply.
        waitFor("plug loaded", () -> ((TextView) plug.findViewById(R.id.gongl_tv)).getText().toString().endsWith("W"));
        // A capacity reply for SN330013 with value 12 must appear on the screen as 12W.
        publishFromHost("HOST00000001", "{\"action\":\"resp\",\"cmd\":\"capacity\",\"sn\":\"SN330013\",\"type\":\"33\",\"value\":\"12\"}");
        waitFor("power shown", () -> "12W".equals(((TextView) plug.findViewById(R.id.gongl_tv)).getText().toString()));

        // the broker drops the app (another client takes its id): the service connects again
        MQttService s = MQttService.getInstance();
        MqttAndroidClient old = client(s);
        Field id = MQttService.class.getDeclaredField("mqttClientId");
        id.setAccessible(true);
        // A second client connects with the service's own client id; under MQTT a broker drops the
        // older session when the same id connects, and that drop makes the service reconnect.
        MqttClient thief = new MqttClient(server.mqttUrl(), (String) id.get(s), new MemoryPersistence());
        thief.connect();
        // The reconnect counts only when the client is a different object that is connected, not
        // the old one.
        waitFor("reconnected", () -> client(s) != null && client(s) != old && client(s).isConnected());
        // The thief leaves only after the new connection exists.
        thief.disconnect();
        thief.close();
        // the host's topic is subscribed again on the new connection (sent until it arrives)
        waitFor("power after reconnect", () -> {
            // A new value, 34, tells this reply apart from the one sent before the drop; a publish
            // that arrives before the resubscription is lost, so one is sent on each poll.
            publishFromHost("HOST00000001", "{\"action\":\"resp\",\"cmd\":\"capacity\",\"sn\":\"SN330013\",\"type\":\"33\",\"value\":\"34\"}");
            return "34W".equals(((TextView) plug.findViewById(R.id.gongl_tv)).getText().toString());
        });

        // Destroying the main screen must stop MQttService, and the shadow application records
        // that stop intent.
        c.pause().stop().destroy();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MQttService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void pushAliasBoundAtLoginMessageReceivedAliasRemovedAtLogout() throws Exception {
        main();
        // The alias bound at login is the logged-in user's id.
        waitFor("alias bound", () -> "10001".equals(JPushInterface.currentAlias()));
        JPushInterface.deliverMessage(app, "门锁已开");
        // Receipt is confirmed by the receiver's log line under PUSH_TAG, which ShadowLog
        // captures.
        waitFor("receiver got it", () -> ShadowLog.getLogsForTag(JPushReceiver.PUSH_TAG).stream()
                .anyMatch(l -> "onMessage:门锁已开".equals(l.msg)));
        SettingAct setting = start(SettingAct.class, new Intent());
        click(setting, R.id.logout_btn);
        // Logout clears both the alias and the cached user, then restarts the app at its launcher
        // activity.
        assertNull(JPushInterface.currentAlias());
        assertNull(FCacheUtils.getUserInfo(app));
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
    }

    @Test
    public void mqttTopicsArePerHostSn() throws Exception {
        main();
        MQttService s = MQttService.getInstance();
        // A second host's bean is created once and returned again on a repeat call. It is separate
        // from the default host's, sends on todev and is looked up by its toapp topic; an empty
        // serial number gives null.
        MQttSubscribeBean other = s.subscribeHostDeviceTopic("HOST00000002");
        assertSame(other, s.subscribeHostDeviceTopic("HOST00000002"));
        assertNotSame(other, s.getDefultHostDeviceTopic());
        assertEquals("2019/qciot/HOST00000002/todev", other.getSub_topic());
        assertSame(other, s.getMQttSubscribeBeanByTopic("2019/qciot/HOST00000002/toapp"));
        assertNull(s.subscribeHostDeviceTopic(""));
        pause(500);
        // a command on the second host's topic is answered there and heard by the app: no timeout entry remains
        other.sendActionToSetOn_comm_1_Req("33", "SN330013", "1");
        // The send records the serial number straight away, before any reply.
        assertTrue(sent().containsKey("SN330013"));
        waitFor("reply heard on HOST00000002's topic", () -> !sent().containsKey("SN330013"));
        assertEquals("1", device("SN330013").getJSONObject("sub_devices").getString("on_to_value"));
    }

    @Test
    public void mqttReplyTimeoutReportsOnlySilentDevices() throws Exception {
        main();
        MQttSubscribeBean host = MQttService.getDefultHostDeviceTopicStatic();
        // The lamp SN320012 is left with an entry that nothing answers, while the plug's command
        // is answered.
        host.sendMessage("{\"action\":\"ping\",\"sn\":\"SN320012\"}");   // the host answers only "call"s
        host.sendActionToSetOn_comm_1_Req("33", "SN330013", "1");
        waitFor("plug answered", () -> "1".equals(device("SN330013").getJSONObject("sub_devices").getString("on_to_value")));
        pause(500);
        // the checks read the wall clock: date the lamp's send back 31 s instead of waiting
        Map<String, String> sent = sent();
        // Every entry still waiting, here only the lamp's, is moved 31 s into the past; for
        // example, a send time of 1000000 becomes 969000.
        sent.replaceAll((sn, t) -> String.valueOf(Long.parseLong(t) - 31000));
        // A fresh ping to SN410018 adds a second silent device, but its entry is recent, so it
        // must not be reported yet.
        host.sendMessage("{\"action\":\"ping\",\"sn\":\"SN410018\"}");
        advance(15000);
        // Only the backdated lamp goes offline on the server. The answered plug and the recent
        // SN410018 stay online, and SN410018's entry is still waiting.
        waitFor("silent lamp reported", () -> "0".equals(device("SN320012").getString("online")));
        assertEquals("1", device("SN330013").getString("online"));
        assertEquals("1", device("SN410018").getString("online"));
        assertTrue(sent.containsKey("SN410018"));
    }
}

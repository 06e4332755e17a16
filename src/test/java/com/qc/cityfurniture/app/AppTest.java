package com.qc.cityfurniture.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;
import stubserver.StubServer;

/** Base of the job tests: a fresh seed on the stand-in server, and the host's part of the app's services. */
@RunWith(AppRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected MyApplication app;

    @Before
    public void resetServer() {
        server = AppRunner.server;
        server.reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The app's services end with the test, as the process would: none keeps reconnecting into the next test.
     * Robolectric never destroys the screens a test opened and EventBus is static: their registrations go too,
     * so they don't answer the next test's events.
     */
    @After
    public void stopServices() throws Exception {
        for (ServiceController<?> s : services) s.destroy();
        services.clear();
        for (String f : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
            java.lang.reflect.Field x = org.greenrobot.eventbus.EventBus.class.getDeclaredField(f);
            x.setAccessible(true);
            ((java.util.Map<?, ?>) x.get(org.greenrobot.eventbus.EventBus.getDefault())).clear();
        }
    }

    private final List<ServiceController<?>> services = new ArrayList<>();

    /** Runs the main looper (and lets the io threads work) until the condition holds, or fails after 15 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** The newest showing dialog that holds the view: a loading dialog that a late reply shows afterwards is passed over. */
    protected static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows view " + viewId);
    }

    /** Lets delayed main-looper work (countdowns, timers) run. */
    protected static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Logs the seeded user in through the app's own password-login request and keeps the token as the app does. */
    protected void login() throws Exception {
        final boolean[] done = {false};
        BasePresent.doStaticCommRequest(app, new REQ_Factory.POST_DO_LOGIN_BYPASSWORD_REQ("13800000001", "123456"), false, true,
                new BasePresent.DoCommRequestInterface<BaseResponse, FToken>() {
                    public void doStart() {}
                    public FToken doMap(BaseResponse r) { return FToken.fromJSONAuto(r.datas, FToken.class); }
                    public void onSuccess(FToken t) { FTokenUtils.saveToken(t); done[0] = true; }
                    public void onError(Throwable e) { throw new AssertionError(e); }
                });
        waitFor("login", () -> done[0]);
    }

    /** The host's part of startService: creates and starts the service the app asked for. */
    protected void startRequestedServices() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (MQttService.class.getName().equals(i.getComponent().getClassName())) {
                services.add(Robolectric.buildService(MQttService.class, i).create().startCommand(0, 1));
            }
        }
    }

    /**
     * Opens the main screen as after a login, with the host's part done as Android would: the MQTT
     * service VpMainAct asks for in onCreate is created before the screen resumes, then connected.
     */
    protected com.qc.cityfurniture.app.module.main.VpMainAct openMain() throws Exception {
        ActivityController<com.qc.cityfurniture.app.module.main.VpMainAct> c =
                Robolectric.buildActivity(com.qc.cityfurniture.app.module.main.VpMainAct.class).create();
        startRequestedServices();
        c.start().postCreate(null).resume().visible();
        connectMqtt();
        return c.get();
    }

    /** Starts the app's MQTT service as the host would and waits until it is connected and subscribed. */
    protected void connectMqtt() throws Exception {
        startRequestedServices();
        waitFor("mqtt connected", () -> {
            MQttService s = MQttService.getInstance();
            if (s == null) return false;
            java.lang.reflect.Field f = MQttService.class.getDeclaredField("mqttAndroidClient");
            f.setAccessible(true);
            org.eclipse.paho.android.service.MqttAndroidClient c = (org.eclipse.paho.android.service.MqttAndroidClient) f.get(s);
            return c != null && c.isConnected();
        });
        pause(1000);
    }

    /** Lets real time pass while the main looper keeps running (replies from the io threads and the broker). */
    protected static void pause(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        waitFor("pause", () -> System.currentTimeMillis() >= end);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the given one asked for last, as Android would, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    protected static long now() { return SystemClock.uptimeMillis(); }
}

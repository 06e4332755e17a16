/*
 * Drives the shared request pipeline, BasePresent.doStaticCommRequest, directly rather than
 * through a screen. Each test logs in or plants a token, sends one REQ_Factory request and waits
 * on the Call recorder's done flag. It then checks the callback outcome together with its side
 * effects: toasts, log lines, the saved token, started activities and the server's store. The last
 * test needs no network and feeds bodies straight into one reused paged response, so each parse
 * must replace what the previous one set.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.qc.cityfurniture.app.module.splash.SplashAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseRequest;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

/** doCommRequest's rules — the null check, the envelope, the expired token, and MPageResponse's shapes. */
public class FrameworkTest extends AppTest {

    /** Sends a request through the app's doStaticCommRequest and records what its callbacks saw. */
    static class Call<A extends BaseResponse> implements BasePresent.DoCommRequestInterface<A, A> {
        /**
         * doStart sets started and either terminal callback sets done; send waits on done only
         * when started is true.
         */
        boolean started, done;
        /**
         * Set only by onSuccess; stays null when the request fails.
         */
        A result;
        /**
         * Set only by onError; the tests compare its message with the latest toast.
         */
        Throwable error;
        public void doStart() { started = true; }
        /**
         * Returns the parsed response unchanged, so input and output are the same type A and
         * onSuccess sees the parsed envelope itself.
         */
        public A doMap(A r) { return r; }
        public void onSuccess(A r) { result = r; done = true; }
        public void onError(Throwable e) { error = e; done = true; }
    }

    <A extends BaseResponse> Call<A> send(BaseRequest req) throws Exception {
        Call<A> call = new Call<>();
        BasePresent.doStaticCommRequest(app, req, false, true, call);
        // If doStart never ran, the request was stopped before sending (the empty-field check does
        // this), and waiting for done would only time out, so the call is returned at once.
        if (call.started) waitFor("response", () -> call.done);
        return call;
    }

    @Test
    public void emptyCheckedFieldShowsItsTipAndSendsNothing() throws Exception {
        login();
        int families;
        // Counted under the store's lock before the call, so the test can prove afterwards that no
        // family was added.
        synchronized (server.store) { families = server.store.list("families").size(); }
        Call<BaseResponse> call = send(new REQ_Factory.POST_ADD_FAMILY_REQ(""));
        // Gives any request that did slip out time to reach the server before the count is
        // compared.
        pause(300);
        // Neither doStart nor a terminal callback ran, because the check refuses the request
        // before it starts.
        assertFalse(call.started || call.done);
        assertEquals(app.getString(R.string.dialog_addfamily_tx2), ShadowToast.getTextOfLatestToast());
        synchronized (server.store) { assertEquals(families, server.store.list("families").size()); }
    }

    @Test
    public void envelopeParsedIntoTheResponseClass() throws Exception {
        login();
        Call<RES_Factory.GET_BACKUP_FAMILY_LIST_RES> call = send(new REQ_Factory.GET_BACKUP_FAMILY_LIST_REQ());
        assertNull(call.error);
        assertFalse(call.result.rows.isEmpty());
        // The envelope's datas list was mapped into typed rows, and the first seeded family is
        // 我的家.
        assertEquals("我的家", call.result.rows.get(0).name);
        // the login token, sent in a GET's query, is not written to the log
        String token = FTokenUtils.getToken(app, false).getToken();
        // Checks every log line captured so far, using the message as the failure text so a
        // leaking line is shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains(token));
        // an error code reaches onError with the server's message
        Call<BaseResponse> wrong = send(new REQ_Factory.POST_DO_LOGIN_BYPASSWORD_REQ("13800000001", "bad"));
        assertNotNull(wrong.error);
        // The message that reaches onError is the same text shown as the toast.
        assertEquals(ShadowToast.getTextOfLatestToast(), wrong.error.getMessage());
    }

    @Test
    public void expiredTokenLogsOutAndRestarts() throws Exception {
        // A token the server does not know, saved as the current login so the next request carries
        // it.
        FToken stale = FToken.fromJSONAuto("{\"token\":\"expired\"}", FToken.class);
        FTokenUtils.saveToken(stale);
        Call<BaseResponse> call = send(new REQ_Factory.GET_USERINFO_REQ());
        assertNotNull(call.error);
        // getToken throws NeedLoginException once nothing is stored; the AssertionError is not
        // caught here, so reaching it fails the test.
        try {
            FTokenUtils.getToken(app, false);
            throw new AssertionError("token kept");
        } catch (framework.mvp1.base.exception.NeedLoginException expected) {
        }
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void pageResponseReadsItsThreeShapes() {
        RES_Factory.GET_BACKUP_FAMILY_LIST_RES page = new RES_Factory.GET_BACKUP_FAMILY_LIST_RES();
        // First shape: datas is an object holding a string count and rows under list_data; count 3
        // becomes total 3 although only one row is sent.
        page.fromJSON("{\"code\":200,\"datas\":{\"count\":\"3\",\"list_data\":[{\"name\":\"a\",\"family_id\":\"1\"}]}}");
        assertEquals(3, page.total);
        assertEquals("a", page.rows.get(0).name);
        // Second shape: string total, pageNo, pageSize and pages with rows under list; a size of 2
        // right after the single row shows that each parse replaces rows rather than appending.
        page.fromJSON("{\"code\":200,\"datas\":{\"total\":\"5\",\"pageNo\":\"2\",\"pageSize\":\"2\",\"pages\":\"3\",\"list\":[{\"name\":\"b\"},{\"name\":\"c\"}]}}");
        assertEquals(5, page.total);
        assertEquals(2, page.pageNo);
        assertEquals(3, page.pages);
        assertEquals(2, page.rows.size());
        // Third shape: datas is a bare array, read straight into rows.
        page.fromJSON("{\"code\":200,\"datas\":[{\"name\":\"d\"}]}");
        assertEquals("d", page.rows.get(0).name);
        // An empty string in datas yields an empty rows list, not null.
        page.fromJSON("{\"code\":200,\"datas\":\"\"}");
        assertTrue(page.rows.isEmpty());
    }
}

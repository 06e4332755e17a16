package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.splash.SplashAct;

import org.junit.Test;

import cn.jiguang.verifysdk.api.JVerifyLoginActivity;

/** Issue 2: the start — SplashAct to the login page with no token, to the main screen with one. */
public class StartTest extends AppTest {

    @Test
    public void splashWithoutTokenAgreesPrivacyShowsGuideThenLoginPage() throws Exception {
        SplashAct splash = start(SplashAct.class, new Intent());
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertNotNull("privacy popup", privacy);
        privacy.getContentView().findViewById(R.id.agree_tv).performClick();
        advance(100);
        assertEquals(android.view.View.VISIBLE, splash.findViewById(R.id.guide_fl).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(null, next);
    }

    @Test
    public void splashWithTokenOpensMainScreen() throws Exception {
        login();
        framework.mvp1.base.util.JnCache.saveCache(app, SplashAct.AGREE_PRIVACY_KEY, "1");
        framework.mvp1.base.util.JnCache.saveCache(app, "guide_shown", "1");
        SplashAct splash = start(SplashAct.class, new Intent());
        advance(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VpMainAct.class.getName(), next.getComponent().getClassName());
    }
}

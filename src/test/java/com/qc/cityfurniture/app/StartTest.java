/*
 * Checks both paths SplashAct can take at start: a fresh state leads to the login page and a
 * logged-in state leads to the main screen. With no session, the test accepts the privacy popup,
 * moves the guide to its last page and presses start, which must open JVerifyLoginActivity. With a
 * session, and the consent and guide flags already cached, the splash must go straight to
 * VpMainAct.
 */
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

/** The start — SplashAct to the login page with no token, to the main screen with one. */
public class StartTest extends AppTest {

    @Test
    public void splashWithoutTokenReachesTheLoginPage() throws Exception {
        SplashAct splash = start(SplashAct.class, new Intent());
        // The popup appears on start because no consent has been cached.
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertNotNull("privacy popup", privacy);
        privacy.getContentView().findViewById(R.id.agree_tv).performClick();
        advance(100);
        assertEquals(android.view.View.VISIBLE, splash.findViewById(R.id.guide_fl).getVisibility());
        androidx.viewpager2.widget.ViewPager2 guide = splash.findViewById(R.id.guide_vp);
        // Index 2 is the last guide page, the one that holds the start button.
        guide.setCurrentItem(2, false);
        advance(100);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the start button is
        // the third child of page 2's root.
        android.view.View startButton = ((android.view.ViewGroup) ((androidx.recyclerview.widget.RecyclerView) guide.getChildAt(0))
                .findViewHolderForAdapterPosition(2).itemView).getChildAt(2);
        assertEquals(app.getString(R.string.splash_guide_start), ((android.widget.TextView) startButton).getText().toString());
        startButton.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(JVerifyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithTokenOpensMainScreen() throws Exception {
        login();
        // Caching consent and the guide flag skips the popup and the guide pages, leaving only the
        // login check.
        framework.mvp1.base.util.JnCache.saveCache(app, SplashAct.AGREE_PRIVACY_KEY, "1");
        framework.mvp1.base.util.JnCache.saveCache(app, "guide_shown", "1");
        SplashAct splash = start(SplashAct.class, new Intent());
        // Advances past the splash's wait, so it has started the next screen before the check.
        advance(4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VpMainAct.class.getName(), next.getComponent().getClassName());
    }
}

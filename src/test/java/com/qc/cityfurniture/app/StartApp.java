/*
 * Walks the full start path once and writes screenshots instead of making assertions; each step
 * waits or idles, so queued main-looper work finishes before the next click or capture. The
 * screens follow one another through the intents each one starts: the splash's privacy popup and
 * guide, then the login activity built from the splash's intent, then VpMainAct built from the
 * intent the login produced. Between creating VpMainAct and the rest of its lifecycle, any
 * MQttService start it requested is carried out by hand.
 */
package com.qc.cityfurniture.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.splash.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.jiguang.verifysdk.api.JVerifyLoginActivity;

/**
 * Starts the program: MyApplication and SplashAct under Robolectric (the host), against the stand-in
 * server given by -Dcityfurniture.baseUrl / -Dcityfurniture.mqttUrl (else one started here), as a user
 * would: privacy consent, guide pages, the one-click login page, then the main screen and its four
 * tabs. Saves a screenshot of each screen in the folder -Dscreenshots (default target/start).
 * Not part of the test suite: mvn test -Dtest=StartApp
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Resolved to an absolute path once, so the printed screenshot paths do not depend on the
     * working directory.
     */
    private final File dir = new File(System.getProperty("screenshots", "target/start")).getAbsoluteFile();

    @Test
    public void start() throws Exception {
        // A default phone number is set only when none is passed with -D.
        if (System.getProperty("cityfurniture.localPhone") == null) System.setProperty("cityfurniture.localPhone", "13800000001");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        AppTest.waitFor("privacy popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        save("1-splash-privacy", splash, privacy);
        privacy.getContentView().findViewById(R.id.agree_tv).performClick();
        AppTest.pause(300);
        save("2-guide", splash, null);
        androidx.viewpager2.widget.ViewPager2 guide = splash.findViewById(R.id.guide_vp);
        // Jumps straight to the third guide page, index 2, without animation, because that page
        // holds the start button.
        guide.setCurrentItem(2, false);
        AppTest.pause(300);
        // The start button is found by its label inside guide_fl.
        clickText(splash.findViewById(R.id.guide_fl), app.getString(R.string.splash_guide_start));

        Intent loginIntent = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch started intents, so the login activity is built from the one
        // the splash started.
        JVerifyLoginActivity login = Robolectric.buildActivity(JVerifyLoginActivity.class, loginIntent).setup().get();
        save("3-login", login, null);
        login.findViewById(JVerifyLoginActivity.ID_PRIVACY_CHECKBOX).performClick();
        login.findViewById(JVerifyLoginActivity.ID_LOGIN).performClick();
        // peek leaves the intent in the queue, so the same intent can be taken below to build the
        // main screen.
        AppTest.waitFor("main screen", () -> {
            Intent i = shadowOf(splash).peekNextStartedActivity();
            return i != null && VpMainAct.class.getName().equals(i.getComponent().getClassName());
        });

        // Only create() runs at first, because VpMainAct requests its services in onCreate. The
        // loop then drains every started service but builds only MQttService, before start and
        // resume.
        ActivityController<VpMainAct> c = Robolectric.buildActivity(VpMainAct.class, shadowOf(splash).getNextStartedActivity()).create();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (MQttService.class.getName().equals(service.getComponent().getClassName())) {
                // startCommand(0, 1) passes no flags and a start id of 1.
                Robolectric.buildService(MQttService.class, service).create().startCommand(0, 1);
            }
        }
        VpMainAct main = c.start().postCreate(null).resume().visible().get();
        AppTest.pause(3000);
        save("4-tab-home", main, null);
        // tabs and names pair up by index: each tab is clicked, given 1.5 s, and then captured.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4};
        String[] names = {"5-tab-rooms", "6-tab-scenes", "7-tab-mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTest.pause(1500);
            save(names[i], main, null);
        }
    }

    private static void clickText(View root, String text) {
        // Matches exact, visible text only. After a match it returns from that branch, but the
        // search still goes on through sibling views, so every matching view in the tree is
        // clicked.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()) && root.isShown()) {
            root.performClick();
            // Idles the main looper so the work the click posted runs before the caller continues.
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) clickText(g.getChildAt(i), text);
        }
    }

    private void save(String name, Activity activity, PopupWindow popup) throws Exception {
        // Idling first lets pending layout finish, so the decor view has its final size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when a size is zero, so this relies on the decor view having been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A PopupWindow draws in its own window, outside the decor view, so its content is painted
        // on top and centred; for example, a 300x200 popup on a 720x1280 view is drawn at (210,
        // 540).
        if (popup != null) {
            View content = popup.getContentView();
            int[] at = new int[2];
            content.getLocationOnScreen(at);
            // save and restore keep the translation from affecting anything drawn after the popup.
            canvas.save();
            canvas.translate((root.getWidth() - content.getWidth()) / 2f, (root.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + out);
    }
}

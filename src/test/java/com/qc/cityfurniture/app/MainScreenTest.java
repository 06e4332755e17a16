/*
 * Checks the logged-in home screen, VpMainAct, against the family and devices seeded in the
 * server's store. Each test logs in, opens the screen and polls with waitFor, since names and
 * tiles arrive asynchronously. The toggle test taps a tile, then checks both the tile's selected
 * state and the value recorded in the store.
 */
package com.qc.cityfurniture.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.base.FamilyFrag;
import com.qc.cityfurniture.app.module.main.VpMainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logged in, the home screen shows the seeded family and its devices, and a tile toggles over MQTT. */
public class MainScreenTest extends AppTest {

    @Test
    public void homeShowsSeedAndToggleComesBackOverMqtt() throws Exception {
        login();
        VpMainAct main = openMain();
        waitFor("family name", () -> "我的家".equals(((TextView) main.findViewById(R.id.familyname_tv)).getText().toString()));
        RecyclerView devices = main.findViewById(R.id.device_rcy);
        waitFor("device tiles", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        // A non-zero adapter count is not enough, because tileNamed searches child views, which
        // exist only after a layout pass.
        waitFor("tiles laid out", () -> devices.getChildCount() > 0);
        View plug = tileNamed(devices, "智能插座");
        assertTrue(plug.findViewById(R.id.switch_iv).getVisibility() == View.VISIBLE);
        assertTrue(!plug.findViewById(R.id.switch_iv).isSelected());
        plug.findViewById(R.id.mainll).performClick();
        // Looks the tile up again on each poll instead of reusing plug, since the list may rebind
        // its views.
        waitFor("plug on", () -> tileNamed(devices, "智能插座").findViewById(R.id.switch_iv).isSelected());
        synchronized (server.store) {
            // The plug's sub-device value in the store changed to "1".
            assertEquals("1", server.store.deviceBySn("SN330013").getJSONObject("sub_devices").getString("on_to_value"));
        }
    }

    @Test
    public void recreatedMainScreenKeepsOneHomeTab() throws Exception {
        login();
        ActivityController<VpMainAct> c = Robolectric.buildActivity(VpMainAct.class).setup();
        startRequestedServices();
        waitFor("family name", () -> "我的家".equals(((TextView) c.get().findViewById(R.id.familyname_tv)).getText().toString()));
        // a configuration change: the fragment manager brings back the tab it held
        c.recreate();
        VpMainAct main = c.get();
        // Exactly one FamilyFrag remains after recreation, so the restored tab was not joined by a
        // second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FamilyFrag).count());
        waitFor("family name", () -> "我的家".equals(((TextView) main.findViewById(R.id.familyname_tv)).getText().toString()));
    }

    static View tileNamed(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View tile = rv.getChildAt(i);
            // Only rows currently laid out are searched, so a tile scrolled out of view counts as
            // missing.
            if (name.equals(((TextView) tile.findViewById(R.id.name_tv)).getText().toString())) return tile;
        }
        throw new AssertionError("no tile " + name);
    }
}

/*
 * Robolectric tests of the screens' controls. They cover the start screen's share, rate, privacy
 * and start buttons; the main screen's drawer menu, back handling and exit dialog; the dialog
 * shown when the ad config marks the app disabled; and the splash screen's exit confirmation.
 * Before each test, setUp resets TestHost and starts its server and process. Controls are pressed
 * through tap, which clicks, idles for one second and returns the intent the activity started, if
 * there was one.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;

import com.elvoro.vpnproxy.speedvpn.activity.Start_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_ServerListActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;
import com.elvoro.vpnproxy.speedvpn.ads.Onliegetdata.Vpn_GetadsKey;
import com.google.android.gms.ads.AdStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ads.manager.AdsManager;
import stubserver.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.startServer();
        TestHost.startProcess();
    }

    private static Start_Activity startScreen() {
        Start_Activity start = TestHost.reachStart().get();
        // Five seconds of idling after reaching the start screen let its delayed setup, such as
        // showing the start button, finish before any control is pressed.
        TestHost.idle(5000);
        return start;
    }

    /** Taps a control that acts when its 100 ms animation ends, and returns what it started. */
    private static Intent tap(android.app.Activity activity, View control) {
        control.performClick();
        // One second is well past the 100 ms animation, so the control's action has run before the
        // started intent is read.
        TestHost.idle(1000);
        return TestHost.nextStarted(activity);
    }

    @Test
    public void startScreenControls() {
        // With AdStub.fill set before the screen loads, the banner layout must end up holding one
        // child.
        AdStub.fill = true;
        Start_Activity start = startScreen();
        assertEquals(1, start.bannerLayout.getChildCount());
        String id = start.getPackageName();
        TestHost.assertShares(tap(start, start.shareButton), id);
        assertEquals("market://details?id=" + id, tap(start, start.rateButton).getDataString());
        assertEquals("http://policy-site.example/", tap(start, start.privacyButton).getDataString());
        assertEquals(V_MainActivity.class.getName(), tap(start, start.startButton).getComponent().getClassName());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        Start_Activity start = startScreen();
        // checkActivities makes startActivity fail for intents that no activity resolves. The
        // market intent therefore fails, and only the web store address, which has a browser
        // registered for it, can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + start.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        assertEquals(web, tap(start, start.rateButton).getDataString());
    }

    /** Lets the drawer's slide run to its end, as frames drawn on a device would. */
    private static void settle() {
        // Sixty frames of 16 ms each, about one second, calling computeScroll on every frame to
        // move the drawer's slide forward as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            V_MainActivity.drawerLayout.computeScroll();
            TestHost.idle(16);
        }
    }

    @Test
    public void drawerMenuAndBackClosesOpenDrawerBeforeTheExitDialog() throws Exception {
        V_MainActivity main = TestHost.reachMain().get();
        ImageButton menu = null;
        // The toolbar's navigation button is found as an ImageButton child; if there were several,
        // the last one would be kept.
        for (int i = 0; i < V_MainActivity.toolbar.getChildCount(); i++) {
            if (V_MainActivity.toolbar.getChildAt(i) instanceof ImageButton) menu = (ImageButton) V_MainActivity.toolbar.getChildAt(i);
        }
        tap(main, menu);
        settle();
        assertTrue(V_MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        tap(main, main.homeMenu);
        settle();
        assertFalse(V_MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(V_ServerListActivity.class.getName(), tap(main, main.locationMenu).getComponent().getClassName());
        TestHost.assertShares(tap(main, main.shareMenu), main.getPackageName());
        assertEquals("market://details?id=" + main.getPackageName(), tap(main, main.rateUsMenu).getDataString());
        assertEquals("http://privacy-policy.example/", tap(main, main.privacyMenu).getDataString());

        // Back with the drawer open must close the drawer without showing the exit dialog; only a
        // second back shows the dialog.
        V_MainActivity.drawerLayout.openDrawer(GravityCompat.START);
        settle();
        main.onBackPressed();
        settle();
        assertFalse(V_MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        TestHost.idle(200);
        assertTrue(main.exitDialog.isShowing());
    }

    @Test
    public void exitDialogNoStaysRateOpensStoreYesExits() throws Exception {
        V_MainActivity main = TestHost.reachMain().get();
        main.onBackPressed();
        TestHost.idle(200);
        // No closes the dialog and keeps the activity; rate closes it and opens the store page
        // over https; yes finishes the activity. The dialog is shown again before each step,
        // because every button dismisses it.
        tap(main, main.exitDialog.findViewById(R.id.btn_no));
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.exitDialog.show();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                tap(main, main.exitDialog.findViewById(R.id.btn_rate)).getDataString());
        assertFalse(main.exitDialog.isShowing());

        main.exitDialog.show();
        tap(main, main.exitDialog.findViewById(R.id.btn_yes));
        assertTrue(main.isFinishing());
    }

    @Test
    public void disabledAppDialogFromTheAdConfigOpensItsAddress() throws Exception {
        // A copy of the server's ad config, with the disabled flag turned on and an address filled
        // in, is served from a temporary directory. The config URL is pointed at it before the
        // main screen launches.
        File data = Files.createTempDirectory("config").toFile();
        String config = new String(Files.readAllBytes(Paths.get("stubs/server-data/adsconfig.json")), StandardCharsets.UTF_8);
        Files.write(new File(data, "adsconfig.json").toPath(), config.replace("\"app_disabled\": \"no\"", "\"app_disabled\": \"yes\"")
                .replace("\"app_disabled_url\": \"\"", "\"app_disabled_url\": \"https://example.org/new-app\"").getBytes(StandardCharsets.UTF_8));
        LocalApiServer disabled = new LocalApiServer(data, TestHost.KEY);
        Vpn_GetadsKey.configUrl = disabled.baseUrl() + "/adsconfig";
        try {
            V_MainActivity main = TestHost.launchMain().get();
            assertTrue(main.commonDialog.isShowing());
            // Both the dialog body and its update button must dismiss the dialog and open the
            // configured address.
            for (int id : new int[]{R.id.lytDialog, R.id.btnUpdateApp}) {
                main.commonDialog.show();
                main.commonDialog.findViewById(id).performClick();
                assertFalse(main.commonDialog.isShowing());
                assertEquals("https://example.org/new-app", TestHost.nextStarted(main).getDataString());
            }
        } finally {
            // The static values read from the config outlive the test, so they are set back to no
            // and empty for the tests that follow.
            disabled.stop();
            AdsManager.disabledFlag = "no";
            AdsManager.disabledAppUrl = "";
        }
    }

    @Test
    public void splashBackAsksBeforeExiting() {
        V_Splash_Activity splash = Robolectric.buildActivity(V_Splash_Activity.class).setup().get();
        splash.onBackPressed();
        // The latest dialog is the exit confirmation just shown. Its negative button dismisses it
        // and keeps the splash; its positive button finishes the splash.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(10);
        assertTrue(splash.isFinishing());
    }
}

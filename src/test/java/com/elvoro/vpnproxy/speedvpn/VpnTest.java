/*
 * Robolectric tests that walk the app as a user does and check what each screen shows and stores.
 * Most tests start with TestHost.reachMain, which clears the static state an earlier test left,
 * points the app at the local server and goes through splash and Start to the main screen.
 * Connecting needs a fixed order: tap connect, let the config download on its own thread, then
 * answer the VPN permission request. OpenVPNService.J holds the reported state text that the tests
 * read. The last tests cover the rate dialog on the disconnect summary, its ad loading dialogs and
 * the config parser's refusals.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.widget.RatingBar;

import com.elvoro.vpnproxy.speedvpn.activity.V_ConnectionActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ads.manager.AdsManager;
import ads.manager.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    /**
     * grantVpnPermission blocks until the request with code 1 is started, which comes only after
     * the download. It then pauses the activity, delivers RESULT_OK, resumes it and runs the
     * looper for 100 ms.
     */
    private static V_MainActivity connectedMain() throws Exception {
        ActivityController<V_MainActivity> controller = TestHost.reachMain();
        controller.get().connectButton.performClick();
        TestHost.grantVpnPermission(controller);
        return controller.get();
    }

    @Test
    public void connectDownloadsConfigAndReachesConnectedScreen() throws Exception {
        V_MainActivity main = connectedMain();
        // A length above zero shows the body was written, not just that the file was created in
        // the cache dir under the server name.
        assertTrue(new File(main.getCacheDir(), main.serverName + ".ovpn").length() > 0);
        assertEquals("CONNECTED", OpenVPNService.J);
        assertEquals("TAP TO DISCONNECT", main.statusText.getText().toString());
        assertTrue(main.connected);
        SharedPreferences connection = main.getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE);
        assertEquals(main.selectedServer.getName(), connection.getString("contryname", ""));
        // Only the prefix is checked, so any host in 203.0.113.x passes.
        assertTrue(connection.getString("ipadress", "").startsWith("203.0.113."));
        Intent next = TestHost.nextStarted(main);
        assertEquals(V_ConnectionActivity.class.getName(), next.getComponent().getClassName());
        // The one second comes only from advancing the main looper clock, so the duration text
        // moves from 00:00:00 to 00:00:01.
        TestHost.idle(1000);
        assertEquals("00:00:01", main.durationText.getText().toString());

        V_ConnectionActivity screen = Robolectric.buildActivity(V_ConnectionActivity.class, next).setup().get();
        TestHost.idle(100);
        assertEquals(main.selectedServer.getName(), screen.serverText.getText().toString());
        assertEquals(connection.getString("ipadress", ""), screen.ipText.getText().toString());
        // onBackPressed does not finish at once; finishing only holds after the looper has run for
        // 100 ms, and the assertFalse pins that the finish is deferred.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        TestHost.idle(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectTapReturnsWhileTheConfigDownloads() throws Exception {
        ActivityController<V_MainActivity> controller = TestHost.reachMain();
        V_MainActivity main = controller.get();
        // The held server's handler waits on this latch for up to 5 s before it answers and sets
        // the flag.
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        com.sun.net.httpserver.HttpServer held = TestHost.heldServer(
                java.nio.file.Files.readAllBytes(new File("stubs/server-data/ovpn/jp.ovpn").toPath()), release, answered);
        try {
            // Port 0 at bind lets the system pick a free port, so the URL is built from the
            // address the server actually got.
            main.ovpnConfig = "http://127.0.0.1:" + held.getAddress().getPort() + "/jp.ovpn";
            main.connectButton.performClick();
            // A download on the main thread would block the click until the 5 s wait ran out, and
            // the flag would already be true here.
            assertFalse("the tap returns before the config has come", answered.get());
            // The release must come before the grant, because the permission request only appears
            // once the config has arrived.
            release.countDown();
            TestHost.grantVpnPermission(controller);
            assertTrue(main.connected);
        } finally {
            // stop(0) closes the held server at once, even when an assertion failed.
            held.stop(0);
        }
    }

    @Test
    public void screenFollowsEachReportedState() throws Exception {
        V_MainActivity main = TestHost.reachMain().get();
        // Each pair is the broadcast state and the status text it must produce.
        String[][] states = {{"RECONNECTING", "Reconnecting..."}, {"WAIT", "waiting for server connection!!"},
                {"AUTH", "server authenticating!!"}, {"NONETWORK", "No network connection"}, {"DISCONNECTED", "TAP TO CONNECT"}};
        for (String[] state : states) {
            // LocalBroadcastManager delivers through a main looper handler, so the text is read
            // only after idle(10).
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
                    .sendBroadcast(new Intent("connectionState").putExtra("state", state[0]));
            TestHost.idle(10);
            assertEquals(state[1], main.statusText.getText().toString());
        }
        // None of these states marks the activity connected.
        assertFalse(main.connected);
    }

    @Test
    public void deniedPermissionConnectsNothing() throws Exception {
        V_MainActivity main = TestHost.reachMain().get();
        main.connectButton.performClick();
        Intent request = TestHost.vpnRequest(main);
        // The refusal is delivered while the activity stays resumed, unlike the pause and resume
        // around a grant.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        TestHost.idle(100);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        // reset set J to null, and nothing here reports a state.
        assertNull(OpenVPNService.J);
        assertFalse(main.connected);
    }

    @Test
    public void disconnectDialogNoStaysYesStopsAndShowsTheSummary() throws Exception {
        V_MainActivity main = connectedMain();
        // These two idle seconds become the stored duration of 00:00:02 that is checked below.
        TestHost.idle(2000);
        main.connectButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.connected);

        // This takes the connection screen's intent queued at connect, so the later nextStarted
        // returns the summary's intent.
        TestHost.nextStarted(main);
        main.connectButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_yes).performClick();
        TestHost.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.connected);
        assertEquals("TAP TO CONNECT", main.statusText.getText().toString());
        assertEquals("00:00:00", main.durationText.getText().toString());
        SharedPreferences connection = main.getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE);
        assertEquals(main.selectedServer.getName(), connection.getString("location_dis", ""));
        assertEquals("00:00:02", connection.getString("duration_dis", ""));
        // No traffic passes, so the stored download total is zero bytes.
        assertEquals("0 B", connection.getString("download_dis", ""));
        Intent next = TestHost.nextStarted(main);
        assertEquals(V_Disconnect_Activity.class.getName(), next.getComponent().getClassName());

        V_Disconnect_Activity summary = Robolectric.buildActivity(V_Disconnect_Activity.class, next).setup().get();
        assertEquals(main.selectedServer.getName(), summary.serverText.getText().toString());
        assertEquals("00:00:02", summary.timeText.getText().toString());
        assertEquals(connection.getString("ip_add_dis", "-"), summary.ipText.getText().toString());
    }

    /** Opens the summary until a visit draws the rate dialog; the stored counter is 2 before each. */
    private static V_Disconnect_Activity summaryWithRateDialog() {
        SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("my_pref_randome", Context.MODE_PRIVATE);
        for (int visit = 0; visit < 60; visit++) {
            // The dialog does not appear on every visit, so up to 60 visits are tried with the
            // counter set to 2 before each. A visit without the dialog must leave the counter at
            // 2, and the visit that shows it must lower it to 1.
            counter.edit().putInt("radmoe_number", 2).commit();
            V_Disconnect_Activity summary = Robolectric.buildActivity(V_Disconnect_Activity.class).setup().get();
            if (summary.ratingDialog != null) {
                assertEquals(1, counter.getInt("radmoe_number", 0));
                return summary;
            }
            assertEquals(2, counter.getInt("radmoe_number", 0));
        }
        throw new AssertionError("no visit showed the rate dialog");
    }

    @Test
    public void rateDialogRateNowStoresRateAndOpensTheStore() throws Exception {
        TestHost.reachMain();
        V_Disconnect_Activity summary = summaryWithRateDialog();
        RatingBar bar = summary.ratingDialog.findViewById(R.id.dialogRatingBar);
        bar.setRating(5);
        // Setting the bar's rating must reach AdsManager.userRating without any further click.
        assertEquals(5, AdsManager.userRating);
        summary.ratingDialog.findViewById(R.id.tvRateNow).performClick();
        TestHost.idle(300);
        assertTrue(summary.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getBoolean("rate", false));
        assertEquals("Thanks For Good Rating", ShadowToast.getTextOfLatestToast());
        // The store is opened through the market scheme with the app's own package id.
        assertEquals("market://details?id=" + summary.getPackageName(), TestHost.nextStarted(summary).getData().toString());
        assertFalse(summary.ratingDialog.isShowing());

        // Once "rate" is stored, no later visit draws the dialog, whatever the counter holds.
        for (int visit = 0; visit < 10; visit++) {
            assertNull(Robolectric.buildActivity(V_Disconnect_Activity.class).setup().get().ratingDialog);
        }
    }

    @Test
    public void rateDialogShareAndContinue() throws Exception {
        TestHost.reachMain();
        V_Disconnect_Activity summary = summaryWithRateDialog();
        summary.ratingDialog.findViewById(R.id.btn_share).performClick();
        TestHost.idle(300);
        // assertShares checks for a chooser whose text is share_msg, a blank line, then the store
        // URL.
        TestHost.assertShares(TestHost.nextStarted(summary), summary.getPackageName());

        // A fresh visit brings its own dialog for the cancel path.
        summary = summaryWithRateDialog();
        summary.ratingDialog.findViewById(R.id.tvRateCancel).performClick();
        TestHost.idle(300);
        // reset sets ratingDeclined to false, so true here can only come from this tap.
        assertTrue(AdsManager.ratingDeclined);
        assertFalse(summary.ratingDialog.isShowing());
    }

    @Test
    public void everySummaryVisitEndsWithNoLoadingDialog() throws Exception {
        TestHost.reachMain();
        // Once the user has rated, every visit asks for two interstitials in its onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putBoolean("rate", true).commit();
        // With fill false every load answers "no fill"; with fill true a loaded full-screen ad
        // shows and is dismissed at once. Both answers are posted to the main looper, and
        // idle(100) runs them.
        for (boolean fill : new boolean[]{false, true}) {
            com.google.android.gms.ads.AdStub.fill = fill;
            Robolectric.buildActivity(V_Disconnect_Activity.class).setup();
            TestHost.idle(100);
            // getShownDialogs also holds earlier dialogs, so only a ProgressDialog still showing
            // fails, and the message names the fill value.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse("fill " + fill, dialog instanceof android.app.ProgressDialog && dialog.isShowing());
            }
        }
    }

    /** The message of the refusal; fails when the text is accepted. */
    private static String refusal(String config) {
        try {
            // The three trailing arguments are fixed values; only the config text changes between
            // cases.
            ConfigParser.parseConfig(RuntimeEnvironment.getApplication(), config, "x", "u", "p");
        } catch (RemoteException e) {
            return e.getMessage();
        }
        // Reaching this line means parseConfig threw no RemoteException and took the text.
        throw new AssertionError("accepted: " + config);
    }

    @Test
    public void invalidMalformedOrEmptyConfigIsRefused() {
        // A config with no remote line is refused with the no_remote_set text, a non-numeric port
        // with a message naming it, and empty text with "config is empty".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_remote_set), refusal("client\ndev tun\n"));
        assertTrue(refusal("client\nremote 203.0.113.1 notaport\n").contains("notaport"));
        assertEquals("config is empty", refusal(""));
    }
}

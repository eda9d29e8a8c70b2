/*
 * Tests the server list path. It covers the first launch's saved key and decrypted list of six
 * servers, the selection kept across a stop, empty and one-entry lists, decryption with a wrong
 * key, search filtering on the list screen, picking a server and connecting to it, and going back
 * from the list. Some tests point APIClient.baseUrlOverride at a LocalApiServer or at an HTTP
 * server from TestHost, and stop that server in a finally block.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.elvoro.vpnproxy.speedvpn.activity.V_ServerListActivity;
import com.elvoro.vpnproxy.speedvpn.model.ServerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.manager.AdsManager;
import crypto.CipherUtil;
import de.blinkt.openvpn.core.OpenVPNService;
import stubserver.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    @Test
    public void firstLaunchDerivesKeyThenShowsAServerFromTheEncryptedList() throws Exception {
        V_MainActivity main = TestHost.reachMain().get();
        // The key derived on first launch is saved in default shared preferences under Key, and
        // the decrypted list holds 6 servers.
        assertEquals(TestHost.KEY, PreferenceManager.getDefaultSharedPreferences(main).getString("Key", ""));
        assertEquals(6, AdsManager.serverModels.size());
        assertTrue(main.serverList.contains(main.selectedServer));
        assertEquals(main.selectedServer.getName(), main.serverNameText.getText().toString());
        assertEquals("000:00:00:000", main.ipAddressText.getText().toString());
        assertTrue(main.ovpnConfig.endsWith(".ovpn"));

        List<Integer> colours = new ArrayList<>();
        for (ServerModel server : AdsManager.serverModels) {
            // Reads the top-left pixel of each server's flag image and masks off alpha, leaving
            // 24-bit RGB. Each colour must be at least 150 away from white and at least 100 away
            // from every earlier colour.
            int colour = javax.imageio.ImageIO.read(new java.net.URL(server.getImage())).getRGB(0, 0) & 0xffffff;
            assertTrue(server.getName() + " shows on white", distance(colour, 0xffffff) >= 150);
            for (int other : colours) {
                assertTrue(server.getName() + " is told apart", distance(colour, other) >= 100);
            }
            colours.add(colour);
        }
    }

    private static double distance(int colour, int other) {
        // Euclidean distance between two RGB values, ranging from 0 to about 441.7. For example,
        // pure red against white gives sqrt(0 + 255² + 255²) ≈ 360.6. The plain shift for red
        // relies on the caller having masked off alpha.
        int r = (colour >> 16) - (other >> 16), g = (colour >> 8 & 255) - (other >> 8 & 255), b = (colour & 255) - (other & 255);
        return Math.sqrt(r * r + g * g + b * b);
    }

    @Test
    public void laterLaunchUsesSavedKeyAndShowsTheServerKeptOnStop() throws Exception {
        ActivityController<V_MainActivity> first = TestHost.reachMain();
        String kept = first.get().selectedServer.getName();
        // Stopping the first activity is what keeps the selection. The list is cleared so the
        // second launch must show the kept name before any new list arrives.
        first.pause().stop();
        AdsManager.serverModels.clear();

        V_MainActivity second = Robolectric.buildActivity(V_MainActivity.class).setup().get();
        assertEquals(kept, second.serverNameText.getText().toString());
        assertEquals(TestHost.KEY, V_MainActivity.decryptKey);
        TestHost.idleUntil(() -> AdsManager.serverModels.size() > 0);
        assertEquals(6, AdsManager.serverModels.size());
    }

    @Test
    public void emptyServerListPicksNothing() throws Exception {
        File data = Files.createTempDirectory("servers").toFile();
        Files.write(new File(data, "servers.json").toPath(), "{\"Data\":[]}".getBytes());
        LocalApiServer empty = new LocalApiServer(data, TestHost.KEY);
        // The answer, once parsed, hands its servers to this list: so an answer is told from none.
        AtomicBoolean answered = new AtomicBoolean();
        try {
            TestHost.reachMain();
            // The replacement list is installed after reachMain, so the earlier launch's fill
            // cannot set the flag; only the launch below, against the empty server, can.
            AdsManager.serverModels = new ArrayList<ServerModel>() {
                @Override
                public boolean addAll(Collection<? extends ServerModel> servers) {
                    answered.set(true);
                    return super.addAll(servers);
                }
            };
            com.elvoro.vpnproxy.speedvpn.Api.APIClient.baseUrlOverride = empty.baseUrl() + "/vpnservers/v2/";
            V_MainActivity main = Robolectric.buildActivity(V_MainActivity.class).setup().get();
            TestHost.idleUntil(answered::get);
            assertTrue(answered.get());
            assertEquals(0, AdsManager.serverModels.size());
            // With no servers, nothing is selected and the name text stays empty.
            assertEquals("", main.serverNameText.getText().toString());
        } finally {
            AdsManager.serverModels = new ArrayList<>();
            empty.stop();
        }
    }

    @Test
    public void listShorterThanTheRandomPickStillPicksAServer() throws Exception {
        String one = "{\"Data\":[{\"ID\":\"1\",\"Name\":\"Japan\",\"Ovpn\":\"jp.ovpn\",\"Image\":\"jp.png\",\"Username\":\"u\",\"Password\":\"p\"}]}";
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpServer held = TestHost.heldServer(LocalApiServer.encrypt(one, TestHost.KEY).getBytes(), release, new AtomicBoolean());
        try {
            TestHost.reachMain();
            com.elvoro.vpnproxy.speedvpn.Api.APIClient.baseUrlOverride = "http://127.0.0.1:" + held.getAddress().getPort() + "/";
            V_MainActivity main = Robolectric.buildActivity(V_MainActivity.class).setup().get();
            // Release is counted down only after serverIndex is set to 5. The answer is therefore
            // handled with an index past the end of the one-entry list, and Japan must still be
            // picked.
            main.serverIndex = 5;
            release.countDown();
            TestHost.idleUntil(() -> main.serverNameText.getText().length() > 0);
            assertEquals("Japan", main.serverNameText.getText().toString());
        } finally {
            held.stop(0);
        }
    }

    @Test
    public void wrongKeyDoesNotDecrypt() throws Exception {
        String sealed = LocalApiServer.encrypt("{\"Data\":[]}", TestHost.KEY);
        // Text sealed by LocalApiServer opens with the right key; with any other key, decrypt is
        // expected to throw BadPaddingException.
        assertEquals("{\"Data\":[]}", CipherUtil.decrypt(sealed, TestHost.KEY));
        try {
            CipherUtil.decrypt(sealed, "another key");
            fail("decrypted with a wrong key");
        } catch (javax.crypto.BadPaddingException expected) {
        }
    }

    @Test
    public void listFiltersAsYouTypeAndPickingAServerConnectsToIt() throws Exception {
        ActivityController<V_MainActivity> mainController = TestHost.reachMain();
        V_MainActivity main = mainController.get();
        main.serverLayout.performClick();
        // Main is paused as it would be behind the list screen, and is resumed only after the list
        // finishes.
        mainController.pause();
        ActivityController<V_ServerListActivity> listController =
                Robolectric.buildActivity(V_ServerListActivity.class, TestHost.nextStarted(main)).setup();
        V_ServerListActivity list = listController.get();
        TestHost.idle(100);
        assertEquals(6, list.adapter.getItemCount());

        list.searchIcon.performClick();
        assertEquals(View.VISIBLE, list.searchLayout.getVisibility());
        // The counts show that matching ignores case and surrounding spaces: UN and " ger" each
        // leave 2 rows, and "japan " leaves 1.
        V_ServerListActivity.searchEdit.setText("UN");
        assertEquals(2, list.adapter.getItemCount());
        V_ServerListActivity.searchEdit.setText(" ger");
        assertEquals(2, list.adapter.getItemCount());
        V_ServerListActivity.searchEdit.setText("japan ");
        assertEquals(1, list.adapter.getItemCount());
        list.closeIcon.performClick();
        assertEquals(6, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.mainLayout.getVisibility());

        String current = main.selectedServer.getName();
        RecyclerView rows = list.serverListRv;
        // The recycler view is measured and laid out by hand so that its rows exist. The first row
        // is picked unless it is already the selected server, so the pick differs from the current
        // selection.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        int pick = list.adapter.serverList.get(0).getName().equals(current) ? 1 : 0;
        rows.findViewHolderForAdapterPosition(pick).itemView.performClick();
        TestHost.idle(100);
        assertTrue(list.isFinishing());
        assertNotEquals(current, main.selectedServer.getName());
        assertEquals(main.selectedServer.getName(), main.serverNameText.getText().toString());
        // The list has closed: the main screen is back before the permission request covers it.
        mainController.resume();
        TestHost.grantVpnPermission(mainController);
        // Granting the VPN permission must write the chosen server's config to the cache as a
        // non-empty .ovpn file and mark main as connected.
        assertTrue(new File(main.getCacheDir(), main.serverName + ".ovpn").length() > 0);
        assertTrue(main.connected);
        assertEquals("CONNECTED", OpenVPNService.J);
    }

    @Test
    public void backFromTheListShowsAnInterstitialThenGoesBack() throws Exception {
        // The controller is built before reachMain but set up after it, so the list activity is
        // created only once the main screen has been reached.
        ActivityController<V_ServerListActivity> listController = Robolectric.buildActivity(V_ServerListActivity.class);
        TestHost.reachMain();
        V_ServerListActivity list = listController.setup().get();
        TestHost.idle(100);
        // Back first shows an interstitial, so the list is not finishing straight away; it is
        // finishing after a further 100 ms.
        list.backIcon.performClick();
        assertFalse(list.isFinishing());
        TestHost.idle(100);
        assertTrue(list.isFinishing());
    }
}

/*
 * Runs the VPN app's main screen: it builds the layout, drawer and ad views, gets a decryption
 * key, fetches an encrypted server list, and connects or disconnects the chosen server. A connect
 * tap runs downloadConfig on a worker thread to save the server's .ovpn file in the cache
 * directory; toggleVpn then asks for VPN consent and startVpnFromFile hands the file's text to
 * ConfigParser. Progress arrives as local "connectionState" broadcasts, which stateReceiver passes
 * to handleState and updateStats between onResume and onPause. The connected flag, the static
 * suppressConnectionScreen flag and selectedServer are shared by these callbacks, and onStop saves
 * the server.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ads.manager.AdsManager;
import ads.manager.ConfigParser;

import auth.AuthPayload;
import auth.AuthTask;

import callbacks.ActivityCallbacks;

import crypto.CipherUtil;

import events.MainCallbacks;

import listeners.DialogDismissListener;
import listeners.DismissAdClickListener;
import listeners.DisconnectClickListener;
import listeners.ExitClickListener;
import listeners.MainDismissListener;
import listeners.PrefsStore;
import listeners.RateLinkClickListener;
import listeners.StatusCallbacks;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.skyfishjy.library.RippleBackground;
import com.elvoro.vpnproxy.speedvpn.Api.APIClient;
import com.elvoro.vpnproxy.speedvpn.Api.APIInterface;
import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.ads.SplOpenAds;
import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;
import com.elvoro.vpnproxy.speedvpn.model.ServerModel;
import com.yandex.metrica.YandexMetrica;

import de.blinkt.openvpn.core.OpenVPNService;

import j5.dl;
import j5.ec;
import j5.fl;
import j5.hl;
import j5.jk;
import j5.mw;
import j5.nn;
import j5.on;
import j5.rk;
import j5.sy;
import j5.un;
import j5.vn;
import j5.xl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vpn.AppConstants;
import vpn.VpnController;

public class V_MainActivity extends AppCompatActivity implements ActivityCallbacks, MainCallbacks {
    /**
     * Last duration and byte counters taken from a broadcast, written only by stateReceiver; being
     * static, they can be read without a reference to this activity.
     */
    public static String byteOutValue;
    public static String byteInValue;
    public static String durationValue;
    /**
     * Drawer, toolbar and toggle are static and reassigned on every onCreate, so they always refer
     * to the most recently created instance.
     */
    public static DrawerLayout drawerLayout;
    public static Toolbar toolbar;
    public static ActionBarDrawerToggle drawerToggle;
    /**
     * Assigned this activity in onCreate; because it is static it keeps pointing at the latest
     * instance after a recreate.
     */
    public static MainCallbacks mainInstance;
    /**
     * When true, a CONNECTED state does not open V_ConnectionActivity. It is set by onPause,
     * onBackPressed and the location menu, and onResume recomputes it from whether the exit dialog
     * is showing.
     */
    public static boolean suppressConnectionScreen = false;
    /**
     * The encryption key
     **/
    public static String decryptKey = "";
    public String configFilePath;
    public TextView serverNameText;
    public TextView durationText;
    public TextView lastPacketText;
    public TextView byteInText;
    public TextView byteOutText;
    public TextView ipAddressText;
    /**
     * Editor on the "share_pref_connection" file; updateStatusText fetches a fresh editor before
     * each write, so nothing relies on this one staying open between calls.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * URL of the selected server's config; the connect button passes it to downloadConfig as the
     * address to fetch, while serverName names the cached file.
     */
    public String ovpnConfig;
    public String serverName;
    public FrameLayout adPlaceholderLayout;
    public RelativeLayout adLayout;
    public Space adSpace;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    public RelativeLayout homeMenu;
    public RelativeLayout locationMenu;
    public RelativeLayout shareMenu;
    public RelativeLayout rateUsMenu;
    public RelativeLayout privacyMenu;

    public FrameLayout bannerFrame;
    public RelativeLayout addBannerLayout;
    public Dialog exitDialog;
    public LinearLayout googleBannerLayout;
    public AdView adView;
    public LinearLayout adaptiveBannerLayout;
    public Dialog commonDialog;
    public ImageView connectButton;
    public RelativeLayout serverLayout;
    /**
     * Server the connect button uses. It is loaded from PrefsStore, or picked from serverList when
     * the stored name is empty, and onStop writes it back.
     */
    public ServerModel selectedServer;
    public PrefsStore serverStore;
    public ArrayList<ServerModel> serverList;
    /**
     * Random offset from 0 to 5, reduced modulo the list size wherever it is used, so it is a
     * valid index for any non-empty list.
     */
    public int serverIndex;
    public TextView statusText;
    public ImageView selectedServerIcon;
    public ec connectionHelper;
    /**
     * True once startVpnFromFile hands over a config or a CONNECTED state arrives; false after
     * DISCONNECTED or a successful stopVpn. The connect button branches on it.
     */
    public boolean connected;
    /**
     * adLoaded guards the single banner retry in loadBannerAd; nativeAdLoaded is set by the first
     * native-ad load failure.
     */
    public boolean adLoaded = false;
    public boolean nativeAdLoaded = false;

    public V_MainActivity() {
        Object vpnInstance = VpnController.instance;
        new OpenVPNService();
    }

    /**
     * The BroadcastReceiver that listens for bradcasts from the background
     * Service.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // State and statistics are handled in separate try blocks, so an exception while
            // updating the status views still lets the counters update.
            try {
                handleState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing extras get placeholders: a broadcast carrying only "state" shows
                // 00:00:00, "Packet Received: 0 second ago" and blank byte counts.
                if (duration == null) duration = "00:00:00";
                if (lastPacketReceive == null) lastPacketReceive = "0";
                if (byteIn == null) byteIn = " ";
                if (byteOut == null) byteOut = " ";

                byteOutValue = byteOut;
                byteInValue = byteIn;
                durationValue = duration;
                updateStats(duration, lastPacketReceive, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Set the connection status and change button picture.
     */
    public void handleState(final String state) {


        // A null state leaves the UI unchanged, and any string outside the six cases below falls
        // through the switch with no effect.
        if (state == null)
            return;

        switch (state) {
            case "RECONNECTING":
                // updateStatusText sets the connecting string and starts the ripple; the lines
                // after it replace that text with "Reconnecting...".
                updateStatusText("connecting");

                ((RippleBackground) findViewById(R.id.content)).startRippleAnimation();
                connectButton.setImageResource(R.drawable.v_ic_start);
                statusText.setText("Reconnecting...");
                break;
            case "NONETWORK":
                connectButton.setImageResource(R.drawable.v_ic_start);
                statusText.setText("No network connection");
                break;
            case "AUTH":
                connectButton.setImageResource(R.drawable.v_ic_start);
                statusText.setText("server authenticating!!");
                break;
            case "WAIT":
                statusText.setText("waiting for server connection!!");
                connectButton.setImageResource(R.drawable.v_ic_start);
                break;
            case "CONNECTED":
                connected = true;
                updateStatusText("connected");
                ((RippleBackground) findViewById(R.id.content)).stopRippleAnimation();

                connectButton.setImageResource(R.drawable.v_ic_disconnected);
                statusText.setText("TAP TO DISCONNECT");
                // The connection screen is skipped while the activity is finishing or the suppress
                // flag is set, for example when onResume runs handleState after a pause.
                if (!suppressConnectionScreen && !isFinishing()) {
                    Intent intent = new Intent(this, V_ConnectionActivity.class);
                    startActivity(intent);
                }
                break;
            case "DISCONNECTED":

                updateStatusText("connect");
                connected = false;
                // Empties OpenVPNService.J; handleState, which onCreate and onResume call with it,
                // matches no case for an empty string.
                OpenVPNService.J = "";
                ((RippleBackground) findViewById(R.id.content)).stopRippleAnimation();
                connectButton.setImageResource(R.drawable.v_ic_start);
                statusText.setText("TAP TO CONNECT");
                break;
        }
    }

    /**
     * Stops the engine, then destroys the controller instance. Returns true only if both calls
     * return without throwing; otherwise it logs and returns false, leaving connected as it was.
     */
    public boolean stopVpn() {
        try {
            VpnController.engine.stopEngine();
            VpnController.instance.destroy();
            updateStatusText("connect");
            connected = false;

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reads the cached config that downloadConfig must have written first, and passes its text
     * with the server's credentials to ConfigParser.parseConfig. toggleVpn calls it directly when
     * VPN consent already exists; onActivityResult calls it after the user grants consent.
     */
    public final void startVpnFromFile() {
        try {
            File file = configFileFor(serverName);
            // mkdirs only creates the parent directory; a missing file still throws
            // FileNotFoundException, an IOException that is logged and leaves the status text and
            // connected flag untouched.
            file.getParentFile().mkdirs();
            FileInputStream fin = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fin);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            String total = "";
            while ((line = br.readLine()) != null) {
                // A newline follows every line read, so a file holding "a" then "b", with or
                // without a final newline, becomes "a\nb\n".
                total += line + "\n";
            }

            br.close();
            String username = selectedServer.getUsername();
            String password = selectedServer.getPassword();
            ConfigParser.parseConfig(getApplicationContext(), total, selectedServer.getName(), username, password);

            // last state before connecting
            statusText.setText("Connecting...");
            // connected becomes true before any CONNECTED broadcast; the connect button opens the
            // disconnect dialog only once the status text equals "TAP TO DISCONNECT", which
            // handleState sets on CONNECTED.
            connected = true;

        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a short key to status text and ripple changes; a key not listed here changes nothing.
     * "connected" also stores the server name and AppConstants.defaultIp in
     * "share_pref_connection", written asynchronously by apply.
     */
    public void updateStatusText(String connectionTxt) {

        if (connectionTxt.equals("connect")) {
            statusText.setText(getApplicationContext().getString(R.string.connect));
        } else if (connectionTxt.equals("connecting")) {
            statusText.setText(getApplicationContext().getString(R.string.connecting));

            ((RippleBackground) findViewById(R.id.content)).startRippleAnimation();
        } else if (connectionTxt.equals("connected")) {
            ((RippleBackground) findViewById(R.id.content)).stopRippleAnimation();

            prefsEditor = getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE).edit();
            // Keys are stored exactly as spelled here, so any reader of this preferences file must
            // use the same spellings.
            prefsEditor.putString("contryname", selectedServer.name);
            prefsEditor.putString("ipadress", AppConstants.defaultIp);
            serverNameText.setText(selectedServer.getName());
            ipAddressText.setText(AppConstants.defaultIp);
            prefsEditor.apply();
            statusText.setText(getApplicationContext().getString(R.string.disconnect));
        } else if (connectionTxt.equals("tryDifferentServer")) {
            ((RippleBackground) findViewById(R.id.content)).stopRippleAnimation();

            connectButton.setImageResource(R.drawable.v_ic_disconnected);
            statusText.setText("Try Different\nServer");
        } else if (connectionTxt.equals("loading")) {
            statusText.setText("Loading Server..");
        } else if (connectionTxt.equals("invalidDevice")) {
            statusText.setText("Invalid Device");
        } else if (connectionTxt.equals("authenticationCheck")) {
            statusText.setText("Authentication \n Checking...");
        }
    }

    public void updateStats(String duration, String lastPacketReceive, String byteIn, String byteOut) {
        durationText.setText(duration);
        // Builds the packet line from the raw value, so "3" renders as "Packet Received: 3 second
        // ago".
        lastPacketText.setText("Packet Received: " + lastPacketReceive + " second ago");
        byteInText.setText(byteIn);
        byteOutText.setText(byteOut);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled alike; toggleVpn starts the VPN consent screen with code
        // 1. A granted consent starts the VPN from the cached file; any other result shows a
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            startVpnFromFile();
        } else {
            Toast.makeText(getApplicationContext(), "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        YandexMetrica.reportEvent("oncreate main act");
        adaptiveBannerLayout = findViewById(R.id.ll_banner_adaptive);

        // Dark status-bar icons are requested because the status bar is set to white on the next
        // line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        // These static ad flags are reset each time this activity is created, so values left by an
        // earlier instance are not carried over.
        Vpn_AppOpenManagerNew.isShowingAd = false;
        AdsManager.bannerLoading = false;
        AdsManager.bannerLoaded = false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);//get the metrics of the phone
        // The screen height stored here sizes the exit dialog's ad space a few lines below.
        AdsManager.screenHeight = metrics.heightPixels;
        // The exit dialog is built once here and shown later by onBackPressed; its
        // half-transparent black backdrop dims the screen behind it.
        exitDialog = new Dialog(V_MainActivity.this, R.style.AppCompatAlert_lite111);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        Button btnNo = exitDialog.findViewById(R.id.btn_no);
        Button btnYes = exitDialog.findViewById(R.id.btn_yes);

        LinearLayout btnRate = exitDialog.findViewById(R.id.btn_rate);
        btnRate.setOnClickListener(new RateLinkClickListener(this));
        btnNo.setOnClickListener(new DismissAdClickListener(this));
        btnYes.setOnClickListener(new ExitClickListener(this));

        adSpace = exitDialog.findViewById(R.id.space);
        adLayout = exitDialog.findViewById(R.id.ad_lay);
        ViewGroup.LayoutParams layoutParams = adSpace.getLayoutParams();
        // The ad space is a fixed fraction of screen height: a 2200-pixel screen gives 2200 / 5.5
        // = 400 pixels.
        layoutParams.height = (int) (AdsManager.screenHeight / 5.5f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adSpace.setLayoutParams(layoutParams);
        adPlaceholderLayout = exitDialog.findViewById(R.id.fl_adplaceholder);
        googleBannerLayout = exitDialog.findViewById(R.id.google_banner);

        // This banner starts loading inside the not-yet-shown exit dialog, so an ad can be ready
        // before the dialog appears; StatusCallbacks receives its load events while the ad layout
        // starts out GONE.
        adView = new AdView(V_MainActivity.this);
        adView.setAdUnitId(AdsManager.bannerAdUnit3);
        googleBannerLayout.addView(adView);
        AdRequest requestB = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.l);
        adView.loadAd(requestB);

        adView.setAdListener(new StatusCallbacks(this));

        adLayout.setVisibility(View.GONE);

        //------------------disable app alert----------------

        if (AdsManager.disabledFlag.equals("yes")) {
            SplOpenAds.isShowingAd = true;

            commonDialog = new Dialog(this);
            commonDialog.setContentView(R.layout.dialog_common);
            commonDialog.getWindow().setGravity(Gravity.CENTER);
            commonDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            commonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            commonDialog.setCancelable(false);
            commonDialog.show();

            commonDialog.findViewById(R.id.lytDialog).setOnClickListener(new DialogDismissListener(this));
            commonDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new MainDismissListener(this));
        }

        addBannerLayout = findViewById(R.id.add_lay_banner);
        bannerFrame = findViewById(R.id.frame_bannern);
        // Two native-ad requests, one per ad unit, are sent only when a network is available, and
        // both are given the same frame.
        if (AdsManager.isNetworkAvailable(this)) {

            loadNativeAd(bannerFrame, AdsManager.nativeAdUnit2);
            loadNativeAd(bannerFrame, AdsManager.nativeAdUnit);
        }

        homeMenu = findViewById(R.id.menu_home);
        locationMenu = findViewById(R.id.menu_location);
        shareMenu = findViewById(R.id.menu_share);
        rateUsMenu = findViewById(R.id.menu_rate_us);
        privacyMenu = findViewById(R.id.menu_privacy);
        // enable navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // The default drawer indicator is replaced by v_ic_menu, so the toolbar navigation click
        // below opens the drawer itself after a 100 ms bounce.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.v_ic_menu);
        drawerToggle.syncState();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.BounceIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.openDrawer(Gravity.LEFT);
                            }
                        })
                        .playOn(view);
            }
        });
        statusText = findViewById(R.id.logTv);
        this.prefsEditor = this.getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE).edit();
        serverList = new ArrayList<>();
        mainInstance = V_MainActivity.this;
        connectionHelper = new ec(1);
        durationText = findViewById(R.id.durationTv);
        ipAddressText = findViewById(R.id.txt_ip_address);
        serverNameText = findViewById(R.id.tv_server_name);
        lastPacketText = findViewById(R.id.lastPacketReceiveTv);
        byteInText = findViewById(R.id.byteInTv);
        byteOutText = findViewById(R.id.byteOutTv);
        connectButton = findViewById(R.id.img_connect);
        serverLayout = findViewById(R.id.rel_server);
        selectedServerIcon = findViewById(R.id.selectedServerIcon);
        // Allows every operation on the main thread under StrictMode, so disk or network work
        // there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty "Key" preference means no key is stored yet: a signature digest is computed,
        // the enc drawable is loaded as a bitmap and AuthTask runs with a payload carrying that
        // bitmap. Otherwise the stored key becomes decryptKey and the server list is fetched at
        // once.
        String savedKey = pref.getString("Key", "");
        if (savedKey.isEmpty()) {
            Context context = getApplicationContext();
            String signatureHash;
            try {
                Signature[] signatures = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                if (signatures.length > 0) {
                    Signature signature = signatures[0];
                    // SHA digest of the first signing certificate, Base64-encoded; an exception or
                    // an empty signature array leaves an empty string.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    signatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                } else {
                    signatureHash = "";
                }
            } catch (Exception e) {
                signatureHash = "";
            }
            signatureHash.substring(0, 6);
            Bitmap bitmap = null;
            try {
                Uri yourUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/enc");
                // If the drawable cannot be read, bitmap stays null and the payload is built with
                // null.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), yourUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            AuthPayload authPayload = new AuthPayload("IMAGE_KEY_PLACEHOLDER", bitmap);
            AuthTask authTask = new AuthTask(this);
            authTask.execute(authPayload);
        } else {
            decryptKey = savedKey;
            // fetchServers only enqueues the request, and Retrofit delivers its callback on the
            // main thread after onCreate returns, so this clear runs before the fetched servers
            // are appended.
            fetchServers();
            AdsManager.serverModels.clear();
        }

        serverStore = new PrefsStore(getApplicationContext());
        selectedServer = serverStore.getServer();
        Random random = new Random();
        // nextInt(6) yields 0 to 5; with four servers an offset of 5 selects 5 % 4 = 1, the second
        // server.
        this.serverIndex = random.nextInt(6);
        // An empty stored name means no server was saved; one is picked here if serverList already
        // has entries, otherwise the same pick happens in fetchServers' callback.
        if (selectedServer.getName().equals("")) {
            if (serverList != null && serverList.size() > 0) {
                selectedServer = serverList.get(serverIndex % serverList.size());
                ovpnConfig = selectedServer.ovpn;
                serverName = selectedServer.name;
                serverNameText.setText(selectedServer.getName());
                // Shows the zero placeholder when the IP label is still empty, and
                // AppConstants.defaultIp otherwise.
                ipAddressText.setText(ipAddressText.getText().toString().matches("") ? "000:00:00:000" : AppConstants.defaultIp);
                Glide.with(getApplicationContext()).load(selectedServer.getImage()).into(selectedServerIcon);
                connectionHelper = new ec(1);
            }
        } else {
            selectedServer = serverStore.getServer();
            ovpnConfig = selectedServer.ovpn;
            serverName = selectedServer.name;
            serverNameText.setText(selectedServer.getName());
            ipAddressText.setText(ipAddressText.getText().toString().matches("") ? "000:00:00:000" : AppConstants.defaultIp);
            Glide.with(getApplicationContext()).load(selectedServer.getImage()).into(selectedServerIcon);
            connectionHelper = new ec(1);
        }
        // Calls handleState with OpenVPNService.J so the button and status match it; whatever
        // value the static suppress flag holds at this point decides whether CONNECTED opens the
        // connection screen.
        handleState(OpenVPNService.J);
        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.closeDrawers();
                            }
                        })
                        .playOn(view);
            }
        });

        locationMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.closeDrawers();
                                // Set before opening the server list, so a CONNECTED state handled
                                // before this activity pauses does not also open the connection
                                // screen.
                                suppressConnectionScreen = true;
                                Intent intent = new Intent(V_MainActivity.this, V_ServerListActivity.class);
                                startActivity(intent);
                            }
                        })
                        .playOn(view);
            }
        });
        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.closeDrawers();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                                String shareMessage = getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(intent, "Share Link"));
                            }
                        })
                        .playOn(view);
            }
        });
        rateUsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.closeDrawers();
                                Uri uri = Uri.parse("market://details?id=" + V_MainActivity.this.getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // The store intent opens as its own document without history; if
                                // no app handles market links, the web store page is opened
                                // instead.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + V_MainActivity.this.getPackageName())));
                                }

                            }
                        })
                        .playOn(view);
            }
        });
        privacyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void call(Animator animation) {
                                drawerLayout.closeDrawers();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("http://privacy-policy.example/"));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    i.setPackage(null);
                                    startActivity(i);
                                }
                            }
                        })
                        .playOn(view);
            }
        });
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the connected state the disconnect dialog appears only when the status reads
                // exactly "TAP TO DISCONNECT"; DisconnectClickListener receives the dialog so it
                // can act on it and close it.
                if (connected) {
                    if (statusText.getText().equals("TAP TO DISCONNECT")) {
                        connectButton.setImageResource(R.drawable.v_ic_disconnected);
                        final Dialog dialog = new Dialog(V_MainActivity.this);
                        dialog.setContentView(R.layout.dialog_disconnect);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        bannerLayout = dialog.findViewById(R.id.ll_banner);
                        bannerText = dialog.findViewById(R.id.banner_txt);
                        // loadBannerAd writes into bannerLayout and bannerText, so both must be
                        // looked up from the dialog first, as on the lines above.
                        loadBannerAd(AdsManager.bannerAdUnit3Alt);

                        dialog.findViewById(R.id.txt_yes).setOnClickListener(new DisconnectClickListener(V_MainActivity.this, dialog));
                        dialog.findViewById(R.id.txt_no).setOnClickListener(new DialogDismissListener(dialog));
                    }
                } else {
                    OpenVPNService.I = true;
                    configFilePath = getCacheDir() + "/" + serverName + ".ovpn";
                    try {
                        // Any old cached config for this server is deleted so startVpnFromFile
                        // reads the fresh download; a name that leads outside the cache directory
                        // makes configFileFor throw, which is logged.
                        File file = configFileFor(serverName);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The button is disabled while the download runs on a worker thread, so a
                    // second tap cannot start a parallel download. It is re-enabled and toggleVpn
                    // runs on the UI thread even if the download failed, since downloadConfig
                    // catches its own errors.
                    connectButton.setEnabled(false);
                    new Thread(() -> {
                        downloadConfig(ovpnConfig, serverName);
                        runOnUiThread(() -> {
                            connectButton.setEnabled(true);
                            toggleVpn(V_MainActivity.this);
                        });
                    }).start();
                }
            }
        });
        serverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenVPNService.I = false;
                Intent intent = new Intent(V_MainActivity.this, V_ServerListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Static and given the activity explicitly. When disconnected with a network up,
     * VpnService.prepare returns an intent only if VPN consent is still missing; it is started
     * with request code 1 and onActivityResult continues. A null intent means consent exists, so
     * the VPN starts at once. When connected, it stops the VPN.
     */
    public static void toggleVpn(V_MainActivity activity) {
        if (!activity.connected) {
            Context context = activity.getApplicationContext();
            NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                Intent intent = VpnService.prepare(activity.getApplicationContext());
                if (intent != null) {
                    activity.startActivityForResult(intent, 1);
                } else {
                    activity.startVpnFromFile();
                }
                // Runs after either branch, so it replaces the "Connecting..." text set by
                // startVpnFromFile with the connecting string and starts the ripple.
                activity.updateStatusText("connecting");
            } else {
                Toast.makeText(activity.getApplicationContext(), "you have no internet connection !!", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.stopVpn();
        }
    }

    @Override
    public void onPause() {
        // The disabled-app dialog is dismissed on pause and is built and shown again only by a new
        // onCreate.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        // Set before unregistering, so the handleState call in onResume does not reopen the
        // connection screen; onResume recomputes the flag afterwards.
        suppressConnectionScreen=true;
        // Pairs with the registration in onResume; broadcasts sent while paused are missed, which
        // is why onResume calls handleState with OpenVPNService.J.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        AdsManager.instance.attachBanner(adaptiveBannerLayout);
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit, adaptiveBannerLayout);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
        // Runs before the flag is recomputed below, so the value set in onPause still blocks the
        // connection screen: returning from the server list while connected updates the button
        // without relaunching V_ConnectionActivity.
        handleState(OpenVPNService.J);
        if (exitDialog.isShowing()) {
            suppressConnectionScreen = true;
        } else {
            suppressConnectionScreen = false;
        }

        if (selectedServer == null) {
            selectedServer = serverStore.getServer();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // commit writes synchronously, so the five server fields are saved before the activity
        // finishes stopping.
        if (selectedServer != null) {
            serverStore.editor.putString("server_country", selectedServer.getName());
            serverStore.editor.putString("server_flag", selectedServer.getImage());
            serverStore.editor.putString("server_ovpn", selectedServer.getOvpn());
            serverStore.editor.putString("server_ovpn_user", selectedServer.getUsername());
            serverStore.editor.putString("server_ovpn_password", selectedServer.getPassword());
            serverStore.editor.commit();
        }
        super.onStop();
    }

    /**
     * Creates a new AdView sized to the screen width in dp: 1080 pixels at density 2.75 gives
     * (int) 392.7 = 392. The layout is cleared first, so repeated calls leave a single banner in
     * it.
     */
    public void loadBannerAd(String adUnitId) {
        BaseAdView adView = new AdView(V_MainActivity.this);
        adView.setAdUnitId(adUnitId);
        AdRequest requestB = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = new AdSize(width, 0);
        adSize.e = 100;
        adSize.d = true;
        adView.setAdSize(adSize);
        adView.loadAd(requestB);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On the first failure adLoaded is set before the retry, so a failure of the retry
                // does not start another one; later failures are ignored.
                if (!adLoaded) {
                    adLoaded = true;
                    loadBannerAd(AdsManager.bannerAdUnit3Alt);
                }
            }

            @Override
            public void e() {
                bannerText.setText("");
            }
        });
    }

    /**
     * Builds a native-ad loader for adUnitId, attaches a load callback and an AdListener, and
     * sends one request. A RemoteException while wiring the listeners is logged and the request is
     * still attempted; one while sending is dropped.
     */
    public final void loadNativeAd(FrameLayout frameLayout, String adUnitId) {
        fl adService = hl.f.b;
        mw adapterCreator = new mw();
        xl loaderService = (xl) new dl(adService, this, adUnitId, adapterCreator).d(this, false);
        r4.b_2.b_3 listener = nativeAd -> {
        };
        try {
            loaderService.A3(new sy(listener));
        } catch (RemoteException e) {
            c0.g_2.k("Failed to add google native ad listener", e);
        }
        AdListener listener2 = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (!nativeAdLoaded) {
                    nativeAdLoaded = true;
                }
            }

            @Override
            public void e() {
            }
        };
        try {
            loaderService.Z2(new jk(listener2));
        } catch (RemoteException e) {
            c0.g_2.k("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, loaderService.h(), rk.a);
        } catch (RemoteException e) {
            // If the loader cannot be built from the service, a fallback loader is used so the
            // request below still has an object to call on.
            adLoader = new AdLoader(this, new un(new vn()), rk.a);
        }
        nn requestBuilder = new nn();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        on request = new on(requestBuilder);
        try {
            adLoader.c.V(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Set first so that a CONNECTED state arriving while the exit dialog is up does not open
        // the connection screen.
        suppressConnectionScreen = true;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            SplOpenAds.appOpenAd = null;
            // The exit dialog appears 100 ms later; the isShowing check stops repeated back
            // presses from showing it more than once.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (exitDialog != null && !exitDialog.isShowing()) {
                        exitDialog.show();
                    }


                }
            }, 100);

        }
    }

    /**
     * Runs on the worker thread started by the connect button. Streams the response body in
     * 4096-byte chunks into the cache file for downloadFileName; try-with-resources closes both
     * streams and the finally block disconnects. Any IOException, including a malformed or null
     * URL, is logged and the method returns normally.
     */
    public final void downloadConfig(final String fileURL, final String downloadFileName) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setDoOutput(false);
            httpConn.connect();
            String directory = getCacheDir().getPath();
            File prefFile = new File(directory);
            prefFile.mkdirs();
            File outputFile = configFileFor(downloadFileName);
            try (FileOutputStream fos = new FileOutputStream(outputFile);
                 InputStream is = httpConn.getInputStream()) {
                byte[] buffer = new byte[4096];
                int len1 = 0;

                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
            } finally {
                httpConn.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Enqueues a GET for the encrypted server list; Retrofit runs the callback on the main thread,
     * so it may touch the views directly.
     */
    public final void fetchServers() {
        APIInterface apiInterface = APIClient.getClient("https://vpn-api.example:2105/vpnservers/v2/").create(APIInterface.class);

        Call<ResponseBody> call = apiInterface.getEncryptData();
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody encryptedPayload = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so those are dropped
                // without any change.
                if (encryptedPayload != null) {
                    try {


                        String encString = null;
                        try {
                            encString = encryptedPayload.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If decryption throws, data stays " ", and new JSONObject(" ") throws a
                        // JSONException that is caught below, so no servers are added.
                        String data = " ";
                        try {
                            data = CipherUtil.decrypt(encString, decryptKey);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeySpecException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        }
                        JSONObject respObj = new JSONObject(data);
                        JSONArray dataArray = respObj.getJSONArray("Data");
                        ArrayList<ServerModel> dataList = new ArrayList<>();
                        // Every entry needs all six string fields. A missing one throws
                        // JSONException, and because servers are appended only after the loop, the
                        // whole batch is discarded.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject json = dataArray.getJSONObject(i);
                            String ID = json.getString("ID");
                            String Name = json.getString("Name");
                            String Ovpn = json.getString("Ovpn");
                            String Image = json.getString("Image");
                            String Username = json.getString("Username");
                            String Password = json.getString("Password");
                            ServerModel model = new ServerModel(ID,Name,Ovpn,Image,Username,Password);
                            dataList.add(model);
                        }
                        // The same models go to this activity's list and to the shared AdsManager
                        // list that onCreate cleared.
                        serverList.addAll(dataList);
                        AdsManager.serverModels.addAll(dataList);
                        // Repeats onCreate's pick when no server was stored, now that the list has
                        // entries; a stored server is left in place.
                        if (selectedServer.getName().equals("")) {
                            if (serverList != null && serverList.size() > 0) {
                                selectedServer = serverList.get(serverIndex % serverList.size());
                                ovpnConfig = selectedServer.ovpn;
                                serverName = selectedServer.name;
                                serverNameText.setText(selectedServer.getName());
                                ipAddressText.setText("000:00:00:000");
                                Glide.with(getApplicationContext()).load(selectedServer.getImage()).into(selectedServerIcon);
                                connectionHelper = new ec(1);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // On a network failure both lists stay as they are and nothing retries.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Resolves name + ".ovpn" inside the canonical cache directory and rejects any result not
     * strictly within it: "Germany" gives cache/Germany.ovpn, while "../x" resolves beside the
     * cache directory and throws. Delete, download and read all go through here, so they share one
     * path.
     */
    private File configFileFor(String name) throws IOException {
        File base = getCacheDir().getCanonicalFile();
        File file = new File(base, name + ".ovpn").getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid config file name: " + name);
        }
        return file;
    }

    /**
     * Opens AdsManager.disabledAppUrl with ACTION_VIEW; if that throws, it retries with a browser
     * selector intent carrying the same URL, and a failure of that second attempt is not caught.
     */
    public void openWebsite() {
        try {
            Intent intents = new Intent(Intent.ACTION_VIEW);
            intents.setData(Uri.parse(AdsManager.disabledAppUrl));
            startActivity(intents);
        } catch (Exception e) {
            e.printStackTrace();
            String url = AdsManager.disabledAppUrl;
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        }
    }
}

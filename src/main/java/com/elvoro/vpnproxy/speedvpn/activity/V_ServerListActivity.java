/*
 * Lists VPN servers from AdsManager.serverModels in a vertical RecyclerView and filters them
 * through a search field. The search icon swaps the main header for the search bar; the close icon
 * swaps them back, empties the query and hides the keyboard. Each text change that does not start
 * with a space rebuilds the adapter's list from allServers through filter(), a case-insensitive
 * substring match on server names. An interstitial is requested on entry, back navigation waits
 * for the interstitial's close callback, and the banner is attached and loaded with bannerAdUnit
 * on each resume.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.model.ServerModel;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;
import adapters.ServerAdapter;

import java.util.ArrayList;
import java.util.List;

public class V_ServerListActivity extends AppCompatActivity {


    public RecyclerView serverListRv;
    public ArrayList<ServerModel> servers;
    /**
     * Static, so the list used for filtering is shared by all instances; after onCreate it is the
     * same object as servers and AdsManager.serverModels.
     */
    public static ArrayList<ServerModel> allServers;
    public ServerAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static EditText searchEdit;

    public ImageView backIcon, backSecondIcon, searchIcon, closeIcon;
    public LinearLayout searchLayout;
    public RelativeLayout mainLayout;

    public FrameLayout bannerFrame;
    public LinearLayout bannerLayout;

    @Override
    public void onResume() {
        super.onResume();

        AdsManager.instance.attachBanner(bannerLayout);
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit, bannerLayout);
    }

    @Override
    public void onBackPressed()
    {


        AdsManager.showInterstitial(V_ServerListActivity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {


                V_ServerListActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });



    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_server);

        YandexMetrica.reportEvent("oncreate serverlist act");



        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


        AdsManager.showInterstitial(V_ServerListActivity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {


            }
        });


        bannerFrame=findViewById(R.id.frame_banner);

        bannerLayout = findViewById(R.id.google_banner);
        AdsManager.bannerLoading=false;
        AdsManager.bannerLoaded=false;

        backIcon= findViewById(R.id.img_back);
        backSecondIcon= findViewById(R.id.img_back_second);
        searchIcon= findViewById(R.id.img_search);
        closeIcon= findViewById(R.id.img_colse);
        searchLayout= findViewById(R.id.lin_edit_status);
        mainLayout= findViewById(R.id.rel_main);

        serverListRv = findViewById(R.id.serverListRv);

        // Chained assignment: servers and allServers both reference AdsManager.serverModels
        // itself, not a copy, and filtering reads from this full list rather than from the
        // adapter's current one.
        servers = allServers = AdsManager.serverModels;


        searchEdit= findViewById(R.id.etSearch);

        // Clearing happens before the TextWatcher is added, so it triggers no filtering.
        searchEdit.setText("");

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE );

            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE );
                mainLayout.setVisibility(View.VISIBLE);

                searchEdit.setText("");

                // Hiding the keyboard uses the close icon's window token; any exception is
                // ignored, and by then the visibility swap above has already happened.
                try {
                    InputMethodManager inputManager = (InputMethodManager) V_ServerListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                V_ServerListActivity.this.onBackPressed();
            }
        });
        backSecondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V_ServerListActivity.this.onBackPressed();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(final Editable editable)
            {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
            {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
            {
                // Text beginning with a space is skipped and the list stays as last filtered; for
                // example, typing " fr" leaves whatever the previous text matched.
                if (!String.valueOf(charSequence).startsWith(" ")) {

                    final List<ServerModel> filterModelList = (List<ServerModel>) filter(V_ServerListActivity.allServers,String.valueOf(charSequence));

                    ServerAdapter serverAdapter = V_ServerListActivity.this.adapter;
                    ArrayList<ServerModel> newList = new ArrayList<>();
                    // Replaces the adapter's list with the filtered servers.
                    serverAdapter.serverList = newList;
                    newList.addAll(filterModelList);
                    // notifyDataSetChanged redraws all rows, since the whole backing list was
                    // swapped rather than edited in place.
                    serverAdapter.notifyDataSetChanged();
                }

            }
        });


        layoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        // The adapter starts with the full list; the watcher later replaces its serverList field
        // with filtered lists.
        adapter= new ServerAdapter(servers, V_ServerListActivity.this);
        serverListRv.setLayoutManager(layoutManager);
        serverListRv.setAdapter(adapter);


    }

    /**
     * Lowercases and trims both the query and each name, then keeps servers whose name contains
     * the query, in their original order; an empty or all-space query matches every server,
     * because any string contains the empty string. Example: "Ger " becomes "ger" and keeps a
     * server named "Germany".
     */
    private Iterable<ServerModel> filter(final List<ServerModel> allServers, final String s) {
        final String query = s.toLowerCase().trim();

        final ArrayList<ServerModel> list = new ArrayList<ServerModel>();

        for (final ServerModel server : allServers) {
            final String name = server.getName().toLowerCase().trim();
            if (name.contains(query)) {
                list.add(server);
            }
        }

        return list;
    }

}

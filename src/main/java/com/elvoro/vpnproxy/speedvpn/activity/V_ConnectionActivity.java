/*
 * Shows the server name and IP address of the current connection, read as strings from the
 * share_pref_connection preferences under the keys contryname and ipadress. An interstitial is
 * requested as soon as the screen is created, and leaving goes through another one: both the
 * system back action and the back icon reach onBackPressed, which dispatches back only from the
 * ad's close callback. The adaptive banner flags are cleared in onCreate, and the banner is
 * attached and loaded with bannerAdUnit3Alt on each resume.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elvoro.vpnproxy.speedvpn.R;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;

public class V_ConnectionActivity extends AppCompatActivity
{
    public LinearLayout bannerLayout;


    public TextView serverText;
    public TextView ipText;
    public SharedPreferences prefs;
    public String contryname, ipadress;
    /**
     * Used as String.valueOf(DEFAULT_VALUE), so a missing preference displays the text 0.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();

        AdsManager.instance.attachBanner(bannerLayout);
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit3Alt, bannerLayout);
    }

    @Override
    public void onBackPressed()
    {



        // Back navigation is deferred until Close_IsAds, so the screen stays open while the
        // interstitial is up and leaves only after that callback runs.
        AdsManager.showInterstitial(V_ConnectionActivity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {

                V_ConnectionActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });



    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_connection);

        YandexMetrica.reportEvent("oncreate connect info act");

        // A light status bar draws dark icons, which keeps them visible once the bar color is set
        // to white on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));





        // Requests an interstitial on entry; the empty callback means nothing follows when it
        // closes.
        AdsManager.showInterstitial(V_ConnectionActivity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {


            }
        });


        bannerLayout = findViewById(R.id.ll_banner_adaptive);



        AdsManager.bannerLoading=false;
        AdsManager.bannerLoaded=false;

        ImageView imageView = findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // Goes through the overridden onBackPressed, so the icon also
                                // leaves only after the interstitial callback.
                                V_ConnectionActivity.this.onBackPressed();

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .playOn(paramView);
            }
        });
        ipText = findViewById(R.id.txt_ip);

        serverText = findViewById(R.id.txt_server);

        prefs = getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE);


        contryname = prefs.getString("contryname", String.valueOf(DEFAULT_VALUE));
        ipadress = prefs.getString("ipadress", String.valueOf(DEFAULT_VALUE));

        serverText.setText(contryname);
        ipText.setText(ipadress);

    }


}

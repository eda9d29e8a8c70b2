/*
 * Acts as the launch screen: it plays a loading animation for five seconds, then swaps it for a
 * start button that opens V_MainActivity once an interstitial ad is closed. Share, rate and
 * privacy buttons each play a 100 ms fade-in on the tapped view and run their action only when
 * that animation ends. The static AdsManager banner flags are cleared in onCreate, and the banner
 * is attached and loaded on every onResume. An app-open ad manager is constructed during creation
 * whenever none holds an ad.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elvoro.vpnproxy.speedvpn.App;
import com.elvoro.vpnproxy.speedvpn.R;
import com.elvoro.vpnproxy.speedvpn.ads.SplOpenAds;
import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;

public class Start_Activity extends AppCompatActivity
{
    public Button startButton;
    public Button rateButton;
    public Button shareButton;
    public Button privacyButton;

    public LottieAnimationView progressBar;


    public LinearLayout bannerLayout;

    /**
     * Runs the dispatcher's default back handling, finishes the screen explicitly, and clears the
     * app-open ad held statically in SplOpenAds as the screen closes.
     */
    @Override
    public void onBackPressed() {

        this.getOnBackPressedDispatcher().onBackPressed();
        finish();

        SplOpenAds.appOpenAd = null;
    }


    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);

        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.share);
        privacyButton = findViewById(R.id.privacy);
        startButton = findViewById(R.id.start);

        // Lottie animation used as the loading indicator; the delayed runnable in onCreate hides
        // it.
        progressBar = findViewById(R.id.progreshbar);

        YandexMetrica.reportEvent("oncreate start act");

        bannerLayout = findViewById(R.id.google_banner);
        // The static banner flags are cleared here, before onResume attaches and loads the banner
        // into bannerLayout.
        AdsManager.bannerLoading=false;
        AdsManager.bannerLoaded=false;



        // Runs only when no app-open ad is held statically and the App singleton exists; the new
        // object is not kept, so any effect comes from its constructor.
        if(Vpn_AppOpenManagerNew.appOpenAd==null && App.getInstance()!=null) {
            new Vpn_AppOpenManagerNew(App.getInstance());
        }

        // The start button is shown after the loading animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The no-argument Handler binds to the thread running onCreate, the main thread,
                // so this runnable may touch views; 5000 ms after creation the progress animation
                // goes away and the start button appears.
                progressBar.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);


            }
        }, 5000);



        shareButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // A 100 ms fade-in with no delay plays on the tapped button, and share() runs from
                // onEnd, so the chooser opens only after the animation finishes.
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                Start_Activity.this.share();
                            }
                        })
                        .playOn(view);


            }
        });

        rateButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                Start_Activity.this.rate();
                            }
                        })
                        .playOn(view);



            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                Start_Activity.this.privacy();
                            }
                        })
                        .playOn(view);



            }
        });
        startButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The interstitial is requested only after the fade ends, and V_MainActivity
                // starts only from Close_IsAds, so moving on depends on AdsManager invoking that
                // callback.
                YoYo.with(Techniques.FadeIn)
                        .delay(0)
                        .duration(100)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {

                                AdsManager.showInterstitial(Start_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
                                    @Override
                                    public void Close_IsAds() {


                                        Start_Activity.this.startActivity(new Intent(Start_Activity.this, V_MainActivity.class));

                                    }
                                });
                            }
                        })
                        .playOn(view);


            }
        });
            Vpn_AppOpenManagerNew.isShowingAd = false;


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first after onCreate, so the banner is attached and
        // a load for bannerAdUnit2 is requested each time the screen returns to the foreground.
        AdsManager.instance.attachBanner(bannerLayout);
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit2, bannerLayout);
    }

    /**
     * Builds a plain-text share with the app name as subject and a body of share_msg, a blank
     * line, then the store listing URL ending in this package name, and offers it through a
     * chooser titled Share Link.
     */
    private void share()
    {
        Intent localIntent = new Intent(Intent.ACTION_SEND);
        localIntent.setType("text/plain");
        localIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        localIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(localIntent, "Share Link"));



    }

    /**
     * Opens the store app's page for this package through a market URI; NO_HISTORY keeps the store
     * activity off the back stack once the user leaves it, and MULTIPLE_TASK with NEW_DOCUMENT
     * launch it as a separate document task.
     */
    private void rate()
    {
        String str = "market://details?id=" + getPackageName();
        Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try
        {
            startActivity(localIntent);
            return;
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
            // Falls back to the web store page when no market app is installed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Opens the privacy policy page with a VIEW intent in a new task; the annotation silences
     * lint's constant-value check for this method.
     */
    @SuppressLint({"WrongConstant"})
    private void privacy()
    {
        Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-site.example/"));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(localIntent);
            return;
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
            localIntent.setPackage(null);
            startActivity(localIntent);
        }
    }



}

/*
 * Shows a summary of the session that just ended, with location, IP, duration, download and upload
 * read as strings from share_pref_connection under the *_dis keys. Every creation requests an
 * interstitial, then draws a number from 1 to 10. On an even draw, with the rate flag in my_pref
 * false and AdsManager.ratingDeclined unset, a count persisted in my_pref_randome decides whether
 * a non-cancelable rate-us dialog appears. In the other branches a second interstitial is
 * requested instead. Leaving by the system back action or the back icon goes through
 * onBackPressed, which dispatches back only after the interstitial's close callback.
 */
package com.elvoro.vpnproxy.speedvpn.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elvoro.vpnproxy.speedvpn.R;
import com.yandex.metrica.YandexMetrica;

import ads.manager.AdsManager;
import listeners.RateClickListener;
import listeners.ShareClickListener;
import listeners.ContinueClickListener;
import listeners.RatingChangeListener;

import java.util.Random;

public class V_Disconnect_Activity extends AppCompatActivity {
    public SharedPreferences prefs;
    public TextView serverText;
    public TextView ipText;

    public TextView timeText;
    public TextView downloadText;
    public TextView uploadText;
    public String ipAddress;
    public String duration;
    public String upload;
    public Dialog ratingDialog;
    public String location;
    /**
     * Holds the count read from my_pref_randome; it is reset to 0 when the dialog is shown, so the
     * value written back becomes 1.
     */
    public int rateCounter = 0;

    public FrameLayout bannerFrame;
    public LinearLayout bannerLayout;

    public V_Disconnect_Activity() {
        new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();

        AdsManager.instance.attachBanner(bannerLayout);
        AdsManager.instance.loadBanner(AdsManager.bannerAdUnit3Alt, bannerLayout);
    }

    @Override
    public void onBackPressed()
    {


        // Back is dispatched only from Close_IsAds, so the screen stays until the interstitial's
        // close callback runs.
        AdsManager.showInterstitial(V_Disconnect_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {


                V_Disconnect_Activity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });



    }
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_disconnect);
        YandexMetrica.reportEvent("oncreate Disconnect info act");

        bannerLayout = findViewById(R.id.google_banner);
        AdsManager.bannerLoading=false;
        AdsManager.bannerLoaded=false;


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));



        // Runs on every creation, before the rate-dialog branch below, which may request another
        // interstitial.
        AdsManager.showInterstitial(V_Disconnect_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
            @Override
            public void Close_IsAds() {


            }
        });




        bannerFrame=findViewById(R.id.frame_banner);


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

                                // Routes through the overridden onBackPressed, so the back icon
                                // also waits for the interstitial's close callback.
                                V_Disconnect_Activity.this.onBackPressed();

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
        serverText = findViewById(R.id.txt_server);
        timeText = findViewById(R.id.txt_time);
        downloadText = findViewById(R.id.txt_Download);
        uploadText = findViewById(R.id.txt_upload);
        ipText = findViewById(R.id.txt_ip);

        Random rand = new Random();

        int max = 10;

        int min = 1;

        // nextInt(10) yields 0 to 9, so random_value ranges from 1 to 10; its five even values (2,
        // 4, 6, 8, 10) make the dialog branch reachable on about half of the draws.
        int random_value = rand.nextInt(max - min + 1) + min;


        SharedPreferences counterPrefs = getSharedPreferences("my_pref_randome", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = counterPrefs.edit();

        SharedPreferences ratePrefs = getSharedPreferences("my_pref", Context.MODE_PRIVATE);

        // On even draws the rate dialog is shown every third time, unless the user already rated.
        if ((random_value % 2) == 0){
            // The rate flag is read with a false default, so with no stored flag the flow proceeds
            // to the counter check.
            if ( !ratePrefs . getBoolean ("rate" , false)) {
                // While ratingDeclined is set, the counter is not advanced and an interstitial is
                // requested instead.
                if (!AdsManager.ratingDeclined){

                    // Trace of the stored count across qualifying visits: 0 stores 1, 1 stores 2,
                    // 2 shows the dialog, resets to 0 and stores 1; after the first dialog it
                    // therefore reappears on every second qualifying visit.
                    rateCounter = counterPrefs.getInt("radmoe_number", 0);

                    if(rateCounter==2) {
                        rateCounter=0;
                        ratingDialog = new Dialog(this , R.style.AppCompatAlert_lite111);
                        // A transparent window background, so only the dialog layout itself is
                        // visible.
                        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ratingDialog.setContentView(R.layout.dialog_rate_us);
                        final SharedPreferences.Editor rating_value = getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                        TextView rateNow = ratingDialog.findViewById(R.id.tvRateNow);
                        LinearLayout btn_share = ratingDialog.findViewById(R.id.btn_share);
                        TextView rateCancel = ratingDialog.findViewById(R.id.tvRateCancel);
                        RatingBar rateBar = ratingDialog.findViewById(R.id.dialogRatingBar);
                        rateBar.setNumStars(5);
                        // Non-cancelable, so back presses and outside touches do not dismiss it;
                        // the four listeners attached below each receive this activity.
                        ratingDialog.setCancelable(false);
                        ratingDialog.show();

                        // The rate-now listener also gets an editor on my_pref; the share,
                        // continue and rating-bar listeners get only the activity.
                        rateNow.setOnClickListener(new RateClickListener(this, rating_value));
                        btn_share.setOnClickListener(new ShareClickListener(this));
                        rateCancel.setOnClickListener(new ContinueClickListener(this));
                        rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                        ratingDialog.show();
                    }

                    edit.putInt("radmoe_number",rateCounter+1);
                    // commit writes synchronously, so the new count is stored before onCreate
                    // continues.
                    edit.commit();


                } else {



                    AdsManager.showInterstitial(V_Disconnect_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
                        @Override
                        public void Close_IsAds() {

                        }
                    });



                }
            }else{
                AdsManager.showInterstitial(V_Disconnect_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
                    @Override
                    public void Close_IsAds() {

                    }
                });

            }
        }else{
            AdsManager.showInterstitial(V_Disconnect_Activity.this, AdsManager.interstitialAdUnit, new AdsManager.InterstitialCallback() {
                @Override
                public void Close_IsAds() {


                }
            });



        }



        // Absent keys show as empty text for location, IP and upload, and as 0 for duration and
        // download.
        prefs = getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE);
        location = prefs.getString("location_dis", "");
        ipAddress = prefs.getString("ip_add_dis", "");
        duration = prefs.getString("duration_dis", String.valueOf(0));
        upload = prefs.getString("upload_dis", "");
        String download = prefs.getString("download_dis", String.valueOf(0));
        downloadText.setText(download);
        uploadText.setText(upload);
        serverText.setText(location);
        ipText.setText(ipAddress);
        timeText.setText(""+duration);
    }

}

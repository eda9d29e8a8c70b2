/*
 * Receives the full-screen events of an interstitial shown by AdsManager.showInterstitial and
 * keeps AdsManager's static state in step with them. When the ad shows, the load count is reset,
 * the show is counted and hasShownInterstitial is set. A failure to show, or a dismissal, closes
 * the loading dialog and calls the stored interstitialCallback so the caller resumes.
 * Vpn_AppOpenManagerNew.isShowingAd is true while the interstitial is on screen.
 */
package ads.manager;

import com.elvoro.vpnproxy.speedvpn.ads.Vpn_AppOpenManagerNew;
import com.yandex.metrica.YandexMetrica;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        StringBuilder sb = new StringBuilder();
        sb.append("ComInter_FailedToShow_");
        sb.append(adError.getCode());
        YandexMetrica.reportEvent(sb.toString());
        AdsManager.loadingDialog.dismiss();
        AdsManager.interstitialAd = null;
        AdsManager.interstitialCallback.Close_IsAds();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsManager.loadingDialog.dismiss();
        AdsManager.interstitialShowing = false;
        YandexMetrica.reportEvent("ComInter_close_math_call");
        AdsManager.interstitialRetryCount = 0;
        Vpn_AppOpenManagerNew.isShowingAd = false;
        AdsManager.interstitialShowing = false;
        AdsManager.interstitialCallback.Close_IsAds();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsManager.interstitialShowing = true;
        AdsManager.loadingDialog.dismiss();
        Vpn_AppOpenManagerNew.isShowingAd = true;
        YandexMetrica.reportEvent("ComInter_onAdShowed");
        // The next showInterstitial call raises this back to 1, which meets the default minimum of
        // 1.
        AdsManager.interstitialLoadCount = 0;
        AdsManager.interstitialShowCount++;
        AdsManager.hasShownInterstitial = true;
        AdsManager.interstitialShowing = true;
    }
}

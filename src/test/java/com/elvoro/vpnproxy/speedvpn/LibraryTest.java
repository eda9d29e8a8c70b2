/*
 * Unit tests for library classes bundled with the app: ad mediation listeners that pass events on
 * to a RemoteAdListener wrapped in j1_2, native ad data read through a RemoteNativeAd delegate,
 * the telemetry client and service client, bottom app bar animation listeners, the view animator
 * builder, a float evaluator and ValueChecker. The nested Remote, Assets and Bar classes record
 * what the code under test calls on them. Remote and Assets can also be switched to throw
 * RemoteException, so that failing binder calls can be exercised.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.manager.ValueChecker;
import app.ads.mediation.AdViewListenerAdapter;
import app.ads.mediation.BannerListenerAdapter;
import app.ads.mediation.FullScreenContentCallback;
import app.ads.mediation.InterstitialLoadCallback;
import app.ads.mediation.NativeAdData;
import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryClientBuilder;
import app.telemetry.TelemetryServiceClient;
import app.telemetry.TelemetryServiceProxy;
import featureset.TelemetryFeatures;
import nativead.CustomNativeAd;
import remote.RemoteAdListener;
import remote.RemoteNativeAd;
import tasks.TaskResult;
import telemetrycalls.SendTelemetryCall;
import telemetrylog.TelemetryOptions;
import ui.animation.AnimationType;
import ui.animation.CallbackAnimatorListener;
import ui.animation.ViewAnimator;
import ui.bottomappbar.FabAnimationEndListener;
import ui.bottomappbar.FabAnimationResetListener;
import ui.bottomappbar.MenuTranslationListener;
import wrapper.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /** The remote side: records each call; fails every call once broken. */
    static class Remote implements RemoteAdListener {
        /**
         * Names of the successful calls, in order; the mediation test compares this list with the
         * expected sequence of events.
         */
        final List<String> calls = new ArrayList<>();
        boolean broken;

        /**
         * Every one of the seven callbacks goes through here, so once broken is set, each of them
         * throws before anything is recorded.
         */
        void call(String name) throws RemoteException {
            if (broken) throw new RemoteException("gone");
            calls.add(name);
        }

        public void onAdClicked() throws RemoteException { call("clicked"); }
        public void onAdClosed() throws RemoteException { call("closed"); }
        public void onAdFailedToLoad(int code) throws RemoteException { call("failed " + code); }
        public void onAdImpression() throws RemoteException { call("impression"); }
        public void onAdLoaded() throws RemoteException { call("loaded"); }
        public void onAdOpened() throws RemoteException { call("opened"); }
        public void onAppEvent(String name, String info) throws RemoteException { call(name + "=" + info); }
    }

    /**
     * An empty subclass is enough, because the tests only need an AbstractAdViewAdapter instance
     * to hand to the listeners and, for the interstitial, its mInterstitialAd field.
     */
    static class Adapter extends AbstractAdViewAdapter {
    }

    @Test
    public void mediationListenersForwardEachEventToTheRemoteListener() {
        Remote remote = new Remote();
        j1_2 listener = new j1_2(remote);
        Adapter adapter = new Adapter();
        BannerListenerAdapter banner = new BannerListenerAdapter(adapter, listener);
        banner.onAdClicked();
        banner.onAdClosed();
        // Leaving the application shows up as the first of the two opened entries in the expected
        // list, so the banner adapter reports it as an open.
        banner.onAdLeftApplication();
        banner.onAdOpened();
        banner.onAppEvent("name", "info");
        banner.onAdFailedToLoad(new LoadAdError(3, "No fill."));

        InterstitialLoadCallback load = new InterstitialLoadCallback(adapter, listener);
        InterstitialAd ad = new InterstitialAd("unit");
        // Loading stores the ad on the adapter and gives the ad a callback. That callback's showed
        // and dismissed events then reach the remote as opened and closed, after loaded.
        load.onAdLoaded(ad);
        assertSame(ad, adapter.mInterstitialAd);
        ad.callback.onAdShowedFullScreenContent();
        ad.callback.onAdDismissedFullScreenContent();
        load.onAdFailedToLoad(new LoadAdError(2, "Network"));
        assertEquals(List.of("clicked", "closed", "opened", "opened", "name=info", "failed 3",
                "loaded", "opened", "closed", "failed 2"), remote.calls);

        // No assertion follows: the test passes only if neither call lets the RemoteException
        // raised by the broken remote escape.
        remote.broken = true;
        new FullScreenContentCallback(adapter, listener).onAdDismissedFullScreenContent();
        banner.onAdClicked();
    }

    @Test
    public void nativeClicksAndImpressionsPassTheirGates() {
        Remote remote = new Remote();
        j1_2 listener = new j1_2(remote);
        AdViewListenerAdapter events = new AdViewListenerAdapter(new Adapter(), listener);
        events.onAdClicked();
        events.onAdImpression();
        // Until any native ad data is assigned, clicks and impressions never reach the remote.
        assertTrue("no ad data: nothing sent", remote.calls.isEmpty());

        NativeAdData data = new NativeAdData(new RemoteNativeAd(new Assets(false, -1)));
        listener.c = data;
        data.clickReady = true;
        data.impressionReady = false;
        events.onAdClicked();
        events.onAdImpression();
        assertEquals("click gate open, impression gate shut", List.of("clicked"), remote.calls);
        data.clickReady = false;
        data.impressionReady = true;
        events.onAdClicked();
        events.onAdImpression();
        assertEquals("click gate shut, impression gate open", List.of("clicked", "impression"), remote.calls);
        data.impressionReady = false;
        // Once a CustomNativeAd is set as well, a click and an impression go through even with
        // both gates shut, as the second clicked and impression entries in the final list show.
        // Leaving the application again becomes opened.
        listener.d = new CustomNativeAd();
        events.onAdClicked();
        events.onAdImpression();
        events.onAdLeftApplication();
        events.onAdClosed();
        events.onAdFailedToLoad(new LoadAdError(0, "Internal"));
        assertEquals(List.of("clicked", "impression", "clicked", "impression", "opened", "closed", "failed 0"), remote.calls);
    }

    /** Native ad assets read across the binder; a broken delegate fails every read. */
    static class Assets implements RemoteNativeAd.Delegate {
        final boolean broken;
        final double rating;

        Assets(boolean broken, double rating) {
            this.broken = broken;
            this.rating = rating;
        }

        String read(String value) throws RemoteException {
            if (broken) throw new RemoteException("gone");
            return value;
        }

        public String getHeadline() throws RemoteException { return read("Headline"); }
        public String getBody() throws RemoteException { return read("Body"); }
        public String getCallToAction() throws RemoteException { return read("Install"); }
        public String getAdvertiser() throws RemoteException { return read("Advertiser"); }
        /**
         * An empty string is read only so that a broken delegate throws here, as every other
         * getter does; the rating itself comes from the field.
         */
        public double getStarRating() throws RemoteException { read(""); return rating; }
        public String getStore() throws RemoteException { return read("Store"); }
        public String getPrice() throws RemoteException { return read("Free"); }
        public WrappedObject getLogo() throws RemoteException { return new WrappedObject(read("logo")); }
        public Object getMediaContent() throws RemoteException { return read("media"); }
    }

    @Test
    public void nativeAdDataLeavesFailedReadsNullAndTakesMinusOneAsNoRating() {
        // -1 comes out as null rather than -1.0, while 4.5 passes through unchanged. With a broken
        // delegate, each of the checked fields is left null and the constructor does not throw.
        assertNull("-1 is no rating", new NativeAdData(new RemoteNativeAd(new Assets(false, -1))).starRating);
        assertEquals(4.5, new NativeAdData(new RemoteNativeAd(new Assets(false, 4.5))).starRating, 0);

        NativeAdData failed = new NativeAdData(new RemoteNativeAd(new Assets(true, 4.5)));
        assertNull(failed.headline);
        assertNull(failed.starRating);
        assertNull(failed.price);
        assertNull(failed.logo);
    }

    @Test
    public void telemetryClientSendsTheDataWithTheTelemetryFeature() {
        TelemetryClient client = new TelemetryClient(RuntimeEnvironment.getApplication(), new TelemetryOptions("api"));
        e_2 data = new e_2(1);
        TaskResult<Void> task = client.sendTelemetry(data);
        // The task must carry method number 2, exactly one feature, automatic resolution off, and
        // a SendTelemetryCall holding the very data object that was passed in.
        assertEquals(2, task.method);
        assertArrayEquals(new Object[]{TelemetryFeatures.FEATURE}, task.call.features);
        assertFalse(task.call.autoResolve);
        assertSame(data, ((SendTelemetryCall) task.call.function).data);

        TelemetryServiceClient service = (TelemetryServiceClient) new TelemetryClientBuilder().b(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), null, new TelemetryOptions("api"), null, null);
        assertEquals("api", service.z().getString("api"));
        // Options built with a null api value leave the result empty, where api gives a single
        // entry under the key api.
        assertTrue(new TelemetryServiceClient(null, null, null, new TelemetryOptions(null), null, null).z().isEmpty());
        assertNull(service.w(null));
        Binder remoteBinder = new Binder();
        assertSame(remoteBinder, service.w(remoteBinder).asBinder());
        Binder localBinder = new Binder();
        TelemetryServiceProxy local = new TelemetryServiceProxy(localBinder);
        // attachInterface registers local under the client's descriptor. The assertSame then
        // checks that the same local object comes back, not a new proxy wrapping the binder.
        localBinder.attachInterface(local, service.C());
        assertSame(local, service.w(localBinder));
    }

    /** A bar that records the menu swapped in. */
    static class Bar extends BottomAppBar {
        /**
         * Menu resources passed to n, in call order; the override records them and does nothing
         * else, so no menu is actually inflated.
         */
        final List<Integer> inflated = new ArrayList<>();

        Bar() { super(RuntimeEnvironment.getApplication()); }

        @Override
        public void n(int menuRes) { inflated.add(menuRes); }
    }

    @Test
    public void bottomBarListenersCountClearSwapAndTranslate() {
        Bar bar = new Bar();
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        bar.V = animator;
        bar.W = animator;
        FabAnimationEndListener fab = new FabAnimationEndListener(bar);
        FabAnimationResetListener reset = new FabAnimationResetListener(bar);
        // Starting both listeners on one animator must bring d0 to 2, and ending both must bring
        // it back to 0. Each end clears only its own field, first V and then W.
        fab.onAnimationStart(animator);
        reset.onAnimationStart(animator);
        assertEquals(2, bar.d0);
        fab.onAnimationEnd(animator);
        assertNull(bar.V);
        assertSame(animator, bar.W);
        reset.onAnimationEnd(animator);
        assertNull(bar.W);
        assertEquals(0, bar.d0);

        ActionMenuView menu = new ActionMenuView(RuntimeEnvironment.getApplication());
        // With e0 untouched, the 40 translation is applied as soon as the animation ends.
        new MenuTranslationListener(bar, menu, 40, false).onAnimationEnd(animator);
        assertEquals("no pending menu: at once", 40f, menu.getTranslationX(), 0f);

        // With e0 at 7, ending the animation must lead to n being called with 7 and e0 going back
        // to 0. The 30 translation is deferred, so it is still 0 right after the end.
        bar.e0 = 7;
        menu.setTranslationX(0);
        new MenuTranslationListener(bar, menu, 30, false).onAnimationEnd(animator);
        assertEquals(List.of(7), bar.inflated);
        assertEquals(0, bar.e0);
        assertEquals("posted after the swap", 0f, menu.getTranslationX(), 0f);
        // Attaching the menu to a set-up activity gives it a window, so work posted to the view
        // can run once the looper idles.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(menu);
        TestHost.idle(10);
        assertEquals(30f, menu.getTranslationX(), 0f);

        // A listener cancelled before its end applies nothing: the translation stays at the
        // earlier 30 rather than becoming 99.
        MenuTranslationListener cancelled = new MenuTranslationListener(bar, menu, 99, true);
        cancelled.onAnimationCancel(animator);
        cancelled.onAnimationEnd(animator);
        assertEquals(30f, menu.getTranslationX(), 0f);
    }

    @Test
    public void viewAnimatorResetsTheViewSetsPivotAndDurationAndCallsBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.setRotation(45f);
        List<Animator> ended = new ArrayList<>();
        ViewAnimator.ViewAnimatorBuilder builder = ViewAnimator.with(AnimationType.BounceIn);
        builder.duration = 100L;
        builder.pivotY = 5f;
        builder.listeners.add(new CallbackAnimatorListener(builder, ended::add));
        // applyTo clears the 45 degree rotation. It sets pivot X to 100, half of the measured 200
        // width, because no pivot X was given, and keeps the given pivot Y of 5. The view is only
        // measured, never laid out.
        builder.applyTo(view);
        assertEquals(0f, view.getRotation(), 0f);
        assertEquals(100f, view.getPivotX(), 0f);
        assertEquals(5f, view.getPivotY(), 0f);
        assertEquals(100L, builder.animator.animatorSet.getDuration());
        assertTrue(ended.isEmpty());
        // 200 ms of idling covers the 100 ms duration, so the CallbackAnimatorListener fires
        // exactly once and BounceIn ends at full scale 1.
        TestHost.idle(200);
        assertEquals(1, ended.size());
        assertEquals(1f, view.getScaleX(), 0.001f);
    }

    @Test
    public void floatEvaluatorReturnsTheInterpolatedValueAtTheFraction() {
        animation.FloatEvaluator linear = new animation.FloatEvaluator() {
            @Override
            public Float interpolate(float time, float start, float change, float duration) {
                // 3.5 is 2 plus a quarter of the 6 between 2 and 8, so evaluate must pass
                // interpolate a change of 6 and a time-to-duration ratio of 0.25.
                return start + change * time / duration;
            }
        };
        assertEquals(3.5f, (Float) linear.evaluate(0.25f, 2, 8), 0f);
    }

    @Test
    public void valueCheckerTreatsBlankAndUndefinedAsEmpty() {
        // Null, whitespace only, and undefined with surrounding spaces all count as empty, so the
        // check trims before comparing; a longer text that merely starts with undefined does not
        // count.
        assertTrue(ValueChecker.isEmptyOrUndefined(null));
        assertTrue(ValueChecker.isEmptyOrUndefined("  "));
        assertTrue(ValueChecker.isEmptyOrUndefined(" undefined "));
        assertFalse(ValueChecker.isEmptyOrUndefined("undefined value"));
    }
}

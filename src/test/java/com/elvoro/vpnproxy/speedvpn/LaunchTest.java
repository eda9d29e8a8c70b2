/*
 * Checks the launch path from the splash screen. After its delay, the splash starts the start
 * screen and finishes. The start screen then shows its progress view until a later delay swaps it
 * for the start button. All timing is driven by idling the main looper for set spans, with no real
 * waiting.
 */
package com.elvoro.vpnproxy.speedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.Start_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherReachesStartScreenAndShowsStart() throws Exception {
        TestHost.reset();
        TestHost.startServer();
        TestHost.startProcess();
        ActivityController<V_Splash_Activity> splash = Robolectric.buildActivity(V_Splash_Activity.class).setup();
        // 3600 ms of main-looper time must be enough for the splash to have started its next
        // activity, which is then read from the splash's shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        Start_Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        assertEquals(View.GONE, start.startButton.getVisibility());
        assertEquals(View.VISIBLE, start.progressBar.getVisibility());
        // A positive intrinsic width shows that the progress view holds a real image rather than
        // an empty drawable.
        assertTrue("the loading view shows something", start.progressBar.getDrawable().getIntrinsicWidth() > 0);
        // Five more seconds of idling must be enough for the start screen to swap the progress
        // view for the start button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, start.startButton.getVisibility());
        assertEquals(View.GONE, start.progressBar.getVisibility());
    }
}

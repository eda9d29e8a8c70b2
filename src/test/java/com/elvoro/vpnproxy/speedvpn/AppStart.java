/*
 * Runs the app from its splash screen through each activity it starts in turn, under Robolectric
 * with native graphics, then draws the last screen reached into a 720 by 1280 PNG and prints its
 * class name. TestHost starts the server and the process before the first activity is built, and
 * each later screen is built from the intent the one before it started.
 */
package com.elvoro.vpnproxy.speedvpn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app as a device would, under Robolectric, with the
 * stand-in server on 127.0.0.1; prints the screen it reaches and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestHost.startServer();
        TestHost.startProcess();
        Activity screen = Robolectric.buildActivity(V_Splash_Activity.class).setup().get();
        TestHost.idle(4000);
        // Follows the chain one intent at a time: the component class named in each started intent
        // is built as the next screen, and the loop ends when the current screen started nothing,
        // which leaves screen as the last one reached.
        for (Intent next; (next = TestHost.nextStarted(screen)) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestHost.idle(6000);
        }
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly the bitmap's size, so that
        // drawing fills the whole 720 by 1280 picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (picture: target/screen.png)");
    }
}

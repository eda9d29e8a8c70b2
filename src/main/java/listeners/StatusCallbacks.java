/*
 * An ad listener for the main activity that reacts to nothing: the constructor keeps no reference,
 * and both overridden callbacks have empty bodies.
 */
package listeners;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class StatusCallbacks extends AdListener {
    public StatusCallbacks(V_MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void e() {

    }
}

/*
 * Carries out a confirmed VPN disconnect from the main screen: it dismisses the confirming dialog,
 * stops the VPN, saves a summary of the finished session to the connection preferences, opens the
 * disconnect screen and resets the main screen's traffic and duration texts.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elvoro.vpnproxy.speedvpn.activity.V_Disconnect_Activity;
import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;
import com.yandex.metrica.YandexMetrica;

import config.AppConstants;

public final class DisconnectClickListener implements View.OnClickListener  {
    public final V_MainActivity activity;
    public final Dialog dialog;

    public DisconnectClickListener(V_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        dialog.dismiss();

        activity.stopVpn();

        // The editor is kept in the activity's field, not a local; the five values saved are the
        // server name, the static upload, download and duration strings and the IP address, each
        // under a key ending in _dis.
        activity.prefsEditor = activity.getSharedPreferences("share_pref_connection", Context.MODE_PRIVATE).edit();
        activity.prefsEditor.putString("location_dis", activity.selectedServer.name);

        activity.prefsEditor.putString("upload_dis", V_MainActivity.byteOutValue);
        activity.prefsEditor.putString("download_dis", V_MainActivity.byteInValue);
        activity.prefsEditor.putString("duration_dis", V_MainActivity.durationValue);
        activity.prefsEditor.putString("ip_add_dis", AppConstants.ipAddress);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values are readable before startActivity runs below.
        activity.prefsEditor.apply();

        Toast.makeText(activity, "Vpn_Disconnect", Toast.LENGTH_SHORT).show();
        YandexMetrica.reportEvent("Vpn_Disconnect");
        activity.startActivity(new Intent(activity, V_Disconnect_Activity.class));
        // These resets come after the new activity is started and touch only the main screen's
        // views.
        activity.durationText.setText("00:00:00");
        activity.lastPacketText.setText("Packet Received: ");
        activity.byteInText.setText("00:00 MB/s");
        activity.byteOutText.setText("00:00 MB/s");


    }
}

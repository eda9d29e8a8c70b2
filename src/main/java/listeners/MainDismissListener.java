/*
 * Dismisses the main activity's common dialog and then opens its website, the same steps as kind 0
 * of DialogDismissListener.
 */
package listeners;

import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

public final class MainDismissListener implements View.OnClickListener  {
    public final V_MainActivity activity;

    public MainDismissListener(final V_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.commonDialog.dismiss();
        activity.openWebsite();

    }
}

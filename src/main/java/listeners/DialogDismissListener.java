/*
 * One listener class serves two targets, chosen by the constructor used: kind 0 holds the main
 * activity, whose common dialog is dismissed before its website opens, and kind 1 holds a dialog
 * that is only dismissed.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.elvoro.vpnproxy.speedvpn.activity.V_MainActivity;

public final class DialogDismissListener implements View.OnClickListener  {

    public final Object target;
    public final int kind;

    public DialogDismissListener(V_MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DialogDismissListener(Dialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }


    @Override
    public final void onClick(View view) {

        // Any kind other than 0 falls to the default branch, which casts the target to Dialog.
        switch (this.kind) {
            case 0: {
                V_MainActivity activity = (V_MainActivity) this.target;
                activity.commonDialog.dismiss();
                activity.openWebsite();
                break;
            }
            default: {
                ((Dialog) this.target).dismiss();
                break;
            }
        }

    }
}

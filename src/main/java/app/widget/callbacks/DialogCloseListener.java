/*
 * Closes the given AlertDialog and then finishes the UninstallActivity, so a click on the bound
 * view leaves the screen without uninstalling.
 */
package app.widget.callbacks;

import android.app.AlertDialog;
import android.view.View;

import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class DialogCloseListener implements View.OnClickListener {

    final AlertDialog dialog;

    final UninstallActivity activity;

    public DialogCloseListener(UninstallActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}

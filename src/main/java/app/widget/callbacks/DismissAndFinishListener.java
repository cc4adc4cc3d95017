/*
 * Confirms the uninstall from a ConfirmDialog: a click dismisses the dialog, starts the app's
 * uninstall through the activity, and then finishes the activity.
 */
package app.widget.callbacks;

import android.view.View;

import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class DismissAndFinishListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    final UninstallActivity activity;

    public DismissAndFinishListener(UninstallActivity activity,ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.uninstallApp();
        activity.finish();
    }
}

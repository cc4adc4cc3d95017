/*
 * Cancels the uninstall flow from a ConfirmDialog: a click dismisses the dialog and finishes the
 * UninstallActivity without starting any uninstall.
 */
package app.widget.callbacks;

import android.view.View;

import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class DialogDismissListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    final UninstallActivity activity;

    public DialogDismissListener(UninstallActivity activity, ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}

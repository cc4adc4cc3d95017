/*
 * Opens the uninstall confirmation dialog of the UninstallActivity it was built with whenever the
 * bound view is clicked.
 */
package app.widget.callbacks;

import android.view.View;

import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class ClickListener implements View.OnClickListener {

    final UninstallActivity activity;

    public ClickListener(UninstallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showUninstallDialog();
    }
}

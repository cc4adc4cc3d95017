/*
 * Starts uninstalling a package via UninstallActivity.startUninstall when the bound view is
 * clicked.
 */
package app.widget.callbacks;

import android.view.View;

import app.theme.R;
import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class UninstallClickListener implements View.OnClickListener {

    final UninstallActivity activity;

    public UninstallClickListener(UninstallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name comes from a string resource, so it is changed there, not in code.
        String pkg = activity.getResources().getString(R.string.intrnal_uninstall_QQ_q_key);
        activity.startUninstall(pkg);
    }
}

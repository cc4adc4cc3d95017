/*
 * Shows a dialog that can't be cancelled, with three buttons: uninstall this app, uninstall
 * another package, or close. Uninstalling this app goes through a ConfirmDialog from
 * showUninstallDialog before uninstallApp runs. startUninstall only opens the system's delete
 * screen for a package, and the user confirms the removal there.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.theme.R;
import app.widget.callbacks.ClickListener;
import app.widget.callbacks.ConfirmDialog;
import app.widget.callbacks.DialogCloseListener;
import app.widget.callbacks.UninstallClickListener;

public class UninstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because it can't be cancelled, back presses and outside touches leave it open; only the
        // close button's listener dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.uninstall).setCancelable(false).show();
        dialog.findViewById(R.id.uninstall).setOnClickListener(new ClickListener(this));
        dialog.findViewById(R.id.uninstall_other).setOnClickListener(new UninstallClickListener(this));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this, dialog));
    }

    public void showUninstallDialog() {
        new ConfirmDialog(this).show();
    }

    public void uninstallApp() {
        startUninstall(getPackageName());
    }

    public void startUninstall(String pkg) {
        // ACTION_DELETE with a package: URI opens the system uninstall prompt; this call removes
        // nothing by itself.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)));
    }
}

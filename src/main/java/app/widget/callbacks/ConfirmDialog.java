/*
 * Asks the user to confirm an uninstall from UninstallActivity. OK goes to
 * DismissAndFinishListener and Cancel to DialogDismissListener; each gets the activity and this
 * dialog.
 */
package app.widget.callbacks;

import android.app.Dialog;

import app.theme.R;
import app.theme.the.man.with.steel.helmet.hometown.UninstallActivity;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(UninstallActivity activity) {
        super(activity);
        setContentView(R.layout.confirm_dialog);
        findViewById(R.id.ok).setOnClickListener(new DismissAndFinishListener(activity, this));
        findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(activity, this));
    }
}

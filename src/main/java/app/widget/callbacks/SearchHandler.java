/*
 * Runs a city search in the picker when it gets a message with what 0 and the query string as obj.
 * SearchTextWatcher posts these messages with a delay, so only the settled text is searched.
 */
package app.widget.callbacks;

import android.os.Handler;
import android.os.Message;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;

public class SearchHandler extends Handler {

    final CityPickerDialog dialog;

    public SearchHandler(CityPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                CityPickerDialog.performSearch(dialog, (String) msg.obj);
                break;
            }
            // Messages with any other what are ignored.
            default: {
                /* NOP */
            }
        }
    }
}

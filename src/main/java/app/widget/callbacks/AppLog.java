/*
 * Thin wrapper over Log.d; Tracker logs through it, and the tests read those lines back.
 */
package app.widget.callbacks;

import android.util.Log;

public class AppLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

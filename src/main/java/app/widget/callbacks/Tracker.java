/*
 * One shared instance whose events become debug lines under the "Tracker" tag; getInstance doesn't
 * use its context.
 */
package app.widget.callbacks;

import android.content.Context;

public class Tracker {

    private static final Tracker instance = new Tracker();

    public static Tracker getInstance(Context context) {
        return instance;
    }

    public void track() {
        AppLog.d("Tracker", "theme_click");
    }

    public void trackDragging() {
        AppLog.d("Tracker", "page_dragging");
    }

    public void trackSettling() {
        AppLog.d("Tracker", "page_settling");
    }
}

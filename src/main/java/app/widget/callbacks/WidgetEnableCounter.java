/*
 * Counts enabled widgets in a static counter and stops WidgetService when the last one is
 * disabled.
 */
package app.widget.callbacks;

import android.content.Context;
import android.util.Log;

import app.theme.the.man.with.steel.helmet.hometown.WidgetService;

public class WidgetEnableCounter {

    private static int enabledCount = 0;

    public static void onWidgetEnabled(Context context) {
        enabledCount++;
        Log.i("WidgetService", "onWidgetEnabled count: "
                + enabledCount);
    }

    public static void onWidgetDisabled(Context context) {
        enabledCount--;
        Log.i("WidgetService", "onWidgetDisabled count: "
                + enabledCount);
        // The count is clamped at zero, so an extra disable that takes it from 0 to -1 resets it
        // to 0 and calls stop again.
        if (enabledCount <= 0) {
            enabledCount = 0;
            WidgetService.stop(context);
        }
    }
}

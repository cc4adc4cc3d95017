/*
 * Stops SyncService; stopping a service that isn't running has no effect.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.content.Context;
import android.content.Intent;

public class WidgetService {

    public static void stop(Context context) {
        context.stopService(new Intent(context, SyncService.class));
    }
}

/*
 * Makes every placed weather widget refresh by sending ACTION_APPWIDGET_UPDATE directly to
 * WeatherWidgetProvider with all of its current ids. The provider's onUpdate then runs just as it
 * would for an update from the system.
 */
package app.widget.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.theme.the.man.with.steel.helmet.hometown.WeatherWidgetProvider;

public class WidgetUpdater {

    public static void notifyWidgets(Context context) {
        ComponentName provider = new ComponentName(context, WeatherWidgetProvider.class);
        // setComponent makes the broadcast explicit, so only this provider receives it.
        // AppWidgetProvider calls onUpdate only for a non-empty id array, so with no widgets
        // placed nothing is redrawn.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(provider)));
    }
}

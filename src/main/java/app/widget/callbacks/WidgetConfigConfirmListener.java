/*
 * Confirms the widget configuration screen: a click returns RESULT_OK with the widget id, saves
 * the configuration and closes the activity.
 */
package app.widget.callbacks;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;

public class WidgetConfigConfirmListener implements View.OnClickListener {

    final SettingsActivity activity;

    public WidgetConfigConfirmListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The app widget host keeps the new widget only when the configure activity returns
        // RESULT_OK with EXTRA_APPWIDGET_ID.
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        SettingsActivity.getWidgetId(activity)));

        ConfigStore.save(activity.getApplication());
        activity.finish();
    }
}

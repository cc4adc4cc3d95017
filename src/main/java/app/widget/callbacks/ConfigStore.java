package app.widget.callbacks;

import android.app.Application;
import android.preference.PreferenceManager;

public class ConfigStore {

    /**
     * Copies the screen's frequency (its default too) to the widget's settings.
     */
    public static void save(Application application) {
        SettingsStore.saveListValue(application.getContentResolver(),
                PreferenceManager.getDefaultSharedPreferences(application).getString("sync_frequency", "-1"));
        WidgetUpdater.notifyWidgets(application);
    }
}

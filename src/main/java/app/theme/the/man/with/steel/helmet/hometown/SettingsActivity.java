/*
 * Preference screen for the weather widget: refresh frequency, location, temperature unit, about
 * and save entries, plus a confirm button. Separate listener classes do the work and call back
 * through the static helpers. Those helpers expose the cached tempUnit, show the about dialog, set
 * the location summary and read the widget id from the launch intent. A receiver for
 * set_automatic_value is registered in onCreate and unregistered in onDestroy.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.theme.R;
import app.widget.callbacks.AutomaticValueReceiver;
import app.widget.callbacks.PreferenceChangeListener;
import app.widget.callbacks.SettingsClickListener;
import app.widget.callbacks.SettingsStore;
import app.widget.callbacks.ShowTitleToastListener;
import app.widget.callbacks.TempUnitClickListener;
import app.widget.callbacks.WidgetConfigConfirmListener;

public class SettingsActivity extends PreferenceActivity {

    /**
     * Copy of the stored temp_unit, read once in onCreate and then changed only through
     * setTempUnit. It is null while nothing has been stored.
     */
    private String tempUnit;

    /**
     * Built at field initialisation, so onCreate registers and onDestroy unregisters the same
     * instance.
     */
    private final AutomaticValueReceiver receiver = new AutomaticValueReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        addPreferencesFromResource(R.xml.preferences);
        PreferenceChangeListener changeListener = new PreferenceChangeListener(this);
        findPreference("sync_frequency").setOnPreferenceChangeListener(changeListener);
        findPreference("location").setOnPreferenceChangeListener(changeListener);
        tempUnit = SettingsStore.get(getContentResolver(), "temp_unit");
        // Null, or any value other than "F", shows the Celsius icon.
        findPreference("temp_unit").setIcon("F".equals(tempUnit) ? R.drawable.temp_unit_f : R.drawable.temp_unit_c);
        findPreference("temp_unit").setOnPreferenceClickListener(new TempUnitClickListener(this));
        findPreference("about").setOnPreferenceClickListener(new SettingsClickListener(this));
        findPreference("save").setOnPreferenceClickListener(new ShowTitleToastListener(this));
        findViewById(R.id.confirm).setOnClickListener(new WidgetConfigConfirmListener(this));
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        registerReceiver(receiver, new IntentFilter("set_automatic_value"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        // Removing every preference before super.onDestroy runs each preference's
        // onPrepareForRemoval. That is where the location preference unregisters its own receiver.
        getPreferenceScreen().removeAll();
        super.onDestroy();
    }

    public static void setAutomaticValue(SettingsActivity activity, String value) {
        activity.findPreference("location").setSummary(value);
    }

    public static void showAbout(SettingsActivity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.about).setMessage(R.string.about_text).show();
    }

    public static String getTempUnit(SettingsActivity activity) {
        return activity.tempUnit;
    }

    public static void setTempUnit(SettingsActivity activity, String tempUnit) {
        activity.tempUnit = tempUnit;
    }

    public static int getWidgetId(SettingsActivity activity) {
        // Returns INVALID_APPWIDGET_ID when the launch intent carries no widget id.
        return activity.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }
}

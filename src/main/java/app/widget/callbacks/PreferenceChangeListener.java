/*
 * Updates a preference's summary to its new value and stores some values through SettingsStore.
 * List preferences show the matching entry label, save the value and refresh the widgets. The
 * weather location shows a summary built for that value and saves it. Any other preference just
 * shows the value as text.
 */
package app.widget.callbacks;

import android.preference.ListPreference;
import android.preference.Preference;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;
import app.theme.weather.pref.WeatherLocationPreference;

public class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;

    public PreferenceChangeListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {

        if (preference instanceof ListPreference) {

            final String stringValue = value.toString();
            final ListPreference listPreference = (ListPreference) preference;
            // For entry values "c" and "f" and a new value "f", the index is 1 and the summary
            // becomes the second entry label; an unknown value gives index -1 and the literal text
            // "null".
            final int index = listPreference.findIndexOfValue(stringValue);
            preference
                    .setSummary(
                            index >= 0
                                    ? listPreference.getEntries()[index]
                                    : "null");
            listPreference.setValue(stringValue);
            SettingsStore
                    .saveListValue(activity.getContentResolver(), stringValue);
            WidgetUpdater.notifyWidgets(activity);

        } else if (preference instanceof WeatherLocationPreference) {

            final String stringValue = value.toString();
            preference.setSummary(WeatherLocationPreference.summaryFor(
                    activity.getApplicationContext(),stringValue));
            SettingsStore.saveLocation(activity.getContentResolver(),
                    stringValue);

        } else {
            preference.setSummary(value.toString());
        }
        // Returning true lets the framework keep the new value.
        return true;
    }
}

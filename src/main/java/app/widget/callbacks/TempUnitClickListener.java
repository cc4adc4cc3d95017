/*
 * Toggles the temperature unit between "C" and "F" on each click of the preference, swaps its icon
 * to match and saves the new unit through SettingsStore.
 */
package app.widget.callbacks;

import android.preference.Preference;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;
import app.theme.weather.R;

public class TempUnitClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    public TempUnitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only "C" switches to "F"; "F", null or any other value switches to "C".
        if("C".equals(SettingsActivity.getTempUnit(activity))) {
            preference.setIcon(R.drawable.temp_unit_f);
            SettingsActivity.setTempUnit(activity, "F");
        } else {
            preference.setIcon(R.drawable.temp_unit_c);
            SettingsActivity.setTempUnit(activity, "C");
        }
        // The save comes after the toggle, so the stored unit is the new one.
        SettingsStore
                .saveTempUnit(activity.getContentResolver(), SettingsActivity.getTempUnit(activity));
        return true;
    }
}

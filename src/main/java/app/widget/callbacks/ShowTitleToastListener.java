/*
 * On a preference click, shows the preference title in a long toast and saves the app
 * configuration through ConfigStore; returning true marks the click as handled.
 */
package app.widget.callbacks;

import android.preference.Preference;
import android.widget.Toast;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;

public class ShowTitleToastListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    public ShowTitleToastListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Toast.makeText(activity.getApplicationContext(), preference.getTitle(), Toast.LENGTH_LONG).show();
        ConfigStore.save(activity.getApplication());
        return true;
    }
}

/*
 * Handles a preference click by calling SettingsActivity.showAbout for its activity; returning
 * true tells the framework the click is handled and needs no default action.
 */
package app.widget.callbacks;

import android.preference.Preference;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;

public class SettingsClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showAbout(activity);
        return true;
    }
}

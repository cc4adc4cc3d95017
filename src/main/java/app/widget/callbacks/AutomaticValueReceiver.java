/*
 * Receives the "set_automatic_value" broadcast, such as the one CityLookupListener sends, and
 * hands its "value" extra to the SettingsActivity it was built with.
 */
package app.widget.callbacks;

import android.content.Context;
import android.content.Intent;

import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;

public class AutomaticValueReceiver extends android.content.BroadcastReceiver {

    final SettingsActivity activity;

    public AutomaticValueReceiver(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and putting the constant first makes a null action give false
        // instead of throwing.
        if ("set_automatic_value".equals(intent.getAction())) {
            SettingsActivity.setAutomaticValue(activity, intent.getStringExtra("value"));
        }
    }
}

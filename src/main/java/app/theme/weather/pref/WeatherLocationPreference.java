/*
 * While attached, listens for set_value broadcasts and stores the sent value once the change
 * listener accepts it. When attached with no saved location, it shows a locating toast and asks
 * the weather client for a city at the device's position, passing itself and the toast to
 * CityLookupListener. A click opens CityPickerDialog.
 */
package app.theme.weather.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.Toast;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;
import app.theme.weather.R;
import app.widget.callbacks.CityLookupListener;
import app.widget.callbacks.SettingsStore;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.LocationProviderNotFoundException;

/**
 * The location, "name,id" or a name alone; with none saved, the device's location finds one.
 */
public class WeatherLocationPreference extends Preference implements CityPickerDialog.Host {

    /**
     * Registered in onAttachedToActivity and unregistered in onPrepareForRemoval, so those two
     * calls must stay paired.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("value");
            // callChangeListener lets the screen's change listener reject the value; only an
            // accepted value is written, under this preference's key.
            if (callChangeListener(value)) {
                persistString(value);
            }
        }
    };

    public WeatherLocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String summaryFor(Context context, String value) {
        // Shows the name part of "name,id": "Rome,3169070" gives "Rome", and a bare name is
        // returned whole.
        return value == null ? context.getString(R.string.weather_no_data) : value.split(",")[0];
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // RECEIVER_NOT_EXPORTED means only broadcasts from within this app reach the receiver.
        getContext().registerReceiver(receiver, new IntentFilter("set_value"), Context.RECEIVER_NOT_EXPORTED);
        String location = SettingsStore.get(getContext().getContentResolver(), "location");
        setSummary(summaryFor(getContext(), location));
        if (location == null) {
            Toast toast = Toast.makeText(getContext(), R.string.weather_locating, Toast.LENGTH_LONG);
            toast.show();
            try {
                // Runs only when no location is stored. The lookup is asynchronous, so the toast
                // is handed to the listener along with this preference.
                CityPickerDialog.createClient(getContext()).searchCityByLocation(WeatherClient.createDefaultCriteria(),
                        new CityLookupListener(this, toast, getContext()));
            } catch (LocationProviderNotFoundException e) {
                // Thrown when the device has no location provider. A no-data toast follows the
                // locating one.
                CityPickerDialog.Host.showToast(getContext(), R.string.weather_no_data);
            }
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        getContext().unregisterReceiver(receiver);
    }

    @Override
    protected void onClick() {
        getContext().startActivity(new Intent(getContext(), CityPickerDialog.class));
    }
}

/*
 * Handles the result of a city lookup by taking the first match as the chosen location. On success
 * it hides the pending toast, broadcasts the city name as "set_automatic_value" within this app
 * and saves the location as "name,id". An empty result or an error shows a message toast instead.
 */
package app.widget.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;
import app.theme.weather.R;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityLookupListener implements WeatherClient.CityEventListener {

    final  Toast toast;

    final  Context context;

    final CityPickerDialog.Host owner;


    public CityLookupListener(CityPickerDialog.Host owner,Toast toast,Context context){
        this.owner = owner;
        this.toast = toast;
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        // A null or empty list is treated like a lookup that found no data.
        if (cities != null && cities.size() > 0) {
            toast.cancel();
            // setPackage limits delivery to receivers in this app, such as AutomaticValueReceiver.
            final Intent intent = new Intent("set_automatic_value")
                    .putExtra("value", cities.get(0).getName())
                    .setPackage(context.getPackageName());
            this.owner.getContext().sendBroadcast(intent);

            // For a first city named Paris with id 42, the saved string is "Paris,42".
            SettingsStore.saveLocation(context.getContentResolver(),
                    cities.get(0).getName() + "," + cities.get(0).getId());
        } else {
            CityPickerDialog.Host.showToast(context, R.string.weather_no_data);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        CityPickerDialog.Host.showToast(context, R.string.weather_no_data);
    }

    @Override
    public void onConnectionError(Throwable t) {
        CityPickerDialog.Host.showToast(context, R.string.weather_no_network);
    }
}

/*
 * Fills the city picker's list with the result of a city search: each retrieved list replaces the
 * adapter's previous contents, and the list view is then told to redraw.
 */
package app.widget.callbacks;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public class CityListListener implements WeatherClient.CityEventListener {


    final CityPickerDialog dialog;

    public CityListListener(CityPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        // Clearing before adding makes each search result replace the previous one instead of
        // being appended to it.
        CityPickerDialog.getAdapter(dialog).clear();
        CityPickerDialog.getAdapter(dialog).addAll(cities);
        CityPickerDialog.getAdapter(dialog).notifyDataSetChanged();
    }

    @Override
    public void onWeatherError(WeatherLibException e) {

    }

    @Override
    public void onConnectionError(Throwable t) {

    }
}

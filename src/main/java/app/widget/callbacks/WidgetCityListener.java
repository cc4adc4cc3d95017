/*
 * Handles the city lookup made for the weather widget. It sets the widget provider's status. It
 * then either asks the provider to update for the first found city's id or, when nothing was found
 * or the call failed, rebuilds the widget views and pushes them so the new status shows.
 */
package app.widget.callbacks;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.man.with.steel.helmet.hometown.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

public final class WidgetCityListener implements WeatherClient.CityEventListener {

    final Context context;

    public WidgetCityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCityListRetrieved(List<City> cities) {
        // An empty or null list still sets SUCESSED; only an API or connection error sets FAILED.
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.Status.SUCESSED);

        // With a match, the provider is given the city id rather than rebuilt views.
        if (cities != null && cities.size() > 0) {
            WeatherWidgetProvider.updateCity(context, cities.get(0).getId());
        } else {
            RemoteViews remoteViews = WeatherWidgetProvider.buildRemoteViews(context);
            WeatherWidgetProvider.updateWidget(context, remoteViews);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.Status.FAILED);
        RemoteViews remoteViews = WeatherWidgetProvider.buildRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, remoteViews);
    }

    @Override
    public void onConnectionError(Throwable t) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.Status.FAILED);
        RemoteViews remoteViews = WeatherWidgetProvider.buildRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, remoteViews);
    }
}

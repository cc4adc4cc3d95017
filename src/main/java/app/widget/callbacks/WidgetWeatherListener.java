/*
 * Handles current-weather results for the widget. On success it sets SUCESSED, saves the weather
 * to WeatherCache and pushes rebuilt views. On an API or connection error it sets FAILED and
 * pushes rebuilt views.
 */
package app.widget.callbacks;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.man.with.steel.helmet.hometown.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public final class WidgetWeatherListener implements WeatherClient.WeatherEventListener {

    final Context context;

    public WidgetWeatherListener(Context context) {
         this.context = context;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather weather) {
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.Status.SUCESSED);

        WeatherCache
                .getInstance(context)
                .saveCurrent(
                        weather
                );

        RemoteViews remoteViews = WeatherWidgetProvider.buildRemoteViews(context);
        // Only the success path checks for null views; when buildRemoteViews returns null, the
        // widget is left as it is.
        if(remoteViews != null) {
            WeatherWidgetProvider.updateWidget(context, remoteViews);
        }
    }

    @Override
    public void onWeatherError(WeatherLibException t) {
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

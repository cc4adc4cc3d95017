/*
 * Handles forecast results for the weather widget. A forecast is saved to WeatherCache, the
 * provider status is set to SUCESSED, and the widget views are rebuilt and pushed. An API or
 * connection error sets FAILED and pushes rebuilt views the same way.
 */
package app.widget.callbacks;

import android.content.Context;
import android.widget.RemoteViews;

import app.theme.the.man.with.steel.helmet.hometown.WeatherWidgetProvider;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public final class WidgetForecastListener implements WeatherClient.ForecastWeatherEventListener {

    final Context context;

    public WidgetForecastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast weather) {
        // The forecast is cached before the status is set and the views are rebuilt.
        WeatherCache
                .getInstance(context)
                .saveForecast(
                        weather
                );
        WeatherWidgetProvider.setStatus(WeatherWidgetProvider.Status.SUCESSED);
        RemoteViews remoteViews = WeatherWidgetProvider.buildRemoteViews(context);
        WeatherWidgetProvider.updateWidget(context, remoteViews);
    }

    @Override
    public void onWeatherError(WeatherLibException t) {
        // The error path leaves the cache untouched.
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

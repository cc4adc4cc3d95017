/*
 * Home-screen weather widget. An update resolves the stored location to a city id, then asks the
 * weather client for current conditions and the forecast, whose listeners get the results
 * asynchronously. buildRemoteViews draws whatever WeatherCache holds, uses the stored temp_unit to
 * pick the unit suffix and shows a failure line when status is FAILED. updateWidget pushes one
 * RemoteViews to every placed instance. onEnabled and onDisabled keep WidgetEnableCounter up to
 * date, and onEnabled also starts SyncService.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.theme.weather.R;
import app.widget.callbacks.SettingsStore;
import app.widget.callbacks.WeatherCache;
import app.widget.callbacks.WidgetCityListener;
import app.widget.callbacks.WidgetEnableCounter;
import app.widget.callbacks.WidgetForecastListener;
import app.widget.callbacks.WidgetWeatherListener;

import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.DayForecast;
import com.survivingwithandroid.weather.lib.model.Weather;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

public class WeatherWidgetProvider extends AppWidgetProvider {

    public enum Status { SUCESSED, FAILED }

    /**
     * Static, so it is one value for the whole process, shared by all instances and kept until
     * setStatus changes it. It starts as success, so no failure line shows before the first
     * attempt.
     */
    private static Status status = Status.SUCESSED;

    public static void setStatus(Status value) {
        status = value;
    }

    @Override
    public void onEnabled(Context context) {
        // Android calls this when the first instance is placed. Starting SyncService triggers an
        // immediate update and then the periodic schedule.
        WidgetEnableCounter.onWidgetEnabled(context);
        context.startService(new Intent(context, SyncService.class));
    }

    @Override
    public void onDisabled(Context context) {
        WidgetEnableCounter.onWidgetDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        // The ids argument isn't used; the update redraws every instance through updateWidget.
        String location = SettingsStore.get(context.getContentResolver(), "location");
        // With no saved location, the widget is drawn at once from the cache, which shows the
        // no-data text when the cache is empty.
        if (location == null) {
            updateWidget(context, buildRemoteViews(context));
        } else if (location.contains(",")) {
            // A "name,id" value skips the search: "Rome,3169070" splits into "Rome" and "3169070",
            // and index 1 is the city id.
            updateCity(context, location.split(",")[1]);
        } else {
            // A bare name is searched first, and WidgetCityListener handles the resulting city
            // list.
            CityPickerDialog.createClient(context).searchCity(location, new WidgetCityListener(context));
        }
    }

    public static void updateCity(Context context, String cityId) {
        WeatherClient client = CityPickerDialog.createClient(context);
        // The two requests are independent, and either listener may finish first.
        client.getCurrentCondition(new WeatherRequest(cityId), new WidgetWeatherListener(context));
        client.getForecastWeather(new WeatherRequest(cityId), new WidgetForecastListener(context));
    }

    public static RemoteViews buildRemoteViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
        WeatherCache cache = WeatherCache.getInstance(context);
        // The suffix only labels the numbers. The client picks the unit system when it is built,
        // from the same temp_unit setting.
        String unit = "F".equals(SettingsStore.get(context.getContentResolver(), "temp_unit")) ? "°F" : "°C", days = "";
        // Set first as the default and replaced below only when current weather is cached.
        views.setTextViewText(R.id.city, context.getString(R.string.weather_no_data));
        if (cache.current != null) {
            Weather weather = cache.current.weather;
            views.setTextViewText(R.id.city, weather.location.getCity());
            // Rounded to the nearest whole degree: 18.6 becomes 19 and shows as "19°C".
            views.setTextViewText(R.id.temperature, Math.round(weather.temperature.getTemp()) + unit);
            views.setTextViewText(R.id.condition, weather.currentCondition.getDescr());
        }
        if (cache.forecast != null) {
            for (DayForecast day : cache.forecast.getForecast()) {
                // Each day adds two spaces, then min/max and the unit, e.g. "  15/22°C  17/24°C".
                // The trim below removes only the leading spaces.
                days += "  " + Math.round(day.forecastTemp.min) + "/" + Math.round(day.forecastTemp.max) + unit;
            }
        }
        views.setTextViewText(R.id.forecast, days.trim());
        // The empty string clears a failure line left by an earlier failed draw.
        views.setTextViewText(R.id.status, status == Status.FAILED ? context.getString(R.string.weather_update_failed) : "");
        return views;
    }

    public static void updateWidget(Context context, RemoteViews views) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The same views go to every placed instance of this provider.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class)), views);
    }
}

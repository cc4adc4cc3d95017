/*
 * Process-wide holder for the latest current weather and forecast. Both are null until saved, and
 * buildRemoteViews draws whatever is here. getInstance doesn't use its context.
 */
package app.widget.callbacks;

import android.content.Context;

import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public class WeatherCache {

    private static final WeatherCache instance = new WeatherCache();

    public CurrentWeather current;

    public WeatherForecast forecast;

    public static WeatherCache getInstance(Context context) {
        return instance;
    }

    public void saveCurrent(CurrentWeather weather) {
        current = weather;
    }

    public void saveForecast(WeatherForecast weather) {
        forecast = weather;
    }
}

/*
 * Searches cities by name with the weather library and lists the matches. onCreate wires the list
 * to a CityAdapter, item clicks to ItemSelectListener and the search box to SearchTextWatcher.
 * Those callbacks and SearchHandler reach back into the activity through the static getAdapter,
 * getHandler, performSearch and setDone accessors. createClient builds the weather client that
 * this screen, the widget provider and the location preference all use.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.theme.R;
import app.widget.callbacks.CityListListener;
import app.widget.callbacks.ItemSelectListener;
import app.widget.callbacks.SearchHandler;
import app.widget.callbacks.SearchTextWatcher;
import app.widget.callbacks.SettingsStore;

import com.survivingwithandroid.weather.lib.StandardHttpClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.model.City;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

public class CityPickerDialog extends Activity {

    /**
     * Implemented by the location preference; showToast is a static helper, called through the
     * interface name rather than on an instance.
     */
    public interface Host {

        Context getContext();

        static void showToast(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds City results. The stock one-line layout shows each item's toString, while getName
     * returns the city name at a position.
     */
    public static class CityAdapter extends ArrayAdapter<City> {

        CityAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        public String getName(int position) {
            return getItem(position).getName();
        }
    }

    private CityAdapter adapter;

    private Handler handler;

    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_picker);
        adapter = new CityAdapter(this);
        handler = new SearchHandler(this);
        ListView list = findViewById(R.id.cities);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemSelectListener(this));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(this));
    }

    public static WeatherClient createClient(Context context) {
        WeatherConfig config = new WeatherConfig();
        // Any other stored value, including null when nothing is saved, keeps the config's default
        // unit system. Putting the literal first avoids a null check.
        if ("F".equals(SettingsStore.get(context.getContentResolver(), "temp_unit"))) {
            config.unitSystem = WeatherConfig.UNIT_SYSTEM.I;
        }
        try {
            // A new client is built on every call, so a change to temp_unit applies to the next
            // request.
            return new WeatherClient.ClientBuilder().attach(context).httpClient(StandardHttpClient.class)
                    .provider(new OpenweathermapProviderType()).config(config).build();
        } catch (WeatherProviderInstantiationException e) {
            // The checked provider exception is rethrown unchecked, so callers such as onUpdate
            // need no try block but fail at once if the provider can't be built.
            throw new IllegalStateException(e);
        }
    }

    public static CityAdapter getAdapter(CityPickerDialog dialog) {
        return dialog.adapter;
    }

    public static Handler getHandler(CityPickerDialog dialog) {
        return dialog.handler;
    }

    public static void performSearch(CityPickerDialog dialog, String query) {
        // Results arrive later through CityListListener, not as a return value.
        createClient(dialog).searchCity(query, new CityListListener(dialog));
    }

    public static void setDone(CityPickerDialog dialog, boolean done) {
        dialog.done = done;
    }
}

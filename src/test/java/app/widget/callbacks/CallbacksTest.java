/*
 * Robolectric tests that drive the app's screens, widget, service and settings provider together,
 * against a local HTTP server from StubServer that starts before and stops after each test. idle
 * runs main-looper work up to a clock offset, and await polls a condition while letting work
 * posted from network threads run. logged reads ShadowLog lines, and placeWidget adds a widget and
 * returns the view drawn for it. Several tests stop the server midway so the failure paths run.
 */
package app.widget.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.location.*;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.*;

import app.theme.R;
import app.theme.the.man.with.steel.helmet.hometown.*;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    /**
     * The ContentResolver below reaches SettingsStore through this application.
     */
    final Application app = RuntimeEnvironment.getApplication();

    final ContentResolver resolver = app.getContentResolver();

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, because some tests stop it partway through.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void idle(long millis) {
        // Advances the main looper's clock and runs every task due by then, including postDelayed
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void await(BooleanSupplier done) throws Exception {
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds. It returns quietly on
        // timeout and leaves the next assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs work that background network threads posted to the main looper since the last
            // poll.
            idle(0);
        }
    }

    boolean logged(String tag, String msg) {
        // Requires an exact match on the message text under the given tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    View placeWidget() {
        ShadowAppWidgetManager widgets = shadowOf(app.getSystemService(AppWidgetManager.class));
        // Creating the widget runs the provider's onUpdate for the new id, and the view returned
        // is the one drawn for that id.
        return widgets.getViewFor(widgets.createWidget(WeatherWidgetProvider.class, R.layout.weather_widget));
    }

    BaseThemeFragment page(MainActivity activity, int index) {
        // Index 0 is the theme list and index 1 the settings page.
        return (BaseThemeFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    String started(Activity activity) {
        // Takes the next started activity and returns its data URI as text.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void mainScreenPages() {
        ViewPager pager = setupActivity(MainActivity.class).findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // A fake drag moves the pager into its dragging state, and the assertion expects that to
        // appear in Tracker's log.
        pager.beginFakeDrag();
        assertTrue(logged("Tracker", "page_dragging"));
        // Ids the pager never uses are rejected.
        assertThrows(IllegalArgumentException.class, () -> FragmentFactory.createFragment(7));
    }

    @Test
    public void promotion() throws Exception {
        View screen = setupActivity(MainActivity.class).getWindow().getDecorView(), button = screen.findViewById(R.id.promotion_button);
        // The button shows only after the promotion response has been handled on the main looper.
        await(() -> button.isShown());
        assertEquals("Get Aurora", text(screen, R.id.promotion_button));
        assertEquals("Aurora: a new theme with live weather", text(screen, R.id.promotion_text));
        // The promoted package is also saved in the "promotion" preferences.
        assertEquals("app.theme.aurora", app.getSharedPreferences("promotion", 0).getString("pkg", null));
    }

    @Test
    public void promotionErrorsLeaveTheScreen() throws Exception {
        // Stopping the server first makes the Volley request fail.
        server.stop(0);
        MainActivity activity = setupActivity(MainActivity.class);
        await(() -> logged("xlb", "onErrorResponse:"));
        // A partial response passed straight to the listener must still leave the button hidden.
        new JsonResponseListener(activity).parseResponse(new JSONObject("{'pkg':'p','btn':'b'}"));
        idle(0);
        assertFalse(activity.findViewById(R.id.promotion_button).isShown());
    }

    @Test
    public void themeList() {
        MainActivity activity = setupActivity(MainActivity.class);
        BaseThemeFragment list = page(activity, 0);
        // The bundled themes.json gives four grid cells.
        assertEquals(4, list.listView.getCount());
        list.listView.getChildAt(0).performClick();
        // After the tap, the first entry's flag reads 0.
        assertEquals(0, list.themeList.get(0).getNewFlag());
        // The tap opens the first theme's market link with the app name as referrer.
        assertEquals("market://details?id=app.theme.ocean&referrer=Themes", started(activity));
        assertTrue(logged("Tracker", "theme_click"));
        ShadowLog.clear();
        // checkActivities(true) makes startActivity throw when no activity can handle the intent;
        // the second tap must still be logged.
        shadowOf(app).checkActivities(true);
        list.listView.getChildAt(0).performClick();
        assertTrue(logged("Tracker", "theme_click"));
    }

    @Test
    public void pullToRefresh() throws Exception {
        BaseThemeFragment list = page(setupActivity(MainActivity.class), 0);
        ThemeAdapter old = list.adapter;
        list.refreshLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps its refresh listener in a private field, so the test reads it
        // by reflection and calls it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.refreshLayout)).onRefresh();
        // The refresh must stop the spinner, put a new adapter on the grid and show a toast.
        assertFalse(list.refreshLayout.isRefreshing());
        assertNotSame(old, list.listView.getAdapter());
        assertEquals("Theme list updated", ShadowToast.getTextOfLatestToast());
        // With a null theme list, initAdapter must still leave adapter equal to the one the grid
        // shows.
        list.themeList = null;
        list.initAdapter();
        assertSame(list.adapter, list.listView.getAdapter());
    }

    @Test
    public void itemAnimatesOnItsFirstPreDrawOnly() {
        BaseThemeFragment list = page(setupActivity(MainActivity.class), 0);
        // A null convertView forces a new view, and only new views get animated.
        View item = list.adapter.getView(2, null, list.listView);
        item.getViewTreeObserver().dispatchOnPreDraw();
        assertNotNull(item.getAnimation());
        item.clearAnimation();
        // A second pre-draw must not start the fade again.
        item.getViewTreeObserver().dispatchOnPreDraw();
        assertNull(item.getAnimation());
    }

    @Test
    public void settingsPage() {
        MainActivity activity = setupActivity(MainActivity.class);
        page(activity, 1).getView().performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uninstall() {
        UninstallActivity activity = setupActivity(UninstallActivity.class);
        // Uninstall, then OK: the delete screen opens for this app's package and the activity
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.uninstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("package:app.theme", started(activity));
        assertTrue(activity.isFinishing());

        activity = setupActivity(UninstallActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.uninstall).performClick();
        // Cancel starts nothing but still finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // The first dialog still answers afterwards: the other-package button opens a delete
        // screen, and close dismisses the dialog.
        dialog.findViewById(R.id.uninstall_other).performClick();
        assertEquals("package:com.tencent.mobileqq", started(activity));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weatherSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup().get();
        Preference frequency = activity.findPreference("sync_frequency");
        frequency.getOnPreferenceChangeListener().onPreferenceChange(frequency, "180");
        // 180 minutes maps to the "Every 3 hours" entry and is copied to the settings store.
        assertEquals("Every 3 hours", frequency.getSummary());
        assertEquals("180", SettingsStore.get(resolver, "sync_frequency"));
        frequency.getOnPreferenceChangeListener().onPreferenceChange(frequency, "7");
        // A value that isn't among the list entries gives the summary "null".
        assertEquals("null", frequency.getSummary());
        Preference unit = activity.findPreference("temp_unit");
        // Starting with nothing stored, three clicks give C, F, C, so an unset unit changes to C
        // just as F does.
        for (String expected : new String[] {"C", "F", "C"}) {
            unit.getOnPreferenceClickListener().onPreferenceClick(unit);
            assertEquals(expected, SettingsStore.get(resolver, "temp_unit"));
        }
        // The icon follows the last value, C.
        assertEquals(R.drawable.temp_unit_c, shadowOf(unit.getIcon()).getCreatedFromResId());
        // setPackage keeps the broadcast inside the app, where the receiver is not exported.
        activity.sendBroadcast(new Intent("set_value").putExtra("value", "Rome,3169070").setPackage("app.theme"));
        idle(0);
        // The summary shows only the name part, while the store keeps name and id.
        assertEquals("Rome", activity.findPreference("location").getSummary());
        assertEquals("Rome,3169070", SettingsStore.get(resolver, "location"));

        activity.findViewById(R.id.confirm).performClick();
        // Confirm sets RESULT_OK and returns the same widget id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void cityPicker() {
        CityPickerDialog dialog = setupActivity(CityPickerDialog.class);
        EditText search = dialog.findViewById(R.id.search);
        ListView list = dialog.findViewById(R.id.cities);
        search.setText("Ro");
        // Idling lets the queued and delayed main-looper work run; "Ro" matches two cities.
        idle(500);
        assertEquals(2, list.getCount());
        search.setText("");
        // Clearing the text empties the list at once, without idling.
        assertEquals(0, list.getCount());
        idle(500);
        search.setText("Zz");
        idle(500);
        assertEquals(0, list.getCount());
        search.setText("R");
        // Two edits before idling still end with the single match for "Rott".
        search.setText("Rott");
        idle(500);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // Choosing an item broadcasts the city name and finishes the picker.
        assertEquals("Rotterdam", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("value"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void automaticLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.9);
        here.setLongitude(12.5);
        SettingsActivity activity = setupActivity(SettingsActivity.class);
        // Robolectric's location manager reports a fixed position, which the lookup resolves to
        // Rome.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        idle(0);
        assertEquals("Rome", activity.findPreference("location").getSummary());
        assertEquals("Rome,3169070", SettingsStore.get(resolver, "location"));

        // An empty result list shows the no-data toast; the listener is given no preference here.
        new CityLookupListener(null, Toast.makeText(app, "", 0), app).onCityListRetrieved(Collections.emptyList());
        assertEquals("No weather data", ShadowToast.getTextOfLatestToast());
        server.stop(0);
        // With the location cleared and the server down, opening the screen again reports no
        // network.
        SettingsStore.saveLocation(resolver, null);
        setupActivity(SettingsActivity.class);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widget() {
        // A "name,id" location goes straight to the two requests by id.
        SettingsStore.saveLocation(resolver, "Rome,3169070");
        View view = placeWidget();
        assertEquals("Rome", text(view, R.id.city));
        assertEquals("19°C", text(view, R.id.temperature));
        assertEquals("clear sky", text(view, R.id.condition));
        // Three forecast days joined by two spaces, with the leading spaces trimmed.
        assertEquals("15/22°C  17/24°C  13/20°C", text(view, R.id.forecast));
        SettingsStore.saveTempUnit(resolver, "F");
        // A bare name takes the search path first, and the stored unit is now F.
        SettingsStore.saveLocation(resolver, "Rotterdam");
        view = placeWidget();
        assertEquals("Rotterdam", text(view, R.id.city));
        assertEquals("49°F", text(view, R.id.temperature));
        server.stop(0);
        // With the server down, the widget shows the failure line.
        assertEquals("Update failed", text(placeWidget(), R.id.status));
    }

    @Test
    public void syncService() {
        WeatherWidgetProvider provider = new WeatherWidgetProvider();
        // Two disables before any enable must not push the count below zero, since the enable then
        // logs a count of 1.
        provider.onDisabled(app);
        provider.onDisabled(app);
        provider.onEnabled(app);
        assertTrue(logged("WidgetService", "onWidgetEnabled count: 1"));
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        SettingsStore.saveListValue(resolver, "15");
        // At 15 minutes, one broadcast comes at once and another after 15 minutes.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        idle(0);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        idle(15 * 60000);
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
        SettingsStore.saveListValue(resolver, "-1");
        // After the change to -1, only the run already scheduled fires, and it schedules none
        // after it.
        idle(30 * 60000);
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());
        // Drains the stopped-service records so far, so the next check sees only what onDisabled
        // causes.
        while (shadowOf(app).getNextStoppedService() != null) {
        }
        provider.onDisabled(app);
        assertNotNull(shadowOf(app).getNextStoppedService());
    }
}

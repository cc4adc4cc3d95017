/*
 * Applies a server JSON reply to MainActivity: reads "pkg", "btn" and "txt", stores the package
 * name, sets the button and body text, and then signals the activity's handler.
 */
package app.widget.callbacks;

import app.theme.the.man.with.steel.helmet.hometown.MainActivity;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener {

    final MainActivity activity;

    public JsonResponseListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject) response);
    }

    public void parseResponse(JSONObject response) {
        // Each getString throws when its key is missing, and the catch ends the method there; with
        // no "btn", for example, the package is already set and stored, but the texts are not set
        // and message 4 is not sent.
        try {
            MainActivity.setPkg(activity, response.getString("pkg"));
            PackageStore.store(activity.getApplicationContext(),MainActivity.getPkg(activity));
            MainActivity.setButtonText(activity, response.getString("btn"));
            MainActivity.setText(activity, response.getString("txt"));
            MainActivity.getHandler(activity).sendEmptyMessage(4);
        } catch (Exception ignored) {
        }
    }
}

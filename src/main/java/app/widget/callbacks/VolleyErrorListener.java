/*
 * Receives Volley request errors for MainActivity and writes a debug log entry under the "xlb"
 * tag.
 */
package app.widget.callbacks;

import app.theme.the.man.with.steel.helmet.hometown.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    public VolleyErrorListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.d("xlb","onErrorResponse:");
    }
}

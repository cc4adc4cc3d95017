/*
 * Main screen: a two-page ViewPager of theme fragments, plus a promotion button and text filled
 * from a network response. onCreate sends a Volley JSON request for the promotion URL with
 * JsonResponseListener and VolleyErrorListener attached. The static setters and getHandler let
 * outside listeners fill pkg, buttonText and text and reach the handler, which shows them only on
 * message 4. A click on the button opens a market link for whatever pkg holds at that moment.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.theme.R;
import app.widget.callbacks.FragmentFactory;
import app.widget.callbacks.IntentFactory;
import app.widget.callbacks.JsonResponseListener;
import app.widget.callbacks.PageChangeListener;
import app.widget.callbacks.VolleyErrorListener;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class MainActivity extends FragmentActivity {

    private String pkg;

    private String buttonText;

    private String text;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        final Button button = findViewById(R.id.promotion_button);
        final TextView textView = findViewById(R.id.promotion_text);
        // Built on the main thread, so its callback runs on the main looper, where views may be
        // touched. It returns true for every message, so messages with any other what are consumed
        // without effect.
        handler = new Handler(msg -> {
            if (msg.what == 4) {
                button.setText(buttonText);
                button.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
            return true;
        });
        // pkg is read at click time, not when the listener is set, so the link always uses the
        // latest stored package.
        button.setOnClickListener(v -> startActivity(IntentFactory.createIntent(pkg, getString(R.string.app_name))));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 becomes id 101 and position 1 becomes id 102. FragmentFactory rejects
                // ids it doesn't know, so this mapping and getCount must agree.
                return FragmentFactory.createFragment(101 + position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // A null request body makes Volley send a GET.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(getString(R.string.promotion_url), null,
                new JsonResponseListener(this), new VolleyErrorListener(this)));
    }

    public static void setPkg(MainActivity activity, String pkg) {
        activity.pkg = pkg;
    }

    public static String getPkg(MainActivity activity) {
        return activity.pkg;
    }

    public static void setButtonText(MainActivity activity, String buttonText) {
        activity.buttonText = buttonText;
    }

    public static void setText(MainActivity activity, String text) {
        activity.text = text;
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }
}

package app.widget.callbacks;

import android.content.Intent;
import android.net.Uri;

public class IntentFactory {

    /**
     * The app name is URL-encoded as the referrer, but the package name is used as given, e.g.
     * id=app.theme.ocean&referrer=Themes.
     */
    public static Intent createIntent(String packageName, String appName) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&referrer=" + Uri.encode(appName)));
    }
}

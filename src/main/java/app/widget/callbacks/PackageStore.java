package app.widget.callbacks;

import android.content.Context;

/**
 * Saves the promoted package under "pkg" in the private "promotion" preferences; apply writes to
 * disk asynchronously.
 */
public class PackageStore {

    public static void store(Context context, String pkg) {
        context.getSharedPreferences("promotion", Context.MODE_PRIVATE).edit().putString("pkg", pkg).apply();
    }
}

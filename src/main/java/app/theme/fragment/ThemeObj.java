/*
 * Reads the bundled themes.json array into ThemeData records, one per element, keeping each
 * entry's package name and new marker. BaseThemeFragment calls load on every refresh, and
 * ThemeAdapter reads the records to draw its cells.
 */
package app.theme.fragment;

import android.content.Context;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ThemeObj {

    public static class ThemeData {

        public String packageName;

        /**
         * Taken from the optional "new" key, so it is 0 when the key is absent.
         */
        int newFlag;

        public int getNewFlag() {
            return newFlag;
        }

        public void cancelFlag() {
            newFlag = 0;
        }
    }

    /**
     * Reads assets/themes.json; null when it can't be read.
     */
    public static List<ThemeData> load(Context context) {
        try (InputStream in = context.getAssets().open("themes.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string. An empty file makes next() throw, and load then returns null.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<ThemeData> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                ThemeData data = new ThemeData();
                // getString throws when an entry has no "n" key, which fails the whole load with
                // null rather than skipping that entry.
                data.packageName = array.getJSONObject(i).getString("n");
                data.newFlag = array.getJSONObject(i).optInt("new");
                list.add(data);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}

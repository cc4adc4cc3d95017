/*
 * Shows the list of themes and opens the chosen one. The adapter is built only once a theme list
 * exists. A tap clears the item's new flag, launches an intent built from the theme's package and
 * this app's name, and records the tap with Tracker.
 */
package app.widget.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.theme.R;
import app.theme.fragment.ThemeObj;

public class ThemeListFragment extends BaseThemeFragment {

    private static final String TAG = ThemeListFragment.class
            .getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initAdapter(){
        if (themeList != null) {
            Log.d(TAG, "initAdapter:");
            // A new adapter restarts paging from the first page.
            page = 0;
            adapter = new ThemeAdapter(activity,themeList,3,listener);
        }
    }

    @Override
    public void onItemClick(View view, ThemeObj.ThemeData data) {
        if(data.getNewFlag() == 1){
            data.cancelFlag();
            adapter.notifyDataSetChanged();
        }
        String packageName = data.packageName;
        Log.d(TAG, "app_name:" + activity.getString(R.string.app_name));
        Intent intent = IntentFactory.createIntent(packageName,activity.getString(R.string.app_name));
        // Launch failures are swallowed, so the tap is still tracked.
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
        Tracker.getInstance(getContext()).track();
    }

}

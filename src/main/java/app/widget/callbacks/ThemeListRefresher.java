/*
 * Reloads the theme fragment's data and, if its pull-to-refresh spinner was showing, stops it and
 * shows a short toast near the top of the screen.
 */
package app.widget.callbacks;

import android.view.Gravity;
import android.widget.Toast;

import app.theme.R;

class ThemeListRefresher implements Runnable {

    final BaseThemeFragment fragment;

    ThemeListRefresher(BaseThemeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshData();

        if(fragment.refreshLayout.isRefreshing()){
            fragment.refreshLayout.setRefreshing(false);
            // The toast is shown only while the fragment still has an activity that is not
            // finishing.
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                Toast toast = Toast.makeText(fragment.activity, fragment.getString(R.string.loading_new_theme_list), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 250);
                toast.show();
            }
        }

    }

}

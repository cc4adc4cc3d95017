/*
 * The second main-screen page: a settings panel whose tap opens SettingsActivity. onCreateView is
 * overridden without calling super, so refreshData never runs and the grid and refresh fields stay
 * null. initAdapter is empty.
 */
package app.widget.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.theme.R;
import app.theme.the.man.with.steel.helmet.hometown.SettingsActivity;

public class ThemeSettingsFragment extends BaseThemeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.settings_page, container, false);
        // activity was set by BaseThemeFragment.onAttach, which runs before this.
        view.setOnClickListener(v -> startActivity(new Intent(activity, SettingsActivity.class)));
        return view;
    }

    @Override
    protected void initAdapter() {
    }
}

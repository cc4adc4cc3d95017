/*
 * Base for the main screen's pages: a pull-to-refresh grid of themes loaded through ThemeObj.
 * onCreateView inflates the layout, hooks ThemeListRefresher to the pull gesture and calls
 * refreshData. refreshData reloads the list, has the subclass build adapter in initAdapter, and
 * sets that adapter on the grid. newInstance creates a subclass by reflection and stores postId in
 * its arguments.
 */
package app.widget.callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import java.util.List;

public abstract class BaseThemeFragment extends Fragment implements ThemeAdapter.Listener {

    /**
     * Set in onAttach, which Android calls before onCreateView, so refreshData can use it.
     */
    Activity activity;

    /**
     * Null when themes.json can't be read, so initAdapter implementations have to handle a null
     * list.
     */
    List<ThemeObj.ThemeData> themeList;

    int page;

    ThemeAdapter adapter;

    final ThemeAdapter.Listener listener = this;

    SwipeRefreshLayout refreshLayout;

    GridView listView;

    public static BaseThemeFragment newInstance(Class<? extends BaseThemeFragment> type, int postId) {
        try {
            // Needs an accessible no-argument constructor; if there is none, the reflection error
            // is rethrown as IllegalArgumentException.
            BaseThemeFragment fragment = type.newInstance();
            Bundle args = new Bundle();
            args.putInt("postId", postId);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.theme_list, container, false);
        refreshLayout.setOnRefreshListener(new ThemeListRefresher(this)::run);
        listView = refreshLayout.findViewById(R.id.list);
        refreshData();
        return refreshLayout;
    }

    protected abstract void initAdapter();

    public void refreshData() {
        // Every refresh reads the file again and builds a new adapter instead of updating the old
        // one.
        themeList = ThemeObj.load(activity);
        initAdapter();
        // initAdapter must assign adapter before this line. If it doesn't, the previous adapter,
        // or null on the first call, is set again.
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, ThemeObj.ThemeData data) {
    }
}

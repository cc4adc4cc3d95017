/*
 * Binds ThemeData entries to grid cells that show the package name and a new badge, and passes
 * taps to the listener it was given. A view is inflated, given an ItemHolder and scheduled to fade
 * in only when the grid has no view to reuse. Every bind, of a new or a recycled view, updates the
 * holder's data, which lets ItemAnimator tell whether a view still shows the item its fade was
 * meant for.
 */
package app.widget.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.theme.R;
import app.theme.fragment.ThemeObj;

import java.util.List;

public class ThemeAdapter extends ArrayAdapter<ThemeObj.ThemeData> {

    public interface Listener {
        void onItemClick(View view, ThemeObj.ThemeData data);
    }

    final Listener listener;

    final ItemAnimator animator;

    public ThemeAdapter(Activity activity, List<ThemeObj.ThemeData> list, int columns, Listener listener) {
        // Resource 0 is never used, because getView inflates its own layout.
        super(activity, 0, list);
        this.listener = listener;
        this.animator = new ItemAnimator(columns);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ThemeObj.ThemeData data = getItem(position);
        if (view == null) {
            view = View.inflate(getContext(), R.layout.theme_item, null);
            view.setTag(new ItemAnimator.ItemHolder(view));
            // Only newly inflated views are animated, so recycled views don't fade in again.
            animator.animate((ItemAnimator.ItemHolder) view.getTag(), position, data);
        }
        ((ItemAnimator.ItemHolder) view.getTag()).data = data;
        ((TextView) view.findViewById(R.id.name)).setText(data.packageName);
        // Only a flag of exactly 1 shows the badge; any other value hides it.
        view.findViewById(R.id.new_flag).setVisibility(data.getNewFlag() == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this position's data, so a recycled view never
        // reports the item it showed before.
        view.setOnClickListener(v -> listener.onItemClick(v, data));
        return view;
    }
}

/*
 * Reports ViewPager scroll states to the Tracker singleton, obtained with MainActivity's
 * application context; page selection and scroll offsets are received but not acted on.
 */
package app.widget.callbacks;

import android.support.v4.view.ViewPager;

import app.theme.the.man.with.steel.helmet.hometown.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    public PageChangeListener(MainActivity activity){
     this.activity = activity;
    }

    /**
     * Dragging and settling are tracked. Other states are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // SCROLL_STATE_IDLE matches neither branch, so the pager coming to rest records nothing.
        if (state == ViewPager.SCROLL_STATE_DRAGGING)
            Tracker.getInstance(activity.getApplicationContext()).trackDragging();
        else if (state == ViewPager.SCROLL_STATE_SETTLING)
            Tracker.getInstance(activity.getApplicationContext()).trackSettling();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}

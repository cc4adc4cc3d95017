package app.widget.callbacks;

import android.support.v4.view.ViewPager;

import app.theme.the.man.with.steel.helmet.hometown.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    public PageChangeListener(MainActivity activity){
     this.activity = activity;
    }

    /**
     * State 1 is tracked as dragging and state 2 as settling. Other states are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1)
            Tracker.getInstance(activity.getApplicationContext()).trackDragging();
        else if (state == 2)
            Tracker.getInstance(activity.getApplicationContext()).trackSettling();
    }

    @Override
    public void onPageSelected(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}

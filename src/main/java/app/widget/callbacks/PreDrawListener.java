/*
 * Defers an item animation until its view is about to be drawn, then hands the stored holder,
 * position and data to ItemAnimator.runPendingAnimation.
 */
package app.widget.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

   final ItemAnimator owner;

   final View view;

    final ItemAnimator.ItemHolder holder;

    final int position;

    final Object data;

    PreDrawListener(ItemAnimator owner, View view, ItemAnimator.ItemHolder holder, int position, Object data) {
        this.owner = owner;
        this.view = view;
        this.holder = holder;
        this.position = position;
        this.data= data;
    }


    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the animation start only once, at the first pre-draw pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ItemAnimator.runPendingAnimation(owner, holder, position, data);
        // Returning true lets the current frame be drawn.
        return true;
    }
}

/*
 * Fades grid items in when they are first drawn, starting each row later than the one above.
 * animate hooks a PreDrawListener onto the item's view, and that listener leads to
 * runPendingAnimation.
 */
package app.widget.callbacks;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ItemAnimator {

    public static class ItemHolder {

        final View view;

        /**
         * The item this view currently shows. The adapter rewrites it on every bind, and
         * runPendingAnimation compares against it.
         */
        Object data;

        ItemHolder(View view) {
            this.view = view;
        }
    }

    final int columns;

    ItemAnimator(int columns) {
        this.columns = columns;
    }

    void animate(ItemHolder holder, int position, Object data) {
        holder.view.getViewTreeObserver()
                .addOnPreDrawListener(new PreDrawListener(this, holder.view, holder, position, data));
    }

    /**
     * Fades the item in, unless its view was handed on to another item before it drew.
     */
    static void runPendingAnimation(ItemAnimator owner, ItemHolder holder, int position, Object data) {
        // A reference check: if the view was rebound to another item before it drew, the fade is
        // skipped.
        if (holder.data == data) {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            // Integer division gives the row. With 3 columns, position 5 is row 1 and starts after
            // 100 ms. columns must not be 0, or this throws ArithmeticException.
            animation.setStartOffset(position / owner.columns * 100L); // row after row
            holder.view.startAnimation(animation);
        }
    }
}

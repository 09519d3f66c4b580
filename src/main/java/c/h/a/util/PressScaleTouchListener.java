/*
 * Touch feedback that shrinks a view to 80% while it is pressed and restores it to full size on
 * release or cancel.
 */
package c.h.a.util;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener implements View.OnTouchListener {
    public final boolean clickable;

    public PressScaleTouchListener(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN. The animators run from the current scale to 0.8.
        if (0 == event.getAction()) {
            ObjectAnimator.ofFloat(v, "scaleX", new float[]{0.8f}).start();
            ObjectAnimator.ofFloat(v, "scaleY", new float[]{0.8f}).start();
            // Returning true consumes the event, so the view's own touch handling, including its
            // click listener, does not run.
            return this.clickable;
        }
        // Only ACTION_UP (1) and ACTION_CANCEL (3) restore the scale; moves and other actions
        // return false.
        if (1 != event.getAction() && 3 != event.getAction()) {
            return false;
        }
        ObjectAnimator.ofFloat(v, "scaleX", new float[]{1.0f}).start();
        ObjectAnimator.ofFloat(v, "scaleY", new float[]{1.0f}).start();
        return this.clickable;
    }
}

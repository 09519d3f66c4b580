/*
 * When run, finds the exit-fullscreen button in the activity's content view and simulates a click
 * on it, so that button's own listener fires.
 */
package app.video.listeners;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.Ke23VideosActivity;

public final class PerformClickRunnable implements Runnable {
    public final Ke23VideosActivity activity;

    public PerformClickRunnable(Ke23VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.contentView.findViewById(R.id.exitFullscreenButton).performClick();
    }
}

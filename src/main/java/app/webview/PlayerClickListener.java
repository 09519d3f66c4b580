/*
 * Wraps an optional click listener so a click on any view it is attached to reaches that listener
 * with the ExoPlayerView as the view argument.
 */
package app.webview;

import android.view.View;

import com.belnetec.hldxj.view.ExoPlayerView;

public final class PlayerClickListener implements View.OnClickListener {
    public final ExoPlayerView playerView;
    public final View.OnClickListener clickListener;

    public PlayerClickListener(ExoPlayerView playerView, View.OnClickListener clickListener) {
        this.playerView = playerView;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerView playerView = this.playerView;
        View.OnClickListener clickListener = this.clickListener;
        // Forward the click with the player view as its source
        if (clickListener != null) {
            clickListener.onClick(playerView);
        }
    }
}

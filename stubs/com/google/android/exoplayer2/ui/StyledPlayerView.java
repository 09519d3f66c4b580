package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belnetec.hldxj.R;
import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's StyledPlayerView: a frame that holds its player, with a video area
 * and the controls (subtitles, settings, full-screen icon) of layout exo_styled_player_view.
 */
public class StyledPlayerView extends FrameLayout {

    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exo_styled_player_view, this, true);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /** Views laid over the video for ads: this stand-in has none. */
    public View[] getAdOverlayViews() {
        return new View[0];
    }
}

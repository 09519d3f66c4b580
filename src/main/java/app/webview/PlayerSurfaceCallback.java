/*
 * Receives creation, change and destruction events for a VideoPlayer's SurfaceHolder and takes no
 * action on any of them.
 */
package app.webview;

import android.view.SurfaceHolder;

import com.belnetec.hldxj.view.VideoPlayer;

public class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    public PlayerSurfaceCallback(VideoPlayer videoPlayer) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}

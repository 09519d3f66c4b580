/*
 * Follows one video list from its first page to full screen. After signing in, it opens the
 * KE2_VIDEO list from a bare host activity and plays the first row through the caching proxy. It
 * scrolls to load the next page and checks that the row that left the screen lets go of the
 * player. Then it plays a row from the cached file and goes to full screen and back. The
 * activity's single player moves between row views and the full-screen view, so each step checks
 * where it sits.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.VideoAdAdapter;

import com.belnetec.hldxj.activity.Ke23VideosActivity;
import com.belnetec.hldxj.model.Creative;
import com.belnetec.hldxj.view.ExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URLEncoder;

public class VideosTest extends TestSupport {

    @Test
    public void videosPlayInTheirRowThenFromTheCacheAndFullScreen() throws Exception {
        signIn("13900000005");
        App.cacheServer = null; // an earlier test's proxy caches in that test's folder
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the host's startActivity only records the intent, and startNext builds
        // Ke23VideosActivity from it.
        Ke23VideosActivity.start(host, "科目二视频", "KE2_VIDEO");
        Ke23VideosActivity videos = startNext(host, Ke23VideosActivity.class);
        VideoAdAdapter adapter = videos.adapter;
        RecyclerView list = videos.recyclerView;
        // The first page holds ten items, the first with id 12; row() then waits for their layout.
        waitFor(() -> adapter.data.size() == 10);
        assertEquals(12L, (long) ((Creative) adapter.data.get(0)).getId());

        View first = row(list, 0);
        first.findViewById(R.id.iv_car_image).performClick();
        String url = ((Creative) adapter.data.get(0)).getVideoUrl();
        assertEquals("http://127.0.0.1:" + App.cacheServer.port + "/" + URLEncoder.encode(url, "utf-8"),
                videos.player.getUri().toString());
        assertTrue(videos.player.isPlaying());
        ExoPlayerView firstPlayer = first.findViewById(R.id.pv_car_video);
        assertEquals(View.VISIBLE, firstPlayer.getVisibility());
        assertSame(videos.player, firstPlayer.getPlayer());
        // Only the clicked row shows a player view; the other rows keep theirs gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.pv_car_video).getVisibility());

        // Scrolling past the first page loads more; the total of 12, ending with id 1, shows two
        // more items were appended.
        list.scrollToPosition(10);
        waitFor(() -> adapter.data.size() == 12);
        assertEquals(1L, (long) ((Creative) adapter.data.get(11)).getId());
        // The playing row scrolled away: its player is released.
        assertEquals(View.GONE, firstPlayer.getVisibility());
        assertNull(firstPlayer.getPlayer());

        // Once the proxy stored the file, a fresh source plays the file itself.
        File cached = new File(App.cacheServer.config.cacheRoot, App.cacheServer.config.fileNameGenerator.generate(url));
        // The file appears in the proxy's cache folder, under the name its generator gives the
        // URL, only after the download finishes, so the test waits for it.
        waitFor(cached::exists);
        // Clearing the adapter's shared source cache forces a new source for the next click, which
        // then plays the cached file instead of the proxy.
        VideoAdAdapter.mediaSources.clear();
        View last = row(list, 11);
        last.findViewById(R.id.iv_car_image).performClick();
        assertEquals(Uri.fromFile(cached), videos.player.getUri());

        ExoPlayerView rowPlayer = last.findViewById(R.id.pv_car_video);
        // Full screen moves the one player from the row to fullscreenPlayer and requests
        // landscape.
        rowPlayer.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertEquals(View.VISIBLE, videos.fullscreenContainer.getVisibility());
        assertSame(videos.player, videos.fullscreenPlayer.getPlayer());
        assertNull(rowPlayer.getPlayer());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, videos.getRequestedOrientation());

        // Back first leaves full screen, putting the player back in its row and requesting
        // portrait, without finishing the activity.
        videos.onBackPressed();
        assertEquals(View.GONE, videos.fullscreenContainer.getVisibility());
        assertSame(videos.player, rowPlayer.getPlayer());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, videos.getRequestedOrientation());
        assertFalse(videos.isFinishing());
    }
}

/*
 * Lists the video creatives of one key, fetched from "/ad/listCreative" a page at a time, and
 * moves the playing video between its row and a full-screen view. refresh clears the adapter and
 * calls loadMore, which pages on from the id of the last loaded creative; the adapter's load-more
 * module is wired to ActivityCallback. rowPlayer is the shared state for full screen:
 * onFullscreenClick sets it, exitFullscreen clears it, and onFullscreenClick and onBackPressed
 * branch on it. The one SimpleExoPlayer built in onCreate is handed to the adapter and released in
 * onDestroy.
 */
package com.belnetec.hldxj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.request.CreativeListCallback;
import app.network.request.HttpApi;
import app.ui.adapter.VideoAdAdapter;
import app.video.listeners.ActivityCallback;
import app.video.listeners.HideSystemUiClickListener;
import app.video.listeners.OrientationClickListener;
import app.video.listeners.PerformClickRunnable;
import app.video.listeners.RecycleListener;
import app.video.listeners.RefreshClickListener;
import app.video.listeners.ReloadClickListener;
import app.video.listeners.ScrollVisibilityListener;
import app.video.listeners.SwipeRefreshListener;
import c.h.a.callbacks.Callback;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.base.BaseActivity;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Creative;
import com.belnetec.hldxj.view.ExoPlayerView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import common.util.AppUtils;

import java.util.List;

/**
 * The videos of one key (KE2_VIDEO or KE3_VIDEO), ten a page, played in one shared player. The
 * playing video can go full screen in landscape; back or the exit button leaves full screen.
 */
public class Ke23VideosActivity extends BaseActivity {

    public View contentView;
    public FrameLayout fullscreenContainer;
    public ExoPlayerView fullscreenPlayer;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoAdAdapter adapter;
    /**
     * Built once in onCreate; refresh calls the adapter's releasePlayers but never releases this
     * field, and only onDestroy does.
     */
    public SimpleExoPlayer player;
    /**
     * Read from the intent once in onCreate and sent as "key" with every page request.
     */
    public String key;
    /** The row's player view while its video is shown full screen, else null. */
    public ExoPlayerView rowPlayer;

    /**
     * onCreate reads both extras: "title" for the bar and "key" for the requests.
     */
    public static void start(Context context, String title, String key) {
        context.startActivity(new Intent(context, Ke23VideosActivity.class).putExtra("title", title).putExtra("key", key));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.activity_ke23_videos, null);
        setContentView(contentView);
        key = getIntent().getStringExtra("key");
        ((TextView) findViewById(R.id.titleView)).setText(getIntent().getStringExtra("title"));
        // Goes through onBackPressed rather than finish, so while a video is full screen the
        // button leaves full screen instead of closing the screen.
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());

        fullscreenContainer = findViewById(R.id.fullscreenContainer);
        fullscreenPlayer = findViewById(R.id.fullscreenPlayer);
        fullscreenPlayer.setOnClickListener(new HideSystemUiClickListener(this));
        // Row buttons and this view's own button share one handler; rowPlayer is set while this
        // view shows, so a click here takes the branch that leaves full screen.
        fullscreenPlayer.setOnFullscreenClickListener(this::onFullscreenClick);
        // Leaving full screen: the video goes back to its row, then the screen back to portrait.
        OrientationClickListener portrait = new OrientationClickListener(this);
        findViewById(R.id.exitFullscreenButton).setOnClickListener(v -> {
            exitFullscreen();
            portrait.onClick(v);
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        player = new SimpleExoPlayer.Builder(this).build();
        // The player has to exist before this line, because the adapter is given it here.
        adapter = new VideoAdAdapter(player, this::onFullscreenClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setRecyclerListener(new RecycleListener(this));
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(this));
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().mLoadMoreListener = new ActivityCallback(this);
        // The first page loads at creation through refresh, so the spinner shows during that first
        // load.
        refresh();
    }

    /** Stops the playing video and loads the first page again. */
    public void refresh() {
        adapter.releasePlayers();
        // Cleared together with the data, so no row counts as playing once the list is empty.
        adapter.playingCreative = null;
        // Load-more stays off while the list is cleared and reloaded; only onSuccess turns it back
        // on, and onError leaves it as it is.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        loadMore();
    }

    /** Loads the page after the last loaded video (toId; null for the first page). */
    public void loadMore() {
        List<?> creatives = adapter.data;
        // With creatives ids 50 down to 41 loaded, toId is 41, the last one; with an empty list
        // toId is null and the server gets the first page.
        Long toId = creatives.isEmpty() ? null : ((Creative) creatives.get(creatives.size() - 1)).getId();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes CreativeListCallback passes a list of Creative.
                List<Creative> items = (List<Creative>) data;
                refreshLayout.setRefreshing(false);
                // Turned on even for an empty page, so loadMoreEnd below can show the end state.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // An empty page ends load-more; the empty view shows when nothing is loaded at all.
                if (AppUtils.isEmpty(items)) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    // An empty page after earlier pages only ends load-more; the empty view shows
                    // only when no video was ever loaded.
                    if (adapter.data.isEmpty()) {
                        showEmptyView(R.layout.view_empty, new ReloadClickListener(Ke23VideosActivity.this));
                    }
                } else {
                    adapter.addData(items);
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                // Rows already loaded stay; the load-more row shows the failure.
                adapter.getLoadMoreModule().loadMoreFail();
                if (adapter.data.isEmpty()) {
                    // The network-error view gets a RefreshClickListener, while the empty-result
                    // view above gets a ReloadClickListener.
                    showEmptyView(R.layout.view_empty_network, new RefreshClickListener(Ke23VideosActivity.this));
                }
            }
        };
        HttpApi.requestAsync("/ad/listCreative", new Co().set("key", key).set("toId", toId).set("pageSize", 10),
                new CreativeListCallback(callback));
    }

    public void showEmptyView(int layoutId, View.OnClickListener listener) {
        // Inflated against the list for its layout parameters but not attached, since the adapter
        // places it.
        View emptyView = getLayoutInflater().inflate(layoutId, recyclerView, false);
        emptyView.setOnClickListener(listener);
        adapter.setEmptyView(emptyView);
    }

    /** A player's full-screen button: its video goes full screen in landscape, or back. */
    public void onFullscreenClick(View playerView) {
        // rowPlayer already set means a video is full screen; a second click runs
        // PerformClickRunnable instead of starting another full screen.
        if (rowPlayer != null) {
            new PerformClickRunnable(this).run();
            return;
        }
        rowPlayer = (ExoPlayerView) playerView;
        fullscreenPlayer.setPlayer(rowPlayer.getPlayer());
        // The row view's player moves to the full-screen view and the row gives it up, so one view
        // at a time holds it.
        rowPlayer.setPlayer(null);
        fullscreenContainer.setVisibility(View.VISIBLE);
        // This flag value stays on the container while full screen; exitFullscreen resets it to
        // SYSTEM_UI_FLAG_VISIBLE.
        fullscreenContainer.setSystemUiVisibility(3591);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void exitFullscreen() {
        // Needs rowPlayer set; the player goes back to the row before rowPlayer is cleared, since
        // the row view is reached only through that field.
        rowPlayer.setPlayer(fullscreenPlayer.getPlayer());
        fullscreenPlayer.setPlayer(null);
        rowPlayer = null;
        fullscreenContainer.setVisibility(View.GONE);
        // The orientation is not changed here; the exit button's listener asks for portrait after
        // this returns.
        fullscreenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (rowPlayer != null) {
            new PerformClickRunnable(this).run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, and only here, since the adapter's rows keep using it
        // until then.
        player.release();
        super.onDestroy();
    }
}

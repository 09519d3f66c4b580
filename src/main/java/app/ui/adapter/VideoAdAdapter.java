/*
 * Lists video ads as rows with a title and a cover image. Tapping the cover passes the row's
 * player view and its ad to a VideoClickListener, which plays the video in the one shared
 * ExoPlayer. Before another video starts, releasePlayers hides every bound player view and
 * detaches the player, so only one row's player shows at a time. Built media sources are kept in a
 * static map keyed by video URL, so they outlive any one adapter. playingCreative and playingIndex
 * record the ad now playing.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.Player;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Creative;
import com.belnetec.hldxj.view.CarAdViewHolder;
import com.belnetec.hldxj.view.ExoPlayerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 视频广告位
 */

public class VideoAdAdapter extends BaseQuickAdapter<Creative, CarAdViewHolder> implements LoadMoreModule {

    /**
     * Static and shared by all instances. VideoClickListener fills it, and it is never cleared
     * here.
     */
    public static final Map<String, MediaSource> mediaSources = new HashMap<>();
    public final ExoPlayer player;
    public View.OnClickListener fullscreenListener;
    public Creative playingCreative;
    public int playingIndex;

    public VideoAdAdapter(ExoPlayer player, View.OnClickListener fullscreenListener) {
        super(R.layout.__video_ad_item);
        this.player = player;
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        CarAdViewHolder viewHolder = (CarAdViewHolder) baseViewHolder;
        Creative creative = (Creative) o;
        ExoPlayerView videoView = viewHolder.findView(R.id.pv_car_video);
        // Every row's player view forwards its fullscreen button to the single listener passed to
        // the constructor.
        videoView.setOnFullscreenClickListener(fullscreenListener);
        ImageView imageView = viewHolder.findView(R.id.iv_car_image);
        final AppCompatTextView titleView = viewHolder.findView(R.id.tv_car_title);
        titleView.setText(creative.getTitle());
        Glide.with(imageView).load(creative.getImgUrl()).into(imageView);
        imageView.setOnClickListener(new VideoClickListener(this, videoView, creative));
    }

    /**
     * 停止正在播放的视频并隐藏所有播放器
     */
    public void releasePlayers() {
        // Walks every data position. getViewByPosition gives null for rows that are not currently
        // bound, and those rows are skipped.
        for (int position = 0; position < data.size(); position++) {
            ExoPlayerView videoView = (ExoPlayerView) getViewByPosition(position, R.id.pv_car_video);
            if (null != videoView) {
                videoView.setVisibility(View.GONE);
                Player player = videoView.getPlayer();
                if (null != player) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    // Detaching the player lets the next tapped row bind the same shared
                    // ExoPlayer.
                    videoView.setPlayer(null);
                }
            }
        }
    }
}

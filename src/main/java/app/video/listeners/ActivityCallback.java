package app.video.listeners;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class ActivityCallback implements c.a.a.a.a.c.b {

  public final Ke23VideosActivity activity;

  public ActivityCallback(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  @Override // c.a.a.a.a.c.b
  public void a() {
    // The interface's only callback asks the activity to load more.
    this.activity.loadMore();
  }
}

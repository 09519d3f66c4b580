/*
 * When run, moves the main activity's view pager to page index 4.
 */
package app.video.listeners;

import com.belnetec.hldxj.activity.MainActivity;

public class SelectTabRunnable implements Runnable {

  public final MainActivity activity;

  public SelectTabRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override // java.lang.Runnable
  public void run() {
    activity.viewPager.setCurrentItem(4);
  }
}

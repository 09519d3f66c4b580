/*
 * Reacts to a page selection in the main activity by asking the fragment at the new position to
 * reload, only for pages 2 and 4.
 */
package app.video.listeners;

import androidx.viewpager.widget.ViewPager;

import com.belnetec.hldxj.activity.MainActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  public final MainActivity activity;
  public TabPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }


  @Override
  public void onPageSelected(int position) {
    if (position != 2 && position != 4) {
      return;
    }
    // The fragments list is indexed by page position, so it needs entries at index 2 and index 4.
    activity.fragments.get(position).reloadIfReady();
  }


  @Override
  public void onPageScrollStateChanged(int state) {
  }

}

package f.j.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter: each page of a ViewPager is a fragment, added
 * through the given manager when the pager shows the page.
 */
public abstract class m {
    private final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    /** Page count. */
    public abstract int c();

    /** Page title. */
    public CharSequence d(int position) {
        return null;
    }

    /** The page's fragment. */
    public abstract Fragment k(int position);

    /** Adds the fragment of that page with its view going into page. */
    public void instantiateItem(ViewGroup page, int position, String tag) {
        manager.beginTransaction().add(page, k(position), tag).commit();
    }
}

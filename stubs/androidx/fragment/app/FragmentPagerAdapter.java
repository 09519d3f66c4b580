package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter: each page of a ViewPager is a fragment, added
 * through the given manager when the pager shows the page.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** Page count. */
    public abstract int getCount();

    /** Page title. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The page's fragment. */
    public abstract Fragment getItem(int position);

    /** Adds the fragment of that page with its view going into page. */
    public void instantiateItem(ViewGroup page, int position, String tag) {
        manager.beginTransaction().add(page, getItem(position), tag).commit();
    }
}

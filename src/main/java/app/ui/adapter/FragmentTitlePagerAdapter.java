/*
 * Supplies a pager with a fixed list of fragments and their tab titles, both looked up by the same
 * position.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnetec.hldxj.fragment.BaseFragment;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;
    public List<String> titles;

    public FragmentTitlePagerAdapter(androidx.fragment.app.FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so titles needs at least as many entries, or
        // getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

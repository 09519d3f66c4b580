/*
 * Feeds a pager with shop list fragments by position, and a null list counts as zero pages.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnetec.hldxj.fragment.ShopListFragment;

import java.util.List;

public class ShopPagerAdapter extends FragmentPagerAdapter {

    public List<ShopListFragment> fragments;

    public ShopPagerAdapter(@NonNull androidx.fragment.app.FragmentManager fm, List<ShopListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Unlike getCount, this has no null check. The pager asks only for positions below a
        // nonzero count, and a nonzero count requires a non-null list.
        return fragments.get(position);
    }
}

package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belnetec.hldxj.fragment.ShopListFragment;

import f.j.a.m;

import java.util.List;

/**
 * Serves a fixed list of shop list pages; the list is kept as passed in, so outside changes to it
 * show up here.
 */
public class ShopPagerAdapter extends m {

    public List<ShopListFragment> fragments;

    public ShopPagerAdapter(@NonNull androidx.fragment.app.FragmentManager fm, List<ShopListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment k(int position) {
        return fragments.get(position);
    }
}

/*
 * Hosts four shop-list pages in a ViewPager with a TabLayout above it, building the pages once in
 * onCreate and giving them to a ShopPagerAdapter when the view is made. Tab titles are matched to
 * pages by position, so tabTitles and shopFragments must stay the same length and order. A reload
 * is passed on to each page, and each page then reloads only if it is ready itself.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.ShopPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belnetec.hldxj.R;

import java.util.Arrays;
import java.util.List;

public class CarsAdFragment extends BaseFragment {

    public List<String> tabTitles = Arrays.asList("新车", "二手车", "汽车美容", "汽车维修");
    public List<ShopListFragment> shopFragments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are built in onCreate, before onCreateView hands them to the adapter. Each page gets its own key
        // string.
        shopFragments = Arrays.asList(
                new ShopListFragment("NEW_CAR_SHOP"),
                new ShopListFragment("OLD_CAR_SHOP"),
                new ShopListFragment("CAR_BEAUTY_SHOP"),
                new ShopListFragment("CAR_FIX_SHOP"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cars_ad, container, false);

        ViewPager shopViewPager = view.findViewById(R.id.shopViewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        tabLayout.setTabTextColors(getContext().getColorStateList(R.color.grey_03));
        tabLayout.setSelectedTabIndicatorColor(0xFF426C97);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        ShopPagerAdapter adapter = new ShopPagerAdapter(getChildFragmentManager(), shopFragments);
        shopViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(shopViewPager);

        // setupWithViewPager has already made one tab per adapter page, so this loop only
        // overwrites their text; a null tab, when there are more titles than pages, is skipped.
        for (int index = 0; index < tabTitles.size(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.setText(tabTitles.get(index));
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Overrides the base method without calling super, so these two lines repeat its work to
        // keep isReadyForReload able to return true.
        rootView = view;
        viewCreated = true;
    }

    @Override
    public void onReload() {
        for (BaseFragment fragment : shopFragments) {
            fragment.reloadIfReady();
        }
    }
}

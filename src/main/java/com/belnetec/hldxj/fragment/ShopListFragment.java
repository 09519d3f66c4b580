/*
 * Shows a pull-to-refresh, paged list of car shops of one shopType and opens a tapped shop.
 * onViewCreated and the refresh gesture call reloadIfReady. onReload bumps the reloads counter,
 * empties the adapter and calls loadShops, which asks the server for 10 shops after the id of the
 * last loaded one. The load-more listener calls loadShops again for each further page. Each
 * callback keeps the reloads value from when its request began and ignores its reply if a later
 * reload has happened. shopType survives recreation through the saved-state bundle.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.ShopAdapter;
import c.h.a.callbacks.Callback;
import c.h.a.listeners.ShopListActionClickListener;
import c.h.a.listeners.ShopListClickListener;
import app.network.request.CarShopListCallback;
import app.network.request.HttpApi;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.model.CarShop;
import com.belnetec.hldxj.model.Co;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import common.util.AppUtils;

import java.util.List;

public class ShopListFragment extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ShopAdapter shopAdapter;
    /**
     * Sent to the server as "type" and switched on in onCreateView to pick the item click
     * behaviour.
     */
    public String shopType;
    /** Counts the reloads; a reply to a load begun before the latest reload is dropped. */
    public int reloads;

    /**
     * This constructor leaves shopType null; it is filled only from the "shopType" entry of the
     * state bundle in onCreate. onCreateView needs it non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public ShopListFragment() {
    }

    public ShopListFragment(String type) {
        this.shopType = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            this.shopType = savedInstanceState.getString("shopType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        View rootView = inflater.inflate(R.layout.fragment_shop_list, null);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The spinner starts at once because the first load begins from onViewCreated without a
        // user gesture.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadIfReady();
            }
        });

        recyclerView = rootView.findViewById(R.id.listView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        shopAdapter = new ShopAdapter(this);
        recyclerView.setAdapter(shopAdapter);

        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
            }
        });

        // Both known types install the same handler; any other value leaves no item click
        // listener.
        switch (this.shopType) {
            case "OLD_CAR_SHOP": {
                shopAdapter.mOnItemClickListener = new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The position indexes the adapter's data list directly, so it must be the
                        // row position within that list.
                        CarShop item = shopAdapter.data.get(position);
                        // The cast requires the host activity to be a MainActivity and throws
                        // ClassCastException otherwise.
                        FragmentActivity.openCarShop((MainActivity) getActivity(), item);
                    }
                };
                break;
            }
            case "NEW_CAR_SHOP": {
                shopAdapter.mOnItemClickListener = new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        CarShop item = shopAdapter.data.get(position);
                        FragmentActivity.openCarShop((MainActivity) getActivity(), item);
                    }
                };
                break;
            }
        }


        // The callback assigned below fetches the next page through loadShops. Of the setEnableLoadMore calls, the
        // last one, setEnableLoadMore(false), is in effect until onSuccess calls setEnableLoadMore(true).
        shopAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Paging is not triggered while the loaded rows do not fill the screen.
        shopAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        BaseLoadMoreModule loadMoreModule = shopAdapter.getLoadMoreModule();
        loadMoreModule.mLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadShops();
            }
        };
        loadMoreModule.setEnableLoadMore(true);
        shopAdapter.getLoadMoreModule().setEnableLoadMore(false);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // This key must match the one read back in onCreate.
        outState.putString("shopType", this.shopType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        viewCreated = true;

        reloadIfReady();
    }

    @Override
    public void onReload() {
        // Example: a load starts while reloads is 1, and the user refreshes so reloads becomes 2.
        // That old reply then sees 1 != 2 and returns without touching the list.
        reloads++;
        // Paging is switched off while the list is empty, so the load-more footer cannot start a
        // second request beside the first-page load.
        shopAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Emptying the data also makes the following loadShops send a null toId, which asks for
        // the first page.
        shopAdapter.data.clear();
        shopAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);

        loadShops();
    }

    public void loadShops() {
        BaseQuickAdapter adapter = shopAdapter;
        // Example: if the loaded shops end with id 57, toId is 57; with no data, toId stays null.
        Long id = null;
        // page after the last loaded shop
        if (AppUtils.isNotEmpty(adapter.data)) {
            // The cast assumes every item in the adapter is a CarShop.
            id = ((CarShop) adapter.data.get(adapter.data.size() - 1)).getId();
        }
        String type = shopType;
        // This copy is final so the callback can compare it with the live counter when the reply
        // arrives.
        final int reload = reloads;
        Callback callback = new Callback() {
            @Override
            public void onError(String error) {
                // The response can arrive after the view is gone or after a later reload, so
                // nothing is touched unless the fragment is still ready and the load is current.
                if (!isReadyForReload() || reload != reloads) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // The load-more footer is put into its failure state, while rows already loaded
                // stay in place.
                shopAdapter.getLoadMoreModule().loadMoreFail();
                // The empty view, with a click handled by ShopListActionClickListener, appears
                // only when nothing at all has been loaded.
                if (AppUtils.isEmpty(shopAdapter.data)) {
                    BaseQuickAdapter adapter = shopAdapter;
                    View view = getLayoutInflater().inflate(R.layout.layout_shop_empty, recyclerView, false);
                    view.setOnClickListener(new ShopListActionClickListener(ShopListFragment.this));
                    adapter.setEmptyView(view);
                }
            }

            @Override
            public void onSuccess(Object response) {
                List shops = (List) response;
                if (!isReadyForReload() || reload != reloads) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Paging is re-enabled only here, so the first successful page is what turns
                // load-more on.
                shopAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // An empty or missing page counts as the end: loadMoreEnd stops further paging.
                if (AppUtils.isEmpty(shops)) {
                    shopAdapter.getLoadMoreModule().loadMoreEnd();
                    // When the list is still empty, layout_shop_error is shown as the empty view,
                    // and its click goes to ShopListClickListener.
                    if (AppUtils.isEmpty(shopAdapter.data)) {
                        BaseQuickAdapter adapter = shopAdapter;
                        View view = getLayoutInflater().inflate(R.layout.layout_shop_error, recyclerView, false);
                        view.setOnClickListener(new ShopListClickListener(ShopListFragment.this));
                        adapter.setEmptyView(view);
                    }
                } else {
                    // New rows are appended after the existing ones, so the next loadShops call
                    // continues from the last id of this page.
                    shopAdapter.addData(shops);
                    shopAdapter.getLoadMoreModule().loadMoreComplete();
                    shopAdapter.notifyDataSetChanged();
                }
            }
        };
        // The reply reaches callback through CarShopListCallback, which is what turns it into the
        // List that onSuccess casts.
        HttpApi.requestAsync("/ad/listCarShop",
                new Co()
                        .set("toId", id)
                        .set("pageSize", 10)
                        .set("type", type),
                new CarShopListCallback(callback));
    }
}

/*
 * Shows one shop's car ads in a list with pull-to-refresh and paging. onViewCreated starts the
 * first load; onReload clears the list, bumps a reload counter and fetches the first page, and the
 * adapter's load-more listener fetches later pages of five ads each, keyed by the last ad's id.
 * Each reply carries the counter value from when its request was sent, so a reply from before a
 * newer reload is ignored. An empty first result shows an empty view, and a failure with nothing
 * shown shows a network-error view.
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

import app.ui.adapter.CarAdAdapter;
import c.h.a.callbacks.Callback;
import c.h.a.listeners.CarsActionClickListener;
import c.h.a.listeners.CarsClickListener;
import app.network.request.CarAdCallback;
import app.network.request.HttpApi;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.CarAd;
import com.belnetec.hldxj.model.CarShop;
import com.belnetec.hldxj.model.Co;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import common.util.AppUtils;

import java.util.HashSet;
import java.util.List;

public class CarsFragment extends BaseFragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CarAdAdapter adapter;

    public CarShop shop;
    /** Counts the reloads; a reply to a load begun before the latest reload is dropped. */
    public int reloads;

    /**
     * The shop is stored as JSON so onCreate can restore it. shop must be set before the view is created,
     * because loadCarAds reads its id.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("shop", com.alibaba.fastjson.JSON.toJSONString(shop));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment restores shop here; otherwise shop keeps whatever value it was
        // given before onCreate.
        if (savedInstanceState != null) {
            String shopJson = savedInstanceState.getString("shop");
            shop = com.alibaba.fastjson.JSON.parseObject(shopJson, CarShop.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cars, null);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The spinner starts on because onViewCreated starts the first load straight away.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull goes through reloadIfReady, so it does nothing until the view is created
                // or while the fragment is hidden or being removed.
                reloadIfReady();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarAdAdapter(this);
        recyclerView.setAdapter(adapter);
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
            }
        });

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // A first page shorter than the screen does not trigger load-more on its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().mLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCarAds();
            }
        };
        // Load-more ends this setup disabled; the first reply handled by loadCarAds enables it.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        viewCreated = true;
        // Calls onReload directly, without the readiness checks that reloadIfReady applies.
        onReload();
    }

    @Override
    public void onReload() {
        // Incrementing first makes every reply still in flight stale: a load-more sent with
        // reloads at 3 that returns after this sets 4 returns early in its callback.
        reloads++;
        // Load-more stays off, and the list stays empty, until this reload's own reply arrives and
        // turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        loadCarAds();
    }

    public void loadCarAds() {
        BaseQuickAdapter adapter = this.adapter;
        Long toId;
        // The last shown ad's id is the paging cursor, and null asks for the first page; with ads
        // 50 to 46 shown, the next request sends toId 46 with pageSize 5.
        if (AppUtils.isNotEmpty(adapter.data)) {
            toId = ((CarAd) adapter.data.get(adapter.data.size() - 1)).getId();
        } else {
            toId = null;
        }

        // shop must be non-null by the time any load runs.
        Long shopId = shop.getId();
        // Captured so both callbacks can compare it with the counter when the reply arrives.
        final int reload = reloads;

        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                List<CarAd> items = (List<CarAd>) data;
                if (reload != reloads) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                CarsFragment.this.adapter.getLoadMoreModule().setEnableLoadMore(true);
                // An empty page ends paging; if nothing has been loaded at all, a tappable empty
                // view is shown instead of a blank list.
                if (AppUtils.isEmpty(items)) {
                    CarsFragment.this.adapter.getLoadMoreModule().loadMoreEnd();
                    if (AppUtils.isEmpty(CarsFragment.this.adapter.data)) {
                        BaseQuickAdapter adapter = CarsFragment.this.adapter;
                        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, recyclerView, false);
                        emptyView.setOnClickListener(new CarsClickListener(CarsFragment.this));
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // Appending keeps earlier pages, and loadMoreComplete lets the next scroll to
                    // the end call loadCarAds again.
                    CarsFragment.this.adapter.addData(items);
                    CarsFragment.this.adapter.getLoadMoreModule().loadMoreComplete();
                    CarsFragment.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                if (reload != reloads) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // The ads already shown are kept; the network-error view appears only when the
                // list is still empty.
                CarsFragment.this.adapter.getLoadMoreModule().loadMoreFail();
                if (AppUtils.isEmpty(CarsFragment.this.adapter.data)) {
                    BaseQuickAdapter adapter = CarsFragment.this.adapter;
                    View emptyView = getLayoutInflater().inflate(R.layout.view_empty_network, recyclerView, false);
                    emptyView.setOnClickListener(new CarsActionClickListener(CarsFragment.this));
                    adapter.setEmptyView(emptyView);
                }
            }
        };

        HashSet<String> keys = HttpApi.NO_TOKEN_PATHS;
        // onSuccess casts its data to a list of CarAd, so CarAdCallback is expected to deliver
        // that type.
        HttpApi.requestAsync("/ad/listCarAd", new Co().set("toId", toId).set("pageSize", 5).set("shopId", shopId), new CarAdCallback(callback));
    }
}

/*
 * Lists the user's coupons and lets the user use one after confirming in a dialog. Each reload
 * fetches the coupon list and puts a fresh CouponAdapter on the RecyclerView, moving the one
 * shared empty view onto it. Tapping an unused coupon asks for confirmation and sends the use
 * request, and a successful reply triggers another reload. CouponAdapter binds each coupon to a
 * CouponView and stores the coupon in the view's tag for the click listener to read.
 */
package com.belnetec.hldxj.fragment;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.h.a.callbacks.Callback;
import c.h.a.listeners.CouponsClickListener;
import c.h.a.util.ShareHelper;
import app.network.request.HttpApi;
import app.network.request.HttpApiDefaults;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Coupon;
import com.belnetec.hldxj.widget.CouponView;

import androidx.appcompat.app.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The user's coupons. The list reloads on every onResume and after a coupon is used.
 */
public class CouponsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public CouponAdapter adapter;
    /**
     * Kept as a field so each new adapter made in onReload can take over this same empty view.
     */
    public View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupons, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // onUseClickListener is a field initializer, so it already exists when onCreateView runs.
        adapter = new CouponAdapter(R.layout.layout_coupon_item, onUseClickListener);
        recyclerView.setAdapter(adapter);

        BaseQuickAdapter baseAdapter = adapter;
        // This empty view with its message is installed on each adapter and shows while that
        // adapter holds no items.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, recyclerView, false);
        TextView messageView = emptyView.findViewById(R.id.message);
        messageView.setText("您还未领取过现金券哦！");
        emptyView.setOnClickListener(new CouponsClickListener(CouponsFragment.this));
        baseAdapter.setEmptyView(emptyView);

        return view;
    }

    /**
     * The tag holds the Coupon that CouponAdapter.convert set. A coupon already marked used only shows a
     * toast. Any other coupon asks for confirmation first, and the dialog cannot be cancelled by
     * tapping outside it.
     */
    public View.OnClickListener onUseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Coupon coupon = (Coupon) v.getTag();
            Boolean used = coupon.getUsed();
            if (AppUtils.isTrue(used)) {
                ShareHelper.showToast("已使用");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The builder's AlertParams are filled in directly instead of through the builder's
            // setter methods.
            AlertController.AlertParams params = builder.P;
            params.mMessage = usedCouponMessage;
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Long couponId = coupon.getId();
                    Callback callback = new Callback() {
                        @Override
                        public void onSuccess(Object data) {
                            Co result = (Co) data;
                            ShareHelper.showToast("使用成功！");
                            // Reloads so the used state comes back from the server; this is
                            // skipped if the fragment is no longer ready.
                            reloadIfReady();
                        }

                        @Override
                        public void onError(String error) {
                            ShareHelper.showToast("使用失败：" + error);
                        }
                    };
                    int value = HttpApiDefaults.DEFAULT_CODE;
                    HttpApi.requestAsync("/user/useCoupon", new Co().set("id", couponId), callback);
                    // This toast shows as soon as the request is sent, before any reply; the
                    // success or failure toast follows later.
                    ShareHelper.showToast("已使用");
                }
            };
            params.mPositiveButtonText = usedConfirmButtonText;
            params.mPositiveButtonListener = confirmListener;
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            };
            params.mNegativeButtonText = usedCancelButtonText;
            params.mNegativeButtonListener = cancelListener;
            params.mCancelable = false;
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    };

    /**
     * Reloads every time onResume runs, not just the first time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the first load of the list also comes from here.
        reloadIfReady();
    }

    @Override
    public void onReload() {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                Co result = (Co) data;
                try {
                    // The reply's coupons field is a JSON array string turned into Coupon objects;
                    // if parsing throws, the catch below runs before the adapter is swapped.
                    List coupons = com.alibaba.fastjson.JSON.parseArray(result.getString("coupons"), Coupon.class);
                    // Each reload builds a new adapter instead of updating the old one's data.
                    adapter = new CouponAdapter(R.layout.layout_coupon_item, onUseClickListener);
                    recyclerView.setAdapter(adapter);
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    adapter.setEmptyView(emptyView);
                    CouponAdapter newAdapter = adapter;
                    // replace the adapter's data and reset its load-more state
                    if (coupons != newAdapter.data) {
                        // A null result becomes an empty list, so later size checks on data never
                        // meet null.
                        newAdapter.data = coupons == null ? new ArrayList<>() : coupons;
                        BaseLoadMoreModule loadMoreModule = newAdapter.mLoadMoreModule;
                        if (loadMoreModule != null && loadMoreModule.mLoadMoreListener != null) {
                            loadMoreModule.setEnableLoadMore(true);
                            loadMoreModule.loadMoreStatus = LoadMoreStatus.Complete;
                        }
                        newAdapter.mLastPosition = -1;
                        newAdapter.notifyDataSetChanged();
                        BaseLoadMoreModule currentLoadMoreModule = newAdapter.mLoadMoreModule;
                        if (currentLoadMoreModule != null) {
                            currentLoadMoreModule.autoLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Failures here are only printed; unlike onError, no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The server's error text is shown as it arrives.
                ShareHelper.showToast(error);
            }
        };
        int value = HttpApiDefaults.DEFAULT_CODE;
        // The request carries no parameters, only an empty Co.
        HttpApi.requestAsync("/user/getCoupons", new Co(), callback);
    }

    /**
     * Texts for the confirmation dialog built in onUseClickListener.
     */
    private final static String usedCouponMessage = "优惠券只能使用一次，您确定现在使用吗？";
    private final static String usedConfirmButtonText = "确定使用";
    private final static String usedCancelButtonText = "暂不使用";

    /**
     * Holds items as plain Objects, and convert casts each one to Coupon, so only lists of Coupon
     * may be given to it.
     */
    public static class CouponAdapter extends BaseQuickAdapter {

        public View.OnClickListener itemClickListener;

        public CouponAdapter(int layoutId, View.OnClickListener listener) {
            super(layoutId);
            itemClickListener = listener;
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, Object data) {
            Coupon item = (Coupon) data;
            // The item layout's root must be a CouponView, since itemView is cast to that type.
            CouponView couponView = (CouponView) holder.itemView;
            couponView.couponType = "mine";
            couponView.coupon = item;
            couponView.bindData();
            // This tag is what onUseClickListener reads back to find the tapped coupon.
            couponView.setTag(item);
            couponView.setOnClickListener(itemClickListener);
        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 10 dp below every item, the last one included, and nothing on the other three
            // sides.
            outRect.set(0, 0, 0, AppUtils.dpToPx(10));
        }
    }
}

package com.belnetec.hldxj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.base.BaseActivity;
import com.belnetec.hldxj.fragment.BaseFragment;
import com.belnetec.hldxj.fragment.CarsFragment;
import com.belnetec.hldxj.fragment.CouponsFragment;
import com.belnetec.hldxj.fragment.PriceFragment;
import com.belnetec.hldxj.fragment.WebFragment;
import com.belnetec.hldxj.model.CarShop;

/**
 * Hosts one fragment under a title bar. The intent carries all it needs ("fragmentName", "title",
 * and "url" or "shop" as JSON), so the fragment is built again from it.
 */
public class FragmentActivity extends BaseActivity {

    public TextView titleView;
    public BaseFragment fragment;

    /** A web page; the page's own title replaces the given one once loaded. */
    public static void openWebPage(Context context, String title, String url) {
        context.startActivity(new Intent(context, FragmentActivity.class).putExtra("fragmentName", "Web")
                .putExtra("title", title).putExtra("url", url));
    }

    /** The car ads of one shop. */
    public static void openCarShop(Context context, CarShop shop) {
        context.startActivity(new Intent(context, FragmentActivity.class).putExtra("fragmentName", "CarShop")
                .putExtra("title", shop.getName()).putExtra("shop", JSON.toJSONString(shop)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        titleView = findViewById(R.id.titleView);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        setTitle(getIntent().getStringExtra("title"));

        String fragmentName = getIntent().getStringExtra("fragmentName");
        if ("MyCoupons".equals(fragmentName)) {
            fragment = new CouponsFragment();
        } else if ("Price".equals(fragmentName)) {
            fragment = new PriceFragment();
        } else if ("CarShop".equals(fragmentName)) {
            CarsFragment carsFragment = new CarsFragment();
            carsFragment.shop = JSON.parseObject(getIntent().getStringExtra("shop"), CarShop.class);
            fragment = carsFragment;
        } else {
            fragment = new WebFragment(getIntent().getStringExtra("url"));
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, fragmentName).commit();
    }

    /** PriceFragment loads only when told to; the others load themselves. */
    @Override
    public void onStart() {
        super.onStart();
        if (fragment instanceof PriceFragment) {
            fragment.reloadIfReady();
        }
    }

    /** setTitle, e.g. from WebTitleChromeClient, shows the title in the title bar. */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}

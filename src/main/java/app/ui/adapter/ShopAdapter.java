/*
 * Binds shop entries into list rows. convert writes the name, intro, address and phone into text
 * views, loads the shop image with Glide, and gives that image a ShopImageClickListener, which
 * opens it in a dialog through the stored fragment.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.CarShop;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import org.jetbrains.annotations.NotNull;

public class ShopAdapter extends BaseQuickAdapter<CarShop, BaseViewHolder> implements LoadMoreModule {

    /**
     * The fragment whose child fragment manager hosts the image dialog.
     */
    public Fragment fragment;

    public ShopAdapter(Fragment fragment) {
        super(R.layout.__shop_item);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        CarShop shop = (CarShop) o;
        TextView nameView = baseViewHolder.findView(R.id.tv_shop_name);
        nameView.setText(shop.getName());

        TextView introView = baseViewHolder.findView(R.id.tv_shop_intro);
        introView.setText(shop.getIntro());

        TextView addressView = baseViewHolder.findView(R.id.tv_shop_address);
        addressView.setText(shop.getAddress());

        TextView phoneView = baseViewHolder.findView(R.id.tv_shop_phone);
        phoneView.setText(shop.getPhone());

        ImageView imageView = baseViewHolder.findView(R.id.iv_car_image);
        // Glide is keyed on the image view itself, so the request is tied to whatever hosts that
        // view.
        Glide.with(imageView)
                .load(shop.getImage())
                .into(imageView);

        // A new listener is made on each bind, but it reads the image from the clicked view, so it
        // holds nothing specific to this row.
        imageView.setOnClickListener(new ShopImageClickListener(this));
    }
}

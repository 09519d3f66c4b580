/*
 * Binds car listings into rows of a paged list. convert writes the title and intro, loads the
 * first listing image with Glide, and gives that image a CarImageClickListener, which opens the
 * image in a dialog through the owning fragment's child fragment manager.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.fragment.CarsFragment;
import com.belnetec.hldxj.model.CarAd;
import com.belnetec.hldxj.view.CarAdViewHolder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import org.jetbrains.annotations.NotNull;

/**
 * 车市适配器
 */

public class CarAdAdapter extends BaseQuickAdapter<CarAd, CarAdViewHolder> implements LoadMoreModule {

    /**
     * Kept so Glide can take the fragment's context and so the click listener can reach the
     * fragment's child fragment manager.
     */
    public final CarsFragment fragment;

    public CarAdAdapter(CarsFragment fragment) {
        super(R.layout.__car_ad_item);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        CarAdViewHolder viewHolder = (CarAdViewHolder) baseViewHolder;
        CarAd carAd = (CarAd) o;
        ImageView imageView = viewHolder.findView(R.id.iv_car_image);
        TextView titleView = viewHolder.findView(R.id.tv_car_title);
        titleView.setText(carAd.getTitle());
        TextView introView = viewHolder.findView(R.id.tv_car_intro);
        // An empty intro sets the view to INVISIBLE rather than GONE, so the view still takes up
        // its space in the row layout.
        if (!common.util.AppUtils.isEmpty(carAd.getIntro())) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(carAd.getIntro());
        } else {
            introView.setVisibility(View.INVISIBLE);
        }
        // Only the first image is shown, and get(0) throws IndexOutOfBoundsException when a
        // listing has an empty image list.
        Glide.with(fragment.getContext())
                .load(carAd.getImageList().get(0))
                .into(imageView);
        imageView.setOnClickListener(new CarImageClickListener(this, imageView));
    }
}

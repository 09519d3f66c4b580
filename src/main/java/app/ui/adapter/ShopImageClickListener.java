/*
 * On a tap, shows the tapped shop image in an ImageViewerDialog under the adapter fragment's child
 * fragment manager.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belnetec.hldxj.dialog.ImageViewerDialog;

public class ShopImageClickListener implements View.OnClickListener {

    public final ShopAdapter adapter;

    public ShopImageClickListener(ShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentManager fragmentManager = adapter.fragment.getChildFragmentManager();
        // The clicked view is cast to ImageView, so this listener must only be set on image views.
        ImageView imageView = (ImageView) v;
        ImageViewerDialog imageViewerDialog = new ImageViewerDialog(imageView);
        imageViewerDialog.show(fragmentManager, "imageViewer");
    }
}

/*
 * Opens a tapped car image in an ImageViewerDialog, shown under the adapter fragment's child
 * fragment manager with the tag "imageViewer". The image view is captured when
 * CarAdAdapter.convert binds the row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belnetec.hldxj.dialog.ImageViewerDialog;

public class CarImageClickListener implements View.OnClickListener {

    public final CarAdAdapter carAdapter;
    public final ImageView imageView;

    public CarImageClickListener(CarAdAdapter adapter, ImageView imageView) {
        this.carAdapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        androidx.fragment.app.FragmentManager fragmentManager = carAdapter.fragment.getChildFragmentManager();
        ImageViewerDialog imageViewerDialog = new ImageViewerDialog(imageView);
        imageViewerDialog.show(fragmentManager, "imageViewer");
    }
}

package com.belnetec.hldxj.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.belnetec.hldxj.R;
import com.bumptech.glide.Glide;

/**
 * Exactly one of imageUrl or sourceImage is set, depending on which constructor was used; made
 * again by the fragment manager, the viewer keeps only imageUrl.
 */
public class ImageViewerDialog extends DialogFragment {

    public PhotoView photoView;
    public ImageView sourceImage;
    public String imageUrl;

    /** For the fragment manager, which makes the viewer again; imageUrl comes back in onCreate. */
    public ImageViewerDialog() {
    }

    // 根据传入图片的url，打开显示
    public ImageViewerDialog(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // 根据传入的ImageView打开显示
    public ImageViewerDialog(ImageView sourceImage) {
        this.sourceImage = sourceImage;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before super.onActivityCreated adds content, or the request fails.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // 设置黑色背景
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(255, 0, 0, 0)));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_image_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        photoView = (PhotoView)view.findViewById(R.id.photoView);

        view.findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewerDialog.this.dismissInternal(false, false);
            }
        });

        // sourceImage wins when both are set; its current drawable is shown without loading
        // anything.
        if (this.sourceImage != null) {
            photoView.setImageDrawable(this.sourceImage.getDrawable());
        }
        else {
            Glide.with(this).load(this.imageUrl).into(photoView);
        }
    }

}

/*
 * Full-screen viewer for one affirmation image. The URL and the image's pixel sizes arrive as
 * intent extras. The sizes go to the image view before the load starts, and Universal Image Loader
 * then fetches the picture into it. The back key and the up arrow both leave with the same
 * slide-back animation.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ViewAffirmationImageFullscreenBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

/**
 * Shows an affirmation image from a chat or direct message across the whole width of the screen,
 * keeping the image's own proportions. The throbber shows until the image has loaded.
 */
public class ViewAffirmationImageFullscreen extends RRNoDrawActivity {

    @InjectExtra("image_url")
    public String imageUrl;

    /**
     * The image's own pixel sizes, which set the view's aspect ratio.
     */
    @InjectExtra("image_width")
    public Integer imageWidth;

    /**
     * Paired with imageWidth; both are set on the view before the image is requested.
     */
    @InjectExtra("image_height")
    public Integer imageHeight;

    private ViewAffirmationImageFullscreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewAffirmationImageFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.affirmation_image));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The sizes are handed to the view before displayImage is called, so the view has them
        // before any bitmap arrives.
        binding.imageView.setRawImageWidth(imageWidth);
        binding.imageView.setRawImageHeight(imageHeight);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The success and the failure callbacks both hide the throbber, so a failed load doesn't
        // leave it spinning; on failure the view is left without an image.
        ImageLoader.getInstance().displayImage(imageUrl, binding.imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so it gets the same slide transition as the back
        // key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public String screenName() {
        return "ViewAffirmationImageFullscreen";
    }
}

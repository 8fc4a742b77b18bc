package com.teldatia.clinician.logs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.db.MealPhoto;

import java.util.List;

/**
 * A strip of a meal's photos, in a row unless setLayoutVertically() stacks them. A tap on a photo
 * goes to the OnClickedPhotoListener with that photo. Hidden while it has no photos.
 */
public class MealPhotosView extends LinearLayout {

    public interface OnClickedPhotoListener {
        void onPhotoClicked(MealPhoto mealPhoto);
    }

    private OnClickedPhotoListener mOnClickedPhotoListener;

    public MealPhotosView(Context context) {
        super(context);
    }

    public MealPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutVertically() {
        setOrientation(VERTICAL);
    }

    public void setOnClickPhotoListener(OnClickedPhotoListener listener) {
        mOnClickedPhotoListener = listener;
    }

    public void setMealPhotos(List<MealPhoto> mealPhotos) {
        removeAllViews();
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        for (final MealPhoto mealPhoto : mealPhotos) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickedPhotoListener != null) {
                        mOnClickedPhotoListener.onPhotoClicked(mealPhoto);
                    }
                }
            });
            addView(image, getOrientation() == VERTICAL
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, size)
                    : new LayoutParams(size, size));
            Glide.with(getContext()).load(mealPhoto.photoUrl()).into(image);
        }
        setVisibility(mealPhotos.isEmpty() ? GONE : VISIBLE);
    }
}

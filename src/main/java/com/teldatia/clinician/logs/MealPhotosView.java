package com.teldatia.clinician.logs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.db.MealPhoto;

import java.util.List;

/**
 * The photos of one meal, loaded from their URLs. By default they sit side by side as thumbnails;
 * after setLayoutVertically they are stacked at the full width of the view, as in the log list's
 * meal rows. Tapping a photo reports it to the listener.
 */
public class MealPhotosView extends LinearLayout {

    public interface OnClickedPhotoListener {
        void onPhotoClicked(MealPhoto mealPhoto);
    }

    private static final int THUMBNAIL_SIZE_DP = 80;
    private static final int FULL_WIDTH_HEIGHT_DP = 220;
    private static final int SPACING_DP = 4;

    private boolean mVertical = false;
    private OnClickedPhotoListener mOnClickedPhotoListener;

    public MealPhotosView(Context context) {
        this(context, null);
    }

    public MealPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Call before setMealPhotos: photos already shown keep their size.
     */
    public void setLayoutVertically() {
        mVertical = true;
        setOrientation(VERTICAL);
    }

    public void setOnClickPhotoListener(OnClickedPhotoListener listener) {
        mOnClickedPhotoListener = listener;
    }

    /**
     * Replaces the photos shown. With none (or null) the view is hidden, so a meal without photos
     * takes no room.
     */
    public void setMealPhotos(List<MealPhoto> mealPhotos) {
        removeAllViews();
        if (mealPhotos == null || mealPhotos.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        int spacing = dpToPx(SPACING_DP);
        for (final MealPhoto mealPhoto : mealPhotos) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = mVertical
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(FULL_WIDTH_HEIGHT_DP))
                    : new LayoutParams(dpToPx(THUMBNAIL_SIZE_DP), dpToPx(THUMBNAIL_SIZE_DP));
            params.setMargins(0, 0, mVertical ? 0 : spacing, mVertical ? spacing : 0);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickedPhotoListener != null) {
                        mOnClickedPhotoListener.onPhotoClicked(mealPhoto);
                    }
                }
            });
            Glide.with(this).load(mealPhoto.photoUrl()).into(imageView);
            addView(imageView);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}

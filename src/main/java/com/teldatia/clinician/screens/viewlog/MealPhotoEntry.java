package com.teldatia.clinician.screens.viewlog;

import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.logs.MealPhotosView;

import java.util.List;

/**
 * Shows meal photos in a log view: a meal's photos as a row of thumbnails, or a photo on its own at
 * the full width of the screen.
 */
public class MealPhotoEntry implements Entry {

    private List<MealPhoto> mMealPhotos;
    private boolean mFullWidth;
    private MealPhotosView.OnClickedPhotoListener mOnClickedPhotoListener;
    private MealPhotosView mMealPhotosView;
    private List<MealPhoto> mShownPhotos;

    /**
     * listener may be null when tapping a photo does nothing.
     */
    public MealPhotoEntry(List<MealPhoto> mealPhotos, boolean fullWidth,
                          MealPhotosView.OnClickedPhotoListener listener) {
        mMealPhotos = mealPhotos;
        mFullWidth = fullWidth;
        mOnClickedPhotoListener = listener;
    }

    @Override
    public int getLayout() {
        return mFullWidth ? R.layout.activity_meal_photo_full_width_entry
                : R.layout.activity_meal_photo_thumbnail_entry;
    }

    @Override
    public Type getType() {
        return Type.MEAL_PHOTO;
    }

    @Override
    public void findViews(View parent) {
        mMealPhotosView = parent.findViewWithTag("mealPhotos");
        if (mFullWidth) {
            mMealPhotosView.setLayoutVertically();
        }
        mMealPhotosView.setOnClickPhotoListener(mOnClickedPhotoListener);
    }

    @Override
    public void bind() {
        // The list binds its rows again on each layout pass; the photos are loaded into the row
        // only once.
        if (mShownPhotos != mMealPhotos) {
            mMealPhotosView.setMealPhotos(mMealPhotos);
            mShownPhotos = mMealPhotos;
        }
    }
}

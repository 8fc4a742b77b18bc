/*
 * Extends the meal row with a photo strip, found by tag and laid out vertically. The parent binds
 * the meal fields first, then the photo list is handed to the strip.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.logs.MealPhotosView;
import com.teldatia.clinician.logs.context.LogContext;

import java.util.List;

public class LogMealWithPhotosViewHolder extends LogMealViewHolder {

    public MealPhotosView mMealPhotosView;

    public LogMealWithPhotosViewHolder(View itemView) {
        super(itemView);
        mMealPhotosView = itemView.findViewWithTag("mealPhotosView1");
        mMealPhotosView.setLayoutVertically();
        // A tap on any photo is forwarded to the row's own click handling, so it acts the same as
        // tapping the row.
        mMealPhotosView.setOnClickPhotoListener(new MealPhotosView.OnClickedPhotoListener() {
            @Override
            public void onPhotoClicked(MealPhoto mealPhoto) {
                itemView.callOnClick();
            }
        });
    }

    public void bind(Context context, LogContext logContext, Meal meal, List<MealPhoto> mealPhotos, boolean showThoughts, boolean showOnlyOneLabel) {
        super.bind(context, logContext, meal, showThoughts, showOnlyOneLabel);
        mMealPhotosView.setMealPhotos(mealPhotos);
    }

    /**
     * Shows thoughts and only one label, matching the parent's short overload.
     */
    public void bind(Context context, LogContext logContext, Meal meal, List<MealPhoto> mealPhotos) {
        bind(context, logContext, meal, mealPhotos, true, true);
    }
}

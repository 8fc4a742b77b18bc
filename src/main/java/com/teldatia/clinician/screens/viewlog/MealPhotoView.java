package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.MealPhoto;

import java.util.Collections;

/**
 * Shows one meal photo at the full width of the screen, with its comment thread. A photo taken
 * for a meal log is also shown, as a thumbnail, in that meal's view.
 */
public class MealPhotoView extends BaseModelViewActivity<MealPhoto> {

    @Override
    public void addModelSections() {
        // Nothing happens on a tap: the photo is already as large as it can be shown.
        addEntry(new MealPhotoEntry(Collections.singletonList(getBaseModel()), true, null));
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.meal_photo);
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

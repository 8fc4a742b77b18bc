package com.teldatia.clinician.logs.entry;

import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.MealPhoto;

import java.util.List;

/**
 * One row of a log list: a day header when only dateStr is set, otherwise the log that
 * contentId names. A meal row also carries the photos that belong to the meal.
 */
public class Entry {
    public String dateStr;
    public BaseModelIdentifier contentId;
    public Integer patientId;
    public List<MealPhoto> mealPhotoList;
}

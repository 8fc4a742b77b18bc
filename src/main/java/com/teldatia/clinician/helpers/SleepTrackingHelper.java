package com.teldatia.clinician.helpers;

import com.teldatia.clinician.R;

/**
 * What a sleep log asks about the patient's day.
 */
public class SleepTrackingHelper {

    /**
     * Things done during the day that bear on sleep, under the keys of a sleep log's
     * "activities".
     */
    public enum Activity {
        CAFFEINE("caffeine", R.string.core_sleep_caffeine),
        ALCOHOL("alcohol", R.string.core_sleep_alcohol),
        EXERCISE("exercise", R.string.core_sleep_exercise),
        NAP("nap", R.string.core_sleep_nap),
        SCREEN_BEFORE_BED("screen_before_bed", R.string.core_sleep_screen_before_bed),
        LATE_MEAL("late_meal", R.string.core_sleep_late_meal);

        private final String mKey;
        private final int mDescriptionId;

        Activity(String key, int descriptionId) {
            mKey = key;
            mDescriptionId = descriptionId;
        }

        public String getKey() {
            return mKey;
        }

        public int getDescriptionId() {
            return mDescriptionId;
        }
    }
}

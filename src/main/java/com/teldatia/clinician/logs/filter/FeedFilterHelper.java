/*
 * Builds the list of log types a user can hide from the activity feed and saves which ones are
 * hidden. The full list depends on the app flavor. The user's choice is stored as the set of
 * excluded types, each as its integer value in decimal string form, under one SharedPreferences
 * key. getFilterableTypes builds and caches one row per type with its name, icon and included
 * flag. Callers flip isIncluded on those rows and then call saveFilterableTypes, which stores the
 * excluded set again. currentModelTypes gives other code the included types, read fresh from
 * preferences on each call.
 */
package com.teldatia.clinician.logs.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * For helping give out information for the setup of the activity feed filter screen.
 * This also provides logic for other classes who want to get the filtered results.
 */
public class FeedFilterHelper
{
    /**
     * Null until getFilterableTypes first runs; saveFilterableTypes iterates it, so
     * getFilterableTypes must be called on the same instance before saving.
     */
    private ArrayList<FilterableType> mFilterableTypes;
    private Context mContext;
    private SharedPreferences mConf;

    /**
     * Storing excluded rather than included types means any type with no stored entry, such as one
     * later added to a flavor's list, starts out included.
     */
    private static final String FILTER_OUT_TYPES_PREF_KEY = "activity_feed_filter_out_model_types";

    public FeedFilterHelper(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(mContext);
    }

    /**
     * All log model types available for the current app flavor.
     */
    private static ArrayList<BaseModel.ModelType> getAllLogModelTypes() {

        // Recovery Path is checked first, so it wins if both flavor checks are true; when neither
        // is, the list is empty and so are currentModelTypes and getFilterableTypes.
        if (AppFlavorHelper.isRecoveryPath()) {
            return getAllLogModelTypesRP();
        }

        if (AppFlavorHelper.isMoodLinks()) {
            return getAllLogModelTypesML();
        }

        return new ArrayList<>();
    }

    private static ArrayList<BaseModel.ModelType> getAllLogModelTypesML() {
        // The order of these adds is the row order on the edit screen and the order of
        // currentModelTypes; a new list is built each call, so callers may modify it.
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<>();
        modelTypes.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        modelTypes.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        modelTypes.add(BaseModel.ModelType.TRIGGERED_LOG);
        modelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        modelTypes.add(BaseModel.ModelType.EXPOSURE_PLAN);
        modelTypes.add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
        modelTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
        modelTypes.add(BaseModel.ModelType.MEALS);
        modelTypes.add(BaseModel.ModelType.ANGER_LOG);
        modelTypes.add(BaseModel.ModelType.GOAL_SET_REVIEWS);
        modelTypes.add(BaseModel.ModelType.SD_EXERCISES);
        modelTypes.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        modelTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
        modelTypes.add(BaseModel.ModelType.MEDICATION_DOSE);
        modelTypes.add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
        modelTypes.add(BaseModel.ModelType.STOOL_TRACKING_LOG);
        modelTypes.add(BaseModel.ModelType.SHARED_DOCUMENT);
        return modelTypes;
    }

    private static ArrayList<BaseModel.ModelType> getAllLogModelTypesRP()
    {
        // 27 types in list order, also returned as a new list on each call so that removeAll in
        // currentModelTypes changes only the caller's copy.
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<>();
        modelTypes.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        modelTypes.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        modelTypes.add(BaseModel.ModelType.TRIGGERED_LOG);
        modelTypes.add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        modelTypes.add(BaseModel.ModelType.MEALS);
        modelTypes.add(BaseModel.ModelType.ANGER_LOG);
        modelTypes.add(BaseModel.ModelType.REFUSAL_LOG);
        modelTypes.add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
        modelTypes.add(BaseModel.ModelType.GOAL_SET_REVIEWS);
        modelTypes.add(BaseModel.ModelType.SD_EXERCISES);
        modelTypes.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        modelTypes.add(BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN);
        modelTypes.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
        modelTypes.add(BaseModel.ModelType.RELAPSE_WARNINGS_CHECK_IN);
        modelTypes.add(BaseModel.ModelType.BEACON_MESSAGE);
        modelTypes.add(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT);
        modelTypes.add(BaseModel.ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
        modelTypes.add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
        modelTypes.add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
        modelTypes.add(BaseModel.ModelType.MEDICATION_DOSE);
        modelTypes.add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
        modelTypes.add(BaseModel.ModelType.STOOL_TRACKING_LOG);
        modelTypes.add(BaseModel.ModelType.WATER_LOG);
        modelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        modelTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
        modelTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
        modelTypes.add(BaseModel.ModelType.SHARED_DOCUMENT);
        return modelTypes;
    }

    /**
     * Gets a drawable from its resource id
     */
    private Drawable getDrawable(int resId) {
        return mContext.getDrawable(resId);
    }

    /**
     * Returns the ones that the user has filtered out from their activity feed.
     */
    private Set<BaseModel.ModelType> getFilteredOutTypes() {

        // With the key absent, for example after clearFilter, the empty default means nothing is
        // filtered out and every type is included.
        Set<String> filteredOutTypesStrings = mConf.getStringSet(FILTER_OUT_TYPES_PREF_KEY, new HashSet<>());
        Set<BaseModel.ModelType> filteredOutTypes = new HashSet<>();

        for (String filteredOutTypesString : filteredOutTypesStrings) {
            // Stored strings are parsed back with Integer.valueOf, which throws
            // NumberFormatException on any non-numeric entry; setFilteredOutTypes writes only
            // decimal integer strings.
            Integer i = Integer.valueOf(filteredOutTypesString);
            BaseModel.ModelType mt = BaseModel.ModelType.fromInt(i);
            filteredOutTypes.add(mt);
        }

        return filteredOutTypes;
    }

    /**
     * Icon shown next to the given log type, or null if it has none.
     */
    private Drawable getIcon(BaseModel.ModelType modelType) {

        // Several types share one drawable: daily_checkins_black is used for four types and
        // used_logs_black for four; the default null leaves bind without an icon to set.
        switch (modelType) {
            case USED_SUBSTANCE_LOG:
                return getDrawable(R.drawable.used_logs_black);

            case REFUSAL_LOG:
                return getDrawable(R.drawable.refusal_logs_black);

            case ANGER_LOG:
                return getDrawable(R.drawable.anger_logs_black);

            case FIVE_MINUTE_LOG:
                return getDrawable(R.drawable.five_min_journal_logs_black);

            case TRIGGERED_LOG:
                return getDrawable(R.drawable.triggered_logs_black);

            case CRAVINGS_AND_URGES_LOG:
                return getDrawable(R.drawable.cravings_logs_black);

            // TODO would be nice if we could use 2 categories here for ones that are different
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case ISOLATED_THOUGHTS:
                return getDrawable(R.drawable.thoughts_solid_black);

            case MEALS:
                return getDrawable(R.drawable.feelings_solid_black);

            case SD_EXERCISES:
                return getDrawable(R.drawable.log_exercise_icon);

            case GOAL_SET_REVIEWS:
                return getDrawable(R.drawable.missions_log_icon);

            case BEACON_MESSAGE:
                return getDrawable(R.drawable.beacon_messages_black);

            case DAY_SCHEDULE_CHECKLIST:
                return getDrawable(R.drawable.daily_checkins_black);

            case RP_DAILY_CHECK_IN:
                return getDrawable(R.drawable.daily_checkins_black);

            case RELAPSE_WARNINGS_CHECK_IN:
                return getDrawable(R.drawable.relapse_warnings_black);

            case DAILY_HYGIENE_CHECKLIST:
                return getDrawable(R.drawable.hygiene_checklists_black);

            case MEDICATION_DOSE:
                return getDrawable(R.drawable.medication_tracking_icon_black);

            case SUPPORT_MEETING_CHECK_IN:
                return getDrawable(R.drawable.log_feed_support_meeting_checkin);

            case PLACES_TO_AVOID_REGION_EVENT:
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return getDrawable(R.drawable.places_to_avoid_events_black);

            case SLEEP_TRACKING_LOG:
                return getDrawable(R.drawable.sleep_log);

            case STOOL_TRACKING_LOG:
                return getDrawable(R.drawable.log_stool);
            case WATER_LOG:
                return getDrawable(R.drawable.water_log_icon);
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return getDrawable(R.drawable.daily_checkins_black);

            case DAILY_SELF_CARE_CHECKLIST:
                return getDrawable(R.drawable.daily_checkins_black);

            case ANXIETY_EPISODE:
                return getDrawable(R.drawable.cravings_logs_black);

            case SHARED_DOCUMENT:
                return getDrawable(R.drawable.menu_icon_documents);

            case EXPOSURE_PLAN:
                return getDrawable(R.drawable.used_logs_black);

            case EXPOSURE_LEARNINGS:
                return getDrawable(R.drawable.used_logs_black);

            case FOOD_EXPOSURE:
                return getDrawable(R.drawable.used_logs_black);

            default:
                return null;
        }
    }

    /**
     * Display name of the given log type, or an empty string if it has none.
     */
    private String getName(BaseModel.ModelType modelType) {
        // The default empty string gives the row a blank label.
        switch (modelType) {
            case USED_SUBSTANCE_LOG:
                return getString(R.string.used_logs);

            case REFUSAL_LOG:
                return getString(R.string.refusal_logs);

            case ANGER_LOG:
                return getString(R.string.anger_logs);

            case FIVE_MINUTE_LOG:
                return getString(R.string.quick_journal_entries);

            case TRIGGERED_LOG:
                return getString(R.string.triggered_logs);

            case CRAVINGS_AND_URGES_LOG:
                return getString(R.string.cravings_and_urges);

            case ISOLATED_THOUGHTS:
                return getString(R.string.thought_logs);

            case DYSFUNCTIONAL_THOUGHT_LOG:
                return getString(R.string.dysfunctional_thought_records);

            case MEALS:
                return getString(R.string.feeling_logs);

            case GOAL_SET_REVIEWS:
                return getString(R.string.goals_check_in);

            case SD_EXERCISES:
                return getString(R.string.exercise_logs);

            case BEACON_MESSAGE:
                return getString(R.string.beacon_messages);

            case RP_DAILY_CHECK_IN:
                return getString(R.string.daily_check_ins);

            case RELAPSE_WARNINGS_CHECK_IN:
                return getString(R.string.warning_signs);

            case DAY_SCHEDULE_CHECKLIST:
                return getString(R.string.daily_schedule_checklists);

            case DAILY_HYGIENE_CHECKLIST:
                return getString(R.string.hygiene_checklists);

            case MEDICATION_DOSE:
                return getString(R.string.medication_doses);

            case PLACES_TO_AVOID_REGION_EVENT:
                return getString(R.string.places_to_avoid_events);

            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return getString(R.string.place_to_avoid_interventions);

            case SUPPORT_MEETING_CHECK_IN:
                return getString(R.string.meeting_check_in);

            case SLEEP_TRACKING_LOG:
                return getString(R.string.sleep_logs);

            case STOOL_TRACKING_LOG:
                return getString(R.string.stool_logs);

            case WATER_LOG:
                return getString(R.string.water_logs);

            case MOOD_AND_ACTIVITY_CHECK_IN:
                return getString(R.string.mood_and_activity_check_ins);

            case DAILY_SELF_CARE_CHECKLIST:
                return getString(R.string.daily_self_care_checklists);

            case ANXIETY_EPISODE:
                return getString(R.string.anxiety_episodes);

            case SHARED_DOCUMENT:
                return getString(R.string.shared_documents);

            case EXPOSURE_PLAN:
                return getString(R.string.exposure_plans);

            case EXPOSURE_LEARNINGS:
                return getString(R.string.exposure_learnings_lc);

            case FOOD_EXPOSURE:
                return getString(R.string.food_exposures_lc);

            default:
                return "";
        }
    }

    /**
     * A shorthand for mContext.getString
     */
    private String getString(int resId) {
        return mContext.getString(resId);
    }

    private void setFilteredOutTypes(Set<BaseModel.ModelType> modelTypes) {
        // A new set is built each time and replaces the stored one, so the set returned by
        // getStringSet is never modified.
        Set<String> typesAsString = new HashSet<>();

        for (BaseModel.ModelType modelType : modelTypes) {
            // Each type is stored as the decimal form of intValue, which getFilteredOutTypes turns
            // back into a type with Integer.valueOf and fromInt.
            typesAsString.add(String.valueOf(modelType.intValue()));
        }

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // another helper that reads mConf immediately afterwards sees the new set.
        mConf.edit().putStringSet(FILTER_OUT_TYPES_PREF_KEY, typesAsString).apply();
    }

    /**
     * Clears the filter by deleting the stored key.
     */
    public void clearFilter() {
        // Afterwards every type counts as included, but a list already cached by
        // getFilterableTypes on any helper keeps its old isIncluded values.
        mConf.edit().remove(FILTER_OUT_TYPES_PREF_KEY).apply();
    }

    public ArrayList<BaseModel.ModelType> currentModelTypes() {

        // Example: in the Recovery Path flavor, 27 types minus 2 stored as filtered out leaves 25,
        // still in list order; stored types outside the flavor's list have no effect.
        ArrayList<BaseModel.ModelType> allTypes = getAllLogModelTypes();
        allTypes.removeAll(getFilteredOutTypes());
        return allTypes;
    }

    /**
     * Lazily builds the filterable types; a type is included unless the user filtered it out.
     */
    public ArrayList<FilterableType> getFilterableTypes() {

        // Built once per helper instance, so preference changes made later through another helper
        // are not reflected in this cached list.
        if (mFilterableTypes == null) {
            mFilterableTypes = new ArrayList<>();

            Set<BaseModel.ModelType> filteredOutTypes = getFilteredOutTypes();

            for (BaseModel.ModelType modelType : getAllLogModelTypes()) {
                FilterableType ft = new FilterableType();
                ft.modelType = modelType;
                ft.name = getName(modelType);
                ft.icon = getIcon(modelType);
                // A type is included unless its type is in the stored excluded set.
                ft.isIncluded = !filteredOutTypes.contains(ft.modelType);
                mFilterableTypes.add(ft);
            }
        }

        return mFilterableTypes;
    }

    public void saveFilterableTypes() {
        // The excluded set is rebuilt from scratch, so re-checking a box removes that type from
        // storage. Stored types that are not in this flavor's list are dropped on save.
        Set<BaseModel.ModelType> filteredOutTypes = new HashSet<>();

        for (FilterableType ft : mFilterableTypes) {
            if (!ft.isIncluded) {
                filteredOutTypes.add(ft.modelType);
            }
        }

        setFilteredOutTypes(filteredOutTypes);
    }

    /**
     * A mutable row for one type: modelType, name and icon are fixed when getFilterableTypes
     * builds it, and isIncluded is then changed by the adapter before saving.
     */
    public static class FilterableType
    {
        public BaseModel.ModelType modelType;
        public Drawable icon;
        public String name;
        public boolean isIncluded;
    }
}

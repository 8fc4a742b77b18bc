/*
 * Works out which activity shows a given logged model and builds the Intent that opens it. All
 * three getViewIntent overloads end up in the BaseModelIdentifier version. That version rejects
 * deleted logs, asks getViewClass for a screen class, and adds the identifier as an extra. Many
 * types map straight to a fixed view class. The others are resolved through ClassFactory's shared
 * instance by variant type. A null result anywhere on this path means no view exists, and the
 * caller receives null instead of an Intent.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.Intent;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.screens.patient.epcots.EPCOTView;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.viewlog.BloodGlucoseLogView;
import com.teldatia.clinician.screens.viewlog.DysfunctionalThoughtLogView;
import com.teldatia.clinician.screens.viewlog.FiveMinuteLogView;
import com.teldatia.clinician.screens.viewlog.GoalSetReviewView;
import com.teldatia.clinician.screens.viewlog.MealPhotoView;
import com.teldatia.clinician.screens.viewlog.MealView;
import com.teldatia.clinician.screens.viewlog.MedicationDoseView;
import com.teldatia.clinician.screens.viewlog.SDExerciseLogView;
import com.teldatia.clinician.screens.viewlog.SharedDocumentView;
import com.teldatia.clinician.screens.viewlog.SleepTrackingLogView;
import com.teldatia.clinician.screens.viewlog.StoolTrackingLogView;
import com.teldatia.clinician.screens.viewlog.ThoughtView;
import com.teldatia.clinician.screens.viewlog.TriggeredLogView;
import com.teldatia.clinician.screens.viewlog.WaterLogView;

public class BaseModelHelper {

    /**
     * Maps each model type to its viewer class; any type not listed falls to the default and
     * returns null. A null modelType would throw a NullPointerException at the switch.
     */
    private static Class<?> getViewClass(BaseModel.ModelType modelType) {
        switch(modelType) {
            case MEALS:
               return MealView.class;

            case ISOLATED_THOUGHTS:
                return ThoughtView.class;

            case EPCOTS:
                return EPCOTView.class;

            case MEAL_PHOTOS:
                return MealPhotoView.class;

            case COMMENTS:
                return TeamMessages.class;

            case SD_EXERCISES:
                return SDExerciseLogView.class;

            case GOAL_SET_REVIEWS:
                return GoalSetReviewView.class;

            case STOOL_TRACKING_LOG:
                return StoolTrackingLogView.class;

            case BLOOD_GLUCOSE_LOG:
                return BloodGlucoseLogView.class;

            case MEDICATION_DOSE:
                return MedicationDoseView.class;

            case WATER_LOG:
                return WaterLogView.class;

            case SLEEP_TRACKING_LOG:
                return SleepTrackingLogView.class;

            case TRIGGERED_LOG:
                return TriggeredLogView.class;

            case USED_SUBSTANCE_LOG:
                // The class comes from ClassFactory's variant lookup rather than a fixed
                // reference, and whatever it returns is passed back unchanged.
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.USED_SUBSTANCE_LOG_VIEW);

            case DYSFUNCTIONAL_THOUGHT_LOG:
                return DysfunctionalThoughtLogView.class;

            case REFUSAL_LOG:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.REFUSAL_LOG_VIEW);

            case ANGER_LOG:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.ANGER_LOG_VIEW);

            case CRAVINGS_AND_URGES_LOG:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.CRAVINGS_AND_URGES_LOG_VIEW);

            case FIVE_MINUTE_LOG:
                return FiveMinuteLogView.class;

            case BEACON_MESSAGE:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.BEACON_MESSAGE_LOG_VIEW);

            case PLACES_TO_AVOID_REGION_EVENT:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.PLACES_TO_AVOID_LOG_VIEW);

            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.WHY_NEAR_LOG_VIEW);

            case DAY_SCHEDULE_CHECKLIST:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.DAY_SCHEDULE_CHECKLIST_LOG_VIEW);

            case DAILY_HYGIENE_CHECKLIST:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.DAILY_HYGIENE_CHECKLIST_LOG_VIEW);

            case RP_DAILY_CHECK_IN:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.DAILY_CHECKIN_LOG_VIEW);

            case SUPPORT_MEETING_CHECK_IN:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SUPPORT_MEETING_CHECK_IN_LOG_VIEW);

            case MOOD_AND_ACTIVITY_CHECK_IN:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.MOOD_AND_ACTIVITY_CHECK_IN_LOG_VIEW);

            case DAILY_SELF_CARE_CHECKLIST:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.DAILY_SELF_CARE_CHECKLIST_LOG_VIEW);

            case ANXIETY_EPISODE:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.ANXIETY_EPISODE_LOG_VIEW);

            case SHARED_DOCUMENT:
                return SharedDocumentView.class;

            case EXPOSURE_PLAN:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.EXPOSURE_PLAN_LOG_VIEW);

            case EXPOSURE_LEARNINGS:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.EXPOSURE_LEARNINGS_LOG_VIEW);

            case FOOD_EXPOSURE:
                return ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.FOOD_EXPOSURE_LOG_VIEW);

            // A null here makes getViewIntent return null, so callers must check for it before
            // starting an activity.
            default:
                return null;
        }

    }

    /* Returns the intent an activity should start so a user can view the given base model. Returns null if
       there is no view for it */
    public static Intent getViewIntent(Context context, BaseModel baseModel) {
        // Delegates by the model's identifier, so baseModel must not be null.
        return getViewIntent(context, baseModel.identifier());
    }

    public static Intent getViewIntent(Context context, BaseModelIdentifier baseModelIdentifier) {
        // Deleted logs return null before any class lookup takes place.
        if (baseModelIdentifier.modelType() == BaseModel.ModelType.DELETED_LOGS) return null;

        Class<?> viewClass = getViewClass(baseModelIdentifier.modelType());
        if (viewClass == null) {
            return null;
        }

        // The explicit component Intent targets the chosen class directly, so no intent resolution
        // is involved.
        Intent intent = new Intent(context, viewClass);
        // The COMMENTS type opens TeamMessages with no extra, while every other type carries its
        // identifier under the "baseModelIdentifier" key.
        if (baseModelIdentifier.modelType() != BaseModel.ModelType.COMMENTS) {
            intent.putExtra("baseModelIdentifier", baseModelIdentifier);
        }

        return intent;
    }

    /**
     * Wraps the raw values in a new identifier; for example (context, MEALS, 42) yields an Intent
     * for MealView carrying identifier (42, MEALS).
     */
    public static Intent getViewIntent(Context context, BaseModel.ModelType modelType, int id) {
        return getViewIntent(context, new BaseModelIdentifier(id, modelType));
    }
}

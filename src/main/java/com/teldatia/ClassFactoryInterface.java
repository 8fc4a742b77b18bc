package com.teldatia;

/**
 * Picks the screen class that a variant of a screen has in this build's flavour.
 */
public interface ClassFactoryInterface {

    /**
     * The screens that differ between flavours.
     */
    enum VariantType {
        LOG_VIEWER,
        PATIENT_MENU,
        PATIENT_ONBOARDING_STARTING_ACTIVITY,
        SIGN_IN_PROFILE_1,
        VOLUNTEER_AGREEMENT,
        UPGRADE_AD_VOLUNTEER,
        NPI_SETUP,
        SIGN_BAA,
        REACT_MEAL_PLAN_BROWSER,
        UNITED_HEALTHCARE_MEMBERS,
        UNITED_HEALTHCARE_IS_MEMBER,
        USED_SUBSTANCE_LOG_VIEW,
        REFUSAL_LOG_VIEW,
        ANGER_LOG_VIEW,
        CRAVINGS_AND_URGES_LOG_VIEW,
        BEACON_MESSAGE_LOG_VIEW,
        PLACES_TO_AVOID_LOG_VIEW,
        WHY_NEAR_LOG_VIEW,
        DAY_SCHEDULE_CHECKLIST_LOG_VIEW,
        DAILY_HYGIENE_CHECKLIST_LOG_VIEW,
        DAILY_CHECKIN_LOG_VIEW,
        SUPPORT_MEETING_CHECK_IN_LOG_VIEW,
        MOOD_AND_ACTIVITY_CHECK_IN_LOG_VIEW,
        DAILY_SELF_CARE_CHECKLIST_LOG_VIEW,
        ANXIETY_EPISODE_LOG_VIEW,
        EXPOSURE_PLAN_LOG_VIEW,
        EXPOSURE_LEARNINGS_LOG_VIEW,
        FOOD_EXPOSURE_LOG_VIEW
    }

    /**
     * The flavour's screen for the variant, or null when the flavour has none.
     */
    Class getVariantClass(VariantType variantType);
}

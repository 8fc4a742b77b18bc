/*
 * Maps each VariantType to the screen class this build uses, through one lazily created instance
 * whose EnumMap is filled once, in its constructor, and only read afterwards. Callers fetch the
 * instance with getInstance, then ask getVariantClass for a variant, and get null for any variant
 * that was never put. The same instance also turns a layout's menu index into a patient-menu
 * entry, and builds a new onboarding-order helper for a given app and model.
 */
package com.teldatia;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.nav.PatientsMenuEntry;
import com.teldatia.clinician.nav.RPPatientMenuActivity;
import com.teldatia.clinician.nav.RPPatientsMenuEntry;
import com.teldatia.clinician.screens.patient.logs.RPLogViewer;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.RPPatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.RPPatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.RPVolunteerAgreement;
import com.teldatia.clinician.screens.registration.RPSignInProfile1;
import com.teldatia.clinician.screens.viewlog.AngerLogView;
import com.teldatia.clinician.screens.viewlog.AnxietyEpisodeLogView;
import com.teldatia.clinician.screens.viewlog.BeaconMessageLogView;
import com.teldatia.clinician.screens.viewlog.CravingsAndUrgesLogView;
import com.teldatia.clinician.screens.viewlog.DailyCheckInView;
import com.teldatia.clinician.screens.viewlog.DailySelfCareChecklistView;
import com.teldatia.clinician.screens.viewlog.DayScheduleChecklistView;
import com.teldatia.clinician.screens.viewlog.HygieneChecklistView;
import com.teldatia.clinician.screens.viewlog.MoodAndActivityCheckInView;
import com.teldatia.clinician.screens.viewlog.PlacesToAvoidRegionEventLogView;
import com.teldatia.clinician.screens.viewlog.RefusalLogView;
import com.teldatia.clinician.screens.viewlog.SupportMeetingCheckInView;
import com.teldatia.clinician.screens.viewlog.UsedSubstanceLogView;
import com.teldatia.clinician.screens.viewlog.WhyNearOrAtPlaceToAvoidLogView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The screens of this build's flavour (recovery path, volunteer) for the variants that the code
 * names. Variants missing from the map have no screen in this flavour.
 */
public class ClassFactory implements ClassFactoryInterface {
    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static ClassFactory sInstance;

    /**
     * Only the constructor writes this map, so lookups after getInstance returns see a complete
     * table.
     */
    private final Map<VariantType, Class> mClassMap = new EnumMap<>(VariantType.class);

    /**
     * The synchronized lock makes two threads that call this first at the same time get the same
     * instance, so the map is built only once.
     */
    public static synchronized ClassFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ClassFactory();
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to get a ClassFactory.
     */
    private ClassFactory() {
        addVariantClasses();
    }

    /**
     * The one place where a variant gets its screen: the recovery-path screen where there is one,
     * otherwise the common one.
     */
    private void addVariantClasses() {
        // Putting a variant twice would keep only the later class, since EnumMap.put replaces the
        // value.
        mClassMap.put(VariantType.VOLUNTEER_AGREEMENT, RPVolunteerAgreement.class);
        mClassMap.put(VariantType.SIGN_IN_PROFILE_1, RPSignInProfile1.class);
        mClassMap.put(VariantType.LOG_VIEWER, RPLogViewer.class);
        mClassMap.put(VariantType.PATIENT_MENU, RPPatientMenuActivity.class);
        // The flavour's onboarding sequence starts with its log questions.
        mClassMap.put(VariantType.PATIENT_ONBOARDING_STARTING_ACTIVITY, RPPatientOnboardingLogQuestions.class);
        // The log-view variants use the common view classes. The exposure log views, and variants
        // such as NPI_SETUP and SIGN_BAA, are not put here, so they resolve to null.
        mClassMap.put(VariantType.USED_SUBSTANCE_LOG_VIEW, UsedSubstanceLogView.class);
        mClassMap.put(VariantType.REFUSAL_LOG_VIEW, RefusalLogView.class);
        mClassMap.put(VariantType.ANGER_LOG_VIEW, AngerLogView.class);
        mClassMap.put(VariantType.CRAVINGS_AND_URGES_LOG_VIEW, CravingsAndUrgesLogView.class);
        mClassMap.put(VariantType.BEACON_MESSAGE_LOG_VIEW, BeaconMessageLogView.class);
        mClassMap.put(VariantType.PLACES_TO_AVOID_LOG_VIEW, PlacesToAvoidRegionEventLogView.class);
        mClassMap.put(VariantType.WHY_NEAR_LOG_VIEW, WhyNearOrAtPlaceToAvoidLogView.class);
        mClassMap.put(VariantType.DAY_SCHEDULE_CHECKLIST_LOG_VIEW, DayScheduleChecklistView.class);
        mClassMap.put(VariantType.DAILY_HYGIENE_CHECKLIST_LOG_VIEW, HygieneChecklistView.class);
        mClassMap.put(VariantType.DAILY_CHECKIN_LOG_VIEW, DailyCheckInView.class);
        mClassMap.put(VariantType.SUPPORT_MEETING_CHECK_IN_LOG_VIEW, SupportMeetingCheckInView.class);
        mClassMap.put(VariantType.MOOD_AND_ACTIVITY_CHECK_IN_LOG_VIEW, MoodAndActivityCheckInView.class);
        mClassMap.put(VariantType.DAILY_SELF_CARE_CHECKLIST_LOG_VIEW, DailySelfCareChecklistView.class);
        mClassMap.put(VariantType.ANXIETY_EPISODE_LOG_VIEW, AnxietyEpisodeLogView.class);
    }

    @Override
    public Class getVariantClass(VariantType variantType) {
        // EnumMap.get returns null both for a variant that isn't in the map and for a null
        // variantType.
        return mClassMap.get(variantType);
    }

    /**
     * The patient menu's entry at the index, as BarMenu reads it from a layout's attribute; -1 (no
     * entry given) stands for the first one, the patient's logs.
     */
    public PatientsMenuEntry getPatientsMenuEntry(int index) {
        // Any negative index, not only -1, falls back to the logs entry.
        if (index < 0) {
            return RPPatientsMenuEntry.LOGS;
        }
        // values() builds a fresh array on each call; an index at or past its length throws
        // ArrayIndexOutOfBoundsException.
        return RPPatientsMenuEntry.values()[index];
    }

    /**
     * The order of this flavour's patient onboarding screens.
     */
    public PatientOnboardingScreenHelper getPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
        // A new helper on every call, so nothing is shared between two onboarding runs through
        // this factory.
        return new RPPatientOnboardingScreenHelper(app, model);
    }
}

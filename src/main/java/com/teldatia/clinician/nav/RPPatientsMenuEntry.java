/*
 * Defines the patient menu items as enum constants, each carrying three Android resource ids: a
 * long-name string, a main-menu icon and a bar-menu icon. Along with getters for those ids, the
 * PatientsMenuEntry methods return per-constant flags that single out particular entries.
 * getIntent turns a selected constant into the Intent for its screen, recording an analytics
 * navigation event first. RPPatientMenuActivity decides which constants appear and in what order,
 * so the declaration order here is not the menu order.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.Intent;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.CrossPromotion;
import com.teldatia.clinician.screens.patient.PatientProfile;
import com.teldatia.clinician.screens.patient.abstinenceCalendar.AbstinenceCalendar;
import com.teldatia.clinician.screens.patient.audiolessons.AudioLessonsActivity;
import com.teldatia.clinician.screens.patient.charts.RPTrendsChart;
import com.teldatia.clinician.screens.patient.copingtactics.CopingTacticsAssigned;
import com.teldatia.clinician.screens.patient.enjoyable.EnjoyablePlannerActivity;
import com.teldatia.clinician.screens.patient.expectation.PatientExpectationSettingsActivity;
import com.teldatia.clinician.screens.patient.goals.RPManageGoals;
import com.teldatia.clinician.screens.patient.logs.RPConfigureLoggingAndCheckIns;
import com.teldatia.clinician.screens.patient.logs.RPPrintPDF;
import com.teldatia.clinician.screens.patient.medication.MedicationReminderActivity;
import com.teldatia.clinician.screens.patient.meditations.Meditations;
import com.teldatia.clinician.screens.patient.messages.DirectMessages;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggerList;
import com.teldatia.clinician.screens.patient.notifications.RPNotificationPreferences;
import com.teldatia.clinician.screens.patient.placesToAvoid.PlacesToAvoidActivity;
import com.teldatia.clinician.screens.patient.questionnaires.MedicalQuestionnaires;
import com.teldatia.clinician.screens.patient.relationships.RelationshipsActivity;
import com.teldatia.clinician.screens.patient.riskyevents.RiskyEventPlannerActivity;
import com.teldatia.clinician.screens.sharedocuments.ShareDocuments;
import com.teldatia.clinician.screens.videocall.CallPatientActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public enum RPPatientsMenuEntry implements PatientsMenuEntry {
    /**
     * Constructor arguments are, in order, the long-name string id, the main-menu icon id and the
     * bar-menu icon id.
     */
    LOGS(R.string.logs, R.drawable.patient_menu_logs, R.drawable.bar_menu_icon_logs_selected),
    CHARTS(R.string.trends, R.drawable.patient_menu_charts, R.drawable.bar_menu_icon_patient_charts_selected),
    QUESTIONNAIRES(R.string.questionnaires, R.drawable.patient_menu_epcots, R.drawable.bar_menu_icon_patient_questionnaires_selected),
    ABSTINENCE_CALENDAR(R.string.abstinence_calendar, R.drawable.abstinence_calendar, R.drawable.rp_abstinence_calendar),
    PRINT(R.string.print, R.drawable.patient_menu_print, R.drawable.bar_menu_icon_patient_print_selected),
    DIRECT_MESSAGES(R.string.direct_messages, R.drawable.patient_menu_direct_messages, R.drawable.bar_menu_icon_patient_messages_selected),
    /**
     * TEAM_MESSAGES shares its bar icon with DIRECT_MESSAGES but has its own main-menu icon and
     * name string.
     */
    TEAM_MESSAGES(R.string.team_and_patient_chat, R.drawable.patient_menu_team_messages, R.drawable.bar_menu_icon_patient_messages_selected),
    /**
     * For VIDEO_CALL, AUDIO_CALL and SHARE_DOCUMENTS, and below for AUDIO_LESSONS and EXPECTATION,
     * the bar icon is the same drawable as the main-menu icon.
     */
    VIDEO_CALL(R.string.video_call, R.drawable.ic_baseline_videocam_24, R.drawable.ic_baseline_videocam_24),
    AUDIO_CALL(R.string.audio_call, R.drawable.ic_baseline_call_24, R.drawable.ic_baseline_call_24),
    SHARE_DOCUMENTS(R.string.share_documents, R.drawable.menu_icon_documents, R.drawable.menu_icon_documents),
    CONFIGURE_LOG_QUESTIONS(R.string.configure_logging_and_check_ins, R.drawable.patient_menu_configure_log_questions, R.drawable.bar_menu_icon_patient_log_questions_selected),
    COPING_SKILLS(R.string.manage_coping_skills, R.drawable.patient_menu_coping_skills, R.drawable.bar_menu_icon_patient_coping_skills_selected),
    MANAGE_GOALS(R.string.manage_goals, R.drawable.patient_menu_manage_goals, R.drawable.bar_menu_icon_patient_goals_selected),
    RELATIONSHIPS(R.string.interpersonal_relationships, R.drawable.patient_menu_relationships, R.drawable.bar_menu_icon_relationships_selected),
    RISKY_EVENTS(R.string.risky_events, R.drawable.patient_menu_risky_events, R.drawable.bar_menu_icon_risky_events_selected),
    PLACES_TO_AVOID(R.string.places_to_avoid, R.drawable.patient_menu_places_to_avoid, R.drawable.bar_menu_icon_places_to_avoid_selected),
    ENJOYABLE_ACTIVITIES(R.string.enjoyable_activities, R.drawable.patient_menu_enjoyable_activities, R.drawable.bar_menu_icon_enjoyable_activities_selected),
    TRIGGERS(R.string.identified_triggers, R.drawable.patient_menu_triggers, R.drawable.bar_menu_icon_triggers_selected),
    MEDITATIONS(R.string.schedule_meditations, R.drawable.patient_menu_meditations, R.drawable.bar_menu_icon_patient_meditations_selected),
    AUDIO_LESSONS(R.string.audio_lessons, R.drawable.patient_menu_audio_lessons, R.drawable.patient_menu_audio_lessons),
    MEDICATIONS(R.string.medications, R.drawable.patients_menu_medications, R.drawable.bar_menu_icon_medications_selected),
    EXPECTATION(R.string.expectation_settings, R.drawable.main_menu_expectation_settings, R.drawable.main_menu_expectation_settings),
    NOTIFICATION_PREFS(R.string.notification_preferences, R.drawable.patient_menu_notification_preferences, R.drawable.bar_menu_icon_patient_notification_prefs_selected),
    PATIENTS_PROFILE(R.string.patients_profile, R.drawable.patient_menu_profile, R.drawable.bar_menu_icon_clinician_profile_selected),
    CROSS_PROMOTION(R.string.invite_clinician_to_link_with_x, R.drawable.patient_menu_cross_promotion, R.drawable.bar_menu_icon_patient_cross_promotion_selected),
    /**
     * INVITE_SPONSOR_OR_MENTOR reuses both CROSS_PROMOTION icons; the two constants differ only in
     * their name string and in the extra that getIntent adds.
     */
    INVITE_SPONSOR_OR_MENTOR(R.string.invite_sponsor_or_mentor_to_link_with_x, R.drawable.patient_menu_cross_promotion, R.drawable.bar_menu_icon_patient_cross_promotion_selected);



    /**
     * Each field holds a resource id: a string id for the long name and drawable ids for the two
     * icons. Only the constructor assigns them, and the getters below return them unchanged.
     */
    private int mLongNameResId;
    private int mMainMenuIconResId;
    private int mBarMenuIconResId;

    RPPatientsMenuEntry(int longNameResId, int mainMenuIconResId, int barMenuIconResId) {
        mLongNameResId = longNameResId;
        mMainMenuIconResId = mainMenuIconResId;
        mBarMenuIconResId = barMenuIconResId;
    }

    @Override
    public int getLongName() {
        return mLongNameResId;
    }

    @Override
    public int getMainMenuIcon() {
        return mMainMenuIconResId;
    }

    @Override
    public int getBarMenuIcon() {
        return mBarMenuIconResId;
    }

    /**
     * Comparing with == is enough because each enum constant is a single instance. These flag
     * methods return true for exactly the constants they name and false for all others.
     */
    @Override
    public boolean isConfigureLogQuestions() {
        return this == CONFIGURE_LOG_QUESTIONS;
    }

    @Override
    public boolean isCharts() {
        return this == CHARTS;
    }

    /**
     * True only for PATIENTS_PROFILE, CROSS_PROMOTION and INVITE_SPONSOR_OR_MENTOR; any new
     * constant returns false here unless it is added to this expression.
     */
    @Override
    public boolean longNameNeedsPatientName() {
        return this == PATIENTS_PROFILE || this == CROSS_PROMOTION || this == INVITE_SPONSOR_OR_MENTOR;
    }

    /**
     * Only TEAM_MESSAGES reports that its long name needs the patient type.
     */
    @Override
    public boolean longNameNeedsPatientType() {
        return this == TEAM_MESSAGES;
    }



        /**
         * Each case first records a "ClickedNav" analytics event carrying the previous screen
         * name, a label and a fixed identifier string, then builds the Intent. The null start
         * value would be returned only for a constant with no case, and every constant declared
         * here has one, so a new constant needs a case added or the caller gets null.
         */
        @Override
        public Intent getIntent(Application app, Context context, String prevScreenName) {
            Intent intent = null;
            switch (this) {
                case LOGS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Logs", "nu9chaiP", true);
                    // The log viewer class is not fixed here: ClassFactory resolves whatever class
                    // is registered for the LOG_VIEWER variant type, and the Intent targets that
                    // class.
                    intent = new Intent(context, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.LOG_VIEWER));
                    break;
                case CHARTS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Charts", "lohFa5wu", true);
                    // Most cases build an explicit Intent for a fixed activity class in the given
                    // context, with no extras.
                    intent = new Intent(context, RPTrendsChart.class);
                    break;
                case QUESTIONNAIRES:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "RPQuestionnaires", "wa9maeCh", true);
                    intent = new Intent(context, MedicalQuestionnaires.class);
                    break;
                case ABSTINENCE_CALENDAR:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "AbstinenceCalendar", "kdio29ds", true);
                    intent = new Intent(context, AbstinenceCalendar.class);
                    break;
                case PRINT:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Print", "nij5Aeyo", true);
                    intent = new Intent(context, RPPrintPDF.class);
                    break;
                case DIRECT_MESSAGES:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "DirectMessages", "ohthu6Ae", true);
                    intent = new Intent(context, DirectMessages.class);
                    break;
                case TEAM_MESSAGES:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "TeamChat", "iaX3zohM", true);
                    intent = new Intent(context, TeamMessages.class);
                    break;
                case AUDIO_CALL:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "AudioCall", "ds2sdfa", true);
                    // Both call entries go through CallPatientActivity.getLaunchIntent with the
                    // active patient's id. The last argument is true here and false for
                    // VIDEO_CALL, the only difference between the two. getActivePatientId() is
                    // unboxed with intValue(), so these two cases need an active patient id; a
                    // null one throws NullPointerException.
                    intent = CallPatientActivity.getLaunchIntent(context, null, app.getActivePatientId().intValue(), true);
                    break;
                case VIDEO_CALL:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "VideoCall", "aksoc239", true);
                    intent = CallPatientActivity.getLaunchIntent(context, null, app.getActivePatientId().intValue(), false);
                    break;
                case SHARE_DOCUMENTS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "ShareDocuments", "dia30skb", true);
                    intent = new Intent(context, ShareDocuments.class);
                    break;
                case CONFIGURE_LOG_QUESTIONS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "LogQuestionsAsked", "aiNg8tee", true);
                    intent = new Intent(context, RPConfigureLoggingAndCheckIns.class);
                    break;
                case COPING_SKILLS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "CopingSkills", "ueng8Ao1", true);
                    intent = new Intent(context, CopingTacticsAssigned.class);
                    break;
                case MANAGE_GOALS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "ManageGoals", "ziN9xee6", true);
                    // The "showJustGoals" key must match the key the target activity reads,
                    // because Intent extras are looked up by exact string, and a renamed key on
                    // either side is simply not found.
                    intent = new Intent(context, RPManageGoals.class)
                            .putExtra("showJustGoals", true);
                    break;
                case RELATIONSHIPS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Relationships", "atN9xee6", true);
                    intent = new Intent(context, RelationshipsActivity.class);
                    break;
                case RISKY_EVENTS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "RiskyEvents", "e1N9xef6", true);
                    intent = new Intent(context, RiskyEventPlannerActivity.class);
                    break;
                case PLACES_TO_AVOID:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "PlacesToAvoid", "dk2oa4ka", true);
                    intent = new Intent(context, PlacesToAvoidActivity.class);
                    break;
                case ENJOYABLE_ACTIVITIES:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "EnjoyableActivities", "tjeixj33", true);
                    intent = new Intent(context, EnjoyablePlannerActivity.class);
                    break;
                case TRIGGERS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Triggers", "Aj3ix4hw", true);
                    intent = new Intent(context, MyTriggerList.class);
                    break;
                case MEDITATIONS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Meditations", "AiNg6aed", true);
                    // As with MANAGE_GOALS, "showJustLoggingGoals" is passed as a boolean true,
                    // and its key string must match the one read by Meditations.
                    intent = new Intent(context, Meditations.class)
                            .putExtra("showJustLoggingGoals", true);
                    break;
                case AUDIO_LESSONS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Meditations", "AiNg6aed", true);
                    // AUDIO_LESSONS opens its own activity with no extras.
                    intent = new Intent(context, AudioLessonsActivity.class);
                    break;
                case MEDICATIONS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Medications", "dk39LAbc", true);
                    intent = new Intent(context, MedicationReminderActivity.class);
                    break;
                case EXPECTATION:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "ExpectationSettings", "eej8gooC", true);
                    intent = new Intent(context, PatientExpectationSettingsActivity.class);
                    break;
                case NOTIFICATION_PREFS:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "NotificationPreferences", "eib8Duch", true);
                    intent = new Intent(context, RPNotificationPreferences.class);
                    break;
                case PATIENTS_PROFILE:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "Profile", "aiwuCae6", true);
                    intent = new Intent(context, PatientProfile.class);
                    break;
                case CROSS_PROMOTION:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "InviteAnotherClinicianToLink", "Ei0aiteo", true);
                    intent = new Intent(context, CrossPromotion.class);
                    break;
                case INVITE_SPONSOR_OR_MENTOR:
                    RRAnalytics.event(prevScreenName, "ClickedNav", "InviteSponsorOrMentorToLink", "Uskd032d", true);
                    // Both invitation entries open CrossPromotion; in the Intent, this
                    // "is_volunteer" extra set to true is the only thing that tells the two apart.
                    intent = new Intent(context, CrossPromotion.class);
                    intent.putExtra("is_volunteer", true);
                    break;
            }
            // The Intent is only built and returned, never started here; the caller launches it,
            // and for a constant with a case it is non-null unless getLaunchIntent returns null.
            return intent;
        }
    }

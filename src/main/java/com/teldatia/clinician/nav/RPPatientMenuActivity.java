/*
 * Builds the clinician's patient menu for this app. getEntries puts together the ordered
 * RPPatientsMenuEntry items, leaving some out according to the app flavor and to whether calls are
 * available. getSectionResId maps each entry to one of three section heading strings. Entries of
 * each section are added one after another, so every section stays together in the returned array.
 */
package com.teldatia.clinician.nav;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.nav.PatientMenuActivity;

import java.util.ArrayList;
import java.util.List;

public class RPPatientMenuActivity extends PatientMenuActivity<RPPatientsMenuEntry> {
    @Override
    public RPPatientsMenuEntry[] getEntries() {
        List<RPPatientsMenuEntry> list = new ArrayList<>();
        // True unless the app is the volunteer variant. Despite its name, this flag also decides
        // whether TEAM_MESSAGES and MEDICATIONS are added, not only QUESTIONNAIRES.
        final boolean addQuestionnaireLink = !AppFlavorHelper.isRecoveryPathVariantVolunteer();

        list.add(RPPatientsMenuEntry.LOGS);
        list.add(RPPatientsMenuEntry.CHARTS);
        if (addQuestionnaireLink) {
            list.add(RPPatientsMenuEntry.QUESTIONNAIRES);
        }
        list.add(RPPatientsMenuEntry.ABSTINENCE_CALENDAR);
        list.add(RPPatientsMenuEntry.PRINT);
        list.add(RPPatientsMenuEntry.DIRECT_MESSAGES);
        if (addQuestionnaireLink) {
            list.add(RPPatientsMenuEntry.TEAM_MESSAGES);
        }

        // Both call entries are added only when cacheCanCall() returns true. AUDIO_CALL goes in
        // before VIDEO_CALL, the reverse of their enum declaration order, and the order of adding
        // is the order of the returned array.
        if (cacheCanCall()) {
            list.add(RPPatientsMenuEntry.AUDIO_CALL);
            list.add(RPPatientsMenuEntry.VIDEO_CALL);
        }
        list.add(RPPatientsMenuEntry.SHARE_DOCUMENTS);

        list.add(RPPatientsMenuEntry.CONFIGURE_LOG_QUESTIONS);
        list.add(RPPatientsMenuEntry.COPING_SKILLS);
        list.add(RPPatientsMenuEntry.MANAGE_GOALS);
        list.add(RPPatientsMenuEntry.RELATIONSHIPS);
        list.add(RPPatientsMenuEntry.RISKY_EVENTS);
        list.add(RPPatientsMenuEntry.PLACES_TO_AVOID);
        list.add(RPPatientsMenuEntry.ENJOYABLE_ACTIVITIES);
        list.add(RPPatientsMenuEntry.TRIGGERS);
        list.add(RPPatientsMenuEntry.MEDITATIONS);
        list.add(RPPatientsMenuEntry.AUDIO_LESSONS);
        if (addQuestionnaireLink) {
            list.add(RPPatientsMenuEntry.MEDICATIONS);
        }
        list.add(RPPatientsMenuEntry.NOTIFICATION_PREFS);
        list.add(RPPatientsMenuEntry.EXPECTATION);
        list.add(RPPatientsMenuEntry.PATIENTS_PROFILE);
        list.add(RPPatientsMenuEntry.CROSS_PROMOTION);
        list.add(RPPatientsMenuEntry.INVITE_SPONSOR_OR_MENTOR);

        // Example: the volunteer variant with calls unavailable yields the 21 unconditional
        // entries, while a non-volunteer build with calls available yields all 26 constants.
        return list.toArray(new RPPatientsMenuEntry[list.size()]);
    }

    /**
     * Every enum constant has a case, so the default returning 0 is never reached for a non-null
     * entry; a null argument throws NullPointerException at the switch. Entries that getEntries
     * leaves out still map to their section here.
     */
    @Override
    public int getSectionResId(RPPatientsMenuEntry pme) {
        switch (pme) {
            case LOGS:
            case CHARTS:
            case QUESTIONNAIRES:
            case ABSTINENCE_CALENDAR:
            case PRINT:
                return R.string.data;
            case DIRECT_MESSAGES:
            case TEAM_MESSAGES:
            case AUDIO_CALL:
            case VIDEO_CALL:
            case SHARE_DOCUMENTS:
                return R.string.communicate;
            case CONFIGURE_LOG_QUESTIONS:
            case COPING_SKILLS:
            case MANAGE_GOALS:
            case RELATIONSHIPS:
            case RISKY_EVENTS:
            case PLACES_TO_AVOID:
            case ENJOYABLE_ACTIVITIES:
            case TRIGGERS:
            case MEDITATIONS:
            case AUDIO_LESSONS:
            case MEDICATIONS:
            case EXPECTATION:
            case NOTIFICATION_PREFS:
            case PATIENTS_PROFILE:
            case CROSS_PROMOTION:
            case INVITE_SPONSOR_OR_MENTOR:
                return R.string.treatment_plan;
            default:
                return 0;
        }
    }
}

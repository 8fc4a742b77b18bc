package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;

import com.teldatia.clinician.R;

/**
 * The questionnaires a clinician can ask a patient to fill in. Each has the type key the server
 * knows it by, a title, a one-line description for the pick list, the text shown before its
 * questions, and a survey definition in the medicalQuestionnaireDefs assets folder.
 * <p>
 * Screens pass a type to each other by its ordinal, so new types go at the end.
 */
public enum QuestionnaireType {
    PHQ9("phq9", R.string.questionnaire_phq9_title, R.string.questionnaire_phq9_desc, R.string.questionnaire_phq9_info),
    GAD7("gad7", R.string.questionnaire_gad7_title, R.string.questionnaire_gad7_desc, R.string.questionnaire_gad7_info),
    AUDIT_SELF_REPORT("audit_self_report", R.string.questionnaire_audit_title, R.string.questionnaire_audit_desc, R.string.questionnaire_audit_info),
    CRAFFT_SCREENER("crafft_screener", R.string.questionnaire_crafft_title, R.string.questionnaire_crafft_desc, R.string.questionnaire_crafft_info),
    RECOVERY_CAPITAL_SCALE("recovery_capital_scale", R.string.questionnaire_recovery_capital_title, R.string.questionnaire_recovery_capital_desc, R.string.questionnaire_recovery_capital_info),
    POST_PROGRAM("post_program", R.string.questionnaire_post_program_title, R.string.questionnaire_post_program_desc, R.string.questionnaire_post_program_info);

    private final String mStrType;
    private final int mTitleResId;
    private final int mDescResId;
    private final int mInfoResId;

    QuestionnaireType(String strType, int titleResId, int descResId, int infoResId) {
        mStrType = strType;
        mTitleResId = titleResId;
        mDescResId = descResId;
        mInfoResId = infoResId;
    }

    /**
     * The type with the given server key, e.g. "phq9"; null for a key this app does not know.
     */
    public static QuestionnaireType fromStrType(String strType) {
        for (QuestionnaireType type : values()) {
            if (type.mStrType.equals(strType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The key the server stores the type under.
     */
    public String strType() {
        return mStrType;
    }

    public String title(Context context) {
        return context.getString(mTitleResId);
    }

    /**
     * The title of the type with the given server key; the key itself for a type this app does
     * not know.
     */
    public static String title(Context context, String strType) {
        QuestionnaireType type = fromStrType(strType);
        return type != null ? type.title(context) : strType;
    }

    public String desc(Context context) {
        return context.getString(mDescResId);
    }

    /**
     * What the patient reads before the questions: what the questionnaire asks about and how to
     * answer.
     */
    public String info(Context context) {
        return context.getString(mInfoResId);
    }

    /**
     * The survey definition's file name in the medicalQuestionnaireDefs assets folder.
     */
    public String assetsFilename() {
        return mStrType + ".json";
    }
}

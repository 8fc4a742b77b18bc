package com.teldatia.clinician.jsonmapped.questionnaires;

import android.content.Context;

import com.teldatia.clinician.screens.patient.questionnaires.QuestionnaireType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A questionnaire the patient was asked to fill in by a given day. It stays listed once it is
 * completed or deleted.
 */
public class MedicalQuestionnaireTask {
    @JsonProperty("ref_id")
    public Integer refId;
    /**
     * The questionnaire's type key, as QuestionnaireType knows it.
     */
    @JsonProperty("questionnaire_type")
    public String questionnaireType;
    /**
     * "yyyy-MM-dd".
     */
    @JsonProperty("for_completion_date")
    public String forCompletionDate;
    public boolean completed;
    public boolean deleted;

    public String questionnaireTypeStr(Context context) {
        return QuestionnaireType.title(context, questionnaireType);
    }

    /**
     * The day it is due, in the device's medium date format; the stored text when it is missing
     * or not a date.
     */
    public String forCompletionDateStr() {
        if (forCompletionDate == null) {
            return null;
        }
        try {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(forCompletionDate));
        } catch (ParseException e) {
            return forCompletionDate;
        }
    }
}

package com.teldatia.clinician.jsonmapped.logs;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The questions of a patient's morning and evening check-ins, and the ones switched off for the
 * patient. A question is on unless its id is in the disabled list.
 */
public class RPCheckInConfig {
    @JsonProperty("morning_questions")
    public ArrayList<CheckInQuestion> morningQuestions;
    @JsonProperty("evening_questions")
    public ArrayList<CheckInQuestion> eveningQuestions;
    @JsonProperty("morning_checkin_disabled_question_ids")
    public ArrayList<String> morningCheckInDisabledQuestionIds;
    @JsonProperty("evening_checkin_disabled_question_ids")
    public ArrayList<String> eveningCheckInDisabledQuestionIds;

    public static class CheckInQuestion {
        public String id;
        public String text;
    }
}

package com.teldatia.surveyandroid;

import android.content.Context;

import com.teldatia.surveyandroid.condition.Condition;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * A survey's questions, in the order they are asked, read from a JSON definition:
 * <pre>
 * {"questions": [
 *   {"id": "drinks", "question": "How often do you have a drink?", "question_type": "single_select",
 *    "options": ["Never", "Monthly", "Weekly"], "required": true},
 *   {"id": "how_many", "question": "How many drinks on a typical day?", "question_type": "text",
 *    "show_if": {"id": "drinks", "not_equals": "Never"}}
 * ]}
 * </pre>
 * A "single_select" question is answered by picking one of its options, a "text" question by
 * typing. A question with "show_if" is asked only while its condition holds.
 */
public class SurveyQuestions {
    public static final String SINGLE_SELECT = "single_select";
    public static final String TEXT = "text";

    public List<Question> questions;

    public static class Question {
        /**
         * The key its answer is kept and submitted under.
         */
        public String id;
        public String question;
        @JsonProperty("question_type")
        public String questionType;
        /**
         * The answers to pick from, for a single_select question.
         */
        public List<String> options;
        /**
         * Whether the survey can be submitted without an answer to it, while it is asked.
         */
        public boolean required;
        @JsonProperty("show_if")
        public Condition showIf;
    }

    /**
     * Reads a definition in the form above; the context is not needed for it. A text that is not
     * such a definition throws IllegalArgumentException.
     */
    public static SurveyQuestions createSurveyQuestionsFromJsonString(Context context, String json) {
        try {
            return new ObjectMapper().readValue(json, SurveyQuestions.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a survey definition", e);
        }
    }
}

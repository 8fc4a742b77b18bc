package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.R;

import org.codehaus.jackson.JsonNode;

import java.util.ArrayList;

/**
 * The patient's daily check-in. Its JSON, besides the common keys: "title", and "answers", a list
 * of {"id": ..., "question": ..., "answer": ...}.
 */
public class RpDailyCheckIn extends BaseModel {

    public static class IdQuestionAnswer {
        /**
         * The id of the check-in question answered (see RPCheckInConfig).
         */
        public String id;
        public String question;
        public String answer;
    }

    /**
     * The questions that have an answer, in their order.
     */
    public ArrayList<IdQuestionAnswer> allAnsweredQuestions() {
        ArrayList<IdQuestionAnswer> answers = new ArrayList<>();
        for (JsonNode node : array("answers")) {
            String answer = node.path("answer").asText();
            if (answer.isEmpty() || node.path("answer").isNull()) continue;
            IdQuestionAnswer ia = new IdQuestionAnswer();
            ia.id = node.path("id").asText();
            ia.question = node.path("question").asText();
            ia.answer = answer;
            answers.add(ia);
        }
        return answers;
    }

    public CharSequence title(Context context) {
        return has("title") ? str("title") : context.getString(R.string.core_daily_check_in);
    }
}

package com.teldatia.surveyandroid.condition;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * When a question is asked: while the answer to question "id" equals "equals", or while it is
 * given and differs from "not_equals", or, for a "custom" condition, while the survey's
 * CustomConditionHandler says so.
 */
public class Condition {
    public String id;
    public String equals;
    @JsonProperty("not_equals")
    public String notEquals;
    public String custom;

    /**
     * A custom condition without a handler never holds.
     */
    public boolean isMet(Map<String, String> answers, CustomConditionHandler handler) {
        if (custom != null) {
            return handler != null && handler.isConditionMet(custom, answers);
        }
        String answer = answers.get(id);
        if (equals != null) {
            return equals.equals(answer);
        }
        return answer != null && !answer.equals(notEquals);
    }
}

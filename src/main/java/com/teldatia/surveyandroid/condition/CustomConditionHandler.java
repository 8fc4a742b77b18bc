package com.teldatia.surveyandroid.condition;

import java.util.Map;

/**
 * Decides the conditions that a survey definition names as "custom", e.g.
 * {"show_if": {"custom": "adult"}}.
 */
public interface CustomConditionHandler {
    /**
     * @param answers the answers given so far, by question id
     */
    boolean isConditionMet(String condition, Map<String, String> answers);
}

package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's log questions: the setting of each question by key, such as "hungry" or
 * "custom_feeling[Calm]", and the custom feelings and questions defined for the patient.
 */
public class LogConfigurationResponse {
    @JsonProperty("log_configuration")
    public HashMap<String, LogConfiguration> logConfiguration;
    @JsonProperty("custom_feeling_definitions")
    public ArrayList<CustomFeelingDefinition> customFeelingDefinitions;
    @JsonProperty("custom_question_definitions")
    public ArrayList<CustomQuestionDefinition> customQuestionDefinitions;
}

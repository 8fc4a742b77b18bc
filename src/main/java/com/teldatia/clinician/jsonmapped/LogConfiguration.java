package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Whether one log question is on for a patient, with the changes that led there, oldest first.
 */
public class LogConfiguration {
    public boolean enabled;
    @JsonProperty("change_history")
    public ArrayList<LogConfigurationChange> changeHistory;
}

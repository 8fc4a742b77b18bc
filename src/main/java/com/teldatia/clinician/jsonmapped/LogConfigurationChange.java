package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One change of a log question's setting and who made it. A change not made explicitly came from
 * a default.
 */
public class LogConfigurationChange {
    public boolean enabled;
    @JsonProperty("by_patient")
    public boolean byPatient;
    /**
     * The change was made by the clinician making the request.
     */
    @JsonProperty("is_caller")
    public boolean isCaller;
    @JsonProperty("physician_name")
    public String physicianName;
    public boolean explicitly;
    @JsonProperty("seconds_ago")
    public Long secondsAgo;
}

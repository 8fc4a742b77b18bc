package com.teldatia.clinician.jsonmapped.meditations;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A meditation scheduled for a patient: one of the library's meditation videos, which the
 * patient's app offers every day at the time of day.
 */
public class Meditation {
    public Integer id;
    @JsonProperty("video_id")
    public String videoId;
    /**
     * The patient's wall-clock time, "HH:mm".
     */
    @JsonProperty("time_of_day")
    public String timeOfDay;
}

package com.teldatia.clinician.jsonmapped.audiolessons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A lesson the patient completed or skipped, and the patient's local day when that happened.
 */
public class AudioLessonState {
    @JsonProperty("lesson_id")
    public String lessonId;
    /**
     * "yyyy-MM-dd".
     */
    @JsonProperty("local_date")
    public String localDateStr;

    /**
     * The start of localDateStr's day in this device's time zone, or null when it is missing or
     * not a date.
     */
    public Date localDate() {
        if (localDateStr == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(localDateStr);
        } catch (ParseException e) {
            return null;
        }
    }
}

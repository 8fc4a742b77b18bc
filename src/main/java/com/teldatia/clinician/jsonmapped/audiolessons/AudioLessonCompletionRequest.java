package com.teldatia.clinician.jsonmapped.audiolessons;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A request, still open, for the patient to complete a lesson.
 */
public class AudioLessonCompletionRequest {
    @JsonProperty("lesson_id")
    public String lessonId;
}

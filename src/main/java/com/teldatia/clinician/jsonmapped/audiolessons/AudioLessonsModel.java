package com.teldatia.clinician.jsonmapped.audiolessons;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Everything the lessons screen shows for a patient: the lessons in order, which ones the patient
 * completed or skipped, and which ones the patient was asked to complete.
 */
public class AudioLessonsModel {
    @JsonProperty("audio_lessons")
    public ArrayList<AudioLesson> audioLessons;
    @JsonProperty("completed_lessons")
    public ArrayList<AudioLessonState> completedLessons;
    @JsonProperty("skipped_lessons")
    public ArrayList<AudioLessonState> skippedLessons;
    @JsonProperty("outstanding_completion_requests")
    public ArrayList<AudioLessonCompletionRequest> outstandingCompletionRequests;
}

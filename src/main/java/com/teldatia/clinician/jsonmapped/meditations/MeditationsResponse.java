package com.teldatia.clinician.jsonmapped.meditations;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's scheduled meditations, and the library's videos they are chosen from.
 */
public class MeditationsResponse {
    public ArrayList<Meditation> meditations;
    @JsonProperty("meditation_videos")
    public ArrayList<MeditationVideo> meditationVideos;
}

package com.teldatia.clinician.jsonmapped.meditations;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A video of the meditation library: its name, a still to show in lists and the video itself.
 */
public class MeditationVideo {
    public String id;
    public String name;
    @JsonProperty("preview_image_url")
    public String previewImageUrl;
    @JsonProperty("video_url")
    public String videoUrl;
}

package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An affirmation image that can be sent to a patient. Sizes are the image's own pixel sizes.
 */
public class ImageAffirmation {
    public int id;
    public String url;
    @JsonProperty("image_width")
    public Integer imageWidth;
    @JsonProperty("image_height")
    public Integer imageHeight;
}

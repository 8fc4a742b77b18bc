package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to a direct message: the message's reference and whether the patient can reply to
 * it.
 */
public class RefResponseAndCanReply {
    public String ref;
    @JsonProperty("can_reply")
    public Boolean canReply;
}

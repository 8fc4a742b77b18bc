package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The clinician's after-hours settings. It travels between the profile and the after-hours
 * screens as JSON.
 */
public class AfterHoursConfig {
    @JsonProperty("do_not_disturb_enabled")
    public boolean doNotDisturbEnabled;
    /**
     * Messages sent during do-not-disturb hours offer a delay only while do-not-disturb is on too.
     */
    @JsonProperty("delay_messages_prompt")
    public boolean delayMessagesPrompt;
    @JsonProperty("out_of_office")
    public boolean outOfOffice;
}

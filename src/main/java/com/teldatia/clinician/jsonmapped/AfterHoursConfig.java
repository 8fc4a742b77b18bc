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
    /**
     * The normal hours of each day of the week, Monday first, as {start hour, end hour} from 0 to
     * 24. Outside them it is do-not-disturb. Null until the clinician has set them.
     */
    @JsonProperty("normal_hours")
    public int[][] normalHours;
    /**
     * Whether Monday to Friday have hours of their own; otherwise they share Monday's.
     */
    @JsonProperty("each_weekday_individually")
    public boolean eachWeekdayIndividually;
    /**
     * The time zone the hours are meant in, such as "Europe/Berlin".
     */
    @JsonProperty("time_zone")
    public String timeZone;
}

package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The countdown to a requested account deletion. Zero or less means none is scheduled.
 */
public class RequestAccountDeletionResponse {
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;
}

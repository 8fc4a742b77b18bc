package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The direct messages between the clinicians and one patient, oldest first, in the shape of a
 * comment, and whether the patient may reply to them.
 */
public class DirectMessagesResponse {
    public ArrayList<WireComment> messages;
    @JsonProperty("can_patient_send_messages")
    public boolean canPatientSendMessages;
}

package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The header of a patient's team chat: whether the patient may write and who else takes part.
 */
public class TeamMessagesMetaDataResponse {
    @JsonProperty("can_patient_write_team_messages")
    public boolean canPatientWriteTeamMessages;
    public ArrayList<ChatParticipant> participants;
}

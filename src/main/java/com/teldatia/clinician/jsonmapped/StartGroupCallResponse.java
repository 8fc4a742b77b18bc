package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The answer to starting a group's video call: the call's Jitsi room, and which of the members
 * asked for cannot be called (by their member ids).
 */
public class StartGroupCallResponse {
    @JsonProperty("jitsi_room_id")
    public String jitsiRoomId;
    @JsonProperty("user_ids_cant_make_call")
    public ArrayList<Integer> userIdsCantMakeCall;
}

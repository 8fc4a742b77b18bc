package com.teldatia.clinician.jsonmapped;

/**
 * A message to a co-worker as the server kept it, after sending or editing it.
 */
public class CoworkerMessageResponse {
    public CoworkerMessagesResponse.Message message;
}

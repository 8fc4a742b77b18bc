package com.teldatia.clinician.jsonmapped;

/**
 * The conversation with a co-worker, found or started.
 */
public class CoworkerConversationResponse {
    public CoworkerConversationsResponse.Conversation conversation;
}

package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The clinician's co-workers (the other clinicians of their patients, and those who accepted an
 * invitation) and the conversations with them, the latest first.
 */
public class CoworkerConversationsResponse {
    public ArrayList<Coworker> coworkers;
    public ArrayList<Conversation> conversations;

    public static class Coworker {
        public String email;
        public String name;
        @JsonProperty("avatar_id")
        public int avatarId;
    }

    public static class Conversation {
        public String key;
        @JsonProperty("coworker_email")
        public String coworkerEmail;
        @JsonProperty("coworker_name")
        public String coworkerName;
        @JsonProperty("coworker_avatar_id")
        public int coworkerAvatarId;
        @JsonProperty("last_message")
        public String lastMessage;
        /**
         * "yyyy-MM-dd HH:mm:ss" in UTC; null before the first message.
         */
        @JsonProperty("last_message_at")
        public String lastMessageAt;
    }
}

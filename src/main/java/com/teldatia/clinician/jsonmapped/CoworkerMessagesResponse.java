package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The messages of a conversation with a co-worker, oldest first.
 */
public class CoworkerMessagesResponse {
    public ArrayList<Message> messages;

    public static class Message {
        public int id;
        public String text;
        @JsonProperty("author_name")
        public String authorName;
        /**
         * Written by the clinician using this app.
         */
        @JsonProperty("from_caller")
        public boolean fromCaller;
        /**
         * "yyyy-MM-dd HH:mm:ss" in UTC.
         */
        @JsonProperty("sent_at")
        public String sentAt;
    }
}

package com.teldatia.clinician.jsonmapped;

/**
 * An answer that carries a text to show the user, such as the next step after an email change.
 */
public class MessageResponse {
    public String message;
}

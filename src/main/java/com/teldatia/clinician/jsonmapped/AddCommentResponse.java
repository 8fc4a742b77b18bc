package com.teldatia.clinician.jsonmapped;

/**
 * The answer to add_comment: the comment as the server stored it.
 */
public class AddCommentResponse {
    public WireComment comment;
}

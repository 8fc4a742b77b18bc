package com.teldatia.clinician.jsonmapped;

/**
 * A comment or team chat message as the server sends it. Field names are the server's keys, the
 * same keys the local Comment keeps.
 */
public class WireComment {
    public Integer id;
    public Integer patient_id;
    /**
     * Local time of writing, "yyyy-MM-dd HH:mm:ss".
     */
    public String local_time;
    public String text;
    /**
     * The log the comment is on, such as "meal" with the meal's id; none for chat.
     */
    public String associated_type;
    public Integer associated_id;
    /**
     * Set when this comment replaces an edited one.
     */
    public Integer replaces_comment_id;
    public boolean from_patient;
    /**
     * Written by the clinician making the request.
     */
    public boolean from_caller;
    public String author_name;
    public Integer author_avatar_id;
    public Integer image_affirmation_id;
    public String image_affirmation_url;
    public Integer image_affirmation_width;
    public Integer image_affirmation_height;
}

package com.teldatia.clinician.jsonmapped.sharedocuments;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What the download screen needs to fetch a shared document and show it: where it is, its file
 * name and size, and its description. Passed to that screen as JSON. In the list of the
 * clinician's documents it also carries when it was added and the patients it is shared with.
 */
public class ShareableDocumentData {
    public Integer id;
    public String url;
    @JsonProperty("upload_file_name")
    public String uploadFileName;
    @JsonProperty("file_size_bytes")
    public Long fileSizeBytes;
    public String description;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @JsonProperty("created_at")
    public String createdAt;
    @JsonProperty("shared_with_patient_ids")
    public ArrayList<Integer> sharedWithPatientIds;
}

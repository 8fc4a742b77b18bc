package com.teldatia.clinician.jsonmapped.sharedocuments;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What the download screen needs to fetch a shared document and show it: where it is, its file
 * name and size, and its description. Passed to that screen as JSON.
 */
public class ShareableDocumentData {
    public Integer id;
    public String url;
    @JsonProperty("upload_file_name")
    public String uploadFileName;
    @JsonProperty("file_size_bytes")
    public Long fileSizeBytes;
    public String description;
}

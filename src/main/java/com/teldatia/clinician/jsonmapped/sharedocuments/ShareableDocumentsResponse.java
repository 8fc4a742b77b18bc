package com.teldatia.clinician.jsonmapped.sharedocuments;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The documents the clinician can share with patients, newest first, each with the patients it is
 * shared with.
 */
public class ShareableDocumentsResponse {
    @JsonProperty("shareable_documents")
    public ArrayList<ShareableDocumentData> shareableDocuments;
}

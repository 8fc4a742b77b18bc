package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;

/**
 * A document shared between the clinician and the patient. Its JSON, besides the common keys:
 * "title", "description", "upload_file_name", "shared_by_patient", and the fields of
 * ShareableDocumentData that the download needs.
 */
public class SharedDocument extends BaseModel {

    public String leftLabelText(Context context) {
        return has("title") ? str("title") : uploadFileName();
    }

    public boolean sharedByPatient() {
        return bool("shared_by_patient");
    }

    public String uploadFileName() {
        return str("upload_file_name");
    }

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, "description", "upload_file_name");
    }

    public ShareableDocumentData toShareableDocumentData() {
        return SAMapper.objectMapperInstance().convertValue(mData, ShareableDocumentData.class);
    }
}

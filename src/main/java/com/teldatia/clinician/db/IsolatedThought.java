package com.teldatia.clinician.db;

import com.teldatia.clinician.Application;

/**
 * A thought the patient logged on its own. Its JSON, besides the common keys: "thoughts", and
 * "flagged" (set by the clinician here).
 */
public class IsolatedThought extends BaseModel {

    public static boolean hasIsolatedThoughtWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.ISOLATED_THOUGHTS, rrId, db);
    }

    public static IsolatedThought newIsolatedThoughtWithId(int rrId, DB db, Application app) {
        return loadById(new BaseModelIdentifier(rrId, ModelType.ISOLATED_THOUGHTS), db, app.cryptoKey());
    }

    public boolean isFlagged() {
        return bool("flagged");
    }

    public void setFlagged(boolean flagged) {
        mData.put("flagged", flagged);
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }
}

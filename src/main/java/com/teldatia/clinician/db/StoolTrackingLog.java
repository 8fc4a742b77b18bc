package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

import java.util.ArrayList;

/**
 * A stool log on the Bristol scale. Its JSON, besides the common keys: "indication" (the type,
 * 1 to 7), "description", "note", "tags".
 */
public class StoolTrackingLog extends BaseModel {

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static StoolTrackingLog newStoolTrackingLogWithId(int rrId, DB db, Application app) {
        return (StoolTrackingLog) loadOrEmpty(ModelType.STOOL_TRACKING_LOG, rrId, db, app.cryptoKey());
    }

    public String indication(Context context) {
        return context.getString(R.string.core_stool_type, intVal("indication", 0));
    }

    public String descriptionText(Context context) {
        return str("description");
    }

    public boolean hasNote() {
        return has("note");
    }

    public String note() {
        return str("note");
    }

    public boolean hasTags() {
        return !tags().isEmpty();
    }

    public ArrayList<String> tags() {
        return strings("tags");
    }
}

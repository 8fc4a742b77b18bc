package com.teldatia.clinician.db;

import android.content.Context;

/**
 * The patient's answer on why they were near or at a place to avoid. Its JSON, besides the
 * common keys: "region_event_id" (the entering event), "reason", "feelings", "plan".
 */
public class WhyNearOrAtPlaceToAvoid extends BaseModel {

    /**
     * The answer given for the entering event; null when there is none.
     */
    public static WhyNearOrAtPlaceToAvoid associatedWithEvent(DB db, String cryptoKey, PlacesToAvoidRegionEvent enterEvent) {
        for (BaseModel m : modelsOfType(ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, enterEvent.ownerId(), null, null, null, db, cryptoKey)) {
            WhyNearOrAtPlaceToAvoid why = (WhyNearOrAtPlaceToAvoid) m;
            if (why.regionEventId() == enterEvent.rrId()) return why;
        }
        return null;
    }

    public int regionEventId() {
        return intVal("region_event_id", -1);
    }

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, "reason", "feelings", "plan");
    }
}

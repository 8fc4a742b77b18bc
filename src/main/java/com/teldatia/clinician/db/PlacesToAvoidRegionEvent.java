package com.teldatia.clinician.db;

import android.content.Context;

/**
 * The patient's phone entering or leaving a place to avoid. Its JSON, besides the common keys:
 * "place_name", "is_enter", "enter_event_id" (on a leaving event: the entering one),
 * "region_center_latitude", "region_center_longitude", "region_radius_meters".
 */
public class PlacesToAvoidRegionEvent extends BaseModel {

    public PlacesToAvoidRegionEvent() {
    }

    /**
     * The event kept under this id; empty when there is none.
     */
    public PlacesToAvoidRegionEvent(DB db, String cryptoKey, int rrId) {
        mType = ModelType.PLACES_TO_AVOID_REGION_EVENT;
        mDb = db;
        mCryptoKey = cryptoKey;
        BaseModel stored = loadById(new BaseModelIdentifier(rrId, mType), db, cryptoKey);
        setData(stored != null ? stored.mData : org.codehaus.jackson.node.JsonNodeFactory.instance.objectNode());
    }

    public boolean isEnterEvent() {
        return bool("is_enter");
    }

    /**
     * For a leaving event, the entering one; null when it isn't kept.
     */
    public PlacesToAvoidRegionEvent getEnterEvent() {
        if (!has("enter_event_id")) return null;
        return loadById(new BaseModelIdentifier(intVal("enter_event_id", 0), mType), mDb, mCryptoKey);
    }

    /**
     * For an entering event, the leaving one; null while the patient is still there.
     */
    public PlacesToAvoidRegionEvent getExitEvent() {
        for (BaseModel m : modelsOfType(mType, mPatientId, null, null, null, mDb, mCryptoKey)) {
            PlacesToAvoidRegionEvent event = (PlacesToAvoidRegionEvent) m;
            if (!event.isEnterEvent() && event.intVal("enter_event_id", -1) == mRrId) return event;
        }
        return null;
    }

    public Float regionCenterLatitude() {
        return (float) dbl("region_center_latitude", 0);
    }

    public Float regionCenterLongitude() {
        return (float) dbl("region_center_longitude", 0);
    }

    public int regionRadiusMeters() {
        return intVal("region_radius_meters", 0);
    }

    public CharSequence formattedDetail(Context context) {
        return formattedFields(context, "place_name");
    }
}

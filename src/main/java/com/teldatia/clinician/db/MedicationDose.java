package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

/**
 * A scheduled dose of a medication. Its JSON, besides the common keys (its "local_time" is the
 * scheduled time): "medication_name", "dosage_type", "state" ("taken", "skipped" or anything
 * else for not answered) and "taken_at".
 */
public class MedicationDose extends BaseModel {

    /**
     * The stored log; an empty one (no time) when it isn't kept here.
     */
    public static MedicationDose newMedicationDoseWithId(int rrId, DB db, Application app) {
        return (MedicationDose) loadOrEmpty(ModelType.MEDICATION_DOSE, rrId, db, app.cryptoKey());
    }

    public String medicationName() {
        return str("medication_name");
    }

    public String dosageType() {
        return str("dosage_type");
    }

    public String formattedStateString(Context context) {
        String state = str("state");
        if ("taken".equals(state)) {
            return has("taken_at") ? context.getString(R.string.core_dose_taken_at, str("taken_at")) : context.getString(R.string.core_dose_taken);
        }
        return context.getString("skipped".equals(state) ? R.string.core_dose_skipped : R.string.core_dose_not_answered);
    }
}

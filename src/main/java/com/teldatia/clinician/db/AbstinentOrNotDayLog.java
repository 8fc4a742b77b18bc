package com.teldatia.clinician.db;

/**
 * The patient's answer for one day: abstinent or not. Its JSON, besides the common keys:
 * "was_abstinent".
 */
public class AbstinentOrNotDayLog extends BaseModel {

    public boolean wasAbstinent() {
        return bool("was_abstinent");
    }
}

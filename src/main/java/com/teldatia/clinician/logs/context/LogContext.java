package com.teldatia.clinician.logs.context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;

/**
 * What a row of a log list is told about the list it is in: whether the list holds the logs of
 * one patient or of all, and whose log a row shows.
 */
public interface LogContext {

    /**
     * Whether the list holds the logs of several patients, so that each row names its patient.
     */
    boolean isAllPatients();

    /**
     * The patient who wrote the model; null when the list doesn't show that patient.
     */
    Patient patientForModel(BaseModel model);
}

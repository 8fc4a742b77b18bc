package com.teldatia.clinician.screens.patient.expectation;

import com.teldatia.clinician.screens.expectation.ExpectationSettingsActivity;

/**
 * The expectation settings opened from a patient's menu: the same templates, which can also be
 * assigned to the active patient or taken off.
 */
public class PatientExpectationSettingsActivity extends ExpectationSettingsActivity {

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public Integer getPatientId() {
        return app.getActivePatientId();
    }
}

/*
 * Base view model that adds a patient id, fixed at construction, to the application held by
 * BaseViewModel.
 */
package com.teldatia.clinician.viewmodel;

import com.teldatia.clinician.Application;

public abstract class BasePatientViewModel extends BaseViewModel {
    private int mPatientId;

    public BasePatientViewModel(Application app, int patientId) {
        super(app);
        mPatientId = patientId;
    }

    public int getPatientId() {
        return mPatientId;
    }
}

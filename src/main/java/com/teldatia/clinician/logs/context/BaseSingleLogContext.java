/*
 * Fixes one patient when the context is made and serves that patient's log pages from the store,
 * for the types the subclass names; rows are matched back to that patient by owner id.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;

import java.util.List;

/**
 * The logs of the patient who is active when the context is made.
 */
public abstract class BaseSingleLogContext extends BaseLogContext {

    protected final Integer mPatientId;
    protected final Patient mPatient;

    /**
     * The active patient is read once, so a context made before the active patient changes keeps
     * listing the earlier patient's logs.
     */
    public BaseSingleLogContext(Context context) {
        super(context);
        mPatientId = mApp.getActivePatientId();
        mPatient = mApp.getActivePatient();
    }

    @Override
    public List<BaseModel> fetchModels(int offset, int limit) {
        return BaseModel.patientLogEntries(mPatientId, modelTypes(), mApp.db(), offset, limit, null, mApp.cryptoKey());
    }

    @Override
    public boolean isAllPatients() {
        return false;
    }

    @Override
    public Patient patientForModel(BaseModel model) {
        // A log owned by anyone else, or having no active patient, gives null.
        return mPatient != null && mPatient.rrId() == model.ownerId() ? mPatient : null;
    }
}

package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.filter.FeedFilterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The logs of all linked patients, of the types the activity feed's filter leaves in. Patients
 * past the plan's patient limit are locked out: their logs are not shown.
 */
public class AllPatientsAllLogContext extends BaseLogContext {

    /**
     * The active patients by id, the locked-out ones flagged. Replaced whenever the first page is
     * fetched again, so that it follows the syncs.
     */
    private volatile HashMap<Integer, Patient> mPatientMap = new HashMap<>();

    public AllPatientsAllLogContext(Context context) {
        super(context);
    }

    /**
     * Flags the patients past the plan's patient limit as locked out. Demo patients and patients
     * whose link is free don't count; the others keep their access in the order of their ids, so
     * the patients linked last are the ones locked out.
     */
    public static void lockOutPatientsOverLimit(Application app, List<Patient> patients) {
        ArrayList<Patient> counted = new ArrayList<>();
        for (Patient p : patients) {
            p.setLockedOut(false);
            if (!p.isDemoPatient() && !app.qualifiesForFreeLink(p.rrId())) {
                counted.add(p);
            }
        }
        Collections.sort(counted, new Comparator<Patient>() {
            @Override
            public int compare(Patient o1, Patient o2) {
                return o1.rrId() - o2.rrId();
            }
        });
        for (int i = app.patientLimit(); i < counted.size(); i++) {
            counted.get(i).setLockedOut(true);
        }
    }

    /**
     * The patients the list was last fetched for, by id.
     */
    public HashMap<Integer, Patient> getPatientMap() {
        return mPatientMap;
    }

    /**
     * Reads the active patients again and works out which are locked out.
     */
    protected void loadPatients() {
        ArrayList<Patient> patients = Patient.allActivePatients(mApp.db(), mApp.cryptoKey());
        lockOutPatientsOverLimit(mApp, patients);
        HashMap<Integer, Patient> patientMap = new HashMap<>();
        for (Patient p : patients) {
            patientMap.put(p.rrId(), p);
        }
        mPatientMap = patientMap;
    }

    /**
     * The ids of the patients whose logs are shown: the active ones not locked out.
     */
    protected List<Integer> shownPatientIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Patient p : mPatientMap.values()) {
            if (!p.isLockedOut()) {
                ids.add(p.rrId());
            }
        }
        return ids;
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return new FeedFilterHelper(mContext).currentModelTypes();
    }

    @Override
    public List<BaseModel> fetchModels(int offset, int limit) {
        if (offset == 0) {
            loadPatients();
        }
        List<Integer> patientIds = shownPatientIds();
        List<BaseModel.ModelType> types = modelTypes();
        if (patientIds.isEmpty() || types.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<String> args = new ArrayList<>();
        String sql = "SELECT model_type, rr_id FROM models WHERE model_type IN (" + placeholders(types.size())
                + ") AND patient_id IN (" + placeholders(patientIds.size())
                + ") ORDER BY localtime DESC, rr_id DESC LIMIT ? OFFSET ?";
        for (BaseModel.ModelType type : types) {
            args.add(String.valueOf(type.intValue()));
        }
        for (Integer id : patientIds) {
            args.add(String.valueOf(id));
        }
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        return fetchModels(identifiers(mApp.db().query(sql, args.toArray(new String[0]))));
    }

    /**
     * "?, ?, ?" for three values.
     */
    protected static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    /**
     * The identifiers in rows of (model_type, rr_id).
     */
    protected static List<BaseModelIdentifier> identifiers(Cursor c) {
        ArrayList<BaseModelIdentifier> identifiers = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                identifiers.add(new BaseModelIdentifier(c.getInt(1), BaseModel.ModelType.fromInt(c.getInt(0))));
            }
        } finally {
            c.close();
        }
        return identifiers;
    }

    @Override
    public boolean isAllPatients() {
        return true;
    }

    @Override
    public Patient patientForModel(BaseModel model) {
        return mPatientMap.get(model.ownerId());
    }
}

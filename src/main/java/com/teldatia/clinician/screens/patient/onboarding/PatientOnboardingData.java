package com.teldatia.clinician.screens.patient.onboarding;

import androidx.annotation.StringRes;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.LogConfiguration;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * What the onboarding screens gather about one patient while they run, shared by all of them:
 * each step is its own activity, and they read and write the one instance. reset() starts afresh
 * before a new onboarding.
 */
public class PatientOnboardingData {

    /**
     * The diagnoses a flavour offers on its diagnosis screen. The key is what the server stores
     * and what the program templates are matched by; NourishlyMulti stands for several conditions,
     * kept apart in the diagnosis list.
     */
    public enum Diagnosis {
        BingeEatingDisorder("bed", R.string.diagnosis_binge_eating_disorder),
        Bulimia("bulimia", R.string.diagnosis_bulimia),
        Anorexia("anorexia", R.string.diagnosis_anorexia),
        ARFID("arfid", R.string.diagnosis_arfid),
        Other("other", R.string.other),
        NourishlyMulti("multi", R.string.other);

        private final String mKey;
        private final @StringRes int mLabelResId;

        Diagnosis(String key, @StringRes int labelResId) {
            mKey = key;
            mLabelResId = labelResId;
        }

        public String getKey() {
            return mKey;
        }

        public @StringRes int getLabelResId() {
            return mLabelResId;
        }
    }

    /**
     * A treatment the patient may receive, offered on the treatment type screen.
     */
    public static class TreatmentTypeOption {
        public String key;
        public String label;
    }

    private static PatientOnboardingData sInstance;

    public static synchronized PatientOnboardingData instance() {
        if (sInstance == null) {
            sInstance = new PatientOnboardingData();
        }
        return sInstance;
    }

    /**
     * Drops everything gathered, so that the next onboarding starts with nothing.
     */
    public static synchronized void reset() {
        sInstance = null;
    }

    public Patient patient;

    private Diagnosis mDiagnosis;
    private ArrayList<String> mDiagnosisMulti = new ArrayList<>();

    /**
     * The log questions suggested for the diagnosis, in the order shown; null until built. A new
     * diagnosis clears it.
     */
    public ArrayList<LogSectionSuggestionEntry> logSectionSuggestions;

    /**
     * The patient's log questions as set before the onboarding, by key.
     */
    public HashMap<String, LogConfiguration> existingLogSectionConfiguration = new HashMap<>();

    /**
     * The clinician's notifications about this patient, by key; null until loaded.
     */
    public HashMap<String, Boolean> notificationPreferences;

    /**
     * The simple class names of the screens a data-driven sequence still has to show; null when
     * the flavour's sequence is fixed.
     */
    public ArrayList<String> screens;

    public ArrayList<ProgramTemplate> programTemplates = new ArrayList<>();
    public Date programStartDate;
    public String companyName = "";
    public ArrayList<TreatmentTypeOption> treatmentTypeOptions = new ArrayList<>();

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public Diagnosis getDiagnosis() {
        return mDiagnosis;
    }

    public void setDiagnosis(Diagnosis diagnosis) {
        mDiagnosis = diagnosis;
    }

    /**
     * The condition keys chosen where several can be, such as "cond_ibs".
     */
    public ArrayList<String> getDiagnostisMulti() {
        return mDiagnosisMulti;
    }

    public void setDiagnosisMulti(ArrayList<String> diagnosisMulti) {
        mDiagnosisMulti = diagnosisMulti;
    }
}

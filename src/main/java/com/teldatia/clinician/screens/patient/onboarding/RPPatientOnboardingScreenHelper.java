/*
 * Builds the ordered list of onboarding screen classes and answers count, position and lookup
 * queries against that list. setupScreenSequence must run first, because every other method reads
 * mScreens, which is null until then.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;

import java.util.ArrayList;

public class RPPatientOnboardingScreenHelper implements PatientOnboardingScreenHelper {
    private Application mApp;
    private PatientOnboardingData mModel;
    private ArrayList<Class> mScreens;

    public RPPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
        mApp = app;
        mModel = model;
    }

    @Override public int screenCount() {
        return mScreens.size();
    }

    /**
     * There is a single sequence, so sequenceIndex is ignored.
     */
    @Override public int screenSequenceCount(int sequenceIndex) {
        return mScreens.size();
    }

    @Override public int screenSequenceIndex(Class cls) {
        return mScreens.indexOf(cls);
    }

    @Override public Class getClass(int sequenceIndex) {
        return mScreens.get(sequenceIndex);
    }

    @Override public void setupScreenSequence() {
        mScreens = new ArrayList<>();
        mScreens.add(RPPatientOnboardingLogQuestions.class);
        // The volunteer variant gets two screens, log questions then messages; any other variant
        // gets four.
        if (!AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            mScreens.add(PatientOnboardingExpectationSettings.class);
            mScreens.add(PatientOnboardingCrossPromotion.class);
        }
        mScreens.add(PatientOnboardingMessages.class);
    }
}

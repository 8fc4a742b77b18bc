package com.teldatia.clinician.screens.patient.onboarding;

/**
 * The order of a flavour's onboarding screens. PatientOnboardingActivity asks it where the current
 * screen stands and which one comes next; ClassFactory supplies the flavour's helper.
 */
public interface PatientOnboardingScreenHelper {

    /**
     * How many screens the whole onboarding has. Valid once setupScreenSequence has run.
     */
    int screenCount();

    /**
     * How many screens the sequence that holds the given screen index has, for "step x of y".
     */
    int screenSequenceCount(int sequenceIndex);

    /**
     * The screen's place in the onboarding, or -1 for a screen that comes before it (the
     * starting screen) or is not part of it.
     */
    int screenSequenceIndex(Class cls);

    /**
     * The screen at the index; a null answer ends the onboarding.
     */
    Class getClass(int sequenceIndex);

    /**
     * Builds the sequence from the flavour and the onboarding data gathered so far.
     */
    void setupScreenSequence();
}

package com.teldatia.clinician.tour;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

/**
 * The product tour: a fixed walk through the app on a demo patient. Each screen asks which step
 * the tour is at, shows its info box for that step, and moves the tour on when the clinician
 * makes the tap the step asks for. The step is kept in the app's preferences, so the tour goes on
 * across screens and launches. The more menu offers to run the tour when it has never run, to
 * stop it while it runs, and to run it again once it is over.
 */
public class TourHelper {

    private static final String STEP_KEY = "product_tour_step";

    /**
     * The steps in the order the tour takes them; FINISHED is the state after the last one.
     */
    private enum Step {
        TAP_VIEW_LOGS,              // at a glance: view the demo patient's logs
        FILTER_DISORDERED_LOGS,     // log viewer: the disordered filter tab
        LOOK_FOR_TRIGGERS,          // log viewer: the patient menu in the bar
        TAP_CHARTS,                 // patient menu: charts
        TAP_MENU_AFTER_CHARTS,      // chart: the patient menu in the bar
        TAP_CONFIGURE_LOGS,         // patient menu: configure log questions
        TAP_HUNGER_OPTION,          // configure log questions: the hunger question
        TAP_PATIENTS_ICON,          // configure log questions: the patients icon in the bar
        FINISHED
    }

    private Application mApp;

    public TourHelper(Context context) {
        mApp = ContextUtil.getApp(context);
    }

    /**
     * The current step, or null when the tour has never been set up.
     */
    private Step currentStep() {
        if (!mApp.conf().contains(STEP_KEY)) {
            return null;
        }
        return Step.values()[mApp.conf().getInt(STEP_KEY, Step.FINISHED.ordinal())];
    }

    private void setStep(Step step) {
        mApp.conf().edit().putInt(STEP_KEY, step.ordinal()).apply();
    }

    private boolean isStep(Step step) {
        return currentStep() == step;
    }

    /**
     * Starts the tour of a newly registered account at its first step.
     */
    public void setupTour() {
        reset(false);
    }

    /**
     * Puts the tour back at its first step, or, when finished is true, marks it over.
     */
    public void reset(boolean finished) {
        setStep(finished ? Step.FINISHED : Step.TAP_VIEW_LOGS);
    }

    /**
     * Stops the tour; the more menu then offers to run it again.
     */
    public void cancelOnboarding() {
        reset(true);
    }

    /**
     * Moves the tour on to its next step; after the last step the tour is over.
     */
    public void updateOnboardingStep() {
        Step step = currentStep();
        if (step == null || step == Step.FINISHED) {
            return;
        }
        setStep(Step.values()[step.ordinal() + 1]);
    }

    /**
     * The tour only moves on while the clinician looks at a demo patient.
     */
    public boolean isTourPatientActive() {
        Patient patient = mApp.getActivePatient();
        return patient != null && patient.isDemoPatient();
    }

    public boolean showRunOption() {
        return currentStep() == null;
    }

    public boolean showStopOption() {
        Step step = currentStep();
        return step != null && step != Step.FINISHED;
    }

    public boolean showRerunOption() {
        return isStep(Step.FINISHED);
    }

    public boolean isTapViewLogsStep() {
        return isStep(Step.TAP_VIEW_LOGS);
    }

    public boolean isFilterDisorderedLogsStep() {
        return isStep(Step.FILTER_DISORDERED_LOGS);
    }

    public boolean isLookForTriggersStep() {
        return isStep(Step.LOOK_FOR_TRIGGERS);
    }

    public boolean isTapChartsStep() {
        return isStep(Step.TAP_CHARTS);
    }

    public boolean isTapMenuAfterChartsStep() {
        return isStep(Step.TAP_MENU_AFTER_CHARTS);
    }

    public boolean isTapConfigureLogs() {
        return isStep(Step.TAP_CONFIGURE_LOGS);
    }

    public boolean isTapHungerOption() {
        return isStep(Step.TAP_HUNGER_OPTION);
    }

    public boolean isTapPatientsIconStep() {
        return isStep(Step.TAP_PATIENTS_ICON);
    }
}

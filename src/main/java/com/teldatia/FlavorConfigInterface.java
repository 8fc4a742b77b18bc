package com.teldatia;

import android.content.Context;

import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.ConfigureLogSection;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;

/**
 * What a flavour's FlavorConfig supplies: the log sections and questions it offers, its
 * onboarding lists, its more-menu, its variant screens (VariantType is ClassFactoryInterface's),
 * its server domain, and the hooks of flavours that embed other views.
 */
public abstract class FlavorConfigInterface implements ClassFactoryInterface {

    public abstract ConfigureLogSection.Configurator getLogSectionConfigurator(Context context);

    public abstract ConfigureLogQuestions.Configurator getConfigureLogQuestionsConfigurator(Context context);

    public abstract MoreMenuActivity.Configurator getMoreMenuConfigurator();

    public abstract PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator();

    public abstract PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator(Context context);

    public abstract PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator(Context context);

    /**
     * The server's bare host name.
     */
    public abstract String getServerDomain();

    public abstract void sendToReact(String to, String action, String data);

    public abstract void initReactApplication(android.app.Application app);

    public abstract void reactSetActivePatient(Patient patient, Context context);

    public abstract boolean needsOverlayPermission(Context context);

    public abstract void askForOverlayPermission(EntryActivity entryActivity);
}

/*
 * Activity that shows the volunteer agreement, with buttons that open the store pages of three
 * apps and a done button. Done logs an analytic, stores a flag in the app preferences marking the
 * agreement as finished, and starts EntryActivity. The activity is not finished afterwards, so it
 * stays on the back stack.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.databinding.PatientOnboardingVolunteerAgreementBinding;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class RPVolunteerAgreement extends Activity {
    /**
     * Preference key set to true once the agreement is done.
     */
    public static final String VOLUNTEER_AGREEMENT_DONE_KEY = "volunteer_agreement_done";

    private PatientOnboardingVolunteerAgreementBinding binding;

    private Application mApp;

    /**
     * Looks up the Application once from the context and caches it for later calls.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(this);
        }
        return mApp;
    }

    private String screenName() {
        return this.getClass().getSimpleName();
    }

    public void next() {
        getApp().sendDailyAnalytic("onboard_finished_volunteer_agreement", true);
        // commit() writes the flag synchronously, so it is stored before EntryActivity is started
        // on the next line.
        getApp().conf().edit().putBoolean(VOLUNTEER_AGREEMENT_DONE_KEY, true).commit();
        Intent intent = new Intent(RPVolunteerAgreement.this, EntryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        binding = PatientOnboardingVolunteerAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sent on every onCreate, so a recreated activity logs the view again.
        getApp().sendDailyAnalytic("onboard_viewed_volunteer_agreement", true);

        binding.buttonGetClientApp.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                // The market scheme opens the store listing for the app id that the flavor helper
                // returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathPatientAppId()));
                startActivity(intent);
            }
        });

        binding.buttonGetCliniciansApp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathClinicianAppId()));
                startActivity(intent);
            }
        });

        binding.buttonGetFamilyApp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathSupporterAppId()));
                startActivity(intent);
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Abkd20ds", true);
                next();
            }
        });
    }
}

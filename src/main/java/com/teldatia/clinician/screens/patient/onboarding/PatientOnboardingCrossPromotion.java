/*
 * Builds the care-team step from a view binding and hands that binding, with the patient, to a
 * CareTeamInvitation, which loads the team and sends invites through it. A yes/no choice decides
 * whether the invite fields are visible. Invite and Done each log an analytic event, then either
 * call the invitation helper or move on. The team is loaded last, once the texts and listeners are
 * in place.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.screens.patient.CareTeamInvitation;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Onboarding screen for the patient's care team: it lists the clinicians who already follow the
 * patient and lets the clinician invite another one, by name and email, to follow the patient too.
 */
public class PatientOnboardingCrossPromotion extends PatientOnboardingActivity {

    private PatientOnboardingCrossPromotionBinding binding;
    private CareTeamInvitation mTeam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingCrossPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before any listener that uses it; it works on the same binding, so its views are
        // the ones shown here.
        mTeam = new CareTeamInvitation(this, binding, model.patient, null, null);
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_cross_promotion", true);

        String firstName = model.patient.displayFirstName(this);
        binding.headerLabel.setText(getString(R.string.names_care_team, firstName));
        binding.footerLabel.setText(getString(R.string.is_anyone_else_treating_name, firstName));

        // The invite fields stay hidden until Yes is chosen; picking No hides them again without
        // clearing what was typed.
        binding.inviteContainer.setVisibility(View.GONE);
        binding.anyoneElseYesNo.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the Yes button counts as No.
            boolean yes = checkedId == R.id.anyoneElseYesNo_yes;
            RRAnalytics.event(screenName(), "ClickedToggle", yes ? "AnyoneElseYes" : "AnyoneElseNo", "Oogh0iex", true);
            binding.inviteContainer.setVisibility(yes ? View.VISIBLE : View.GONE);
        });

        binding.inviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Invite", "Iep5kaih", true);
                mTeam.invite();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Ahs3oeng", true);
                next();
            }
        });

        mTeam.loadTeam();
    }

    @Override
    public void next() {
        // Done needs no invite, so the step can be finished with the team unchanged.
        app.sendDailyAnalytic("onboard_finished_cross_promotion", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardCrossPromotion";
    }
}

/*
 * Builds the invitation screen for the active patient. onCreate closes the screen at once when no
 * patient is active. Otherwise it hands the shared binding and the patient to CareTeamInvitation,
 * which loads the team and sends invitations, and fills the headings and buttons for either the
 * clinician or the volunteer variant. The same volunteer flag chooses the titles, the analytics
 * labels and the screen name.
 */
package com.teldatia.clinician.screens.patient;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Invites someone, by name and email, to link with the active patient: a clinician, or with
 * "is_volunteer" a sponsor or mentor. The patient's care team is listed above the invitation, as
 * on the onboarding screen whose layout this shares.
 */
public class CrossPromotion extends RRNoDrawActivity {
    private PatientOnboardingCrossPromotionBinding binding;
    private Patient mPatient;
    private CareTeamInvitation mTeam;

    @InjectExtra(value = "is_volunteer", optional = true)
    public Boolean isVolunteer;

    /**
     * A missing "is_volunteer" extra reads as false, so the clinician variant is the default.
     */
    private boolean isVolunteer() {
        return isVolunteer != null && isVolunteer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPatient = app.getActivePatient();
        // Stop before inflating anything, since everything below reads from the patient.
        if (mPatient == null) {
            finish();
            return;
        }

        binding = PatientOnboardingCrossPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The callback given to CareTeamInvitation only records an analytics event, labelled by
        // the volunteer flag.
        mTeam = new CareTeamInvitation(this, binding, mPatient, isVolunteer(), () -> RRAnalytics.event(screenName(),
                "Invited", isVolunteer() ? "SponsorOrMentor" : "Clinician", "Goh5eiwo", true));
        String name = mPatient.displayName(this);
        setupClinicianNoDrawerActivity(getString(isVolunteer()
                ? R.string.invite_sponsor_or_mentor_to_link_with_x : R.string.invite_clinician_to_link_with_x, name));

        String firstName = mPatient.displayFirstName(this);
        binding.headerLabel.setText(getString(R.string.names_care_team, firstName));
        binding.footerLabel.setText(getString(isVolunteer()
                ? R.string.invite_sponsor_or_mentor_of_name : R.string.invite_clinician_of_name, firstName));
        // The invitation is what this screen is for, so it is not behind a yes or no.
        binding.anyoneElseYesNo.setVisibility(View.GONE);
        // With the yes/no toggle hidden, the invite form must be shown from the start or it could
        // never be reached.
        binding.inviteContainer.setVisibility(View.VISIBLE);

        binding.inviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Invite", "Xuo4aeph", true);
                mTeam.invite();
            }
        });

        // On this screen the onboarding "next" button becomes Done and only closes the screen.
        binding.nextButton.setText(R.string.done);
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Aes1ohna", true);
                finish();
            }
        });

        // The team is loaded last, once every view and listener is in place.
        mTeam.loadTeam();
    }

    @Override
    public String screenName() {
        // Each variant reports under its own screen name, which tags the analytics events above.
        return isVolunteer() ? "InviteSponsorOrMentorToLink" : "InviteAnotherClinicianToLink";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}

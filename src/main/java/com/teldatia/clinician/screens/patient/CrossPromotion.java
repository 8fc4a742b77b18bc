package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Invites someone, by name and email, to link with the active patient: a clinician, or with
 * "is_volunteer" a sponsor or mentor. The patient's care team is listed above the invitation, as
 * on the onboarding screen whose layout this shares.
 */
public class CrossPromotion extends RRNoDrawActivity {
    private PatientOnboardingCrossPromotionBinding binding;
    private Patient mPatient;

    @InjectExtra(value = "is_volunteer", optional = true)
    public Boolean isVolunteer;

    private boolean isVolunteer() {
        return isVolunteer != null && isVolunteer;
    }

    private void addTeamLine(String text) {
        TextView line = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding);
        line.setPadding(0, padding, 0, padding);
        line.setText(text);
        binding.clinicianList.addView(line);
    }

    private void loadTeam() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", mPatient.rrId());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("team_messages_meta_data", params, app.getCredentials(), new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> loadTeam());
            }

            @Override
            public void requestSuccess(TeamMessagesMetaDataResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.clinicianList.removeAllViews();
                addTeamLine(getString(R.string.you));
                if (response.participants != null) {
                    for (ChatParticipant participant : response.participants) {
                        addTeamLine(String.format("%s (%s)", participant.name, participant.companyName));
                    }
                }
            }
        }, 0, TeamMessagesMetaDataResponse.class, app);
    }

    /**
     * Sends the invitation; the fields clear once the server has it.
     */
    private void invite() {
        final String name = binding.inviteName.getText().toString().trim();
        final String email = binding.inviteEmail.getText().toString().trim();
        if (name.isEmpty()) {
            binding.inviteName.setError(getString(R.string.field_name_is_required, getString(R.string.invite_name_hint)));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.inviteEmail.setError(getString(R.string.invite_email_invalid));
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inviteEmail.getWindowToken(), 0);
        binding.autotext.requestFocus();

        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", mPatient.rrId());
        // "email" is taken by the credentials the request carries.
        params.put("invite_name", name);
        params.put("invite_email", email);
        params.put("is_volunteer", isVolunteer());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("invite_clinician_to_care_team", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> invite());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                RRAnalytics.event(screenName(), "Invited", isVolunteer() ? "SponsorOrMentor" : "Clinician", "Goh5eiwo", true);
                addTeamLine(getString(R.string.name_invited, name));
                binding.inviteName.setText("");
                binding.inviteEmail.setText("");
                Toast.makeText(CrossPromotion.this, R.string.invitation_sent, Toast.LENGTH_SHORT).show();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPatient = app.getActivePatient();
        if (mPatient == null) {
            finish();
            return;
        }

        binding = PatientOnboardingCrossPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String name = mPatient.displayName(this);
        setupClinicianNoDrawerActivity(getString(isVolunteer()
                ? R.string.invite_sponsor_or_mentor_to_link_with_x : R.string.invite_clinician_to_link_with_x, name));

        String firstName = mPatient.displayFirstName(this);
        binding.headerLabel.setText(getString(R.string.names_care_team, firstName));
        binding.footerLabel.setText(getString(isVolunteer()
                ? R.string.invite_sponsor_or_mentor_of_name : R.string.invite_clinician_of_name, firstName));
        // The invitation is what this screen is for, so it is not behind a yes or no.
        binding.anyoneElseYesNo.setVisibility(View.GONE);
        binding.inviteContainer.setVisibility(View.VISIBLE);

        binding.inviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Invite", "Xuo4aeph", true);
                invite();
            }
        });

        binding.nextButton.setText(R.string.done);
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Aes1ohna", true);
                finish();
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(
                new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
                    @Override
                    public void onSoftKeyboardShow() {
                        binding.nextBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSoftKeyboardHide() {
                        binding.nextBar.setVisibility(View.VISIBLE);
                    }
                });

        loadTeam();
    }

    @Override
    public String screenName() {
        return isVolunteer() ? "InviteSponsorOrMentorToLink" : "InviteAnotherClinicianToLink";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}

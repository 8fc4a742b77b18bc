package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Onboarding screen for the patient's care team: it lists the clinicians who already follow the
 * patient and lets the clinician invite another one, by name and email, to follow the patient too.
 */
public class PatientOnboardingCrossPromotion extends PatientOnboardingActivity {

    private PatientOnboardingCrossPromotionBinding binding;

    private SAHTTPDelegate<TeamMessagesMetaDataResponse> teamHandler = new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {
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
    };

    private void addTeamLine(String text) {
        TextView line = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding);
        line.setPadding(0, padding, 0, padding);
        line.setText(text);
        binding.clinicianList.addView(line);
    }

    private void loadTeam() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", model.patient.rrId());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("team_messages_meta_data", params, app.getCredentials(), teamHandler,
                0, TeamMessagesMetaDataResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingCrossPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_cross_promotion", true);

        String firstName = model.patient.displayFirstName(this);
        binding.headerLabel.setText(getString(R.string.names_care_team, firstName));
        binding.footerLabel.setText(getString(R.string.is_anyone_else_treating_name, firstName));

        binding.inviteContainer.setVisibility(View.GONE);
        binding.anyoneElseYesNo.setOnCheckedChangeListener((group, checkedId) -> {
            boolean yes = checkedId == R.id.anyoneElseYesNo_yes;
            RRAnalytics.event(screenName(), "ClickedToggle", yes ? "AnyoneElseYes" : "AnyoneElseNo", "Oogh0iex", true);
            binding.inviteContainer.setVisibility(yes ? View.VISIBLE : View.GONE);
        });

        binding.inviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Invite", "Iep5kaih", true);
                invite();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Ahs3oeng", true);
                next();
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

    /**
     * Asks the server to invite the colleague to follow the patient; the fields clear once it has.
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
        params.put("patient_id", model.patient.rrId());
        // "email" is taken by the credentials the request carries.
        params.put("invite_name", name);
        params.put("invite_email", email);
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
                addTeamLine(getString(R.string.name_invited, name));
                binding.inviteName.setText("");
                binding.inviteEmail.setText("");
                Toast.makeText(PatientOnboardingCrossPromotion.this, R.string.invitation_sent, Toast.LENGTH_SHORT).show();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void next() {
        app.sendDailyAnalytic("onboard_finished_cross_promotion", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardCrossPromotion";
    }
}

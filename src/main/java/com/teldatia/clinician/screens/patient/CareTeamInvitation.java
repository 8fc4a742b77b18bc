/*
 * Binds to a host activity's cross-promotion layout and patient, and uses the activity's app,
 * credentials and retry dialog. The constructor only wires the keyboard listener; nothing is
 * loaded until the caller calls loadTeam. loadTeam replaces the list with "you" plus each
 * participant from the server. invite validates the fields, posts the invitation and, on success,
 * appends an "invited" line locally without reloading. Both requests show the throbber and route
 * failures to the activity's retry dialog, and a retry reruns the same method.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The care team part of the cross promotion layout, for the onboarding step and for the screen
 * the patient menu opens: it lists who follows the patient, invites someone by name and email to
 * link with the patient too, and hides the next bar while the keyboard is up.
 */
public class CareTeamInvitation {
    /**
     * Supplies strings, system services, the app object and the retry dialog for both requests.
     */
    private final RRBaseActivity mActivity;
    /**
     * All the views touched here come from this binding; the class never inflates its own.
     */
    private final PatientOnboardingCrossPromotionBinding binding;
    private final Patient mPatient;

    /**
     * Sent as "is_volunteer" when given: a sponsor or mentor rather than a clinician.
     */
    private final Boolean mIsVolunteer;

    /**
     * Run once the server has the invitation, before the fields clear; may be null.
     */
    private final Runnable mOnInvited;

    /**
     * isVolunteer and onInvited may both be null.
     */
    public CareTeamInvitation(RRBaseActivity activity, PatientOnboardingCrossPromotionBinding binding, Patient patient,
                              Boolean isVolunteer, Runnable onInvited) {
        mActivity = activity;
        this.binding = binding;
        mPatient = patient;
        mIsVolunteer = isVolunteer;
        mOnInvited = onInvited;

        // The next bar is hidden while the keyboard is up and shown again when it goes down.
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
    }

    /**
     * Appends one TextView to the list, padded top and bottom by the feeling_icon_padding
     * dimension.
     */
    private void addTeamLine(String text) {
        TextView line = new TextView(mActivity);
        int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding);
        line.setPadding(0, padding, 0, padding);
        line.setText(text);
        binding.clinicianList.addView(line);
    }

    /**
     * Each call makes one request with tag 0 for the patient's rrId.
     */
    public void loadTeam() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", mPatient.rrId());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("team_messages_meta_data", params, mActivity.app.getCredentials(), new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A retry reruns the whole load.
                mActivity.genericNetworkFailureWithRetry(failureType, () -> loadTeam());
            }

            @Override
            public void requestSuccess(TeamMessagesMetaDataResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The list is cleared before refilling, so a reload or a retry does not duplicate
                // lines. "You" is always the first line.
                binding.clinicianList.removeAllViews();
                addTeamLine(mActivity.getString(R.string.you));
                if (response.participants != null) {
                    for (ChatParticipant participant : response.participants) {
                        // For example, a participant named "Ann" at "Clinic" appears as "Ann
                        // (Clinic)".
                        addTeamLine(String.format("%s (%s)", participant.name, participant.companyName));
                    }
                }
            }
        }, 0, TeamMessagesMetaDataResponse.class, mActivity.app);
    }

    /**
     * Sends the invitation; the fields clear once the server has it.
     */
    public void invite() {
        // Both values are trimmed, so a name of only spaces counts as empty.
        final String name = binding.inviteName.getText().toString().trim();
        final String email = binding.inviteEmail.getText().toString().trim();
        // The name is checked before the email, so a tap with both wrong marks only the name.
        if (name.isEmpty()) {
            binding.inviteName.setError(mActivity.getString(R.string.field_name_is_required, mActivity.getString(R.string.invite_name_hint)));
            return;
        }
        // An empty email also fails this match.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.inviteEmail.setError(mActivity.getString(R.string.invite_email_invalid));
            return;
        }

        // The keyboard is hidden and focus moves to autotext before the request, so the email
        // field no longer holds focus.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inviteEmail.getWindowToken(), 0);
        binding.autotext.requestFocus();

        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", mPatient.rrId());
        // "email" is taken by the credentials the request carries.
        params.put("invite_name", name);
        params.put("invite_email", email);
        // Left out of the request when null.
        if (mIsVolunteer != null) {
            params.put("is_volunteer", mIsVolunteer);
        }
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("invite_clinician_to_care_team", params, mActivity.app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The fields are cleared only on success, so a retry reads the same entries again
                // unless they were edited meanwhile.
                mActivity.genericNetworkFailureWithRetry(failureType, () -> invite());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Runs before the list and fields change.
                if (mOnInvited != null) {
                    mOnInvited.run();
                }
                // Appended locally; loadTeam is not called, so the list is not refreshed from the
                // server.
                addTeamLine(mActivity.getString(R.string.name_invited, name));
                // The name was captured before this, so clearing the field does not affect the
                // line just added.
                binding.inviteName.setText("");
                binding.inviteEmail.setText("");
                Toast.makeText(mActivity, R.string.invitation_sent, Toast.LENGTH_SHORT).show();
            }
        }, 0, EmptyResponse.class, mActivity.app);
    }
}

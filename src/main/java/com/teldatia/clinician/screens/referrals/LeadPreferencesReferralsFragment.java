/*
 * Loads and saves the clinician's lead preferences, the accepting-new-patients choice and the
 * free-text preferred referrals, through two referral endpoints. onResume fetches the saved values
 * only when the referral model is set up, and updateView copies them into the radio group and text
 * field. Next runs validate, then save posts the form and, on success, picks the next step from
 * isModelSetup. Both requests show the throbber while they run and, on failure, offer a dialog
 * whose retry repeats the same call.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsLeadPreferences;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The first referral step: whether the clinician takes new patients, and whom they would like
 * referred. During the first run it leads on to the admissions contact.
 */
public class LeadPreferencesReferralsFragment extends BaseReferralsFragment {

    /**
     * Bound in onCreateView and read later by save, updateView and validate, so those rely on the
     * view having been created first.
     */
    private RadioGroup mAcceptingSelector;
    private EditText mPreferredReferralsEdit;
    private Button mNextButton;

    /**
     * Shows the throbber, then asks for the saved preferences with no request body; both callbacks
     * hide the throbber before doing anything else.
     */
    private void fetchLeadPreferences() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "referrals/get_lead_preferences",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<ReferralsLeadPreferences.Wrapper>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        // Retry calls fetchLeadPreferences again, which shows the throbber anew,
                        // so a failed load can be retried any number of times.
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchLeadPreferences();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ReferralsLeadPreferences.Wrapper responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);
                        // The wrapper's leadPreferences may be null, in which case updateView
                        // leaves the form untouched.
                        updateView(responseObject.leadPreferences);
                    }
                },
                0,
                ReferralsLeadPreferences.Wrapper.class,
                getApp()
        );
    }

    @Override
    public FragmentType getType() {
        return FragmentType.LEAD_PREFERENCES;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set each time the view is built, since the title belongs to the host and is shared by
        // every referral step.
        setTitle(R.string.referrals_lead_preferences);

        View rootView = inflater.inflate(R.layout.fragment_referrals_lead_preferences, container, false);

        mAcceptingSelector = rootView.findViewById(R.id.accepting_selector);
        mPreferredReferralsEdit = rootView.findViewById(R.id.preferredReferralsEdit);
        mNextButton = rootView.findViewById(R.id.next);
        // Saving starts only when validate passes; otherwise validate has already shown its alert.
        mNextButton.setOnClickListener(v -> {
            if (validate()) {
                save();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setBarMenuVisibility(View.GONE);

        // Saved preferences exist only once the referral settings are set up.
        if (isModelSetup()) {
            fetchLeadPreferences();
        }
    }

    private void save() {
        setThrobberVisibility(View.VISIBLE);

        final ReferralsLeadPreferences preferences = new ReferralsLeadPreferences();
        // Any checked id other than accepting_yes gives false; the unchecked case (-1) never
        // reaches here because validate refuses it.
        preferences.acceptingNewPatients = mAcceptingSelector.getCheckedRadioButtonId() == R.id.accepting_yes;
        // Trimmed, so "  adults only " is stored as "adults only"; an empty field sends an empty
        // string.
        preferences.preferredReferrals = mPreferredReferralsEdit.getText().toString().trim();

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode requestBody = mapper.createObjectNode();
        // The body has the form {"lead_preferences": {...}}, with the preferences object turned
        // into a JSON tree by the shared mapper.
        requestBody.put("lead_preferences", mapper.valueToTree(preferences));

        new SAHTTPRequest<>(
                "referrals/save_lead_preferences",
                requestBody,
                getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry reads the form again, so the values sent are those on
                                // screen when retry is tapped.
                                save();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        // Once the model is set up the flow returns to GET_STARTED; on the first
                        // run it goes on to ADMISSIONS_CONTACT.
                        if (isModelSetup()) {
                            switchFragment(FragmentType.GET_STARTED);
                        } else {
                            switchFragment(FragmentType.ADMISSIONS_CONTACT);
                        }
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
    }

    private void updateView(ReferralsLeadPreferences preferences) {
        if (preferences == null) {
            return;
        }

        // A loaded record means the clinician is editing, so the button reads Save instead of its
        // layout label.
        mNextButton.setText(R.string.save);
        // The flag is a plain boolean, so a load always checks exactly one button and validate
        // cannot fail afterwards.
        mAcceptingSelector.check(preferences.acceptingNewPatients ? R.id.accepting_yes : R.id.accepting_no);
        // A null preferredReferrals shows as an empty field, since TextView treats null text as
        // empty.
        mPreferredReferralsEdit.setText(preferences.preferredReferrals);
    }

    private boolean validate() {
        // RadioGroup returns -1 when no button is checked, which is how a fresh form starts before
        // any load.
        if (mAcceptingSelector.getCheckedRadioButtonId() == -1) {
            // The failure is logged for analytics before the alert is shown.
            RRAnalytics.event("LeadPreferencesReferralsFragment", "ValidationFailed", "NoAcceptingChoice", "Aeb4ohXa");
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.referrals_please_say_if_accepting)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
            return false;
        }
        return true;
    }
}

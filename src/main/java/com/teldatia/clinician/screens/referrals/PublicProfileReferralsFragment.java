/*
 * Loads and saves the public profile (practice name, city and about text) through two referral
 * endpoints. onResume fetches the saved profile only when the referral model is set up, and
 * updateView copies it into the three text fields. Next runs validate, then save posts the trimmed
 * fields and, on success, picks the next step from isModelSetup. Both requests show the throbber
 * while they run and, on failure, offer a dialog whose retry repeats the same call.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsPublicProfile;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The referral step for the public profile: the practice's name, its city and a few words about
 * it. During the first run it leads on to telemedicine.
 */
public class PublicProfileReferralsFragment extends BaseReferralsFragment {

    /**
     * Bound in onCreateView and read later by save, updateView and validate, so those rely on the
     * view having been created first.
     */
    private EditText mPracticeNameEdit;
    private EditText mCityEdit;
    private EditText mAboutEdit;
    private Button mNextButton;

    /**
     * Shows the throbber, then asks for the saved profile with no request body; both callbacks
     * hide the throbber before anything else.
     */
    private void fetchPublicProfile() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "referrals/get_public_profile",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<ReferralsPublicProfile.Wrapper>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        // Retry calls fetchPublicProfile again, which shows the throbber anew, so
                        // a failed load can be retried any number of times.
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchPublicProfile();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ReferralsPublicProfile.Wrapper responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);
                        // The wrapper's publicProfile may be null, in which case updateView leaves
                        // the fields as they are.
                        updateView(responseObject.publicProfile);
                    }
                },
                0,
                ReferralsPublicProfile.Wrapper.class,
                getApp()
        );
    }

    @Override
    public FragmentType getType() {
        return FragmentType.PUBLIC_PROFILE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set each time the view is built, since the title belongs to the host and is shared by
        // every referral step.
        setTitle(R.string.referrals_public_profile);

        View rootView = inflater.inflate(R.layout.fragment_referrals_public_profile, container, false);

        mPracticeNameEdit = rootView.findViewById(R.id.practiceNameEdit);
        mCityEdit = rootView.findViewById(R.id.cityEdit);
        mAboutEdit = rootView.findViewById(R.id.aboutEdit);
        mNextButton = rootView.findViewById(R.id.next);
        // Saving starts only when validate passes; otherwise showError has already explained which
        // field is missing.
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

        // Before the model is set up there is no saved profile to load, so the first run starts
        // from the empty layout.
        if (isModelSetup()) {
            fetchPublicProfile();
        }
    }

    private void save() {
        setThrobberVisibility(View.VISIBLE);

        final ReferralsPublicProfile profile = new ReferralsPublicProfile();
        // Each field is trimmed, so "  Riverside Practice " is saved as "Riverside Practice",
        // matching the trimmed checks in validate.
        profile.practiceName = mPracticeNameEdit.getText().toString().trim();
        profile.city = mCityEdit.getText().toString().trim();
        profile.about = mAboutEdit.getText().toString().trim();

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode requestBody = mapper.createObjectNode();
        // The body has the form {"public_profile": {...}}, with the profile object turned into a
        // JSON tree by the shared mapper.
        requestBody.put("public_profile", mapper.valueToTree(profile));

        new SAHTTPRequest<>(
                "referrals/save_public_profile",
                requestBody,
                getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry reads the three fields again, so the values sent are those
                                // on screen when retry is tapped.
                                save();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        // Once the model is set up the flow returns to GET_STARTED; on the first
                        // run it goes on to TELEMEDICINE.
                        if (isModelSetup()) {
                            switchFragment(FragmentType.GET_STARTED);
                        } else {
                            switchFragment(FragmentType.TELEMEDICINE);
                        }
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
    }

    /**
     * Shared by both checks in validate. It logs the missing field as the analytics category, then
     * shows an alert whose only button dismisses it.
     */
    private void showError(String category, int messageRes) {
        RRAnalytics.event("PublicProfileReferralsFragment", "ValidationFailed", category, "Ohc7iequ");

        new AlertDialog.Builder(getContext())
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    private void updateView(ReferralsPublicProfile profile) {
        if (profile == null) {
            return;
        }

        // A loaded profile means the clinician is editing, so the button reads Save instead of its
        // layout label.
        mNextButton.setText(R.string.save);
        // Null fields from the server show as empty text, since TextView treats null as empty.
        mPracticeNameEdit.setText(profile.practiceName);
        mCityEdit.setText(profile.city);
        mAboutEdit.setText(profile.about);
    }

    /**
     * The practice's name and city are needed; the words about it may be left out.
     */
    private boolean validate() {
        // Whitespace-only input counts as empty; "   " fails here just as an untouched field does.
        if (mPracticeNameEdit.getText().toString().trim().isEmpty()) {
            showError("NoPracticeName", R.string.referrals_please_enter_practice_name);
            return false;
        }
        // The city is checked only after the name passes, so a single tap shows at most one alert,
        // for the first missing field.
        if (mCityEdit.getText().toString().trim().isEmpty()) {
            showError("NoCity", R.string.referrals_please_enter_city);
            return false;
        }
        return true;
    }
}

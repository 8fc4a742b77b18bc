/*
 * On resume it either fetches the settings from referrals/get_referrals_data and stores them in
 * the host's shared model, or reuses the model already there. updateView then shows either the
 * get-started button, while the settings are not set up, or the per-step edit links, once they
 * are. Both stay hidden while the first load runs. A failed load shows a dialog whose retry runs
 * the fetch again.
 */
package com.teldatia.clinician.screens.referrals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;

import java.util.HashMap;

/**
 * The referrals overview. It loads the clinician's referral settings; until they are set up it
 * offers to go through the steps in order, afterwards it opens each step for editing.
 */
public class StartReferralsFragment extends BaseReferralsFragment {

    private View mGetStartedButton;
    private View mSections;

    /**
     * Shows the throbber for the whole request, and each callback hides it before doing anything
     * else.
     */
    private void fetchReferralsData() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "referrals/get_referrals_data",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<ReferralsDataModel>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Each retry sends a new request with the same arguments, and
                                // nothing limits how many times the user can retry.
                                fetchReferralsData();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ReferralsDataModel responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        // Stored in the host before updateView runs, so the steps opened later
                        // share this model instead of fetching it again.
                        setReferralsDataModel(responseObject);
                        updateView();
                    }
                },
                0,
                ReferralsDataModel.class,
                getApp()
        );
    }

    @Override
    public FragmentType getType() {
        return FragmentType.GET_STARTED;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set each time the view is created, because the steps put their own titles on the shared
        // toolbar.
        setTitle(R.string.referrals_title);

        View rootView = inflater.inflate(R.layout.fragment_referrals_start, container, false);

        mGetStartedButton = rootView.findViewById(R.id.referrals_get_started);
        mSections = rootView.findViewById(R.id.referrals_sections);

        // The first run goes through the steps in order, beginning with the lead preferences
        mGetStartedButton.setOnClickListener(v -> switchFragment(FragmentType.LEAD_PREFERENCES));
        // Once the settings are set up, each link opens a single step for editing, and saving or
        // going back leads to a new overview.
        rootView.findViewById(R.id.referrals_edit_lead_preferences).setOnClickListener(v -> switchFragment(FragmentType.LEAD_PREFERENCES));
        rootView.findViewById(R.id.referrals_edit_admissions_contact).setOnClickListener(v -> switchFragment(FragmentType.ADMISSIONS_CONTACT));
        rootView.findViewById(R.id.referrals_edit_public_profile).setOnClickListener(v -> switchFragment(FragmentType.PUBLIC_PROFILE));
        rootView.findViewById(R.id.referrals_edit_telemedicine).setOnClickListener(v -> switchFragment(FragmentType.TELEMEDICINE));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shown again here because steps such as the telemedicine one hide the bar menu while they
        // are open.
        setBarMenuVisibility(View.VISIBLE);

        // The settings are loaded once; the steps keep the shared model up to date afterwards.
        if (getReferralsDataModel() == null) {
            // Both are hidden so that neither choice appears before the loaded settings decide
            // which one applies.
            mGetStartedButton.setVisibility(View.GONE);
            mSections.setVisibility(View.GONE);
            fetchReferralsData();
        } else {
            updateView();
        }
    }

    private void updateView() {
        // For example, when isModelSetup is false the get-started button shows and the sections
        // stay gone; when it is true the sections show and the button is gone.
        mGetStartedButton.setVisibility(isModelSetup() ? View.GONE : View.VISIBLE);
        mSections.setVisibility(isModelSetup() ? View.VISIBLE : View.GONE);
    }
}

/*
 * On the first run the form opens blank. Once the settings are set up, it fetches the saved answer
 * from referrals/get_telemedicine, fills the form and relabels the button as Save. The button runs
 * validate, which needs a yes/no choice and, for yes, some regions. It then posts the answer
 * wrapped as a "telemedicine" object to referrals/save_telemedicine. On success it marks the
 * shared model as set up and returns to a new overview; each failed request offers a retry dialog.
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
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsTelemedicine;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The last referral step: whether the clinician sees referred patients by video, and where. Saving
 * it completes the first run, after which the referral settings count as set up.
 */
public class TelemedicineReferralsFragment extends BaseReferralsFragment {

    /**
     * Holds the yes/no answer; telemedicine_yes and telemedicine_no are its two choices that the
     * code checks.
     */
    private RadioGroup mTelemedicineSelector;
    private EditText mRegionsEdit;
    private Button mNextButton;

    private void fetchTelemedicine() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "referrals/get_telemedicine",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<ReferralsTelemedicine.Wrapper>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchTelemedicine();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ReferralsTelemedicine.Wrapper responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);
                        // When the response carries no telemedicine object, updateView leaves the
                        // form as the user had it.
                        updateView(responseObject.telemedicine);
                    }
                },
                0,
                ReferralsTelemedicine.Wrapper.class,
                getApp()
        );
    }

    @Override
    public FragmentType getType() {
        return FragmentType.TELEMEDICINE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.referrals_telemedicine);

        View rootView = inflater.inflate(R.layout.fragment_referrals_telemedicine, container, false);

        mTelemedicineSelector = rootView.findViewById(R.id.telemedicine_selector);
        final View regionsData = rootView.findViewById(R.id.regions_data);
        // The regions are asked for only when telemedicine is offered.
        mTelemedicineSelector.setOnCheckedChangeListener((group, checkedId) ->
                regionsData.setVisibility(checkedId == R.id.telemedicine_yes ? View.VISIBLE : View.GONE));
        mRegionsEdit = rootView.findViewById(R.id.regionsEdit);
        mNextButton = rootView.findViewById(R.id.next);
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

        // Hidden for as long as this step is shown; the overview shows it again on its own resume.
        setBarMenuVisibility(View.GONE);

        // During the first run nothing has been saved yet, so there is nothing to fetch and the
        // form starts empty.
        if (isModelSetup()) {
            fetchTelemedicine();
        }
    }

    private void save() {
        setThrobberVisibility(View.VISIBLE);

        final ReferralsTelemedicine telemedicine = new ReferralsTelemedicine();
        // An unchecked group gives -1 and so false here, but validate runs before save and rejects
        // that case.
        telemedicine.offersTelemedicine = mTelemedicineSelector.getCheckedRadioButtonId() == R.id.telemedicine_yes;
        // Regions typed before switching to "no" are not sent.
        telemedicine.regions = telemedicine.offersTelemedicine ? mRegionsEdit.getText().toString().trim() : "";

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode requestBody = mapper.createObjectNode();
        // The body has the shape {"telemedicine": {...}}, with the inner fields named the way
        // SAMapper's mapper serialises ReferralsTelemedicine.
        requestBody.put("telemedicine", mapper.valueToTree(telemedicine));

        new SAHTTPRequest<>(
                "referrals/save_telemedicine",
                requestBody,
                getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry builds the body again from the current form, so edits
                                // made while the dialog was open are sent.
                                save();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        // This is the last step: with all of them saved the server counts the
                        // settings as set up, and so does the shared model from now on.
                        ReferralsDataModel data = getReferralsDataModel();
                        // When the step was opened for editing, the model is already set up and
                        // this sets it to true again, which changes nothing.
                        data.isSetup = true;
                        setReferralsDataModel(data);
                        // The new overview finds the model in its onResume and calls updateView
                        // instead of fetching again.
                        switchFragment(FragmentType.GET_STARTED);
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
    }

    private void showError(String category, int messageRes) {
        // Logs which check failed, for example "NoRegions", before the user sees the message.
        RRAnalytics.event("TelemedicineReferralsFragment", "ValidationFailed", category, "uB3kaeth");

        // The OK button has no listener, so it only dismisses the dialog and the user stays on the
        // form.
        new AlertDialog.Builder(getContext())
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    private void updateView(ReferralsTelemedicine telemedicine) {
        if (telemedicine == null) {
            return;
        }

        mNextButton.setText(R.string.save);
        // Checking a button fires the selector's listener, which shows the regions field for yes
        // and hides it for no.
        mTelemedicineSelector.check(telemedicine.offersTelemedicine ? R.id.telemedicine_yes : R.id.telemedicine_no);
        mRegionsEdit.setText(telemedicine.regions);
    }

    private boolean validate() {
        // RadioGroup reports -1 when no button is checked.
        if (mTelemedicineSelector.getCheckedRadioButtonId() == -1) {
            showError("NoTelemedicineChoice", R.string.referrals_please_say_if_telemedicine);
            return false;
        }
        // For example, yes with regions "   " trims to empty and fails with NoRegions, while no
        // with an empty regions field passes.
        if (mTelemedicineSelector.getCheckedRadioButtonId() == R.id.telemedicine_yes
                && mRegionsEdit.getText().toString().trim().isEmpty()) {
            showError("NoRegions", R.string.referrals_please_enter_regions);
            return false;
        }
        return true;
    }
}

/*
 * Runs the admissions-contact step of the referrals flow. It loads the saved contact from the
 * server, shows it as a radio choice plus four text fields, checks the form, and posts it back.
 * Both network calls show the host's throbber while they run, hide it when they finish, and offer
 * a retry dialog on failure. On success they write the contact into the shared referrals model
 * held by the host, then either refill the form or move to the next step.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.teldatia.clinician.jsonmapped.referrals.AdmissionsContactWrapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsAdmissionsContact;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AdmissionsContactReferralsFragment extends BaseReferralsFragment {

    private RadioGroup mContactSelector;
    private EditText mEmailEdit;
    private EditText mFirstNameEdit;
    private EditText mLastNameEdit;
    private Button mNextButton;
    private EditText mPhoneEdit;

    /**
     * Reads the saved contact from the server and copies it into the shared model. The request
     * gets a null body and a value of 0 that this code does not explain.
     */
    private void fetchAdmissionsContact() {
        setThrobberVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "referrals/get_admissions_contact",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<AdmissionsContactWrapper>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        // Retry runs the whole fetch again, throbber included, so a user can
                        // repeat it after each failure.
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchAdmissionsContact();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(AdmissionsContactWrapper responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        // Only admissionsContact is replaced; the other fields of the host's model
                        // stay as they were before the whole model is handed back.
                        ReferralsDataModel data = getReferralsDataModel();
                        data.admissionsContact = responseObject.admissionsContact;

                        setReferralsDataModel(data);
                        updateView();
                    }
                },
                0,
                AdmissionsContactWrapper.class,
                getApp()
        );
    }

    @Override
    public FragmentType getType() {
        return FragmentType.ADMISSIONS_CONTACT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.admissions_contact);

        View rootView = inflater.inflate(R.layout.fragment_referrals_admissions_contact, container, false);

        mContactSelector = rootView.findViewById(R.id.contact_selector);

        final View someoneElseData = rootView.findViewById(R.id.someone_else_data);
        // The name, email and phone block is shown only while "someone else" is checked. When none
        // or "you" is checked, the block stays hidden.
        mContactSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener also fires when updateView calls check(), so a contact loaded from
                // the server shows or hides the block without extra code.
                someoneElseData.setVisibility((checkedId == R.id.contact_someone_else) ? View.VISIBLE : View.GONE);
            }
        });

        mFirstNameEdit = rootView.findViewById(R.id.firstNameEdit);
        mLastNameEdit = rootView.findViewById(R.id.lastNameEdit);
        mEmailEdit = rootView.findViewById(R.id.emailEdit);
        mPhoneEdit = rootView.findViewById(R.id.phoneEdit);

        mNextButton = rootView.findViewById(R.id.next);
        mNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes; validate has already shown the reason
                // for the first failure.
                if (validate()) {
                    save();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setBarMenuVisibility(View.GONE);

        // The contact is fetched only when the model exists and its isSetup flag is Boolean.TRUE,
        // so a first-time setup starts with an empty form.
        if (isModelSetup()) {
            fetchAdmissionsContact();
        }
    }

    /**
     * Builds a contact from the current form state and posts it as {"admissions_contact": {...}},
     * using the shared mapper.
     */
    private void save() {
        setThrobberVisibility(View.VISIBLE);

        final ReferralsAdmissionsContact contact = new ReferralsAdmissionsContact();
        // contactMe is true only when the "you" button is checked. Otherwise the four text fields
        // are copied as typed; when contactMe is true they stay unset on the new contact.
        contact.contactMe = mContactSelector.getCheckedRadioButtonId() == R.id.contact_you;

        if (!contact.contactMe) {
            contact.firstName = mFirstNameEdit.getText().toString();
            contact.lastName = mLastNameEdit.getText().toString();
            contact.email = mEmailEdit.getText().toString();
            contact.phoneNumber = mPhoneEdit.getText().toString();
        }

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode requestBody = mapper.createObjectNode();
        requestBody.put("admissions_contact", mapper.valueToTree(contact));

        new SAHTTPRequest<>(
                "referrals/save_admissions_contact",
                requestBody,
                getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {

                    @Override
                    public void requestFailed(FailureType type, String exceptionMessage, int httpResponseCode, HashMap<String,Object> userInfo) {
                        setThrobberVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // Retry calls save() again, which reads the widgets anew, so edits
                                // made after the failure are what gets sent.
                                save();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int httpResponseCode) {
                        setThrobberVisibility(View.GONE);

                        ReferralsDataModel data = getReferralsDataModel();
                        data.admissionsContact = contact;

                        setReferralsDataModel(data);
                        // A model that is already set up returns to the GET_STARTED screen. During
                        // first-time setup the flow continues to PUBLIC_PROFILE.
                        if (data.isSetup) {
                            switchFragment(FragmentType.GET_STARTED);
                        } else {
                            switchFragment(FragmentType.PUBLIC_PROFILE);
                        }
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
    }

    private void showError(String category, String message) {
        // Logs the failed check under its category before the dialog appears, using the fixed tag
        // string passed here.
        RRAnalytics.event("AdmissionsContactReferralsFragment", "ValidationFailed", category, "ye3faiPh");

        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void updateView() {
        // Returns without changes until both the model and its contact exist, so the form keeps
        // its blank state.
        if (getReferralsDataModel() == null) {
            return;
        }
        if (getReferralsDataModel().admissionsContact == null) {
            return;
        }

        // Once a saved contact exists, the button reads "save" instead of its layout label.
        mNextButton.setText(R.string.save);

        ReferralsAdmissionsContact data = getReferralsDataModel().admissionsContact;
        if (data.contactMe) {
            mContactSelector.check(R.id.contact_you);
        } else {
            mContactSelector.check(R.id.contact_someone_else);

            mFirstNameEdit.setText(data.firstName);
            mLastNameEdit.setText(data.lastName);
            mEmailEdit.setText(data.email);
            // The phone comes from getPhone() rather than the phoneNumber field that save() fills.
            mPhoneEdit.setText(data.getPhone());
        }
    }

    private boolean validate() {
        // getCheckedRadioButtonId() returns -1 when no radio button is checked.
        if (mContactSelector.getCheckedRadioButtonId() == -1) {
            showError("NoContactChoice", getString(R.string.please_select_contact));
            return false;
        }
        // Choosing "you" needs no further input, so the text fields are skipped even if they hold
        // text.
        if (mContactSelector.getCheckedRadioButtonId() == R.id.contact_you) {
            return true;
        }
        // Checks run in form order and stop at the first failure. For example, an empty last name
        // with a bad email reports only the last name. isEmpty() lets whitespace-only names pass.
        if (mFirstNameEdit.getText().toString().isEmpty()) {
            showError("NoFirstName", getString(R.string.please_enter_first_name));
            return false;
        }
        if (mLastNameEdit.getText().toString().isEmpty()) {
            showError("NoLastName", getString(R.string.please_enter_last_name));
            return false;
        }
        if (!EmailValidator.getInstance().isValid(mEmailEdit.getText().toString())) {
            showError("NoValidEmail", getString(R.string.please_enter_a_valid_email));
            return false;
        }
        // The phone is only required to be non-empty; its format is not checked here.
        if (mPhoneEdit.getText().toString().isEmpty()) {
            showError("NoPhoneNumber", getString(R.string.please_enter_a_phone_number));
            return false;
        }
        return true;
    }
}

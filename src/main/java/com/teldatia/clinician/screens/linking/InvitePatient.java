package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.InvitePatientBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Invites a patient to link: the server emails the invitation ("invite_patient"), or the
 * clinician sends it from their own email app. Either way the patient links by entering the
 * clinician's link code in their app, which then asks the clinician to accept.
 */
public class InvitePatient extends RRNoDrawActivity {

    private InvitePatientBinding binding;

    private String linkCode() {
        return app.conf().getString("link_code", "");
    }

    /**
     * The name and email, checked; null after telling the clinician what is wrong.
     */
    private String[] nameAndEmail() {
        String name = binding.firstNameEdit.getText().toString().trim();
        String email = binding.emailEdit.getText().toString().trim();
        if (name.isEmpty()) {
            binding.firstNameEdit.setError(getString(R.string.invite_patient_enter_name));
            return null;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailEdit.setError(getString(R.string.invite_patient_enter_email));
            return null;
        }
        return new String[]{name, email};
    }

    private void sendInvite() {
        final String[] nameAndEmail = nameAndEmail();
        if (nameAndEmail == null) {
            return;
        }
        RRAnalytics.event(screenName(), "ClickedButton", "SendInvite", "BizHOLtK");

        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("first_name", nameAndEmail[0]);
        post.put("patient_email", nameAndEmail[1]);
        post.put("custom_message", binding.customMessageEdit.getText().toString().trim());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("invite_patient", post, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A refused invitation says why; it is no use sending it again as it is
                if (failureType == FailureType.BAD_REQUEST && errorMessage != null) {
                    safeShowDialog(new AlertDialog.Builder(InvitePatient.this)
                            .setMessage(errorMessage)
                            .setPositiveButton(R.string.ok, null)
                            .create());
                    return;
                }
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        sendInvite();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(InvitePatient.this, getString(R.string.invite_patient_sent_NAME, nameAndEmail[0]), Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
                transitionPopVertical();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Opens the clinician's email app with the invitation written out.
     */
    private void sendFromOwnEmail() {
        String[] nameAndEmail = nameAndEmail();
        if (nameAndEmail == null) {
            return;
        }
        RRAnalytics.event(screenName(), "ClickedButton", "SendInviteFromOwnEmail", "yXL82J0V");

        StringBuilder body = new StringBuilder(getString(R.string.invite_patient_email_body_NAME_APP_CODE,
                nameAndEmail[0], new StringHelper(this).getAppName(), linkCode()));
        String message = binding.customMessageEdit.getText().toString().trim();
        if (!message.isEmpty()) {
            body.append("\n\n").append(message);
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(nameAndEmail[1])));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_patient_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.invite_patient_send_from_my_email)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvitePatientBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StringHelper stringHelper = new StringHelper(this);
        setupClinicianNoDrawerActivity(getString(R.string.manage_patients_invite_X, getString(stringHelper.getPatientClientLCResId())));
        registerThrobber(binding.throbberLayout.throbber);

        binding.linkCodeLabel.setText(getString(R.string.invite_patient_link_code_CODE, linkCode()));
        binding.verifyEmailContent.setVisibility(View.GONE);

        binding.inviteRREmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendInvite();
            }
        });
        binding.inviteLocalEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendFromOwnEmail();
            }
        });
    }

    @Override
    public String screenName() {
        return "InvitePatient";
    }
}

/*
 * Sends one request to the server's gdpr_data_request endpoint when the button is pressed, with a
 * throbber shown while it runs. Success shows the server's message in a dialog that cannot be
 * dismissed except through OK, and OK closes the screen. Failure hides the throbber and offers a
 * retry that sends a new request. The screen stays open until the message is read.
 */
package com.teldatia.clinician.screens.misc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MessageResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

/**
 * Asks the server for a copy of all the data it holds about the clinician (Europe hosting). The
 * server's answer says where the copy goes; the screen closes once it is read.
 */
public class GDPRDataRequest extends RRNoDrawActivity {

    private View mThrobber;

    @Override
    public String screenName() {
        return "GDPRDataRequest";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gdpr_data_request);
        setupClinicianNoDrawerActivity(getString(R.string.gdpr_data_request_title));
        mThrobber = findViewById(R.id.throbber_layout);
        // Registering the throbber with the base activity comes before any request, since both
        // request callbacks hide it.
        registerThrobber(mThrobber);

        findViewById(R.id.gdprDataRequestButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "RequestAllData", "Wai7ohng");
                requestData();
            }
        });
    }

    private void requestData() {
        // The request carries no body, only the app's credentials. Its tag is 1, and the reply is
        // parsed as a MessageResponse.
        new SAHTTPRequest<>("gdpr_data_request", null, app.getCredentials(), new SAHTTPDelegate<MessageResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                // The throbber is hidden before the failure prompt, so it is not left spinning
                // behind it.
                mThrobber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Each retry makes a fresh request through requestData, which shows the
                        // throbber again.
                        requestData();
                    }
                });
            }

            @Override
            public void requestSuccess(MessageResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(GDPRDataRequest.this);
                // Back and outside taps cannot close this dialog, so the only way out is OK, which
                // also closes the screen.
                builder.setCancelable(false);
                builder.setMessage(response.message);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen is finished and then animated with transitionPopVertical, the
                        // same animation used for back.
                        finish();
                        transitionPopVertical();
                    }
                });
                safeShowDialog(builder.create());
            }
        }, 1, MessageResponse.class, app);

        // The throbber is shown once the request has been set up; both delegate methods hide it
        // again.
        mThrobber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}

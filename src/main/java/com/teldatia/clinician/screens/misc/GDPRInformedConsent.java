/*
 * Shows the consent text with the app name filled in and starts the marketing box at the stored
 * answer. Agreeing writes both settings at once. With credentials it then posts the marketing
 * answer, shows the throbber until the reply comes, and closes on success or offers a retry on
 * failure. Without credentials it closes straight away. Back is swallowed, so agreeing is the only
 * exit.
 */
package com.teldatia.clinician.screens.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The informed consent that Europe hosting asks for before the app is used, with the choice of
 * marketing consent. Agreeing keeps "has_gdpr_informed_consent" and
 * "has_gdpr_informed_consent_marketing" in the settings. Before there is an account,
 * RegisterAccount sends them with the terms once it has one; with an account they are sent here.
 * There is no way past it but agreeing.
 */
public class GDPRInformedConsent extends RRBaseActivity {

    /**
     * Shown while the consent request is in flight and hidden by the delegate on either outcome.
     */
    private View mThrobber;
    private CheckBox mMarketingCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gdpr_informed_consent);
        mThrobber = findViewById(R.id.throbber_layout);
        mMarketingCheckBox = findViewById(R.id.gdprMarketingCheckBox);

        StringHelper stringHelper = new StringHelper(this);
        ((TextView) findViewById(R.id.gdprConsentText)).setText(getString(R.string.gdpr_informed_consent_text, stringHelper.getAppNameWithAudience()));
        // Defaults to false, so on a first showing the marketing box starts unchecked; on a later
        // showing it reflects the last stored answer.
        mMarketingCheckBox.setChecked(app.conf().getBoolean("has_gdpr_informed_consent_marketing", false));

        findViewById(R.id.gdprAgreeButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.visitorEvent(screenName(), "ClickedButton", "AgreeToInformedConsent", "Aiy5eequ");
                // Both settings are written before any request. A failed send therefore still
                // leaves consent recorded on the device, and the server copy depends on the retry.
                app.conf().edit()
                        .putBoolean("has_gdpr_informed_consent", true)
                        .putBoolean("has_gdpr_informed_consent_marketing", mMarketingCheckBox.isChecked())
                        .apply();
                // No credentials means no account yet, so nothing is sent from here and the screen
                // just closes.
                if (app.getCredentials() != null) {
                    sendConsent();
                } else {
                    close();
                }
            }
        });
    }

    /**
     * Reads the checkbox at each call, not the stored setting. A retry therefore sends whatever
     * the box shows at that moment.
     */
    private void sendConsent() {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        json.put("has_gdpr_informed_consent_marketing", mMarketingCheckBox.isChecked());

        // Tag 1 is passed through to the delegate callbacks, which ignore it here.
        new SAHTTPRequest<>("agreed_to_terms_of_use_and_gdpr", json, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                mThrobber.setVisibility(View.GONE);
                // A retry calls sendConsent again, which builds a fresh request and shows the
                // throbber again.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        sendConsent();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                close();
            }
        }, 1, EmptyResponse.class, app);

        // The throbber is turned on after the request is built; the delegate callbacks are what
        // turn it off.
        mThrobber.setVisibility(View.VISIBLE);
    }

    private void close() {
        finish();
        transitionPopVertical();
    }

    /**
     * Not calling super means the system back press never finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // Consent must be given before the app can be used
    }
}

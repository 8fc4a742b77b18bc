/*
 * Each answer button calls saveConsent with true or false. saveConsent posts the answer and shows
 * the throbber. Only after the server accepts it does the screen store the answer, set the
 * matching result code and close. A failure offers a retry with the same answer. Back finishes
 * without setting a result.
 */
package com.teldatia.clinician.screens.misc;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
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
 * Gives or withdraws the clinician's marketing consent (Europe hosting). The answer is saved on
 * the server and kept in "has_gdpr_informed_consent_marketing"; the result code tells YourProfile
 * which it was. Backing out changes nothing.
 */
public class GDPRMarketingConsent extends RRNoDrawActivity {

    /**
     * The result codes YourProfile knows the answer by.
     */
    public static final int RESULT_CONSENTED = 20;
    /**
     * 20 and 21 differ from RESULT_OK (-1) and RESULT_CANCELED (0), so a back press, which leaves
     * RESULT_CANCELED, cannot be read as either answer.
     */
    public static final int RESULT_NO_CONSENT = 21;

    private View mThrobber;

    @Override
    public String screenName() {
        return "GDPRMarketingConsent";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gdpr_marketing_consent);
        setupClinicianNoDrawerActivity(getString(R.string.gdpr_marketing_consent_title));
        mThrobber = findViewById(R.id.throbber_layout);
        registerThrobber(mThrobber);

        findViewById(R.id.gdprMarketingConsentYes).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Consent", "Iech5quo");
                saveConsent(true);
            }
        });
        findViewById(R.id.gdprMarketingConsentNo).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "NoConsent", "Thee9aiv");
                saveConsent(false);
            }
        });
    }

    /**
     * The stored setting and the result change only in requestSuccess. A failed or abandoned
     * request leaves both as they were.
     */
    private void saveConsent(final boolean consent) {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        json.put("has_marketing_consent", consent);

        // The request carries the current credentials; this screen assumes an account already
        // exists.
        new SAHTTPRequest<>("set_gdpr_has_marketing_consent", json, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                mThrobber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The answer is captured in the final parameter, so the retry resends
                        // exactly what was tapped.
                        saveConsent(consent);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                // For example, tapping Yes stores true here and sets result 20 on the next line;
                // tapping No stores false and sets 21.
                app.conf().edit().putBoolean("has_gdpr_informed_consent_marketing", consent).apply();
                setResult(consent ? RESULT_CONSENTED : RESULT_NO_CONSENT);
                finish();
                transitionPopVertical();
            }
        }, 1, EmptyResponse.class, app);

        // Turned on after the request is built; both delegate callbacks turn it off.
        mThrobber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super finishes with no result set, so the caller sees RESULT_CANCELED.
        super.onBackPressed();
        transitionPopVertical();
    }
}

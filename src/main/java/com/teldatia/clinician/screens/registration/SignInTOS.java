/*
 * Shows the terms of use and, once the clinician agrees, records the agreement with the server
 * before moving on. onCreate renders the terms string resource, with the app name filled in, as
 * HTML in a web view, and points the agree button at agree(). agree() posts to
 * "agreed_to_terms_of_use" and shows the throbber, which both callbacks hide. A failure offers a
 * retry of agree(); a success sets the local flag and opens the profile screen that ClassFactory
 * picks for this variant.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninTosBinding;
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

/**
 * The terms of use, shown after registering or signing in. Agreeing is told to the server and
 * kept as "agreed_to_terms_and_conditions", so the lock screen stops coming back here; then the
 * sign-in profile follows, with the profile JSON ("clinicianProfileJSON") passed on.
 */
public class SignInTOS extends RRBaseActivity {

    /**
     * Only read when agreeing succeeds, where it is put unchanged under the same extra name for
     * the profile screen.
     */
    @InjectExtra("clinicianProfileJSON")
    public String clinicianProfileJSON;

    private SigninTosBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because agree()'s callbacks reach the throbber through it later.
        binding = SigninTosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StringHelper stringHelper = new StringHelper(this);
        binding.webView.loadData(getString(R.string.terms_of_use_html, stringHelper.getAppNameWithAudience()),
                "text/html", "UTF-8");

        binding.agreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.visitorEvent(screenName(), "ClickedButton", "AgreeToTerms", "Oa9quah0");
                agree();
            }
        });
    }

    private void agree() {
        // The body is an empty JSON object, so nothing but the call itself is sent.
        new SAHTTPRequest<>("agreed_to_terms_of_use", SAMapper.objectMapperInstance().createObjectNode(),
                app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retrying runs agree() from the start, which builds a new request and
                        // shows the throbber again.
                        agree();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The flag is written before the next screen starts; apply() saves it in the
                // background without blocking this callback.
                app.conf().edit().putBoolean("agreed_to_terms_and_conditions", true).apply();

                Intent intent = new Intent(SignInTOS.this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
                intent.putExtra("clinicianProfileJSON", clinicianProfileJSON);
                startActivity(intent);
                transitionPushHorizontal();
            }
        }, 1, EmptyResponse.class, app);

        // Shown after the request is built; each callback hides it again.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }
}

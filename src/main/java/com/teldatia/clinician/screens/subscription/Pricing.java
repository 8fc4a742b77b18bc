/*
 * Loads the subscription plans and the account's current plan from the server and shows them.
 * onCreate finds the views, registers the throbber and calls loadPlans(), which requests
 * "subscription_plans" and shows the throbber until a callback hides it. Success stores the
 * current plan key through app.setSubscriptionPlan and then has showPlans() fill in the header and
 * list; failure offers a retry that calls loadPlans() again.
 */
package com.teldatia.clinician.screens.subscription;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.SubscriptionPlansResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

/**
 * The plans, with their price and how many patients each lets the clinician follow, and the plan
 * the account is on, as the server has them. The account's plan is kept for the app's patient
 * limit. Plans are not bought here.
 */
public class Pricing extends RRNoDrawActivity {

    private View mThrobber;
    private TextView mCurrentPlanView;
    private ListView mPlansList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pricing);
        setupClinicianNoDrawerActivity(getString(R.string.pricing_and_plans));
        mThrobber = findViewById(R.id.throbber_layout);
        registerThrobber(mThrobber);
        mCurrentPlanView = findViewById(R.id.pricingCurrentPlan);
        mPlansList = findViewById(R.id.pricingPlans);

        loadPlans();
    }

    private void loadPlans() {
        new SAHTTPRequest<>("subscription_plans", null, app.getCredentials(), new SAHTTPDelegate<SubscriptionPlansResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> data) {
                mThrobber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadPlans();
                    }
                });
            }

            @Override
            public void requestSuccess(SubscriptionPlansResponse response, int tag) {
                mThrobber.setVisibility(View.GONE);
                // The plan key is stored before anything is drawn, so it is set even if showing
                // the plans fails.
                app.setSubscriptionPlan(response.currentPlan);
                showPlans(response);
            }
        }, 0, SubscriptionPlansResponse.class, app);

        mThrobber.setVisibility(View.VISIBLE);
    }

    private void showPlans(final SubscriptionPlansResponse response) {
        final StringHelper stringHelper = new StringHelper(this);
        SubscriptionPlansResponse.Plan current = null;
        // The loop does not stop at a match, so if two plans share the key the last one wins;
        // current stays null when none match.
        for (SubscriptionPlansResponse.Plan plan : response.plans) {
            if (plan.key.equals(response.currentPlan)) {
                current = plan;
            }
        }
        // When no plan has the current key, the header falls back to the raw key. If currentPlan
        // is "x" and no plan has key "x", the header names "x".
        mCurrentPlanView.setText(getString(R.string.pricing_your_plan, current != null ? current.name : response.currentPlan));

        // The built-in two-line row is used; text1 is given so the parent class can fill it, but
        // getView overwrites both lines.
        mPlansList.setAdapter(new ArrayAdapter<SubscriptionPlansResponse.Plan>(this, android.R.layout.simple_list_item_2, android.R.id.text1, response.plans) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                SubscriptionPlansResponse.Plan plan = getItem(position);
                String name = plan.name;
                // The row for the account's current plan has its name wrapped in the current-plan
                // string.
                if (plan.key.equals(response.currentPlan)) {
                    name = getString(R.string.pricing_current_plan, plan.name);
                }
                ((TextView) view.findViewById(android.R.id.text1)).setText(name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.pricing_plan_detail,
                        plan.price, plan.patientLimit, getString(stringHelper.getPatientsClientsLCResId())));
                return view;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed(), so no transition animation plays when this screen
        // closes.
        transitionNone();
    }
}

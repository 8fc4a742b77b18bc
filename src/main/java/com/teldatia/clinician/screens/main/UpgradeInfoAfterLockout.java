/*
 * Shows a lockout screen for a patient who is over the plan limit. It fills a heading and an
 * inline HTML detail block with the patient's display name. A link in that HTML opens patient
 * management prepared for deleting patients. A button opens the pricing screen. Back navigation
 * and the link both report to the app that the modal action has finished.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.UpgradeInfoAfterLockoutBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.OnSingleClickListener;

public class UpgradeInfoAfterLockout extends RRNoDrawActivity {
    private Boolean changedUrl = false;
    private String currentUrl = null;

    @InjectExtra("patientId")
    public Integer patientId;

    private UpgradeInfoAfterLockoutBinding binding;

    /**
     * Runs the default back handling first, then marks the modal action as finished and replaces
     * the exit animation with a slide out to the bottom.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.setFinishedModalAction();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UpgradeInfoAfterLockoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.choose_your_plan));

        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Returns true only for ACTION_MOVE, which consumes drags so the text cannot scroll. Down
        // and up events still reach the WebView, so taps on links keep working.
        binding.webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        // The result is used without a null check, so patientId must name a patient the app knows.
        Patient patient = app.getPatientWithId(patientId);
        binding.topPara.
                setText(String.format(getString(R.string.reached_limit_info), patient.displayName(this)));

        StringHelper stringHelper = new StringHelper(this);
        // The detail format takes two arguments: the patient's display name first, then the
        // lowercase patient/client wording that StringHelper picks.
        String detailsStr = getString(R.string.reached_limit_info_detail);
        detailsStr = String.format(detailsStr, patient.displayName(this),
                getString(stringHelper.getPatientsClientsLCResId()));
        // The HTML is loaded as data, not fetched, so its only navigation comes from links, which
        // the client set below intercepts.
        binding.webView.loadData(detailsStr, "text/html", "UTF-8");

        WebViewClient webviewclient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            // Returning true for the one fixed address stops the WebView from navigating there and
            // opens ManagePatients instead. Any other URL returns false and loads inside the
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("http://www.example.com/")) {
                    Intent i = new Intent(UpgradeInfoAfterLockout.this, ManagePatients.class);
                    i.putExtra("prepareDelete", true);
                    startActivity(i);
                    overridePendingTransition(R.anim.nothing, R.anim.nothing);

                    app.setFinishedModalActionDelayRecheck(120);

                    return true;
                }
                return false;
            }
        };

        binding.webView.setWebViewClient(webviewclient);

        binding.viewUpgradeOptionsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent i = new Intent(UpgradeInfoAfterLockout.this, Pricing.class);
                startActivity(i);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });
    }

    /**
     * Popups are turned off before the base class's onStart runs.
     */
    @Override
    public void onStart() {
        turnOffPopups();

        super.onStart();
    }
}

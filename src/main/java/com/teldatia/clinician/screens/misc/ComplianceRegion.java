package com.teldatia.clinician.screens.misc;

import android.os.Bundle;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRNoDrawActivity;

/**
 * Where the account's data is hosted and under which rules: in Europe for the accounts that use
 * Europe hosting, otherwise outside it. The region is chosen when the device is registered.
 */
public class ComplianceRegion extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compliance_region);
        setupClinicianNoDrawerActivity(getString(R.string.activity_title_compliance_region));

        boolean europe = app.useEuropeHosting();
        ((TextView) findViewById(R.id.complianceRegionName)).setText(europe ? R.string.region_europe : R.string.region_non_europe);
        ((TextView) findViewById(R.id.complianceRegionText)).setText(europe ? R.string.compliance_region_europe_text : R.string.compliance_region_non_europe_text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionNone();
    }
}

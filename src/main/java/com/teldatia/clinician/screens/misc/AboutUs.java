/*
 * Fills the about screen once when it is created. It shows the app name with its audience, and the
 * about text built from the app name and the lowercase word for patients or clients. Below that
 * comes the version name read from the package manager. Leaving with back calls transitionNone
 * after the default back handling.
 */
package com.teldatia.clinician.screens.misc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

/**
 * What the app is, for whom, and which version this is. Opened from the more menu.
 */
public class AboutUs extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_us);
        setupClinicianNoDrawerActivity(getString(R.string.activity_title_about));

        StringHelper stringHelper = new StringHelper(this);
        ((TextView) findViewById(R.id.aboutAppName)).setText(stringHelper.getAppNameWithAudience());
        ((TextView) findViewById(R.id.aboutText)).setText(getString(R.string.about_us_text,
                stringHelper.getAppName(), getString(stringHelper.getPatientsClientsLCResId())));

        // If the package lookup throws, version stays empty and the version field is set to empty
        // text.
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName comes from the installed package, so the shown version always matches
            // the build that is running.
            version = getString(R.string.about_us_version, packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        ((TextView) findViewById(R.id.aboutVersion)).setText(version);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionNone();
    }
}

/*
 * Picks the first screen at launch. If the volunteer-agreement variant is active and the agreement
 * flag is unset in config, it opens that variant's agreement screen. Otherwise startLaunchActivity
 * opens LockScreen for a registered device, or CreatePasscode, and marks the intent as coming from
 * this activity.
 */
package com.teldatia.clinician.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldatia.AppFlavorHelper;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.registration.CreatePasscode;

/*
* Start screen: opens the volunteer agreement if it is still pending, otherwise
* the lock screen or passcode creation.
* */
public class EntryActivity extends Activity {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = EntryActivity.class.getSimpleName();

    public com.teldatia.clinician.Application app;

    /**
     * A device counts as registered only with both a stored device_uuid and device_registered
     * true; either one missing leads to CreatePasscode.
     */
    private Class getScreenClass() {
        boolean isRegistered = false;
        if (app.conf().getString("device_uuid", null) != null &&
            app.conf().getBoolean("device_registered", false)) {
            isRegistered = true;
        }

        if (isRegistered) {
            return LockScreen.class;
        } else {
            return CreatePasscode.class;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before getScreenClass, which reads config through it.
        app = (com.teldatia.clinician.Application) getApplication();
        AppFlavorHelper.isNourishly();
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer() &&
            !app.conf().getBoolean("volunteer_agreement_done", false)) {
            Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.VOLUNTEER_AGREEMENT));
            startActivity(intent);
        } else {
            startLaunchActivity();
        }

    }

    public void startLaunchActivity() {
        Class screenClass = getScreenClass();

        Intent intent = new Intent(this, screenClass);
        // Tells the opened screen it was started from this activity.
        intent.putExtra("isFromEntryActivity", true);

        // The request code lets a result returned to this activity be matched to this launch.
        startActivityForResult(intent, 333);
    }
}

/*
 * Reads the app's short name and audience from string resources. It picks patient or client
 * wording from the app's settings, reading them again on each call, so a changed setting shows up
 * at once without rebuilding the helper.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

/**
 * The app's name and audience, and the word the clinician prefers for the people they follow
 * ("patient" or "client", kept in the app's settings as "prefer_terminology_client" and
 * "preferred_word_for_patient").
 */
public class StringHelper {
    private final Context mContext;

    public StringHelper(Context context) {
        mContext = context;
    }

    public String getAppName() {
        return mContext.getString(R.string.core_app_name_short);
    }

    /**
     * Who the app is for.
     */
    public String getAudience() {
        return mContext.getString(R.string.core_audience);
    }

    public String getAppNameWithAudience() {
        // Joined with a single space, the name first.
        return getAppName() + " " + getAudience();
    }

    public boolean preferClient() {
        // Off by default, so without the setting every method here uses the "patient" wording.
        return Application.getConf(mContext).getBoolean("prefer_terminology_client", false);
    }

    public String getPreferredWordForPatient() {
        // A stored preferred_word_for_patient always wins. preferClient only picks the fallback,
        // e.g. with nothing stored and prefer_terminology_client true, the result is the client
        // string.
        return Application.getConf(mContext).getString("preferred_word_for_patient",
                mContext.getString(preferClient() ? R.string.core_client : R.string.core_patient));
    }

    public int getPatientClientResId() {
        // Returns a resource id, not text, so callers can place the word in their own strings. The
        // other id methods follow the same switch for lower case and plural.
        return preferClient() ? R.string.core_client : R.string.core_patient;
    }

    public int getPatientClientLCResId() {
        return preferClient() ? R.string.core_client_lc : R.string.core_patient_lc;
    }

    public int getPatientsClientsResId() {
        return preferClient() ? R.string.core_clients : R.string.core_patients;
    }

    public int getPatientsClientsLCResId() {
        return preferClient() ? R.string.core_clients_lc : R.string.core_patients_lc;
    }

    public String getPatientsClientsStrLC() {
        // Resolves the lower-case plural id to text, e.g. the core_clients_lc string when client
        // wording is preferred.
        return mContext.getString(getPatientsClientsLCResId());
    }
}

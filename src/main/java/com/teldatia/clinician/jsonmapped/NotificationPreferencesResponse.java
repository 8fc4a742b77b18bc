package com.teldatia.clinician.jsonmapped;

import java.util.HashMap;

/**
 * The clinician's notification settings for a patient, on or off by key.
 */
public class NotificationPreferencesResponse {
    public HashMap<String, Boolean> prefs;
}

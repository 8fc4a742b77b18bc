package com.teldatia.clinician.sahttp;

/**
 * How the last sync a view model started went.
 */
public enum ServerSyncState {
    SUCCESS,
    FAILURE
}

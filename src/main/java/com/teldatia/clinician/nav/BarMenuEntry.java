package com.teldatia.clinician.nav;

/**
 * The item of the bottom bar that a screen shows as selected. A layout names it by its index in
 * the BarMenu's "barSelectedEntry" attribute; NONE, index 7, is what the bar takes when the
 * layout names none. PATIENT_VARIABLE and SETTINGS_VARIABLE select the patient menu's and the
 * more menu's entry that the bar is given with them.
 */
public enum BarMenuEntry {
    HOME,
    PATIENTS,
    PATIENT_MENU,
    PATIENT_LOGS,
    PATIENT_VARIABLE,
    SETTINGS_VARIABLE,
    SETTINGS,
    NONE,
    PATIENT_MESSAGES
}

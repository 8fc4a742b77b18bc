package com.teldatia.clinician.screens.patient.onboarding;

/**
 * One log question offered during onboarding: its key (such as "restrict" or "urgeToBinge"), the
 * label shown for it, and whether it is turned on for the patient unless the clinician changes it.
 */
public class LogSectionSuggestionEntry {
    public String key;
    public String label;
    public boolean enabled;

    public LogSectionSuggestionEntry(String key, String label, boolean enabled) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
}

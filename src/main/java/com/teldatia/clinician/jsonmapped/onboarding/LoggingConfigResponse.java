package com.teldatia.clinician.jsonmapped.onboarding;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Maps each logging entry name to its flag map; isEnabled and setEnabled only look at the
 * "enabled" key.
 */
public class LoggingConfigResponse {

    @JsonProperty("logging_config")
    public HashMap<String, HashMap<String, Boolean>> loggingConfig;


    // Entries without an "enabled" flag count as disabled
    public Boolean isEnabled(String name) {
        // loggingConfig must already be set, since a null map throws here. An "enabled" key holding
        // JSON null returns null, not false.
        if (loggingConfig.containsKey(name) && loggingConfig.get(name).containsKey("enabled")) {
            return loggingConfig.get(name).get("enabled");
        }
        return false;
    }

    /**
     * Only changes a flag that already exists. An unknown name, or an entry without "enabled", is
     * left unchanged.
     */
    public void setEnabled(String name, boolean enabled) {
        if (loggingConfig.containsKey(name) && loggingConfig.get(name).containsKey("enabled")) {
            loggingConfig.get(name).put("enabled", enabled);
        }
    }
}

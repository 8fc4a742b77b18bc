package com.teldatia.clinician.jsonmapped;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * An answer kept as a plain map of its top-level keys, for calls that read a value or two without
 * a class of their own.
 */
public class SimpleResponse {

    private HashMap<String, Object> mValues = new HashMap<>();

    @JsonAnySetter
    public void set(String key, Object value) {
        mValues.put(key, value);
    }

    public MapHelper getMapHelper() {
        return new MapHelper(mValues);
    }

    /**
     * Typed reads from the answer's map. A missing key, a JSON null or a value of another type
     * gives the default.
     */
    public static class MapHelper {
        private final HashMap<String, Object> mMap;

        public MapHelper(HashMap<String, Object> map) {
            mMap = map;
        }

        public String stringValueForKey(String key, String defaultValue) {
            Object value = mMap.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }

        public boolean booleanValueForKey(String key, boolean defaultValue) {
            Object value = mMap.get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }
    }
}

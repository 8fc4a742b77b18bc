package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The one Jackson mapper that the app shares for the server's JSON.
 */
public class SAMapper {
    private static ObjectMapper sMapper;

    public static synchronized ObjectMapper objectMapperInstance() {
        if (sMapper == null) {
            sMapper = new ObjectMapper();
        }
        return sMapper;
    }
}

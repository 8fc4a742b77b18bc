package com.teldatia.clinician.jsonmapped;

import com.teldatia.util.LogWrapper;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * The one Jackson mapper that the app shares for the server's JSON, and a typed helper that maps
 * one value to and from JSON text through it. The helper answers null when the text cannot be
 * mapped, so callers that pass JSON between screens only have to check for null.
 *
 * @param <T> The type mapped to and from JSON.
 */
public class SAMapper<T> {
    private static ObjectMapper sMapper;

    public static synchronized ObjectMapper objectMapperInstance() {
        if (sMapper == null) {
            sMapper = new ObjectMapper();
            // Keys without a field are skipped, as SAHTTPRequest also sets for each answer, so
            // JSON built for a request can be read back into the class it describes.
            sMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return sMapper;
    }

    public T fromJSON(String json, Class<T> clazz) {
        if (json == null) return null;
        try {
            return objectMapperInstance().readValue(json, clazz);
        } catch (IOException e) {
            LogWrapper.e("SAMapper", "Could not map JSON to " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public T fromJSON(String json, TypeReference<T> typeReference) {
        if (json == null) return null;
        try {
            return objectMapperInstance().readValue(json, typeReference);
        } catch (IOException e) {
            LogWrapper.e("SAMapper", "Could not map JSON: " + e.getMessage());
            return null;
        }
    }

    public String toJSON(T object) {
        try {
            return objectMapperInstance().writeValueAsString(object);
        } catch (IOException e) {
            LogWrapper.e("SAMapper", "Could not write JSON: " + e.getMessage());
            return null;
        }
    }

    /**
     * The object as a JSON tree, ready to be posted or added to.
     */
    public ObjectNode toObjectNode(T object) {
        return objectMapperInstance().valueToTree(object);
    }
}

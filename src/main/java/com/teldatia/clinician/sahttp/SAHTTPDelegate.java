package com.teldatia.clinician.sahttp;

import java.util.HashMap;

/**
 * Receives the answer of an SAHTTPRequest on the main thread, with the request's tag.
 *
 * @param <T> The class the response is mapped to.
 */
public interface SAHTTPDelegate<T> {

    enum FailureType {
        /** Nothing was sent (no network, or the hosting location is being changed). */
        NO_NET_CONNECTION,
        /** The server could not be reached or gave no body. */
        CONNECTION_ISSUE,
        /** The body was not JSON. */
        RESPONSE_PARSE_ISSUE,
        /** The server refused the credentials ("auth_failed"). */
        AUTH_FAILED,
        /** The server refused the request ("error", with "error_message"). */
        BAD_REQUEST,
        /** The answer had no "success". */
        NO_SUCCESS,
        /** The answer could not be mapped to the expected class. */
        FAILED_TO_MAP
    }

    /**
     * @param readable the server's message, if it gave one
     * @param body     the answer's JSON as a map, when there was one
     */
    void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body);

    void requestSuccess(T result, int tag);
}

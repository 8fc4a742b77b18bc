package server;

import org.codehaus.jackson.node.ObjectNode;

/**
 * An answer without success, in one of the shapes that SAHTTPRequest checks: "auth_failed" for
 * credentials that do not match, or "error" with "error_message" for a refused request.
 */
public class Failure extends Exception {

    private final ObjectNode mBody;

    private Failure(ObjectNode body) {
        super(body.toString());
        mBody = body;
    }

    public static Failure authFailed() {
        ObjectNode body = StandInServer.MAPPER.createObjectNode();
        body.put("auth_failed", true);
        return new Failure(body);
    }

    public static Failure error(String message) {
        ObjectNode body = StandInServer.MAPPER.createObjectNode();
        body.put("error", true);
        body.put("error_message", message);
        return new Failure(body);
    }

    /**
     * Adds a field to the answer, e.g. "retries_left" to a refused passcode.
     */
    public Failure with(String key, int value) {
        mBody.put(key, value);
        return this;
    }

    public ObjectNode body() {
        return mBody;
    }
}

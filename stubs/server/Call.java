package server;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One request to the stand-in server: the posted JSON body, and the account and patient that it
 * names once their credentials are checked.
 */
public class Call {

    /**
     * The fields that SAHTTPRequest adds to every request, and the credentials, which
     * {@link #fields()} leaves out.
     */
    private static final Set<String> ADDED = new HashSet<>(Arrays.asList(
            "email", "session_key", "long_lived_secret", "password",
            "audit_device_uuid", "is_smart_dietitian", "locale", "locale_country_code",
            "tenant_id", "tenant_sub_id"));

    public final State state;
    public final ObjectNode body;

    Call(State state, ObjectNode body) {
        this.state = state;
        this.body = body;
    }

    /**
     * A text field, or null when absent or JSON null.
     */
    public String text(String key) {
        JsonNode node = body.get(key);
        return node == null || node.isNull() ? null : node.asText();
    }

    /**
     * A text field that must be there and not empty.
     */
    public String required(String key) throws Failure {
        String value = text(key);
        if (value == null || value.isEmpty()) {
            throw Failure.error("missing " + key);
        }
        return value;
    }

    public Integer integer(String key) {
        JsonNode node = body.get(key);
        if (node == null || node.isNull()) {
            return null;
        }
        return node.isNumber() ? node.getIntValue() : Integer.valueOf(node.asText().trim());
    }

    public boolean flag(String key) {
        JsonNode node = body.get(key);
        return node != null && (node.asBoolean() || "y".equals(node.asText()));
    }

    /**
     * The posted fields less the ones SAHTTPRequest adds and the credentials: what a save
     * method stores.
     */
    public ObjectNode fields(String... alsoLeaveOut) {
        ObjectNode copy = State.copy(body);
        copy.remove(ADDED);
        copy.remove(Arrays.asList(alsoLeaveOut));
        return copy;
    }

    /**
     * The account whose credentials the request carries: the email with a session key, the
     * long-lived secret or the password, checked in that order as SAHTTPRequest sends them.
     *
     * @throws Failure auth_failed when they do not match
     */
    public State.Account account() throws Failure {
        State.Account account = state.account(text("email"));
        if (account == null) {
            throw Failure.authFailed();
        }
        boolean matches;
        if (text("session_key") != null) {
            matches = account.sessionKeys.contains(text("session_key"));
        } else if (text("long_lived_secret") != null) {
            matches = text("long_lived_secret").equals(account.longLivedSecret);
        } else {
            matches = text("password") != null && text("password").equals(account.password);
        }
        if (!matches) {
            throw Failure.authFailed();
        }
        return account;
    }

    /**
     * The patient named by "patient_id", who must be one of the account's patients.
     */
    public State.Patient patient() throws Failure {
        return patient("patient_id");
    }

    public State.Patient patient(String key) throws Failure {
        State.Account account = account();
        Integer id = integer(key);
        for (State.Patient patient : account.patients) {
            if (id != null && patient.id == id) {
                return patient;
            }
        }
        throw Failure.error("no such patient");
    }
}

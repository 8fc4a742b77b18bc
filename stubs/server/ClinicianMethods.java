package server;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for the device and the clinician's account: passcodes, sign-in and
 * registration, the profile and its settings. Subscription questions answer the free plan, unpaid.
 */
class ClinicianMethods {

    /** What the stand-in takes for an email address. */
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Thirty days, the grace period before an account asked for deletion is deleted. */
    private static final long DELETION_DELAY_MS = 30L * 24 * 60 * 60 * 1000;

    /** The profile fields that save_profile stores. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList(
            "avatar_id", "first_name", "second_name", "salutation", "phone", "clinic_name",
            "profession", "prefer_terminology_client", "preferred_word_for_patient", "program_category");

    static void register(StandInServer server) {

        // ----- device and passcode -----

        server.method("register_device_pin", call -> {
            State.Device device = new State.Device();
            device.uuid = call.required("device_uuid");
            device.pin = passcode(call, "pin");
            device.cryptoKey = call.state.secret(32);
            call.state.devices.put(device.uuid, device);
            return unlockAttributes(device);
        });

        // A wrong passcode answers an error with the retries left; with none left the device must
        // be reset with reset_device_pin.
        server.method("auth_device_pin", call -> {
            State.Device device = call.state.devices.get(call.text("device_uuid"));
            if (device == null) {
                throw Failure.error("this device is not registered").with("retries_left", 0);
            }
            if (device.retriesLeft <= 0) {
                throw Failure.error("too many attempts").with("retries_left", 0);
            }
            if (!device.pin.equals(call.text("pin"))) {
                device.retriesLeft--;
                throw Failure.error("incorrect passcode").with("retries_left", device.retriesLeft);
            }
            device.retriesLeft = State.Device.RETRIES;
            return unlockAttributes(device);
        });

        server.method("reset_device_pin", call -> {
            State.Account account = call.state.account(call.text("email"));
            if (account == null || !account.password.equals(call.text("password"))) {
                throw Failure.authFailed();
            }
            State.Device device = call.state.devices.get(call.required("device_uuid"));
            if (device == null) {
                device = new State.Device();
                device.uuid = call.text("device_uuid");
                device.cryptoKey = call.state.secret(32);
                call.state.devices.put(device.uuid, device);
            }
            device.pin = passcode(call, "new_pin");
            device.retriesLeft = State.Device.RETRIES;
            device.account = account;
            return unlockAttributes(device);
        });

        server.method("change_passcode", call -> {
            State.Account account = call.account();
            if (!account.password.equals(call.text("confirm_password"))) {
                throw Failure.error("incorrect password");
            }
            State.Device device = call.state.devices.get(call.text("device_uuid"));
            if (device == null) {
                throw Failure.error("this device is not registered");
            }
            device.pin = passcode(call, "new_passcode");
            device.retriesLeft = State.Device.RETRIES;
            return answer();
        });

        // ----- account -----

        server.method("create_account", call -> {
            String email = call.required("register_email").trim();
            String password = call.required("register_password");
            if (!email.contains("@")) {
                throw Failure.error("Please enter a valid email address.");
            }
            if (password.length() < 6) {
                throw Failure.error("Your password must be at least 6 characters.");
            }
            if (call.state.account(email) != null) {
                throw Failure.error("An account with this email already exists. Please sign in instead.");
            }
            State.Account account = call.state.addAccount(email, password);
            account.profile.put("email", account.email);
            ObjectNode answer = answer();
            answer.put("link_code", account.linkCode);
            addSecrets(call, account, answer);
            return answer;
        });

        server.method("sign_in", call -> {
            State.Account account = call.state.account(call.text("email"));
            if (account == null || !account.password.equals(call.text("password"))) {
                throw Failure.authFailed();
            }
            ObjectNode answer = profile(account);
            addSecrets(call, account, answer);
            return answer;
        });

        // Checks the stored credentials on unlock. An email change asked for with
        // prepare_change_login_email is reported and made here.
        server.method("check_creds", call -> {
            State.Account account = call.account();
            ObjectNode answer = authed(call, account);
            if (account.pendingEmail != null) {
                call.state.changeEmail(account, account.pendingEmail);
                account.profile.put("email", account.email);
                answer.put("email_changed_to", account.email);
                account.pendingEmail = null;
            }
            return answer;
        });

        server.method("check_creds_with_password", call -> {
            State.Account account = call.state.account(call.text("email"));
            if (account == null || !account.password.equals(call.text("password"))) {
                throw Failure.authFailed();
            }
            return authed(call, account);
        });

        // No mail can be sent from here: the reset is only checked against the known accounts.
        server.method("password_reset", call -> {
            if (call.state.account(call.text("reset_email")) == null) {
                throw Failure.error("There is no account with this email.");
            }
            return answer();
        });

        server.method("prepare_change_login_email", call -> {
            State.Account account = call.account();
            if (!account.password.equals(call.text("confirm_password"))) {
                throw Failure.error("incorrect password");
            }
            String email = call.required("new_email").trim();
            if (call.state.account(email) != null) {
                throw Failure.error("An account with this email already exists.");
            }
            account.pendingEmail = email;
            ObjectNode answer = answer();
            answer.put("message", "Your sign-in email will change to " + email + ".");
            return answer;
        });

        server.method("agreed_to_terms_of_use_and_gdpr", call -> {
            State.Account account = call.account();
            account.profile.put("agreed_to_terms_of_use_and_gdpr", true);
            account.profile.put("has_marketing_consent", call.flag("has_gdpr_informed_consent_marketing"));
            return answer();
        });

        server.method("get_gdpr_has_marketing_consent", call -> {
            State.Account account = call.account();
            ObjectNode answer = answer();
            answer.put("has_marketing_consent", account.profile.path("has_marketing_consent").asBoolean());
            return answer;
        });

        server.method("set_gdpr_has_marketing_consent", call -> {
            JsonNode consent = call.body.get("has_marketing_consent");
            if (consent == null || !consent.isBoolean()) {
                throw Failure.error("missing has_marketing_consent");
            }
            call.account().profile.put("has_marketing_consent", consent.getBooleanValue());
            return answer();
        });

        // No mail can be sent from here: the copy of the account's data is kept with the account,
        // as it would be mailed (its profile and its patients' records).
        server.method("gdpr_data_request", call -> {
            State.Account account = call.account();
            ObjectNode copy = answer();
            copy.put("requested_at", System.currentTimeMillis());
            copy.put("profile", profile(account));
            ArrayNode patients = copy.putArray("patients");
            for (State.Patient patient : account.patients) {
                patients.add(State.copy(patient.record));
            }
            account.stored.put("gdpr_data_request", copy);
            ObjectNode answer = answer();
            answer.put("message", "A copy of your data will be sent to " + account.email + ".");
            return answer;
        });

        server.method("request_account_deletion", call -> {
            State.Account account = call.account();
            if (account.deletionAt == 0) {
                account.deletionAt = System.currentTimeMillis() + DELETION_DELAY_MS;
            }
            ObjectNode answer = answer();
            answer.put("number_of_seconds_until_account_deleted", secondsUntilDeleted(account));
            return answer;
        });

        server.method("cancel_account_deletion", call -> {
            call.account().deletionAt = 0;
            return answer();
        });

        // ----- profile -----

        server.method("profile", call -> profile(call.account()));

        server.method("save_profile", call -> {
            State.Account account = call.account();
            for (String field : PROFILE_FIELDS) {
                if (call.body.has(field)) {
                    account.profile.put(field, call.body.get(field));
                }
            }
            return answer();
        });

        server.method("turn_off_out_of_office", call -> {
            afterHours(call.account()).put("out_of_office", false);
            return answer();
        });

        // The NPI registry cannot be reached from here: the details are what the profile holds.
        server.method("npi_detail", call -> {
            State.Account account = call.account();
            ObjectNode answer = answer();
            answer.put("npi_number", account.profile.path("npi_number").getTextValue());
            answer.put("baa_sig_state", account.profile.path("baa_state").getTextValue());
            return answer;
        });

        // The score is the label of the button picked, 0 to 10.
        server.method("save_nps_answers", call -> {
            State.Account account = call.account();
            Integer score = call.integer("nps_score");
            if (score == null || score < 0 || score > 10) {
                throw Failure.error("nps_score must be 0 to 10");
            }
            account.stored.put("nps_answers", call.fields());
            return answer();
        });
    }

    /**
     * An empty answer; the server adds "success".
     */
    static ObjectNode answer() {
        return StandInServer.MAPPER.createObjectNode();
    }

    /**
     * A 4-digit passcode from the given field.
     */
    private static String passcode(Call call, String key) throws Failure {
        String pin = call.text(key);
        if (pin == null || !pin.matches("[0-9]{4}")) {
            throw Failure.error("The passcode must be 4 digits.");
        }
        return pin;
    }

    /**
     * What unlocking a device answers: its crypto key, and the free plan with the free links of the
     * account last signed in from it.
     */
    private static ObjectNode unlockAttributes(State.Device device) {
        ObjectNode answer = answer();
        answer.put("crypto_key", device.cryptoKey);
        answer.put("extra_patient", false);
        answer.put("free_link_defs", freeLinkDefs(device.account));
        answer.put("saas_plans", State.array());
        return answer;
    }

    /**
     * What check_creds answers: a new session key, a long-lived secret when asked for, and
     * whether out-of-office is on.
     */
    private static ObjectNode authed(Call call, State.Account account) {
        ObjectNode answer = answer();
        addSecrets(call, account, answer);
        answer.put("prompt_for_new_password", false);
        answer.put("is_out_of_office_on", afterHours(account).path("out_of_office").asBoolean());
        return answer;
    }

    /**
     * The ids of the account's patients whose link is free, as "free_link_defs" answers them;
     * none without an account.
     */
    static ArrayNode freeLinkDefs(State.Account account) {
        ArrayNode ids = State.array();
        if (account != null) {
            for (int id : account.freeLinks) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Adds a new session key and, when "wants_long_lived_secret" asks for it, the account's
     * long-lived secret, and "force_europe_hosting" for an account placed in Europe. The device the
     * request comes from is now the account's.
     */
    private static void addSecrets(Call call, State.Account account, ObjectNode answer) {
        State.Device device = call.state.devices.get(call.text("audit_device_uuid"));
        if (device != null) {
            device.account = account;
        }
        String sessionKey = call.state.secret(16);
        account.sessionKeys.add(sessionKey);
        answer.put("session_key", sessionKey);
        if (call.flag("wants_long_lived_secret")) {
            if (account.longLivedSecret == null) {
                account.longLivedSecret = call.state.secret(24);
            }
            answer.put("long_lived_secret", account.longLivedSecret);
        }
        if (account.europe) {
            answer.put("force_europe_hosting", true);
        }
    }

    /**
     * The clinician's profile as "profile" and "sign_in" answer it, on the free plan.
     */
    static ObjectNode profile(State.Account account) {
        ObjectNode answer = answer();
        answer.putAll(account.profile);
        answer.put("email", account.email);
        answer.put("link_code", account.linkCode);
        answer.put("after_hours_config", afterHours(account));
        answer.put("extra_patient", false);
        answer.put("free_link_defs", freeLinkDefs(account));
        answer.put("all_paid_plans", State.array());
        answer.put("number_of_seconds_until_account_deleted", secondsUntilDeleted(account));
        return answer;
    }

    /**
     * The clinician's name as others see it: first and second name, else the email.
     */
    static String displayName(State.Account account) {
        String name = (account.profile.path("first_name").asText() + " " + account.profile.path("second_name").asText()).trim();
        return name.isEmpty() ? account.email : name;
    }

    static ObjectNode afterHours(State.Account account) {
        if (!account.profile.has("after_hours_config")) {
            ObjectNode config = account.profile.putObject("after_hours_config");
            config.put("do_not_disturb_enabled", false);
            config.put("out_of_office", false);
            config.put("delay_messages_prompt", false);
        }
        return (ObjectNode) account.profile.get("after_hours_config");
    }

    private static long secondsUntilDeleted(State.Account account) {
        return Math.max(0, (account.deletionAt - System.currentTimeMillis()) / 1000);
    }
}

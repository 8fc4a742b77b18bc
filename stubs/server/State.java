package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Everything the stand-in server knows, in memory: clinicians' accounts, registered devices and
 * patients with what their own app sent (logs, comments, messages) and what clinicians saved for
 * them. Methods run one at a time on it.
 */
public class State {

    /**
     * A clinician's account. Credentials are checked against the password, the long-lived secret
     * or one of the session keys handed out at sign-in.
     */
    public static class Account {
        public String email;
        public String password;
        public String longLivedSecret;
        public final Set<String> sessionKeys = new HashSet<>();
        public String linkCode;
        /** The profile fields that "profile" answers and "save_profile" stores. */
        public ObjectNode profile = StandInServer.MAPPER.createObjectNode();
        /** An email change waiting for check_creds to report it. */
        public String pendingEmail;
        /** When the account is to be deleted (ms since the epoch), 0 when no deletion is asked. */
        public long deletionAt;
        public final List<Patient> patients = new ArrayList<>();
        /** The ids of the account's patients whose link is free: they don't count against the plan. */
        public final List<Integer> freeLinks = new ArrayList<>();
        /** Placed in Europe: the answers that carry the account move the app to Europe's hosting. */
        public boolean europe;
        /** What the account-wide save methods stored, by name. */
        public final Map<String, JsonNode> stored = new HashMap<>();
    }

    /**
     * A device registered with a passcode. A wrong passcode costs one of the retries; with none
     * left, the passcode must be reset with the account's email and password.
     */
    public static class Device {
        public static final int RETRIES = 5;

        public String uuid;
        public String pin;
        public String cryptoKey;
        public int retriesLeft = RETRIES;
        /** The account last signed in from the device, whose plan details unlocking answers. */
        public Account account;
    }

    /**
     * A patient: the record the sync answers, the logs, comments and messages, and what the
     * patient methods stored for the patient, by name.
     */
    public static class Patient {
        public int id;
        public ObjectNode record;
        public final List<ObjectNode> logs = new ArrayList<>();
        public final List<ObjectNode> comments = new ArrayList<>();
        public final List<ObjectNode> messages = new ArrayList<>();
        public final Map<String, JsonNode> stored = new HashMap<>();
    }

    /**
     * The log types whose logging a clinician can turn on or off for a patient, under the keys
     * of the app's logging configuration (RPLoggingHelper).
     */
    public static final String[] LOGGING_KEYS = {
            "daily_check_in", "triggered_log", "used_substance_log", "cravings_and_urges_log", "refusal_log",
            "anger_log", "anxiety_episode", "dysfunctional_thought_log", "five_minute_log",
            "mood_and_activity_check_in", "support_meeting_check_in", "day_schedule_checklist",
            "daily_hygiene_checklist", "daily_self_care_checklist", "sleep_tracking_log"};

    /**
     * The notifications a clinician can turn on or off for each patient, all on at first.
     */
    public static final String[] NOTIFICATION_KEYS = {
            "push_notification_on_new_message", "push_notification_on_log",
            "push_notification_on_meal_plan_change", "push_notification_on_disordered_behavior",
            "push_notification_on_strong_urge", "push_notification_on_logging_goal_achieved",
            "push_notification_on_clinicial_goal_achieved", "push_notification_on_coping_tactic_used",
            "push_notification_on_no_logs_in_two_days", "push_notification_sound_on",
            "push_notification_on_morning_checkin", "push_notification_on_evening_checkin",
            "push_notification_on_used", "push_notification_on_triggered", "push_notification_on_craving_or_urge",
            "push_notification_on_anger", "push_notification_on_refusal"};

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Device> devices = new HashMap<>();
    public final Map<Integer, Patient> patients = new LinkedHashMap<>();
    /**
     * What the server offers every clinician, from the seed's "library": image affirmations,
     * goal templates, check-in questions, audio lessons, groups, ...
     */
    public ObjectNode library = StandInServer.MAPPER.createObjectNode();
    /**
     * The server's own URL once it listens, for the links it hands out (shared documents).
     */
    public String baseUrl;

    private int mLastId = 1000;
    /** Counts the changes that a sync reports; a sync token is the count it had seen. */
    private long mVersion = 0;
    private final Map<JsonNode, Long> mChangedAt = new IdentityHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    /**
     * A new id for anything the server creates: comments, messages, goals, tasks, ...
     */
    public int nextId() {
        return ++mLastId;
    }

    /**
     * Notes that a log, comment or message was added, edited or deleted, for the next sync.
     */
    public void changed(JsonNode node) {
        mChangedAt.put(node, ++mVersion);
    }

    /**
     * Whether the node changed after the given version; what the seed gave counts as version 0.
     */
    public boolean changedSince(JsonNode node, long version) {
        Long at = mChangedAt.get(node);
        return (at == null ? 0 : at) > version;
    }

    public long version() {
        return mVersion;
    }

    /**
     * A random hex string of the given number of bytes (twice as many characters).
     */
    public String secret(int bytes) {
        byte[] data = new byte[bytes];
        mRandom.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    public Account account(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase(Locale.US));
    }

    public Account addAccount(String email, String password) {
        Account account = new Account();
        account.email = email.trim();
        account.password = password;
        account.linkCode = secret(3).toUpperCase(Locale.US);
        accounts.put(account.email.toLowerCase(Locale.US), account);
        return account;
    }

    /**
     * Moves an account to a new email, keeping everything else.
     */
    public void changeEmail(Account account, String email) {
        for (Patient patient : account.patients) {
            for (List<ObjectNode> written : Arrays.asList(patient.comments, patient.messages)) {
                for (ObjectNode node : written) {
                    if (account.email.equals(node.path("author_email").getTextValue())) {
                        node.put("author_email", email.trim());
                    }
                }
            }
        }
        accounts.remove(account.email.toLowerCase(Locale.US));
        account.email = email.trim();
        accounts.put(account.email.toLowerCase(Locale.US), account);
    }

    /**
     * Loads a seed:
     * <pre>
     * {"library": {name: [...]},
     *  "clinicians": [{"email": ..., "password": ..., "profile": {...}, "free_links": [patient id, ...],
     *                  "europe": true or false}],
     *  "patients": [{"id": 11, "clinicians": [email, ...], "record": {...},
     *                "logs": [...], "comments": [...], "messages": [...], "stored": {name: ...}}]}
     * </pre>
     * Ids given in the seed are kept; new ones are numbered after the largest.
     */
    public void loadSeed(JsonNode seed) {
        if (seed.get("library") instanceof ObjectNode) {
            library = (ObjectNode) seed.get("library");
        }
        for (JsonNode c : seed.path("clinicians")) {
            Account account = addAccount(c.path("email").getTextValue(), c.path("password").getTextValue());
            if (c.has("profile")) {
                account.profile.putAll((ObjectNode) c.get("profile"));
            }
            if (c.has("link_code")) {
                account.linkCode = c.get("link_code").getTextValue();
            }
            account.europe = c.path("europe").asBoolean();
            for (JsonNode id : c.path("free_links")) {
                account.freeLinks.add(id.getIntValue());
            }
        }
        for (JsonNode p : seed.path("patients")) {
            Patient patient = new Patient();
            patient.id = p.path("id").getIntValue();
            patient.record = p.has("record") ? (ObjectNode) p.get("record") : StandInServer.MAPPER.createObjectNode();
            patient.record.put("id", patient.id);
            addAll(patient.logs, p.path("logs"));
            for (ObjectNode log : patient.logs) {
                dateFromToday(log);
            }
            addAll(patient.comments, p.path("comments"));
            addAll(patient.messages, p.path("messages"));
            Iterator<Map.Entry<String, JsonNode>> fields = p.path("stored").getFields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                patient.stored.put(field.getKey(), field.getValue());
            }
            patients.put(patient.id, patient);
            for (JsonNode email : p.path("clinicians")) {
                Account account = account(email.getTextValue());
                if (account != null) {
                    account.patients.add(patient);
                }
            }
        }
        raiseLastId(seed);
    }

    /**
     * A seed log may be dated from the day the seed is loaded: "days_ago" n with a "local_time"
     * of the time of day alone ("HH:mm:ss") is at that time n days before today.
     */
    private static void dateFromToday(ObjectNode log) {
        if (log.has("days_ago")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -log.remove("days_ago").asInt());
            log.put("local_time", new SimpleDateFormat("yyyy-MM-dd ", Locale.US).format(day.getTime())
                    + log.path("local_time").asText());
        }
    }

    private static void addAll(List<ObjectNode> list, JsonNode array) {
        for (JsonNode node : array) {
            list.add((ObjectNode) node);
        }
    }

    /**
     * Keeps new ids above every "id" in the seed.
     */
    private void raiseLastId(JsonNode node) {
        if (node.isObject()) {
            JsonNode id = node.get("id");
            if (id != null && id.isInt()) {
                mLastId = Math.max(mLastId, id.getIntValue());
            }
        }
        if (node.isContainerNode()) {
            for (JsonNode child : node) {
                raiseLastId(child);
            }
        }
    }

    /**
     * The library's array of the name, empty when the seed gives none.
     */
    public ArrayNode library(String name) {
        if (!(library.get(name) instanceof ArrayNode)) {
            library.put(name, array());
        }
        return (ArrayNode) library.get(name);
    }

    /**
     * A copy of an object's fields (their values are shared), to add fields to.
     */
    static ObjectNode copy(JsonNode node) {
        ObjectNode copy = StandInServer.MAPPER.createObjectNode();
        copy.putAll((ObjectNode) node);
        return copy;
    }

    /**
     * A fresh empty array, for answers.
     */
    static ArrayNode array() {
        return StandInServer.MAPPER.createArrayNode();
    }
}

package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.BooleanNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for the recovery tools that a clinician plans with a patient
 * (risky events, enjoyable activities, places to avoid, medications) and for the clinician's
 * expectation templates. Each save checks what it is given and answers everything of its kind,
 * as the screens show it.
 */
class RecoveryToolMethods {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    static void register(StandInServer server) {

        // ----- risky events: {"id", "event_name", "is_situation", "schedule_specific_date_time",
        // "triggers_and_urges", "how_risky_1_to_10", "coping_plan", "backup_plan",
        // "has_been_reviewed", ...}; the patient's app adds the review -----

        server.method("save_risky_event", call -> {
            State.Patient patient = call.patient();
            ObjectNode event = object(call, "risky_event");
            if (event.path("event_name").asText().trim().isEmpty()) {
                throw Failure.error("missing event_name");
            }
            if (!matches(event.path("schedule_specific_date_time").asText(), TIME)) {
                throw Failure.error("schedule_specific_date_time must be " + TIME);
            }
            checkRange(event, "how_risky_1_to_10", 1, 10);
            save(call, PatientMethods.list(patient, "risky_events"), event);
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("risky_events", PatientMethods.list(patient, "risky_events"));
            return answer;
        });

        // ----- enjoyable activities: planned for a time ("schedule_specific_date_time") or for a
        // day ("schedule_anytime_date") -----

        server.method("get_enjoyable_activities", call -> enjoyableActivities(call.patient()));

        server.method("save_enjoyable_activity", call -> {
            State.Patient patient = call.patient();
            ObjectNode activity = object(call, "enjoyable_activity");
            if (activity.path("activity_name").asText().trim().isEmpty()) {
                throw Failure.error("missing activity_name");
            }
            boolean atTime = given(activity, "schedule_specific_date_time");
            boolean onDay = given(activity, "schedule_anytime_date");
            if (atTime == onDay) {
                throw Failure.error("either schedule_specific_date_time or schedule_anytime_date");
            }
            if (atTime ? !matches(activity.get("schedule_specific_date_time").asText(), TIME)
                    : !matches(activity.get("schedule_anytime_date").asText(), DAY)) {
                throw Failure.error("bad schedule date");
            }
            checkRange(activity, "expected_enjoy_percentage", 0, 100);
            save(call, PatientMethods.list(patient, "enjoyable_activities"), activity);
            return enjoyableActivities(patient);
        });

        // ----- places to avoid: saved whole, in the order the patient's app lists them -----

        server.method("recovery_path/get_places_to_avoid", call -> placesToAvoid(call.patient()));

        server.method("recovery_path/save_places_to_avoid", call -> {
            State.Patient patient = call.patient();
            JsonNode places = call.body.get("places_to_avoid");
            if (!(places instanceof ArrayNode)) {
                throw Failure.error("missing places_to_avoid");
            }
            for (JsonNode place : places) {
                if (place.path("name").asText().trim().isEmpty()) {
                    throw Failure.error("A place needs a name");
                }
                double latitude = place.path("coordinates").path("latitude").asDouble(Double.NaN);
                double longitude = place.path("coordinates").path("longitude").asDouble(Double.NaN);
                if (!(latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180)) {
                    throw Failure.error("A place needs coordinates");
                }
                if (place.path("distance_in_meters").asInt() <= 0) {
                    throw Failure.error("A place needs a distance");
                }
                if (!(place.get("action_ids") instanceof ArrayNode)) {
                    ((ObjectNode) place).putArray("action_ids");
                }
            }
            patient.stored.put("places_to_avoid", places);
            return placesToAvoid(patient);
        });

        // ----- expectation templates: the clinician's own ("expectation_templates" in the
        // account's store), {"ref", "text", "assigned_to_patient_ids"}; PatientMethods answers
        // them and assigns them -----

        server.method("save_expectation_mgmt_template", call -> {
            State.Account account = call.account();
            String text = call.required("text").trim();
            ArrayNode templates = PatientMethods.list(account, "expectation_templates");
            ObjectNode template;
            if (call.integer("template_ref") != null) {
                template = PatientMethods.findBy(templates, "ref", call.integer("template_ref"));
                if (template == null) {
                    throw Failure.error("no such expectation");
                }
            } else {
                template = templates.addObject();
                template.put("ref", call.state.nextId());
                template.putArray("assigned_to_patient_ids");
            }
            template.put("text", text);
            return PatientMethods.expectationTemplates(account);
        });

        server.method("delete_expectation_mgmt_template", call -> {
            State.Account account = call.account();
            ArrayNode templates = PatientMethods.list(account, "expectation_templates");
            ObjectNode template = PatientMethods.findBy(templates, "ref", call.integer("template_ref"));
            if (template == null) {
                throw Failure.error("no such expectation");
            }
            PatientMethods.remove(templates, template);
            return PatientMethods.expectationTemplates(account);
        });

        // ----- medications: {"id", "medication_name", "dosage_type", "times_of_day": ["HH:mm"]},
        // and whether the patient's app reminds the patient of them -----

        server.method("recovery_path/get_medications", call -> medications(call.patient()));

        server.method("recovery_path/save_medication", call -> {
            State.Patient patient = call.patient();
            ObjectNode medication = object(call, "medication");
            if (medication.path("medication_name").asText().trim().isEmpty()) {
                throw Failure.error("missing medication_name");
            }
            JsonNode times = medication.get("times_of_day");
            if (!(times instanceof ArrayNode) || times.size() == 0) {
                throw Failure.error("missing times_of_day");
            }
            for (JsonNode time : times) {
                if (!time.asText().matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
                    throw Failure.error("times_of_day must be HH:mm");
                }
            }
            save(call, PatientMethods.list(patient, "medications"), medication);
            return medications(patient);
        });

        server.method("recovery_path/delete_medication", call -> {
            State.Patient patient = call.patient();
            ArrayNode medications = PatientMethods.list(patient, "medications");
            ObjectNode medication = PatientMethods.findBy(medications, "id", call.integer("medication_id"));
            if (medication == null) {
                throw Failure.error("no such medication");
            }
            PatientMethods.remove(medications, medication);
            return medications(patient);
        });

        server.method("recovery_path/set_medication_reminders", call -> {
            State.Patient patient = call.patient();
            patient.stored.put("medication_reminders_enabled", BooleanNode.valueOf(call.flag("enabled")));
            return medications(patient);
        });
    }

    /**
     * The posted object under the key.
     */
    private static ObjectNode object(Call call, String key) throws Failure {
        if (!(call.body.get(key) instanceof ObjectNode)) {
            throw Failure.error("missing " + key);
        }
        return (ObjectNode) call.body.get(key);
    }

    /**
     * Stores the item: in place of the one with its "id", or as a new one with a new id.
     */
    private static void save(Call call, ArrayNode items, ObjectNode item) throws Failure {
        if (item.path("id").isNumber()) {
            ObjectNode saved = PatientMethods.findBy(items, "id", item.get("id").asInt());
            if (saved == null) {
                throw Failure.error("no such id");
            }
            saved.removeAll();
            saved.putAll(item);
        } else {
            ObjectNode saved = items.addObject();
            saved.putAll(item);
            saved.put("id", call.state.nextId());
        }
    }

    private static boolean given(ObjectNode item, String key) {
        return item.has(key) && !item.get(key).isNull();
    }

    private static boolean matches(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return text.length() == pattern.length();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A number field that, when given, lies within min and max.
     */
    private static void checkRange(ObjectNode item, String key, int min, int max) throws Failure {
        JsonNode value = item.get(key);
        if (value != null && !value.isNull() && (!value.isNumber() || value.asInt() < min || value.asInt() > max)) {
            throw Failure.error(key + " must be from " + min + " to " + max);
        }
    }

    private static ObjectNode enjoyableActivities(State.Patient patient) {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("enjoyable_activities", PatientMethods.list(patient, "enjoyable_activities"));
        return answer;
    }

    private static ObjectNode placesToAvoid(State.Patient patient) {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("places_to_avoid", PatientMethods.list(patient, "places_to_avoid"));
        return answer;
    }

    private static ObjectNode medications(State.Patient patient) {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("medications", PatientMethods.list(patient, "medications"));
        answer.put("reminders_enabled", patient.stored.containsKey("medication_reminders_enabled")
                && patient.stored.get("medication_reminders_enabled").asBoolean());
        return answer;
    }
}

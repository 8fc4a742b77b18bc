package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for the links between clinicians and patients: the requests to
 * link that wait for the clinician (patients' requests, from the library's "link_invites", and
 * other clinicians' referrals, from "physician_referrals"), answering them, inviting a patient,
 * unlinking one, and the demo patients of the product tour (copies of the library's
 * "demo_patients").
 * <pre>
 * "link_invites":        [{"id": 1, "patient_id": 12, "clinician_email": ..., "message": ..., "sent_at": ...}]
 * "physician_referrals": [{"id": 1, "patient_id": 11, "from_email": ..., "to_email": ..., "message": ..., "sent_at": ...}]
 * "demo_patients":       [{"record": {...}, "logs": [...], "comments": [...]}]
 * </pre>
 * A patient of a request is one of the server's patients; times are "yyyy-MM-dd HH:mm:ss" in UTC.
 */
class LinkMethods {

    static void register(StandInServer server) {

        server.method("pending_link_requests", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode invites = answer.putArray("invites");
            for (JsonNode invite : call.state.library("link_invites")) {
                State.Patient patient = call.state.patients.get(invite.path("patient_id").getIntValue());
                if (patient != null && account.email.equalsIgnoreCase(invite.path("clinician_email").asText())) {
                    invites.add(request(invite, patient));
                }
            }
            ArrayNode referrals = answer.putArray("referrals");
            for (JsonNode referral : call.state.library("physician_referrals")) {
                State.Patient patient = call.state.patients.get(referral.path("patient_id").getIntValue());
                State.Account from = call.state.account(referral.path("from_email").asText());
                if (patient != null && account.email.equalsIgnoreCase(referral.path("to_email").asText())) {
                    ObjectNode shown = request(referral, patient);
                    shown.put("from_clinician_name", from != null ? ClinicianMethods.displayName(from) : referral.path("from_email").asText());
                    shown.put("from_clinician_email", referral.path("from_email").asText());
                    referrals.add(shown);
                }
            }
            return answer;
        });

        server.method("accept_link_invite", call -> answer(call, true, "link_invites", "invite_id", "clinician_email"));

        server.method("reject_link_invite", call -> answer(call, false, "link_invites", "invite_id", "clinician_email"));

        server.method("accept_physician_referral", call -> answer(call, true, "physician_referrals", "referral_id", "to_email"));

        server.method("reject_physician_referral", call -> answer(call, false, "physician_referrals", "referral_id", "to_email"));

        // No mail can be sent from here: the invitation is kept with the account.
        server.method("invite_patient", call -> {
            State.Account account = call.account();
            String email = call.required("patient_email").trim();
            String firstName = call.required("first_name").trim();
            if (!ClinicianMethods.EMAIL.matcher(email).matches()) {
                throw Failure.error("Please enter a valid email address.");
            }
            for (State.Patient patient : account.patients) {
                if (email.equalsIgnoreCase(patient.record.path("patient_configured_email").asText())
                        || email.equalsIgnoreCase(patient.record.path("email").asText())) {
                    throw Failure.error("You are already linked with " + email + ".");
                }
            }
            ObjectNode invitation = PatientMethods.list(account, "patient_invitations").addObject();
            invitation.put("email", email);
            invitation.put("first_name", firstName);
            invitation.put("custom_message", call.text("custom_message"));
            invitation.put("sent_at", PatientMethods.now());
            return ClinicianMethods.answer();
        });

        // The patient's logs stay with the patient; the clinician no longer sees them.
        server.method("unlink_patient", call -> {
            State.Patient patient = call.patient();
            call.account().patients.remove(patient);
            return ClinicianMethods.answer();
        });

        // ----- the product tour's demo patients -----

        server.method("delete_demo_patients", call -> {
            State.Account account = call.account();
            for (Iterator<State.Patient> it = account.patients.iterator(); it.hasNext(); ) {
                State.Patient patient = it.next();
                if (patient.record.path("is_demo").asBoolean()) {
                    it.remove();
                    call.state.patients.remove(patient.id);
                }
            }
            return ClinicianMethods.answer();
        });

        // New copies of the demo patients, their logs moved on so that the newest is from today.
        server.method("clone_demo_patients", call -> {
            State.Account account = call.account();
            ArrayNode ids = StandInServer.MAPPER.createArrayNode();
            for (JsonNode demo : call.state.library("demo_patients")) {
                State.Patient patient = new State.Patient();
                patient.id = call.state.nextId();
                patient.record = demo.has("record") ? State.copy(demo.get("record")) : StandInServer.MAPPER.createObjectNode();
                patient.record.put("id", patient.id);
                patient.record.put("active", true);
                patient.record.put("is_demo", true);

                long shift = daysToToday(demo.path("logs"));
                for (JsonNode log : demo.path("logs")) {
                    ObjectNode copy = copyFor(call.state, patient, log, shift);
                    patient.logs.add(copy);
                }
                // Comments on a log follow its new id
                for (JsonNode comment : demo.path("comments")) {
                    ObjectNode copy = copyFor(call.state, patient, comment, shift);
                    int logIndex = indexOfLog(demo.path("logs"), comment.path("associated_id").asInt(-1));
                    copy.put("associated_id", logIndex >= 0 ? patient.logs.get(logIndex).get("id").getIntValue() : -1);
                    patient.comments.add(copy);
                }
                call.state.patients.put(patient.id, patient);
                link(call.state, account, patient);
                ids.add(patient.id);
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("patient_ids", ids);
            return answer;
        });
    }

    /**
     * A request as the clinician sees it, with the patient's name and email.
     */
    private static ObjectNode request(JsonNode stored, State.Patient patient) {
        ObjectNode shown = StandInServer.MAPPER.createObjectNode();
        shown.put("id", stored.path("id").getIntValue());
        shown.put("patient_name", patient.record.has("patient_configured_name")
                ? patient.record.get("patient_configured_name").asText() : patient.record.path("display_name").asText());
        shown.put("patient_email", patient.record.has("patient_configured_email")
                ? patient.record.get("patient_configured_email").asText() : patient.record.path("email").asText());
        shown.put("message", stored.path("message").asText());
        shown.put("sent_at", stored.has("sent_at") ? stored.get("sent_at").asText() : null);
        return shown;
    }

    /**
     * The library's request named by the id field, which must be to this clinician.
     */
    private static ObjectNode pending(Call call, String libraryName, String idField, String toField, State.Account account) throws Failure {
        ObjectNode request = PatientMethods.findBy(call.state.library(libraryName), "id", call.integer(idField));
        if (request == null || !account.email.equalsIgnoreCase(request.path(toField).asText())
                || !call.state.patients.containsKey(request.path("patient_id").getIntValue())) {
            throw Failure.error("This request has already been answered.");
        }
        return request;
    }

    /**
     * Answers the library's request named by the id field, which must be to this clinician: an
     * accepted one links the patient and keeps the reply; either way the request goes.
     */
    private static ObjectNode answer(Call call, boolean accepted, String libraryName, String idField, String toField) throws Failure {
        State.Account account = call.account();
        ObjectNode request = pending(call, libraryName, idField, toField, account);
        if (accepted) {
            link(call.state, account, call.state.patients.get(request.path("patient_id").getIntValue()));
            answered(request, "accepted", call.text("message"));
        }
        PatientMethods.remove(call.state.library(libraryName), request);
        return ClinicianMethods.answer();
    }

    /**
     * Keeps the answer with the account, for the one who asked.
     */
    private static void answered(ObjectNode request, String answer, String message) {
        request.put("answer", answer);
        request.put("answer_message", message);
        request.put("answered_at", PatientMethods.now());
    }

    /**
     * Links the patient to the clinician. Everything of the patient counts as changed, so that
     * the clinician's next sync brings it all, whenever their last sync was.
     */
    static void link(State state, State.Account account, State.Patient patient) {
        if (!account.patients.contains(patient)) {
            account.patients.add(patient);
        }
        for (ObjectNode log : patient.logs) {
            state.changed(log);
        }
        for (ObjectNode comment : patient.comments) {
            state.changed(comment);
        }
        for (ObjectNode message : patient.messages) {
            state.changed(message);
        }
    }

    private static ObjectNode copyFor(State state, State.Patient patient, JsonNode node, long shiftDays) {
        ObjectNode copy = State.copy(node);
        copy.put("id", state.nextId());
        copy.put("patient_id", patient.id);
        if (copy.has("local_time")) {
            copy.put("local_time", shifted(copy.get("local_time").asText(), shiftDays));
        }
        return copy;
    }

    private static int indexOfLog(JsonNode logs, int id) {
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).path("id").asInt() == id) {
                return i;
            }
        }
        return -1;
    }

    private static SimpleDateFormat localTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * The days from the newest log's day to today.
     */
    private static long daysToToday(JsonNode logs) {
        Date newest = null;
        for (JsonNode log : logs) {
            try {
                Date date = localTimeFormat().parse(log.path("local_time").asText());
                if (newest == null || date.after(newest)) {
                    newest = date;
                }
            } catch (ParseException e) {
                // a log without a readable time keeps its time
            }
        }
        if (newest == null) {
            return 0;
        }
        long day = 24L * 60 * 60 * 1000;
        return System.currentTimeMillis() / day - newest.getTime() / day;
    }

    private static String shifted(String localTime, long days) {
        try {
            Date date = localTimeFormat().parse(localTime);
            return localTimeFormat().format(new Date(date.getTime() + days * 24L * 60 * 60 * 1000));
        } catch (ParseException e) {
            return localTime;
        }
    }
}

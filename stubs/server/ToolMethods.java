package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for the recovery tools (triggers, relationships, audio lessons,
 * meditations, risky events, exchange targets, shared documents), referrals, video calls and
 * private groups.
 */
class ToolMethods {

    /**
     * The exchanges and meals of a patient's first exchange targets; fluids are in millilitres.
     */
    private static final String[] EXCHANGES = {"Starch", "Fruit", "Vegetables", "Milk", "Protein", "Fat", "Fluids"};
    private static final String[] MEALS = {"Breakfast", "Morning snack", "Lunch", "Afternoon snack", "Dinner", "Evening snack"};

    private static void addExchanges(ArrayNode exchanges) {
        for (String name : EXCHANGES) {
            ObjectNode exchange = exchanges.addObject();
            exchange.put("name", name);
            exchange.put("enabled", false);
            exchange.put("target", 0);
            exchange.put("target_min", 0);
            exchange.put("target_max", 0);
        }
    }

    /**
     * The parts of a clinician's referral settings, each saved by its own step.
     */
    private static final String[] REFERRAL_PARTS = {"lead_preferences", "admissions_contact", "public_profile", "telemedicine"};

    /**
     * How long a patient's video call rings before it counts as not answered.
     */
    static final long RING_TIMEOUT_MS = 60000;

    static void register(StandInServer server) {

        // ----- recovery tools: what the patient's app sent, and what the clinician saved -----

        server.method("recovery_path/get_my_triggers", call -> {
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("my_triggers", PatientMethods.list(call.patient(), "my_triggers"));
            return answer;
        });

        server.method("recovery_path/save_my_triggers", call -> {
            State.Patient patient = call.patient();
            if (!(call.body.get("my_triggers") instanceof ArrayNode)) {
                throw Failure.error("missing my_triggers");
            }
            for (JsonNode trigger : call.body.get("my_triggers")) {
                if (trigger.path("primary_text").asText().isEmpty() || trigger.path("category_id").asText().isEmpty()) {
                    throw Failure.error("a trigger needs primary_text and category_id");
                }
            }
            patient.stored.put("my_triggers", call.body.get("my_triggers"));
            return ClinicianMethods.answer();
        });

        server.method("recovery_path/get_interpersonal_relationships", call -> {
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("relationships", PatientMethods.list(call.patient(), "relationships"));
            return answer;
        });

        // The lessons on offer (the library's "audio_lessons", {"lesson_id", "name",
        // "audio_clip_options", "video_clip_options"}), the ones the patient completed or skipped,
        // and the ones asked of them.
        server.method("recovery_path/audio_lessons_data_for_patient", call -> {
            State.Patient patient = call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("audio_lessons", call.state.library("audio_lessons"));
            answer.put("completed_lessons", PatientMethods.list(patient, "completed_lessons"));
            answer.put("skipped_lessons", PatientMethods.list(patient, "skipped_lessons"));
            answer.put("outstanding_completion_requests", PatientMethods.list(patient, "audio_lesson_completion_requests"));
            return answer;
        });

        server.method("recovery_path/request_audio_lesson_completion", call -> {
            State.Patient patient = call.patient();
            String lessonId = call.required("lesson_id");
            if (PatientMethods.findBy(call.state.library("audio_lessons"), "lesson_id", lessonId) == null) {
                throw Failure.error("no such lesson");
            }
            ArrayNode requests = PatientMethods.list(patient, "audio_lesson_completion_requests");
            if (PatientMethods.findBy(requests, "lesson_id", lessonId) == null) {
                ObjectNode request = requests.addObject();
                request.put("lesson_id", lessonId);
                request.put("requested_for_date", PatientMethods.date(System.currentTimeMillis()));
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("outstanding_completion_requests", requests);
            return answer;
        });

        server.method("get_risky_events", call -> {
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("risky_events", PatientMethods.list(call.patient(), "risky_events"));
            return answer;
        });

        // A patient's scheduled meditations ({"id", "video_id", "time_of_day": "HH:mm"}), chosen
        // from the library's "meditation_videos"; each method answers them with the library.
        server.method("recovery_path/get_meditations", call -> meditations(call, call.patient()));

        server.method("recovery_path/save_meditation", call -> {
            State.Patient patient = call.patient();
            if (!(call.body.get("meditation") instanceof ObjectNode)) {
                throw Failure.error("missing meditation");
            }
            ObjectNode meditation = (ObjectNode) call.body.get("meditation");
            String videoId = meditation.path("video_id").asText();
            if (PatientMethods.findBy(call.state.library("meditation_videos"), "id", videoId) == null) {
                throw Failure.error("no such video");
            }
            String timeOfDay = meditation.path("time_of_day").asText();
            if (!timeOfDay.matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
                throw Failure.error("time_of_day must be HH:mm");
            }
            ArrayNode meditations = PatientMethods.list(patient, "meditations");
            ObjectNode saved;
            if (meditation.path("id").isNumber()) {
                saved = PatientMethods.findBy(meditations, "id", meditation.get("id").asInt());
                if (saved == null) {
                    throw Failure.error("no such meditation");
                }
            } else {
                saved = meditations.addObject();
                saved.put("id", call.state.nextId());
            }
            saved.put("video_id", videoId);
            saved.put("time_of_day", timeOfDay);
            return meditations(call, patient);
        });

        server.method("recovery_path/delete_meditation", call -> {
            State.Patient patient = call.patient();
            ArrayNode meditations = PatientMethods.list(patient, "meditations");
            ObjectNode meditation = PatientMethods.findBy(meditations, "id", call.integer("meditation_id"));
            if (meditation == null) {
                throw Failure.error("no such meditation");
            }
            PatientMethods.remove(meditations, meditation);
            return meditations(call, patient);
        });

        server.method("get_exchange_targets_config", call -> {
            State.Patient patient = call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            ObjectNode config = PatientMethods.object(patient, "exchange_configuration");
            if (!config.has("daily_exchange_targets")) {
                // Off at first, each exchange at zero for the day and for every meal.
                config.put("enabled", false);
                config.put("use_range", false);
                config.put("type_daily_goal", true);
                addExchanges(config.putArray("daily_exchange_targets"));
                ArrayNode meals = config.putArray("meal_to_meal_targets");
                for (String mealName : MEALS) {
                    ObjectNode meal = meals.addObject();
                    meal.put("meal_name", mealName);
                    addExchanges(meal.putArray("exchange_targets"));
                }
            }
            answer.put("exchange_configuration", config);
            return answer;
        });

        server.method("set_exchange_targets_config", call -> {
            State.Patient patient = call.patient();
            if (!(call.body.get("exchange_configuration") instanceof ObjectNode)) {
                throw Failure.error("missing exchange_configuration");
            }
            patient.stored.put("exchange_configuration", call.body.get("exchange_configuration"));
            return ClinicianMethods.answer();
        });

        // Deletes a document the clinician shared with a patient; the sync then reports it gone.
        server.method("delete_shared_document", call -> {
            State.Account account = call.account();
            Integer id = call.integer("id");
            for (State.Patient patient : account.patients) {
                ObjectNode log = PatientMethods.find(patient.logs, id == null ? -1 : id);
                if (log != null) {
                    patient.logs.remove(log);
                    PatientMethods.list(patient, "deleted_logs").add(log);
                    call.state.changed(log);
                    return ClinicianMethods.answer();
                }
            }
            throw Failure.error("no such document");
        });

        // The documents the server offers clinicians to share, from the library's
        // "shareable_documents" ({"id", "upload_file_name", "description", "created_at",
        // "content"}), each with its download link and the clinician's patients it is shared with.
        server.method("shareable_documents", call -> shareableDocuments(call, call.account()));

        // Shares a library document with some of the clinician's patients: each gets a
        // shared-document log, which the sync brings to the app. A patient who has it already
        // gets no second one.
        server.method("share_document", call -> {
            State.Account account = call.account();
            ObjectNode document = PatientMethods.findBy(call.state.library("shareable_documents"), "id",
                    call.integer("shareable_document_id"));
            if (document == null) {
                throw Failure.error("no such document");
            }
            JsonNode ids = call.body.get("patient_ids");
            if (!(ids instanceof ArrayNode) || ids.size() == 0) {
                throw Failure.error("missing patient_ids");
            }
            List<State.Patient> patients = new ArrayList<>();
            for (JsonNode id : ids) {
                State.Patient patient = accountPatient(account, id.asInt());
                if (patient == null) {
                    throw Failure.error("no such patient");
                }
                patients.add(patient);
            }
            for (State.Patient patient : patients) {
                if (sharedDocumentLog(patient, document) == null) {
                    ObjectNode log = StandInServer.MAPPER.createObjectNode();
                    log.put("type", "shared_document");
                    log.put("id", call.state.nextId());
                    log.put("patient_id", patient.id);
                    log.put("local_time", PatientMethods.now());
                    log.put("shareable_document_id", document.path("id").asInt());
                    log.put("title", document.path("upload_file_name").asText());
                    log.put("description", document.path("description").asText());
                    log.put("upload_file_name", document.path("upload_file_name").asText());
                    log.put("file_size_bytes", documentContent(document).length);
                    log.put("url", documentUrl(call, document));
                    log.put("shared_by_patient", false);
                    patient.logs.add(log);
                    call.state.changed(log);
                }
            }
            return shareableDocuments(call, account);
        });

        // ----- referrals: the clinician's referral settings, one part per step -----

        // Set up once every part has been saved; the steps save them in order on the first run.
        server.method("referrals/get_referrals_data", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            boolean isSetup = true;
            for (String part : REFERRAL_PARTS) {
                isSetup &= account.stored.containsKey(part);
            }
            answer.put("is_setup", isSetup);
            answer.put("admissions_contact", account.stored.get("admissions_contact"));
            return answer;
        });

        for (String part : REFERRAL_PARTS) {
            server.method("referrals/get_" + part, call -> {
                State.Account account = call.account();
                ObjectNode answer = ClinicianMethods.answer();
                answer.put(part, account.stored.get(part));
                return answer;
            });

            server.method("referrals/save_" + part, call -> {
                State.Account account = call.account();
                if (!(call.body.get(part) instanceof ObjectNode)) {
                    throw Failure.error("missing " + part);
                }
                ObjectNode saved = (ObjectNode) call.body.get(part);
                checkReferralPart(part, saved);
                account.stored.put(part, saved);
                return ClinicianMethods.answer();
            });
        }

        // ----- video calls: the room is named here; nobody answers from the patient's side, so a
        // call rings until it is ended or, after RING_TIMEOUT_MS, counts as not answered -----

        server.method("jitsi/check_patient_can_make_video_call", call -> {
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("can_make_video_call", call.patient().record.path("can_make_video_call").asBoolean(true));
            return answer;
        });

        server.method("jitsi/start_call", call -> {
            ObjectNode callState = PatientMethods.object(call.patient(), "video_call");
            callState.removeAll();
            callState.put("jitsi_room_id", "rr-" + call.state.secret(8));
            callState.put("call_status", "open");
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("jitsi_room_id", callState.get("jitsi_room_id"));
            return answer;
        });

        server.method("jitsi/call_patient", call -> {
            ObjectNode callState = roomOf(call);
            callState.put("call_status", "ringing");
            callState.put("ringing_since", System.currentTimeMillis());
            return ClinicianMethods.answer();
        });

        server.method("jitsi/poll_call_status", call -> {
            ObjectNode callState = roomOf(call);
            if ("ringing".equals(callState.path("call_status").asText())
                    && System.currentTimeMillis() - callState.path("ringing_since").asLong() > RING_TIMEOUT_MS) {
                callState.put("call_status", "no_answer");
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("call_status", callState.path("call_status").asText());
            return answer;
        });

        server.method("jitsi/end_call", call -> {
            roomOf(call).put("call_status", call.flag("status_no_answer") ? "no_answer" : "completed");
            return ClinicianMethods.answer();
        });

        // ----- private groups, from the library's "groups" and "group_invites" -----

        server.method("/rr_groups/join_group", call -> {
            State.Account account = call.account();
            addMember(group(call, call.integer("group_id")), account);
            return ClinicianMethods.answer();
        });

        server.method("/rr_groups/leave_group", call -> {
            State.Account account = call.account();
            ArrayNode members = members(group(call, call.integer("group_id")));
            PatientMethods.remove(members, PatientMethods.findBy(members, "email", account.email));
            return ClinicianMethods.answer();
        });

        server.method("/rr_groups/accept_invite", call -> {
            State.Account account = call.account();
            ObjectNode invite = invite(call, account);
            addMember(group(call, invite.path("group_id").getIntValue()), account);
            PatientMethods.remove(call.state.library("group_invites"), invite);
            return ClinicianMethods.answer();
        });

        server.method("/rr_groups/reject_invite", call -> {
            State.Account account = call.account();
            PatientMethods.remove(call.state.library("group_invites"), invite(call, account));
            return ClinicianMethods.answer();
        });

        // A username is the clinician's name in groups, and no two clinicians share one.
        server.method("/rr_groups/save_groups_profile", call -> {
            State.Account account = call.account();
            String username = call.required("username").trim();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("username", username);
            for (State.Account other : call.state.accounts.values()) {
                if (other != account && username.equalsIgnoreCase(other.profile.path("groups_username").asText())) {
                    answer.put("username_already_taken", true);
                    return answer;
                }
            }
            account.profile.put("groups_username", username);
            account.profile.put("groups_avatar_id", call.integer("avatar_id"));
            answer.put("username_already_taken", false);
            return answer;
        });

        // Invites someone to the group by email ("invite_email"; "email" is the caller's own, in the
        // credentials); in a private group only its admins may.
        server.method("/rr_groups/invite_member", call -> {
            State.Account account = call.account();
            ObjectNode group = group(call, call.integer("group_id"));
            ObjectNode member = PatientMethods.findBy(members(group), "email", account.email);
            if (member == null) {
                throw Failure.error("You are not a member of this group.");
            }
            if (group.path("is_private").asBoolean(true) && !member.path("is_admin").asBoolean()) {
                throw Failure.error("Only the group's admins can invite to a private group.");
            }
            String email = call.required("invite_email").trim();
            if (!ClinicianMethods.EMAIL.matcher(email).matches()) {
                throw Failure.error("not an email address");
            }
            for (JsonNode m : members(group)) {
                if (email.equalsIgnoreCase(m.path("email").asText())) {
                    throw Failure.error(email + " is already a member of this group.");
                }
            }
            for (JsonNode invite : call.state.library("group_invites")) {
                if (invite.path("group_id").asInt() == group.path("id").asInt()
                        && email.equalsIgnoreCase(invite.path("email").asText())) {
                    throw Failure.error(email + " has already been invited to this group.");
                }
            }
            ObjectNode invite = call.state.library("group_invites").addObject();
            invite.put("id", call.state.nextId());
            invite.put("group_id", group.path("id").asInt());
            invite.put("email", email);
            invite.put("from_username", member.path("username").asText());
            return ClinicianMethods.answer();
        });

        // ----- a group's video call: set up for some of its members (by member id), who are rung
        // once the caller is in the room; it is open once one of them joins -----

        server.method("/rr_groups/start_call", call -> {
            State.Account account = call.account();
            ObjectNode group = group(call, call.integer("group_id"));
            ArrayNode members = members(group);
            if (PatientMethods.findBy(members, "email", account.email) == null) {
                throw Failure.error("You are not a member of this group.");
            }
            if (!(call.body.get("user_ids") instanceof ArrayNode) || call.body.get("user_ids").size() == 0) {
                throw Failure.error("missing user_ids");
            }
            ObjectNode groupCall = StandInServer.MAPPER.createObjectNode();
            groupCall.put("jitsi_room_id", "gp-" + call.state.secret(8));
            groupCall.put("call_status", "open");
            groupCall.put("started_by", account.email);
            ArrayNode callees = groupCall.putArray("callee_ids");
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode cantCall = answer.putArray("user_ids_cant_make_call");
            for (JsonNode id : call.body.get("user_ids")) {
                ObjectNode member = PatientMethods.findBy(members, "id", id.asInt());
                if (member == null) {
                    throw Failure.error("no such member");
                }
                if (account.email.equalsIgnoreCase(member.path("email").asText())) {
                    continue;
                }
                if (member.path("can_make_video_call").asBoolean(true)) {
                    callees.add(id.asInt());
                } else {
                    cantCall.add(id.asInt());
                }
            }
            group.put("call", groupCall);
            answer.put("jitsi_room_id", groupCall.get("jitsi_room_id"));
            return answer;
        });

        // The group's home shows the call as going on from now on.
        server.method("/rr_groups/call_members", call -> {
            ObjectNode group = group(call, call.integer("group_id"));
            ObjectNode groupCall = groupCallOf(call, group);
            groupCall.put("call_status", "ringing");
            group.put("call_room_name", groupCall.path("jitsi_room_id").asText());
            return ClinicianMethods.answer();
        });

        server.method("/rr_groups/poll_call_status", call -> {
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("call_status", groupCallOf(call, group(call, call.integer("group_id"))).path("call_status").asText());
            return answer;
        });

        server.method("/rr_groups/end_call", call -> {
            ObjectNode group = group(call, call.integer("group_id"));
            groupCallOf(call, group).put("call_status", call.flag("status_no_answer") ? "no_answer" : "completed");
            group.remove("call_room_name");
            return ClinicianMethods.answer();
        });

        // A member joins the call going on in the group, found by its room when no group is named.
        server.method("/rr_groups/join_call", call -> {
            State.Account account = call.account();
            String room = call.required("jitsi_room_id");
            ObjectNode group = call.integer("group_id") != null ? group(call, call.integer("group_id"))
                    : PatientMethods.findBy(call.state.library("groups"), "call_room_name", room);
            if (group == null || !room.equals(group.path("call_room_name").asText())) {
                throw Failure.error("This call has ended.");
            }
            if (PatientMethods.findBy(members(group), "email", account.email) == null) {
                throw Failure.error("You are not a member of this group.");
            }
            ObjectNode groupCall = (ObjectNode) group.get("call");
            groupCall.put("call_status", "open");
            ArrayNode joined = groupCall.has("joined") ? (ArrayNode) groupCall.get("joined") : groupCall.putArray("joined");
            boolean hasJoined = false;
            for (JsonNode email : joined) {
                hasJoined |= email.asText().equalsIgnoreCase(account.email);
            }
            if (!hasJoined) {
                joined.add(account.email);
            }
            return ClinicianMethods.answer();
        });
    }

    private static ObjectNode meditations(Call call, State.Patient patient) {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("meditations", PatientMethods.list(patient, "meditations"));
        answer.put("meditation_videos", call.state.library("meditation_videos"));
        return answer;
    }

    private static ObjectNode shareableDocuments(Call call, State.Account account) {
        ObjectNode answer = ClinicianMethods.answer();
        ArrayNode documents = answer.putArray("shareable_documents");
        for (JsonNode document : call.state.library("shareable_documents")) {
            ObjectNode copy = State.copy(document);
            copy.remove("content");
            copy.put("file_size_bytes", documentContent(document).length);
            copy.put("url", documentUrl(call, document));
            ArrayNode sharedWith = copy.putArray("shared_with_patient_ids");
            for (State.Patient patient : account.patients) {
                if (sharedDocumentLog(patient, document) != null) {
                    sharedWith.add(patient.id);
                }
            }
            documents.add(copy);
        }
        return answer;
    }

    /**
     * The patient's log of the shared library document, or null when it is not shared with them.
     */
    private static ObjectNode sharedDocumentLog(State.Patient patient, JsonNode document) {
        for (ObjectNode log : patient.logs) {
            if ("shared_document".equals(log.path("type").asText())
                    && log.path("shareable_document_id").asInt() == document.path("id").asInt()) {
                return log;
            }
        }
        return null;
    }

    private static State.Patient accountPatient(State.Account account, int id) {
        for (State.Patient patient : account.patients) {
            if (patient.id == id) {
                return patient;
            }
        }
        return null;
    }

    private static String documentUrl(Call call, JsonNode document) {
        return call.state.baseUrl + StandInServer.DOCUMENTS_PATH + document.path("id").asText();
    }

    /**
     * A library document's bytes: its "content" text in UTF-8, or its "content_base64" decoded (an
     * image, say).
     */
    static byte[] documentContent(JsonNode document) {
        if (document.has("content_base64")) {
            return Base64.getDecoder().decode(document.get("content_base64").asText());
        }
        return document.path("content").asText().getBytes(StandardCharsets.UTF_8);
    }

    private static ObjectNode roomOf(Call call) throws Failure {
        ObjectNode callState = PatientMethods.object(call.patient(), "video_call");
        if (call.text("jitsi_room_id") == null || !call.text("jitsi_room_id").equals(callState.path("jitsi_room_id").asText())) {
            throw Failure.error("no such call");
        }
        return callState;
    }

    /**
     * Checks the fields a step of the referral settings must give.
     */
    private static void checkReferralPart(String part, ObjectNode saved) throws Failure {
        switch (part) {
            case "lead_preferences":
                if (!saved.path("accepting_new_patients").isBoolean()) {
                    throw Failure.error("missing accepting_new_patients");
                }
                break;
            case "admissions_contact":
                if (!saved.path("contact_me").asBoolean()) {
                    for (String key : new String[] {"first_name", "last_name", "email", "phone_number"}) {
                        if (saved.path(key).asText().trim().isEmpty()) {
                            throw Failure.error("missing " + key);
                        }
                    }
                }
                break;
            case "public_profile":
                for (String key : new String[] {"practice_name", "city"}) {
                    if (saved.path(key).asText().trim().isEmpty()) {
                        throw Failure.error("missing " + key);
                    }
                }
                break;
            case "telemedicine":
                if (saved.path("offers_telemedicine").asBoolean() && saved.path("regions").asText().trim().isEmpty()) {
                    throw Failure.error("missing regions");
                }
                break;
        }
    }

    /**
     * The group's call named by "jitsi_room_id".
     */
    private static ObjectNode groupCallOf(Call call, ObjectNode group) throws Failure {
        call.account();
        JsonNode groupCall = group.get("call");
        if (!(groupCall instanceof ObjectNode) || call.text("jitsi_room_id") == null
                || !call.text("jitsi_room_id").equals(groupCall.path("jitsi_room_id").asText())) {
            throw Failure.error("no such call");
        }
        return (ObjectNode) groupCall;
    }

    private static ObjectNode group(Call call, Integer id) throws Failure {
        ObjectNode group = PatientMethods.findBy(call.state.library("groups"), "id", id);
        if (group == null) {
            throw Failure.error("no such group");
        }
        return group;
    }

    static ArrayNode members(ObjectNode group) {
        if (!(group.get("members") instanceof ArrayNode)) {
            group.putArray("members");
        }
        return (ArrayNode) group.get("members");
    }

    private static void addMember(ObjectNode group, State.Account account) {
        ArrayNode members = members(group);
        if (PatientMethods.findBy(members, "email", account.email) == null) {
            ObjectNode member = members.addObject();
            member.put("email", account.email);
            member.put("username", account.profile.has("groups_username")
                    ? account.profile.get("groups_username").asText() : ClinicianMethods.displayName(account));
            member.put("avatar_id", account.profile.path("groups_avatar_id").asInt());
        }
    }

    /**
     * The invite named by "group_invite_id", which must be to this clinician.
     */
    private static ObjectNode invite(Call call, State.Account account) throws Failure {
        ObjectNode invite = PatientMethods.findBy(call.state.library("group_invites"), "id", call.integer("group_invite_id"));
        if (invite == null || !account.email.equalsIgnoreCase(invite.path("email").asText())) {
            throw Failure.error("no such invite");
        }
        return invite;
    }
}

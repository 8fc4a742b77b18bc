/*
 * Registers handlers by name on a StandInServer; each one takes a Call, resolves the caller's
 * account and the patient through call.account() and call.patient(), and reads or writes the JSON
 * kept in the in-memory State (the patient's record and stored map, and the account's stored map).
 * It returns an answer started from ClinicianMethods.answer(), or it throws a Failure.error to
 * refuse the request. The list and object helpers create an empty container under a name the first
 * time it is asked for, so each save handler and its load handler work on the same node. New
 * comments and messages take ids from state.nextId() and are passed to state.changed(), so that a
 * later "sync" returns them when changedSince() holds for the token the app sends; with no token
 * it uses -1, and every item of the account's patients is returned.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods about one patient: comments and messages, goals, logging and
 * notification settings, questionnaires, ideas and onboarding. What a save method stores under a
 * name in the patient's {@link State.Patient#stored}, the matching load method answers.
 */
class PatientMethods {

    /**
     * What a clinician sets about a patient on their device: the name they know the patient by,
     * contact details, gender, avatar and colour.
     */
    static final String[] PROFILE_FIELDS = {"display_name", "email", "phone", "gender", "avatar_id", "color"};

    static void register(StandInServer server) {

        // ----- comments (team chat) and messages to the patient -----

        // Posts a comment, or with "replaces_comment_id" edits one; it shows in the next sync.
        server.method("add_comment", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            if ((call.text("text") == null || call.text("text").trim().isEmpty()) && call.integer("image_affirmation_id") == null) {
                throw Failure.error("The message is empty.");
            }
            if (call.integer("image_affirmation_id") != null
                    && findBy(call.state.library("image_affirmations"), "id", call.integer("image_affirmation_id")) == null) {
                throw Failure.error("no such image");
            }
            ObjectNode comment;
            Integer replaces = call.integer("replaces_comment_id");
            if (replaces != null) {
                comment = find(patient.comments, replaces);
                if (comment == null || !account.email.equals(comment.path("author_email").getTextValue())) {
                    throw Failure.error("no such comment");
                }
            } else {
                comment = written(call, account, patient);
                Integer associatedId = call.integer("associated_id");
                comment.put("associated_id", associatedId == null ? -1 : associatedId);
                if (call.text("associated_type") != null) {
                    comment.put("associated_type", call.text("associated_type"));
                }
                patient.comments.add(comment);
            }
            comment.put("text", call.text("text"));
            addImage(call, comment);
            call.state.changed(comment);
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("comment", forCaller(comment, account));
            return answer;
        });

        // A message to the patient, or a note on one of their meals, thoughts or EPCOTs.
        StandInServer.Method message = call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            String text = call.text("message_body");
            if ((text == null || text.trim().isEmpty()) && call.integer("image_affirmation_id") == null) {
                throw Failure.error("The message is empty.");
            }
            ObjectNode sent = written(call, account, patient);
            sent.put("text", text);
            addImage(call, sent);
            for (String key : new String[] {"associated_meal_id", "associated_thought_log_id", "associated_epcot_id"}) {
                if (call.body.has(key)) {
                    sent.put(key, call.integer(key));
                }
            }
            if (call.body.has("can_patient_send_messages")) {
                patient.record.put("can_patient_send_messages", call.flag("can_patient_send_messages"));
            }
            patient.messages.add(sent);
            call.state.changed(sent);
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("ref", sent.get("id").asText());
            answer.put("can_reply", patient.record.path("can_patient_send_messages").asBoolean(true));
            return answer;
        };
        server.method("message_patient", message);
        server.method("meal_note_for_patient", message);
        server.method("thought_note_for_patient", message);
        server.method("epcot_note_for_patient", message);

        // The direct messages with the patient, oldest first, and whether the patient may reply.
        // Reading them clears the patient's unread flag, which the next sync reports.
        server.method("direct_messages", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode messages = answer.putArray("messages");
            for (ObjectNode sent : patient.messages) {
                messages.add(forCaller(sent, account));
            }
            answer.put("can_patient_send_messages", patient.record.path("can_patient_send_messages").asBoolean(true));
            patient.record.put("has_unread_message", false);
            return answer;
        });

        // What changed since the "sync_token" the app last had (everything without one): the
        // clinician's patients, their logs in a list under each log type's name ("meal",
        // "thought", ...), the comments ("comment"), the messages ("message") and the deleted logs
        // ("deleted_log"). The answer's "sync_token" is for the next sync. The "patients" posted
        // are the ones whose profile the clinician changed on the device: each clinician keeps
        // their own (PROFILE_FIELDS), which their patients' records carry.
        server.method("sync", call -> {
            State.Account account = call.account();
            for (JsonNode edited : call.body.path("patients")) {
                State.Patient patient = call.state.patients.get(edited.path("id").getIntValue());
                if (patient == null || !account.patients.contains(patient)) {
                    throw Failure.error("no such patient");
                }
                ObjectNode profile = profile(patient, account);
                for (String field : PROFILE_FIELDS) {
                    if (edited.has(field)) {
                        profile.put(field, edited.get(field));
                    }
                }
            }
            long since = -1;
            if (call.text("sync_token") != null) {
                try {
                    since = Long.parseLong(call.text("sync_token"));
                } catch (NumberFormatException e) {
                    throw Failure.error("bad sync_token");
                }
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("sync_token", String.valueOf(call.state.version()));
            answer.put("after_hours_delay_on", AccountSettingsMethods.afterHoursDelayOn(account));
            ArrayNode patients = answer.putArray("patients");
            ArrayNode comments = answer.putArray("comment");
            ArrayNode messages = answer.putArray("message");
            ArrayNode deleted = answer.putArray("deleted_log");
            for (State.Patient patient : account.patients) {
                ObjectNode record = State.copy(patient.record);
                record.putAll(profile(patient, account));
                patients.add(record);
                for (ObjectNode log : patient.logs) {
                    if (call.state.changedSince(log, since)) {
                        ObjectNode copy = State.copy(log);
                        String type = copy.remove("type").asText();
                        if (!(answer.get(type) instanceof ArrayNode)) {
                            answer.putArray(type);
                        }
                        ((ArrayNode) answer.get(type)).add(copy);
                    }
                }
                for (ObjectNode comment : patient.comments) {
                    if (call.state.changedSince(comment, since)) {
                        comments.add(forCaller(comment, account));
                    }
                }
                for (ObjectNode sent : patient.messages) {
                    if (call.state.changedSince(sent, since)) {
                        messages.add(forCaller(sent, account));
                    }
                }
                for (JsonNode log : list(patient, "deleted_logs")) {
                    if (call.state.changedSince(log, since)) {
                        ObjectNode gone = deleted.addObject();
                        gone.put("id", log.path("id").getIntValue());
                        gone.put("patient_id", patient.id);
                        gone.put("associated_type", log.path("type").asText());
                    }
                }
            }
            // The NPS survey is asked for while the trigger the clinician's profile holds (from
            // the seed) waits for its answers.
            if (!account.stored.containsKey("nps_answers")) {
                answer.put("nps_trigger_tag", account.profile.path("nps_trigger_tag").getTextValue());
            }
            return answer;
        });

        server.method("team_messages_meta_data", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("can_patient_write_team_messages", patient.record.path("can_patient_send_team_messages").asBoolean(true));
            // The rest of the care team: the patient's other clinicians
            ArrayNode participants = answer.putArray("participants");
            for (State.Account other : call.state.accounts.values()) {
                if (other != account && other.patients.contains(patient)) {
                    ObjectNode participant = participants.addObject();
                    participant.put("name", ClinicianMethods.displayName(other));
                    participant.put("company_name", other.profile.path("clinic_name").asText());
                }
            }
            return answer;
        });

        server.method("set_can_patient_send_team_messages", call -> {
            call.patient().record.put("can_patient_send_team_messages", call.flag("can_patient_send_team_messages"));
            return ClinicianMethods.answer();
        });

        // Marks the patient's logs as reviewed up to now; the sync reports it.
        server.method("notify_patient_logs_reviewed", call -> {
            call.patient().record.put("logs_reviewed_at", now());
            return ClinicianMethods.answer();
        });

        server.method("notifiy_all_patient_logs_reviewed", call -> {
            for (State.Patient patient : call.account().patients) {
                patient.record.put("logs_reviewed_at", now());
            }
            return ClinicianMethods.answer();
        });

        // A page of "count" affirmation images, going round the ones the server has.
        server.method("load_image_affirmations", call -> {
            State.Account account = call.account();
            ArrayNode all = call.state.library("image_affirmations");
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode page = answer.putArray("image_affirmations");
            int count = call.integer("count") == null ? 15 : call.integer("count");
            int next = account.stored.containsKey("next_image_affirmation") ? account.stored.get("next_image_affirmation").getIntValue() : 0;
            for (int i = 0; i < count && all.size() > 0; i++) {
                page.add(all.get((next + i) % all.size()));
            }
            account.stored.put("next_image_affirmation", StandInServer.MAPPER.valueToTree(all.size() == 0 ? 0 : (next + count) % all.size()));
            return answer;
        });

        // ----- clinical goals and coping skills -----

        server.method("clinical_goal_templates", call -> {
            call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("categories", call.state.library("clinical_goal_template_categories"));
            return answer;
        });

        // The patient's goals; with "split_out_past_goals" the goals whose dates are all before
        // "local_today" come apart as the past ones.
        server.method("clinical_goals", call -> clinicalGoals(call, call.patient()));

        // Assigns a goal and answers the patient's goals, as "clinical_goals" does.
        server.method("assign_clinical_goal", call -> {
            State.Patient patient = call.patient();
            call.required("name");
            ObjectNode goal = call.fields("patient_id", "split_out_past_goals", "local_today");
            goal.put("ref", String.valueOf(call.state.nextId()));
            list(patient, "clinical_goals").add(goal);
            return clinicalGoals(call, patient);
        });

        server.method("save_clinical_goal", call -> {
            State.Patient patient = call.patient();
            ObjectNode goal = findBy(list(patient, "clinical_goals"), "ref", call.integer("ref"));
            if (goal == null) {
                throw Failure.error("no such goal");
            }
            call.required("name");
            goal.putAll(call.fields("patient_id", "split_out_past_goals", "local_today"));
            return ClinicianMethods.answer();
        });

        server.method("delete_clinical_goal", call -> {
            State.Patient patient = call.patient();
            ArrayNode goals = list(patient, "clinical_goals");
            ObjectNode goal = findBy(goals, "ref", call.integer("ref"));
            if (goal == null) {
                throw Failure.error("no such goal");
            }
            remove(goals, goal);
            return ClinicianMethods.answer();
        });

        server.method("add_coping_tactics", call -> {
            State.Patient patient = call.patient();
            for (JsonNode tactic : call.body.path("coping_tactics")) {
                ObjectNode copy = State.copy(tactic);
                copy.put("id", call.state.nextId());
                list(patient, "coping_tactics").add(copy);
            }
            return ClinicianMethods.answer();
        });

        // The coping skills assigned to the patient, oldest first.
        server.method("coping_tactics", call -> {
            State.Patient patient = call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("coping_tactics", list(patient, "coping_tactics"));
            return answer;
        });

        // The patient's coping skills become those of the chosen treatment types (the library's
        // "treatment_types": {"key", "label", "coping_skills": [{"name", "description"}]}).
        server.method("reset_coping_skills_using_treatment_types", call -> {
            State.Patient patient = call.patient();
            ArrayNode skills = State.array();
            for (JsonNode key : call.body.path("treatment_types")) {
                ObjectNode type = findBy(call.state.library("treatment_types"), "key", key.asText());
                if (type == null) {
                    throw Failure.error("no such treatment type " + key.asText());
                }
                for (JsonNode skill : type.path("coping_skills")) {
                    ObjectNode copy = State.copy(skill);
                    copy.put("id", call.state.nextId());
                    skills.add(copy);
                }
            }
            patient.stored.put("treatment_types", call.body.path("treatment_types"));
            patient.stored.put("coping_tactics", skills);
            return ClinicianMethods.answer();
        });

        // Gives the patient the goals and skills of a program (the library's "program_templates",
        // each with "modules" of "goals" and "skills", {"name", "description"} each).
        server.method("set_program_of_goals_and_skills_by_program_template_id", call -> {
            State.Patient patient = call.patient();
            ObjectNode template = findBy(call.state.library("program_templates"), "id", call.required("program_template_id"));
            if (template == null) {
                throw Failure.error("no such program");
            }
            for (JsonNode module : template.path("modules")) {
                for (JsonNode goal : module.path("goals")) {
                    ObjectNode copy = list(patient, "clinical_goals").addObject();
                    copy.put("ref", String.valueOf(call.state.nextId()));
                    copy.put("name", goal.path("name").asText());
                    copy.put("description", goal.path("description").asText());
                }
                for (JsonNode skill : module.path("skills")) {
                    ObjectNode copy = list(patient, "coping_tactics").addObject();
                    copy.put("id", call.state.nextId());
                    copy.put("name", skill.path("name").asText());
                    copy.put("description", skill.path("description").asText());
                }
            }
            patient.record.put("program_template_id", template.get("id"));
            return ClinicianMethods.answer();
        });

        // ----- logging configuration -----

        // Each question's on/off state with its history of changes, and the custom definitions.
        server.method("log_question_configuration", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            ObjectNode configuration = StandInServer.MAPPER.createObjectNode();
            Iterator<Map.Entry<String, JsonNode>> entries = object(patient, "log_configuration").getFields();
            while (entries.hasNext()) {
                Map.Entry<String, JsonNode> entry = entries.next();
                ObjectNode stored = (ObjectNode) entry.getValue();
                ObjectNode answered = configuration.putObject(entry.getKey());
                answered.put("enabled", stored.path("enabled").asBoolean());
                ArrayNode history = answered.putArray("change_history");
                for (JsonNode change : stored.path("change_history")) {
                    ObjectNode c = history.addObject();
                    c.put("enabled", change.path("enabled").asBoolean());
                    c.put("by_patient", change.path("by_patient").asBoolean());
                    c.put("explicitly", true);
                    c.put("is_caller", account.email.equals(change.path("by_email").getTextValue()));
                    c.put("physician_name", change.path("physician_name").getTextValue());
                    c.put("seconds_ago", (System.currentTimeMillis() - change.path("at_ms").getLongValue()) / 1000);
                }
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("log_configuration", configuration);
            answer.put("custom_feeling_definitions", list(patient, "custom_feeling_definitions"));
            answer.put("custom_question_definitions", list(patient, "custom_question_definitions"));
            return answer;
        });

        server.method("save_log_question_configuration", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            ObjectNode configuration = object(patient, "log_configuration");
            Iterator<Map.Entry<String, JsonNode>> fields = call.body.path("config").getFields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                ObjectNode question = configuration.has(field.getKey())
                        ? (ObjectNode) configuration.get(field.getKey()) : configuration.putObject(field.getKey());
                question.put("enabled", field.getValue().asBoolean());
                ArrayNode history = question.has("change_history")
                        ? (ArrayNode) question.get("change_history") : question.putArray("change_history");
                ObjectNode change = history.addObject();
                change.put("enabled", field.getValue().asBoolean());
                change.put("by_patient", false);
                change.put("by_email", account.email);
                change.put("physician_name", ClinicianMethods.displayName(account));
                change.put("at_ms", System.currentTimeMillis());
            }
            return ClinicianMethods.answer();
        });

        // Adds a custom feeling, or replaces the one named "name_to_edit" (its setting moves to the
        // new name); answers the list. A feeling needs a name that no other one of the patient has.
        server.method("save_custom_feeling_definition", call ->
                saveDefinition(call, "feeling", call.fields("patient_id", "name_to_edit")));

        server.method("delete_custom_feeling_definition", call -> deleteDefinition(call, "feeling"));

        // Adds a custom question, or renames the one named "name_to_edit" (its setting moves to
        // the new name); answers the list.
        server.method("save_custom_question_definition", call -> saveDefinition(call, "question", null));

        server.method("delete_custom_question_definition", call -> deleteDefinition(call, "question"));

        // Which log types the patient's app offers: {"logging_config": {key: {"enabled": bool}}}
        server.method("recovery_path/rp_logging_config", call -> {
            State.Patient patient = call.patient();
            ObjectNode config = StandInServer.MAPPER.createObjectNode();
            ObjectNode stored = object(patient, "rp_logging_config");
            for (String key : State.LOGGING_KEYS) {
                config.putObject(key).put("enabled", stored.path(key).asBoolean(true));
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("logging_config", config);
            return answer;
        });

        server.method("recovery_path/save_rp_logging_config", call -> {
            State.Patient patient = call.patient();
            ObjectNode stored = object(patient, "rp_logging_config");
            Iterator<Map.Entry<String, JsonNode>> fields = call.body.path("logging_config").getFields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                stored.put(field.getKey(), field.getValue().asBoolean());
            }
            return ClinicianMethods.answer();
        });

        server.method("recovery_path/get_checkin_configuration", call -> {
            State.Patient patient = call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("morning_questions", call.state.library("morning_checkin_questions"));
            answer.put("evening_questions", call.state.library("evening_checkin_questions"));
            answer.put("morning_checkin_disabled_question_ids", list(patient, "morning_checkin_disabled_question_ids"));
            answer.put("evening_checkin_disabled_question_ids", list(patient, "evening_checkin_disabled_question_ids"));
            return answer;
        });

        server.method("recovery_path/set_checkin_configuration", call -> {
            State.Patient patient = call.patient();
            for (String key : new String[] {"morning_checkin_disabled_question_ids", "evening_checkin_disabled_question_ids"}) {
                if (call.body.get(key) instanceof ArrayNode) {
                    patient.stored.put(key, call.body.get(key));
                }
            }
            return ClinicianMethods.answer();
        });

        // The questions of the patient's dysfunctional thought log that are asked: all of them
        // until a clinician chooses.
        server.method("dysfunctional_thought_config", call -> {
            State.Patient patient = call.patient();
            ObjectNode answer = ClinicianMethods.answer();
            if (patient.stored.get("dysfunctional_thought_enabled_questions") instanceof ArrayNode) {
                answer.put("enabled_questions", patient.stored.get("dysfunctional_thought_enabled_questions"));
            }
            return answer;
        });

        server.method("save_dysfunctional_thought_config", call -> {
            State.Patient patient = call.patient();
            if (!(call.body.get("enabled_questions") instanceof ArrayNode)) {
                throw Failure.error("missing enabled_questions");
            }
            patient.stored.put("dysfunctional_thought_enabled_questions", call.body.get("enabled_questions"));
            return ClinicianMethods.answer();
        });

        // Each clinician keeps their own notification choices for each patient.
        server.method("notification_preferences", call -> {
            State.Patient patient = call.patient();
            ObjectNode prefs = StandInServer.MAPPER.createObjectNode();
            for (String key : State.NOTIFICATION_KEYS) {
                prefs.put(key, true);
            }
            prefs.putAll(notificationPrefs(call, patient));
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("prefs", prefs);
            return answer;
        });

        server.method("set_notification_preferences", call -> {
            State.Patient patient = call.patient();
            ObjectNode prefs = notificationPrefs(call, patient);
            Iterator<Map.Entry<String, JsonNode>> fields = call.fields("patient_id").getFields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                if (field.getValue().isBoolean()) {
                    prefs.put(field.getKey(), field.getValue().asBoolean());
                }
            }
            return ClinicianMethods.answer();
        });

        // ----- questionnaires -----

        server.method("get_all_medical_questionnaires", call -> questionnaires(call.patient()));

        server.method("request_questionnaire_completion", call -> {
            State.Patient patient = call.patient();
            String type = call.required("questionnaire_type");
            boolean repeated = "repeated".equals(call.text("completion_type"));
            int every = repeated ? Math.max(1, call.body.path("schedule").path("how_often_days").asInt(1)) : 0;
            int times = repeated ? Math.max(1, call.body.path("schedule").path("how_many_times").asInt(1)) : 1;
            long day = 24L * 60 * 60 * 1000;
            for (int i = 0; i < times; i++) {
                ObjectNode task = list(patient, "questionnaire_tasks").addObject();
                task.put("ref_id", call.state.nextId());
                task.put("questionnaire_type", type);
                task.put("for_completion_date", date(System.currentTimeMillis() + i * every * day));
                task.put("completed", false);
                task.put("deleted", false);
            }
            return ClinicianMethods.answer();
        });

        server.method("delete_medical_questionnaire_task", call -> {
            State.Patient patient = call.patient();
            ObjectNode task = findBy(list(patient, "questionnaire_tasks"), "ref_id", call.integer("medical_questionnaire_task_id"));
            if (task == null) {
                throw Failure.error("no such questionnaire request");
            }
            task.put("deleted", true);
            return questionnaires(patient);
        });

        // ----- ideas (clinical insights) -----

        // The insights on the account's patients that were not yet actioned, crossed out or
        // thumbed down.
        server.method("clinical_insight_suggestions", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode insights = answer.putArray("clinical_insights");
            for (State.Patient patient : account.patients) {
                for (JsonNode insight : list(patient, "clinical_insights")) {
                    if (!insight.has("closed")) {
                        ObjectNode copy = State.copy(insight);
                        copy.put("patient_id", patient.id);
                        insights.add(copy);
                    }
                }
            }
            return answer;
        });

        for (String closing : new String[] {"actioned", "cross_clicked", "thumbs_down"}) {
            server.method("clinical_insight_" + closing, call -> {
                State.Patient patient = call.patient();
                ObjectNode insight = findBy(list(patient, "clinical_insights"), "id", call.integer("clinical_insight_id"));
                if (insight == null) {
                    throw Failure.error("no such insight");
                }
                insight.put("closed", closing);
                if (call.text("thumbs_down_reason") != null) {
                    insight.put("thumbs_down_reason", call.text("thumbs_down_reason"));
                }
                return ClinicianMethods.answer();
            });
        }

        // ----- onboarding and modal questions about a patient -----

        // The clinician's expectation templates ("expectation_templates" in the account's store),
        // each with the patients it is assigned to.
        server.method("expectation_mgmt_templates", call -> expectationTemplates(call.account()));

        server.method("set_expectation_mgmt_template_assignment", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            ObjectNode template = findBy(list(account, "expectation_templates"), "ref", call.integer("template_ref"));
            if (template == null) {
                throw Failure.error("no such expectation");
            }
            ArrayNode assigned = template.has("assigned_to_patient_ids")
                    ? (ArrayNode) template.get("assigned_to_patient_ids") : template.putArray("assigned_to_patient_ids");
            JsonNode present = findValue(assigned, patient.id);
            if (call.flag("assigned") && present == null) {
                assigned.add(patient.id);
            } else if (!call.flag("assigned") && present != null) {
                remove(assigned, present);
            }
            return expectationTemplates(account);
        });

        // Invites a colleague, by name and email, to follow the patient too. ("email" is the
        // caller's own, in the credentials.)
        server.method("invite_clinician_to_care_team", call -> {
            State.Patient patient = call.patient();
            State.Account account = call.account();
            String email = call.required("invite_email").trim();
            if (!ClinicianMethods.EMAIL.matcher(email).matches()) {
                throw Failure.error("not an email address");
            }
            ObjectNode invite = list(patient, "care_team_invites").addObject();
            invite.put("name", call.required("invite_name"));
            invite.put("email", email);
            invite.put("invited_by", account.email);
            invite.put("invited_at", now());
            // A sponsor or mentor rather than a clinician
            invite.put("is_volunteer", call.flag("is_volunteer"));
            return ClinicianMethods.answer();
        });

        server.method("flag_as_onboarded", call -> {
            call.patient().record.put("onboarded", true);
            return ClinicianMethods.answer();
        });

        server.method("save_diagnosis", call -> {
            State.Patient patient = call.patient();
            patient.record.put("has_diagnosis", call.flag("has_diagnosis"));
            patient.record.put("diagnosis", call.text("diagnosis"));
            // The medical record number, asked for where a flavour needs it
            if (call.text("mrn") != null) {
                patient.record.put("mrn", call.text("mrn"));
            }
            return ClinicianMethods.answer();
        });

        // The upgrade screen was shown; the plan stays free and unpaid.
        server.method("poppped_up_upgrade", call -> {
            call.patient().record.put("popped_up_upgrade_at", now());
            return ClinicianMethods.answer();
        });

        server.method("set_aok_igv_member_status", call -> {
            State.Patient patient = call.patient();
            patient.record.put("is_igv_member", call.flag("is_igv_member"));
            patient.record.put("patient_id_or_emr_number", call.text("patient_id_or_emr_number"));
            return ClinicianMethods.answer();
        });

        server.method("set_hmsa_coverage", call -> {
            call.patient().record.put("has_hmsa_coverage", call.flag("has_coverage"));
            return coverageAnswer(call);
        });

        server.method("set_is_edrs_link", call -> {
            call.patient().record.put("is_edrs_link", call.flag("has_coverage"));
            return coverageAnswer(call);
        });
    }

    /**
     * What a change of a patient's coverage answers: the account's free links.
     */
    private static ObjectNode coverageAnswer(Call call) throws Failure {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("free_link_defs", ClinicianMethods.freeLinkDefs(call.account()));
        return answer;
    }

    /**
     * Saves the patient's custom feeling or question (the kind), kept in the list
     * "custom_KIND_definitions" with its setting "custom_KIND[name]" in the log configuration;
     * answers the list. The definition is the one given, or else just the name.
     */
    private static ObjectNode saveDefinition(Call call, String kind, ObjectNode definition) throws Failure {
        State.Patient patient = call.patient();
        String name = call.required("name");
        ArrayNode definitions = list(patient, "custom_" + kind + "_definitions");
        String nameToEdit = call.text("name_to_edit");
        if (findBy(definitions, "name", name) != null && !name.equals(nameToEdit)) {
            throw Failure.error("there is already a " + kind + " " + name);
        }
        if (nameToEdit != null) {
            ObjectNode edited = findBy(definitions, "name", nameToEdit);
            if (edited == null) {
                throw Failure.error("no such " + kind);
            }
            remove(definitions, edited);
            ObjectNode configuration = object(patient, "log_configuration");
            JsonNode setting = configuration.remove("custom_" + kind + "[" + nameToEdit + "]");
            if (setting != null) {
                configuration.put("custom_" + kind + "[" + name + "]", setting);
            }
        }
        if (definition != null) {
            definitions.add(definition);
        } else {
            definitions.addObject().put("name", name);
        }
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("custom_" + kind + "_definitions", definitions);
        return answer;
    }

    private static ObjectNode deleteDefinition(Call call, String kind) throws Failure {
        State.Patient patient = call.patient();
        ArrayNode definitions = list(patient, "custom_" + kind + "_definitions");
        ObjectNode definition = findBy(definitions, "name", call.text("name"));
        if (definition == null) {
            throw Failure.error("no such " + kind);
        }
        remove(definitions, definition);
        object(patient, "log_configuration").remove("custom_" + kind + "[" + call.text("name") + "]");
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("custom_" + kind + "_definitions", definitions);
        return answer;
    }

    /**
     * The patient's requested questionnaires and the ones they completed, each completed one
     * with how long ago ("completed_at" is when, in UTC).
     */
    private static ObjectNode questionnaires(State.Patient patient) {
        ObjectNode answer = ClinicianMethods.answer();
        ArrayNode completed = answer.putArray("questionnaires");
        for (JsonNode questionnaire : list(patient, "questionnaires")) {
            ObjectNode copy = State.copy(questionnaire);
            copy.put("seconds_ago", secondsSince(questionnaire.path("completed_at").asText()));
            completed.add(copy);
        }
        answer.put("questionnaire_tasks", list(patient, "questionnaire_tasks"));
        return answer;
    }

    static ObjectNode expectationTemplates(State.Account account) {
        ObjectNode answer = ClinicianMethods.answer();
        answer.put("templates", list(account, "expectation_templates"));
        return answer;
    }

    /**
     * The element of the array equal to the number, or null.
     */
    private static JsonNode findValue(ArrayNode array, int value) {
        for (JsonNode node : array) {
            if (node.asInt() == value) {
                return node;
            }
        }
        return null;
    }

    /**
     * The patient's goals under "clinical_goals"; with "split_out_past_goals" the goals whose dates
     * are all before "local_today" (the server's today without it) under "past_clinical_goals".
     */
    private static ObjectNode clinicalGoals(Call call, State.Patient patient) {
        String today = call.text("local_today") != null ? call.text("local_today") : date(System.currentTimeMillis());
        ObjectNode answer = ClinicianMethods.answer();
        ArrayNode current = answer.putArray("clinical_goals");
        ArrayNode past = answer.putArray("past_clinical_goals");
        for (JsonNode g : list(patient, "clinical_goals")) {
            boolean isPast = g.path("dates").size() > 0;
            for (JsonNode d : g.path("dates")) {
                isPast &= d.asText().compareTo(today) < 0;
            }
            (isPast && call.flag("split_out_past_goals") ? past : current).add(g);
        }
        return answer;
    }

    /**
     * The profile fields the clinician set for the patient, empty until they set one.
     */
    static ObjectNode profile(State.Patient patient, State.Account account) {
        ObjectNode all = object(patient, "profile_by_clinician");
        String email = account.email.toLowerCase(Locale.US);
        return all.has(email) ? (ObjectNode) all.get(email) : all.putObject(email);
    }

    private static ObjectNode notificationPrefs(Call call, State.Patient patient) throws Failure {
        ObjectNode all = object(patient, "notification_preferences");
        String email = call.account().email.toLowerCase(Locale.US);
        return all.has(email) ? (ObjectNode) all.get(email) : all.putObject(email);
    }

    /**
     * A new comment or message written by the clinician, at the "local_time" the app sent.
     */
    private static ObjectNode written(Call call, State.Account account, State.Patient patient) {
        ObjectNode written = StandInServer.MAPPER.createObjectNode();
        written.put("id", call.state.nextId());
        written.put("patient_id", patient.id);
        written.put("local_time", call.text("local_time") != null ? call.text("local_time") : now());
        written.put("from_patient", false);
        written.put("author_email", account.email);
        written.put("author_name", ClinicianMethods.displayName(account));
        written.put("author_avatar_id", account.profile.path("avatar_id").asInt());
        written.put("delayed", call.flag("delay_until_non_do_not_disturb_time"));
        return written;
    }

    /**
     * A comment or message as the given clinician sees it: "from_caller" when they wrote it.
     */
    static ObjectNode forCaller(ObjectNode written, State.Account account) {
        ObjectNode copy = State.copy(written);
        copy.put("from_caller", account.email.equals(written.path("author_email").getTextValue()));
        copy.remove("author_email");
        return copy;
    }

    /**
     * Copies the chosen affirmation image into a comment or message.
     */
    private static void addImage(Call call, ObjectNode into) throws Failure {
        Integer id = call.integer("image_affirmation_id");
        if (id != null) {
            ObjectNode image = findBy(call.state.library("image_affirmations"), "id", id);
            if (image == null) {
                throw Failure.error("no such image");
            }
            into.put("image_affirmation_id", id);
            into.put("image_affirmation_url", image.get("url"));
            into.put("image_affirmation_width", image.get("image_width"));
            into.put("image_affirmation_height", image.get("image_height"));
        }
    }

    /**
     * The array stored for the patient under the name, made empty when there is none.
     */
    static ArrayNode list(State.Patient patient, String name) {
        return list(patient.stored, name);
    }

    /**
     * The array stored for the account under the name, made empty when there is none.
     */
    static ArrayNode list(State.Account account, String name) {
        return list(account.stored, name);
    }

    private static ArrayNode list(Map<String, JsonNode> stored, String name) {
        if (!(stored.get(name) instanceof ArrayNode)) {
            stored.put(name, State.array());
        }
        return (ArrayNode) stored.get(name);
    }

    /**
     * The object stored for the patient under the name, made empty when there is none.
     */
    static ObjectNode object(State.Patient patient, String name) {
        if (!(patient.stored.get(name) instanceof ObjectNode)) {
            patient.stored.put(name, StandInServer.MAPPER.createObjectNode());
        }
        return (ObjectNode) patient.stored.get(name);
    }

    static ObjectNode find(Iterable<ObjectNode> nodes, int id) {
        for (ObjectNode node : nodes) {
            if (node.path("id").getIntValue() == id) {
                return node;
            }
        }
        return null;
    }

    /**
     * The first object of the array whose field has the value (compared as text).
     */
    static ObjectNode findBy(ArrayNode array, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonNode node : array) {
            if (node.has(field) && node.get(field).asText().equals(String.valueOf(value))) {
                return (ObjectNode) node;
            }
        }
        return null;
    }

    static void remove(ArrayNode array, JsonNode node) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == node) {
                array.remove(i);
                return;
            }
        }
    }

    /**
     * The time now as the server writes it, "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Seconds from a time written as {@link #now()} writes it until now; 0 when unreadable.
     */
    static long secondsSince(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return Math.max(0, (System.currentTimeMillis() - format.parse(time).getTime()) / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String date(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(new Date(ms));
    }

}

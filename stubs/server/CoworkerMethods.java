/*
 * Serves co-worker messaging and the private-groups home from the shared library arrays
 * "coworker_conversations", "groups" and "group_invites", and from each account's stored
 * "coworker_invitations", changing those nodes in place. Each handler first resolves the signed-in
 * account with call.account(). Co-workers are worked out again on every request by scanning all
 * accounts for a shared patient or an invitation in either direction, so nothing about them is
 * stored. Conversations are matched to participants by email, ignoring case;
 * start_coworker_conversation reuses a conversation the pair already shares before adding a new
 * one, and new message ids come from state.nextId(). The groups home also writes an id onto each
 * group member that lacks one the first time it is shown.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for clinicians among themselves: messaging co-workers, and the
 * home of the private groups. A clinician's co-workers are the other clinicians of their
 * patients, and those that one of the two invited. Conversations are kept in the library's
 * "coworker_conversations":
 * <pre>
 * [{"key": ..., "emails": [a, b], "messages": [{"id": ..., "author_email": ..., "text": ..., "sent_at": ...}]}]
 * </pre>
 * Groups are the library's "groups" and "group_invites", as the other group methods keep them.
 */
class CoworkerMethods {

    static void register(StandInServer server) {

        server.method("coworker_conversations", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode coworkers = answer.putArray("coworkers");
            for (State.Account other : coworkers(call.state, account)) {
                ObjectNode coworker = coworkers.addObject();
                coworker.put("email", other.email);
                coworker.put("name", ClinicianMethods.displayName(other));
                coworker.put("avatar_id", other.profile.path("avatar_id").asInt());
            }
            ArrayList<ObjectNode> conversations = new ArrayList<>();
            for (JsonNode conversation : call.state.library("coworker_conversations")) {
                if (isParticipant(conversation, account)) {
                    conversations.add(shown(call.state, (ObjectNode) conversation, account));
                }
            }
            // The latest first; times sort as text
            Collections.sort(conversations, (a, b) -> b.path("last_message_at").asText().compareTo(a.path("last_message_at").asText()));
            ArrayNode shownConversations = answer.putArray("conversations");
            for (ObjectNode conversation : conversations) {
                shownConversations.add(conversation);
            }
            return answer;
        });

        server.method("start_coworker_conversation", call -> {
            State.Account account = call.account();
            State.Account other = call.state.account(call.required("coworker_email"));
            if (other == null || !coworkers(call.state, account).contains(other)) {
                throw Failure.error("You can only write to your co-workers.");
            }
            ObjectNode conversation = null;
            for (JsonNode existing : call.state.library("coworker_conversations")) {
                if (isParticipant(existing, account) && isParticipant(existing, other)) {
                    conversation = (ObjectNode) existing;
                }
            }
            if (conversation == null) {
                conversation = call.state.library("coworker_conversations").addObject();
                conversation.put("key", call.state.secret(8));
                ArrayNode emails = conversation.putArray("emails");
                emails.add(account.email);
                emails.add(other.email);
                conversation.putArray("messages");
            }
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("conversation", shown(call.state, conversation, account));
            return answer;
        });

        server.method("coworker_messages", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            ArrayNode messages = answer.putArray("messages");
            for (JsonNode message : conversation(call, account).path("messages")) {
                messages.add(shownMessage(call.state, (ObjectNode) message, account));
            }
            return answer;
        });

        server.method("send_coworker_message", call -> {
            State.Account account = call.account();
            ObjectNode conversation = conversation(call, account);
            ObjectNode message = ((ArrayNode) conversation.get("messages")).addObject();
            message.put("id", call.state.nextId());
            message.put("author_email", account.email);
            message.put("text", text(call));
            message.put("sent_at", PatientMethods.now());
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("message", shownMessage(call.state, message, account));
            return answer;
        });

        server.method("edit_coworker_message", call -> {
            State.Account account = call.account();
            ObjectNode message = PatientMethods.findBy((ArrayNode) conversation(call, account).get("messages"), "id", call.integer("message_id"));
            if (message == null || !account.email.equals(message.path("author_email").asText())) {
                throw Failure.error("You can only edit your own messages.");
            }
            message.put("text", text(call));
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("message", shownMessage(call.state, message, account));
            return answer;
        });

        // No mail can be sent from here: the invitation is kept, and the two are co-workers once
        // the colleague has an account.
        server.method("invite_coworker", call -> {
            State.Account account = call.account();
            String email = call.required("coworker_email").trim();
            if (!ClinicianMethods.EMAIL.matcher(email).matches()) {
                throw Failure.error("Please enter a valid email address.");
            }
            if (email.equalsIgnoreCase(account.email)) {
                throw Failure.error("You can't invite yourself.");
            }
            ObjectNode invitation = invitations(account).addObject();
            invitation.put("name", call.required("name").trim());
            invitation.put("email", email);
            invitation.put("sent_at", PatientMethods.now());
            return ClinicianMethods.answer();
        });

        // ----- private groups -----

        // The clinician's groups profile, the groups with their members, and the invitations.
        server.method("/rr_groups/groups_home", call -> {
            State.Account account = call.account();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("username", account.profile.has("groups_username") ? account.profile.get("groups_username").asText() : null);
            if (account.profile.has("groups_avatar_id")) {
                answer.put("avatar_id", account.profile.get("groups_avatar_id"));
            }
            ArrayNode groups = answer.putArray("groups");
            for (JsonNode group : call.state.library("groups")) {
                ObjectNode entry = groups.addObject();
                entry.put("group", groupModel((ObjectNode) group));
                entry.put("members", members(call.state, (ObjectNode) group));
                ObjectNode member = PatientMethods.findBy(ToolMethods.members((ObjectNode) group), "email", account.email);
                entry.put("is_member", member != null);
                entry.put("is_admin", member != null && member.path("is_admin").asBoolean());
                entry.put("call_room_name", group.has("call_room_name") ? group.get("call_room_name").asText() : null);
            }
            ArrayNode invites = answer.putArray("invites");
            for (JsonNode invite : call.state.library("group_invites")) {
                ObjectNode group = PatientMethods.findBy(call.state.library("groups"), "id", invite.path("group_id").asInt());
                if (group == null || !account.email.equalsIgnoreCase(invite.path("email").asText())) {
                    continue;
                }
                ObjectNode entry = invites.addObject();
                ObjectNode shownInvite = entry.putObject("invite");
                shownInvite.put("id", invite.path("id").asInt());
                shownInvite.put("from_username", invite.has("from_username") ? invite.get("from_username").asText() : group.path("name").asText());
                shownInvite.put("group", groupModel(group));
                entry.put("members", members(call.state, group));
            }
            return answer;
        });
    }

    /**
     * The other clinicians of the account's patients, and those that one of the two invited.
     */
    static List<State.Account> coworkers(State state, State.Account account) {
        ArrayList<State.Account> coworkers = new ArrayList<>();
        for (State.Account other : state.accounts.values()) {
            if (other == account) {
                continue;
            }
            boolean sharePatient = false;
            for (State.Patient patient : other.patients) {
                sharePatient |= account.patients.contains(patient);
            }
            if (sharePatient || invited(account, other) || invited(other, account)) {
                coworkers.add(other);
            }
        }
        return coworkers;
    }

    private static boolean invited(State.Account from, State.Account to) {
        return PatientMethods.findBy(invitations(from), "email", to.email) != null;
    }

    private static ArrayNode invitations(State.Account account) {
        if (!(account.stored.get("coworker_invitations") instanceof ArrayNode)) {
            account.stored.put("coworker_invitations", State.array());
        }
        return (ArrayNode) account.stored.get("coworker_invitations");
    }

    private static boolean isParticipant(JsonNode conversation, State.Account account) {
        for (JsonNode email : conversation.path("emails")) {
            if (email.asText().equalsIgnoreCase(account.email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The conversation named by "conversation_key", which the clinician must be part of.
     */
    private static ObjectNode conversation(Call call, State.Account account) throws Failure {
        ObjectNode conversation = PatientMethods.findBy(call.state.library("coworker_conversations"), "key", call.text("conversation_key"));
        if (conversation == null || !isParticipant(conversation, account)) {
            throw Failure.error("no such conversation");
        }
        return conversation;
    }

    private static String text(Call call) throws Failure {
        String text = call.required("text").trim();
        if (text.isEmpty()) {
            throw Failure.error("The message is empty.");
        }
        return text;
    }

    /**
     * The conversation as the clinician sees it: the co-worker and the last message.
     */
    private static ObjectNode shown(State state, ObjectNode conversation, State.Account account) {
        ObjectNode shown = StandInServer.MAPPER.createObjectNode();
        shown.put("key", conversation.path("key").asText());
        for (JsonNode email : conversation.path("emails")) {
            State.Account other = state.account(email.asText());
            if (other != null && other != account) {
                shown.put("coworker_email", other.email);
                shown.put("coworker_name", ClinicianMethods.displayName(other));
                shown.put("coworker_avatar_id", other.profile.path("avatar_id").asInt());
            }
        }
        JsonNode messages = conversation.path("messages");
        if (messages.size() > 0) {
            JsonNode last = messages.get(messages.size() - 1);
            shown.put("last_message", last.path("text").asText());
            shown.put("last_message_at", last.path("sent_at").asText());
        }
        return shown;
    }

    private static ObjectNode shownMessage(State state, ObjectNode message, State.Account account) {
        ObjectNode shown = State.copy(message);
        State.Account author = state.account(message.path("author_email").asText());
        shown.put("author_name", author != null ? ClinicianMethods.displayName(author) : message.path("author_email").asText());
        shown.put("from_caller", account.email.equals(message.path("author_email").asText()));
        shown.remove("author_email");
        return shown;
    }

    private static ObjectNode groupModel(ObjectNode group) {
        ObjectNode model = StandInServer.MAPPER.createObjectNode();
        model.put("id", group.path("id").asInt());
        model.put("name", group.path("name").asText());
        model.put("description", group.path("description").asText());
        model.put("is_private", group.path("is_private").asBoolean(true));
        model.put("logo_image_url", group.has("logo_image_url") ? group.get("logo_image_url").asText() : null);
        int count = ToolMethods.members(group).size();
        model.put("members_string", count == 1 ? "1 member" : count + " members");
        return model;
    }

    /**
     * The members as the app reads them; each gets an id the first time it is shown.
     */
    private static ArrayNode members(State state, ObjectNode group) {
        ArrayNode members = State.array();
        for (JsonNode member : ToolMethods.members(group)) {
            ObjectNode stored = (ObjectNode) member;
            if (!stored.has("id")) {
                stored.put("id", state.nextId());
            }
            ObjectNode shown = members.addObject();
            shown.put("id", stored.get("id").asInt());
            shown.put("user_id", stored.path("email").asText());
            shown.put("username", stored.path("username").asText());
            shown.put("avatar_id", stored.path("avatar_id").asInt());
            shown.put("is_admin", stored.path("is_admin").asBoolean());
        }
        return members;
    }
}

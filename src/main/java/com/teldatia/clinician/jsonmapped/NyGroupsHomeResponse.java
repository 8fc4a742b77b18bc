package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The private groups as the groups home shows them: the clinician's groups profile (no username
 * until one is saved), the groups with their members, and the invitations waiting for an answer.
 */
public class NyGroupsHomeResponse {
    public String username;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    public ArrayList<GroupEntry> groups;
    public ArrayList<NyGroupDataMemberListAndInvite> invites;

    public static class GroupEntry {
        public NyGroupModel group;
        public ArrayList<NyGroupMember> members;
        @JsonProperty("is_member")
        public boolean isMember;
        @JsonProperty("is_admin")
        public boolean isAdmin;
        /**
         * The room of the group's video call while one is going on, else null.
         */
        @JsonProperty("call_room_name")
        public String callRoomName;
    }
}

package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

/**
 * An invitation to a group together with the group's current members.
 */
public class NyGroupDataMemberListAndInvite {
    public NyGroupInvite invite;
    public ArrayList<NyGroupMember> members;
}

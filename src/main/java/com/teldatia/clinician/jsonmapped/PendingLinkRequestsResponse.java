package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

/**
 * The requests to link with a patient that wait for the clinician's answer.
 */
public class PendingLinkRequestsResponse {
    public ArrayList<PatientLinkInvite> invites;
    public ArrayList<PhysicianReferral> referrals;
}

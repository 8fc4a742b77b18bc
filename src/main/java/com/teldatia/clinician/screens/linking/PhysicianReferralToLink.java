/*
 * Supplies the referral-specific parts of the overridden BaseLinkRequestActivity hooks:
 * readRequest parses the extra into mReferral, showRequest fills the bound views, and requestBody
 * adds the referral's id to body(). showRequest, requestBody and patientName all dereference
 * mReferral without a check, so they rely on readRequest having returned true first.
 */
package com.teldatia.clinician.screens.linking;

import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.PhysicianReferral;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Another clinician's referral of a patient ("theReferralInviteJSON", a PhysicianReferral).
 * Accepting links this clinician with the patient too ("accept_physician_referral", with an
 * optional reply to the referring clinician); declining answers no
 * ("reject_physician_referral").
 */
public class PhysicianReferralToLink extends BaseLinkRequestActivity {

    @InjectExtra(optional = true, value = "theReferralInviteJSON")
    public String theReferralInviteJSON;

    private PhysicianReferral mReferral;

    @Override
    protected boolean readRequest() {
        mReferral = new SAMapper<PhysicianReferral>().fromJSON(theReferralInviteJSON, PhysicianReferral.class);
        // False whenever the mapper yields no referral, the case in which the referral-dependent
        // hooks could not run.
        return mReferral != null;
    }

    @Override
    protected void showRequest() {
        StringHelper stringHelper = new StringHelper(this);
        // The header is formatted with the referring clinician's name and the localized lower-case
        // word that StringHelper picks for a patient or client.
        binding.header.setText(getString(R.string.referral_header_FROM_PATIENT, mReferral.fromClinicianName,
                getString(stringHelper.getPatientClientLCResId())));
        binding.nameLabel.setText(mReferral.patientName);
        binding.patientEmailLabel.setText(mReferral.patientEmail);
        binding.timeAgoLabel.setText(timeAgo(mReferral.sentAt));
        // Null and empty messages are treated alike: for a message of "", hasMessage is false, so
        // the label and the text view are both GONE together.
        boolean hasMessage = mReferral.message != null && !mReferral.message.isEmpty();
        binding.messageFromLabel.setText(getString(R.string.link_invite_message_from_NAME, mReferral.fromClinicianName));
        binding.messageFromLabel.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        binding.messageFromTextView.setText(mReferral.message);
        binding.messageFromTextView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String acceptMethod() {
        return "accept_physician_referral";
    }

    @Override
    protected String rejectMethod() {
        return "reject_physician_referral";
    }

    @Override
    protected ObjectNode requestBody() {
        ObjectNode body = body();
        // The referral is identified to the server only by this id, whichever of the two methods
        // is called.
        body.put("referral_id", mReferral.id);
        return body;
    }

    @Override
    protected String patientName() {
        return mReferral.patientName;
    }

    @Override
    public String screenName() {
        return "PhysicianReferralToLink";
    }
}

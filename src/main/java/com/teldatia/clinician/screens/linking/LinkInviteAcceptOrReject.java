package com.teldatia.clinician.screens.linking;

import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.PatientLinkInvite;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.node.ObjectNode;

/**
 * A patient's request to link, made with the clinician's link code in the patient's app
 * ("inviteJSON", a PatientLinkInvite). Accepting links the patient ("accept_link_invite", with
 * an optional reply); declining tells the patient no ("reject_link_invite").
 */
public class LinkInviteAcceptOrReject extends BaseLinkRequestActivity {

    @InjectExtra(optional = true, value = "inviteJSON")
    public String inviteJSON;

    private PatientLinkInvite mInvite;

    @Override
    protected boolean readRequest() {
        mInvite = new SAMapper<PatientLinkInvite>().fromJSON(inviteJSON, PatientLinkInvite.class);
        return mInvite != null;
    }

    @Override
    protected void showRequest() {
        StringHelper stringHelper = new StringHelper(this);
        binding.header.setText(getString(R.string.link_invite_header_PATIENT, getString(stringHelper.getPatientClientLCResId())));
        binding.nameLabel.setText(mInvite.patientName);
        binding.patientEmailLabel.setText(mInvite.patientEmail);
        binding.timeAgoLabel.setText(timeAgo(mInvite.sentAt));
        boolean hasMessage = mInvite.message != null && !mInvite.message.isEmpty();
        binding.messageFromLabel.setText(getString(R.string.link_invite_message_from_NAME, mInvite.patientName));
        binding.messageFromLabel.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        binding.messageFromTextView.setText(mInvite.message);
        binding.messageFromTextView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String acceptMethod() {
        return "accept_link_invite";
    }

    @Override
    protected String rejectMethod() {
        return "reject_link_invite";
    }

    @Override
    protected ObjectNode requestBody() {
        ObjectNode body = body();
        body.put("invite_id", mInvite.id);
        return body;
    }

    @Override
    protected String patientName() {
        return mInvite.patientName;
    }

    @Override
    public String screenName() {
        return "LinkInviteAcceptOrReject";
    }
}

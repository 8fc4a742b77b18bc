/*
 * Shows one group's details in a screen whose action buttons depend on how the user relates to the
 * group, and sends the matching group request. onCreate reads the JSON extras into model objects.
 * It then hides every action view and turns on only those for one mode: a pending invite, an
 * existing member, or a non-member. Each action method builds a parameter node from mGroup or
 * mInvite and sends one request. On success it shows a toast, sets RESULT_OK and finishes. On
 * failure it offers a retry that calls the same method again. The members list is drawn by the
 * inner Adapter.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInfoBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupInvite;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

/**
 * onCreate reads the fields marked InjectExtra, so they must already hold their extra values when
 * it runs.
 */
public class NyGroupInfo extends RRNoDrawActivity
{
    private ActivityNyGroupInfoBinding binding;
    /**
     * Required extra that onCreate always parses. It is also passed on unchanged to the invite
     * screen.
     */
    @InjectExtra("group_model_json")
    private String groupModelJSON;
    private NyGroupModel mGroup;
    /**
     * Optional extra. When it is absent, mMembers keeps the empty list it starts with, and the
     * members header is hidden.
     */
    @InjectExtra(value = "members_array_json", optional = true)
    private String membersArrayJSON;
    public ArrayList<NyGroupMember> mMembers = new ArrayList<>();
    /**
     * When present, this extra selects invite mode in onCreate regardless of isMember and isAdmin.
     * acceptInvite and rejectInvite also read the mInvite parsed from it.
     */
    @InjectExtra(value = "invite_json", optional = true)
    private String groupInviteJSON;
    private NyGroupInvite mInvite;
    /**
     * Boxed so a missing extra stays null. The Boolean.TRUE.equals checks treat null the same as
     * false.
     */
    @InjectExtra(value = "is_admin", optional = true)
    private Boolean isAdmin;
    @InjectExtra(value = "is_member", optional = true)
    private Boolean isMember;


    @Override
    public void onBackPressed()
    {
        // The pop transition runs after the back navigation has been handed to the superclass.
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any view below is touched.
        binding = ActivityNyGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        // mGroup is parsed before any view setup because the title, logo, text fields and every
        // request read it.
        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupModelJSON, NyGroupModel.class);
        if (membersArrayJSON != null)
            mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(membersArrayJSON, new TypeReference<ArrayList<NyGroupMember>>() {});
        // All six mode-dependent views start hidden, so each branch below only has to turn on its
        // own. inviteSomeoneButton is not hidden here; it keeps its layout visibility unless a
        // branch hides it.
        binding.groupNameForInvite.setVisibility(View.GONE);
        binding.groupInviteFrom.setVisibility(View.GONE);
        binding.joinGroupButton.setVisibility(View.GONE);
        binding.leaveGroupButton.setVisibility(View.GONE);
        binding.acceptInviteButton.setVisibility(View.GONE);
        binding.rejectInviteButton.setVisibility(View.GONE);

        resetTitle(mGroup.name);
        // Branch order sets precedence. For example, with an invite extra present and isMember
        // true, invite mode wins and the leave button stays hidden.
        if (groupInviteJSON != null) {
            binding.acceptInviteButton.setVisibility(View.VISIBLE);
            binding.rejectInviteButton.setVisibility(View.VISIBLE);
            mInvite = new SAMapper<NyGroupInvite>().fromJSON(groupInviteJSON, NyGroupInvite.class);
            binding.groupNameForInvite.setVisibility(View.VISIBLE);
            binding.groupInviteFrom.setVisibility(View.VISIBLE);
            binding.groupNameForInvite.setText(String.format("Group name: %s", mGroup.name));
            binding.groupInviteFrom.setText(String.format("Group invite from %s", mInvite.fromUsername));
            // This overrides the group-name title set just above, and the group name is shown in
            // groupNameForInvite instead.
            resetTitle("Private Group Invite");
            binding.inviteSomeoneButton.setVisibility(View.GONE);
        } else if (Boolean.TRUE.equals(isMember)) {
            binding.leaveGroupButton.setVisibility(View.VISIBLE);
            // In a private group, only admins keep the invite button. Members of a public group,
            // and non-members in the else branch, keep it as laid out.
            if (mGroup.isPrivate && !Boolean.TRUE.equals(isAdmin))
                binding.inviteSomeoneButton.setVisibility(View.GONE);
        } else
            binding.joinGroupButton.setVisibility(View.VISIBLE);

        // An empty list, including when no members extra was given, hides the header.
        binding.membersHeader.setVisibility(mMembers.isEmpty() ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(mGroup.logoImageURL, binding.logoImageView);
        binding.membersTextView.setText(mGroup.membersString);
        binding.privateTextView.setVisibility(mGroup.isPrivate ? View.VISIBLE : View.GONE);
        binding.descriptionTextView.setText(mGroup.description);

        binding.inviteSomeoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {inviteNewMember();}
        });
        binding.joinGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {joinGroup();}
        });
        binding.leaveGroupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {leaveGroup();}
        });
        binding.acceptInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {acceptInvite();}
        });
        binding.rejectInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {rejectInvite();}
        });

        // The adapter is given the same list instance that inviteNewMember later serialises.
        binding.membersList.setAdapter(new Adapter(this, mMembers));
    }

    /**
     * Only reachable in invite mode, the only mode where mInvite is set and the accept button is
     * visible. The request carries the invite id, not the group id.
     */
    private void acceptInvite()
    {
        ObjectNode paramsNode = SAMapper.objectMapperInstance().createObjectNode();
        paramsNode.put("group_invite_id", mInvite.id);

        new SAHTTPRequest<EmptyResponse>(
                "/rr_groups/accept_invite",
                paramsNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String responseText, int tag, HashMap<String, Object> body)
                    {
                        // Retry calls acceptInvite again, which rebuilds the parameters from the
                        // current fields, so no request state is carried over.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry() {acceptInvite();}
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag)
                    {
                        Toast.makeText(NyGroupInfo.this, "Accepted", Toast.LENGTH_LONG).show();
                        Intent returnIntent = new Intent();
                        // This uses the same result key as joinGroup, so the calling screen sees
                        // an accepted invite as a join of this group.
                        returnIntent.putExtra("joined_group_with_id", mGroup.id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        // finish comes before the transition so the pop animation applies to this
                        // screen closing.
                        transitionPopVertical();
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Forwards the original group JSON string rather than re-serialising mGroup, plus the current
     * members list as JSON, so the next screen gets the data this screen was opened with.
     */
    private void inviteNewMember()
    {
        Intent intent = new Intent(this, NyGroupInviteMembers.class);
        intent.putExtra("group_json", groupModelJSON);
        intent.putExtra("members_json", new SAMapper().toJSON(mMembers));
        startActivity(intent);
        // The push transition pairs with the pop transitions used when this screen closes.
        transitionPushVertical();
    }

    /**
     * Only the join button, shown to non-members outside invite mode, calls this. The group is
     * identified by mGroup.id.
     */
    private void joinGroup()
    {
        ObjectNode paramsNode = SAMapper.objectMapperInstance().createObjectNode();
        paramsNode.put("group_id", mGroup.id);

        new SAHTTPRequest<EmptyResponse>(
                "/rr_groups/join_group",
                paramsNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String responseText, int tag, HashMap<String, Object> body)
                    {
                        // A failed join can be retried indefinitely; each retry sends a fresh
                        // request with the same group id.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry() {joinGroup();}
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag)
                    {
                        Toast.makeText(NyGroupInfo.this, "Joined Group", Toast.LENGTH_LONG).show();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("joined_group_with_id", mGroup.id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        transitionPopVertical();
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Reachable only in member mode. The result uses a different key from join and accept, so the
     * caller can tell a leave from a join.
     */
    private void leaveGroup()
    {
        ObjectNode paramsNode = SAMapper.objectMapperInstance().createObjectNode();
        paramsNode.put("group_id", mGroup.id);

        new SAHTTPRequest<EmptyResponse>(
                "/rr_groups/leave_group",
                paramsNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String responseText, int tag, HashMap<String, Object> body)
                    {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry() {leaveGroup();}
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag)
                    {
                        Toast.makeText(NyGroupInfo.this, "Left Group", Toast.LENGTH_LONG).show();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("left_group_with_id", mGroup.id);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        transitionPopVertical();
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Like acceptInvite, this depends on mInvite being set in invite mode.
     */
    private void rejectInvite()
    {
        ObjectNode paramsNode = SAMapper.objectMapperInstance().createObjectNode();
        paramsNode.put("group_invite_id", mInvite.id);

        new SAHTTPRequest<EmptyResponse>(
                "/rr_groups/reject_invite",
                paramsNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String responseText, int tag, HashMap<String, Object> body)
                    {
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
                        {
                            @Override
                            public void retry() {rejectInvite();}
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag)
                    {
                        Toast.makeText(NyGroupInfo.this, "Declined", Toast.LENGTH_LONG).show();
                        // The result intent carries no extras, so the caller only learns that
                        // something changed, not which group was involved.
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                        transitionPopVertical();
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * Inner class, so getView can reach the activity's getResources and getPackageName for the
     * avatar lookup.
     */
    public class Adapter extends ArrayAdapter<NyGroupMember>
    {
        private final Context context;
        private final List<NyGroupMember> members;

        public Adapter(Context context, List<NyGroupMember> members)
        {
            // getView below inflates its own row layout, so each row's look comes from
            // ny_group_member_list_entry.
            super(context, R.layout.questionnaires, members);
            this.context = context;
            this.members = members;
        }

        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent)
        {
            // The inflater is fetched on every call, but it is only used when no recycled row is
            // available.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NyGroupMember member = members.get(position);

            View rowView;
            // Reusing convertView avoids inflating a new row for each scrolled position. Every
            // field is reset below, so old data from a recycled row never shows through.
            if (convertView != null)
                rowView = convertView;
            else
                rowView = inflater.inflate(R.layout.ny_group_member_list_entry, parent, false);
            ImageView avatarImageView = rowView.findViewById(R.id.avatarImageView);
            TextView memberNameTextView = rowView.findViewById(R.id.memberNameTextView);
            TextView adminTextView = rowView.findViewById(R.id.adminTextView);
            // Set in both directions because a recycled row may still show the admin label from a
            // previous member.
            adminTextView.setVisibility(member.isAdmin ? View.VISIBLE : View.GONE);
            // The drawable is found by a name built from the avatar id. For example, avatarId 3
            // looks up "drawable/avatar_no_bg_3" in this package. getIdentifier returns 0 when no
            // such resource exists.
            avatarImageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(member.avatarId), null, getPackageName()));
            memberNameTextView.setText(member.username);

            return rowView;
        }
    }
}

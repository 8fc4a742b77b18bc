package com.teldatia.clinician.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupInviteMembersBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Invites someone to a group by email, with the group's current members listed below. The group
 * and its members come as JSON in the "group_json" and "members_json" extras; the screen stays open
 * after each invite so that several people can be invited.
 */
public class NyGroupInviteMembers extends RRNoDrawActivity {
    @InjectExtra("group_json")
    private String groupJSON;
    @InjectExtra("members_json")
    private String membersJSON;

    private NyGroupModel mGroup;
    private ArrayList<NyGroupMember> mMembers;
    private ActivityNyGroupInviteMembersBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupInviteMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.invite_someone));
        registerThrobber(binding.throbberLayout.throbber);

        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);
        mMembers = new SAMapper<ArrayList<NyGroupMember>>().fromJSON(membersJSON, new TypeReference<ArrayList<NyGroupMember>>() {});
        if (mMembers == null)
            mMembers = new ArrayList<>();

        binding.inviteGroupName.setText(mGroup.name);
        binding.inviteMembersList.setAdapter(new Adapter(this, mMembers));
        binding.sendInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendInvite();
            }
        });
    }

    private void sendInvite() {
        final String email = binding.inviteEmailEdit.getText().toString().trim();
        if (!EmailValidator.getInstance().isValid(email)) {
            binding.inviteEmailEdit.setError(getString(R.string.please_enter_a_valid_email));
            return;
        }

        ObjectNode paramsNode = SAMapper.objectMapperInstance().createObjectNode();
        paramsNode.put("group_id", mGroup.id);
        paramsNode.put("invite_email", email);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<EmptyResponse>(
                "/rr_groups/invite_member",
                paramsNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> body)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A refused invite (already a member, already invited) says why; sending
                        // it again would not help
                        if (failureType == FailureType.BAD_REQUEST && errorMessage != null) {
                            safeShowDialog(new AlertDialog.Builder(NyGroupInviteMembers.this)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(R.string.ok, null)
                                    .create());
                            return;
                        }
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {sendInvite();}
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        Toast.makeText(NyGroupInviteMembers.this, getString(R.string.groups_invite_sent_EMAIL, email), Toast.LENGTH_LONG).show();
                        binding.inviteEmailEdit.setText("");
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public String screenName() {
        return "NyGroupInviteMembers";
    }

    /**
     * One row per member: avatar, username and the admin label.
     */
    public class Adapter extends ArrayAdapter<NyGroupMember> {
        private final List<NyGroupMember> mItems;

        public Adapter(Context context, List<NyGroupMember> items) {
            super(context, R.layout.ny_group_member_list_entry, items);
            mItems = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View rowView = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ny_group_member_list_entry, parent, false);
            NyGroupMember member = mItems.get(position);
            ImageView avatarImageView = rowView.findViewById(R.id.avatarImageView);
            TextView memberNameTextView = rowView.findViewById(R.id.memberNameTextView);
            TextView adminTextView = rowView.findViewById(R.id.adminTextView);
            adminTextView.setVisibility(member.isAdmin ? View.VISIBLE : View.GONE);
            avatarImageView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + member.avatarId, null, getPackageName()));
            memberNameTextView.setText(member.username);
            return rowView;
        }
    }
}

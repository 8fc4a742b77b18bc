/*
 * Loads the groups home from the server each time the screen resumes and keeps the response in
 * mHome. It then rebuilds a flat row list from that response: invitations first, then the groups
 * the clinician belongs to, then the other groups. The list adapter and the item click listener
 * both index into mRows, so the list and its adapter are replaced together in showGroups. A
 * clinician without a profile is sent to profile setup from the profile button or from a group
 * tap. Otherwise a group opens its information, or offers a choice of information and calls.
 * Tapping an invitation opens the information screen.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.NyGroupHomeBinding;
import com.teldatia.clinician.jsonmapped.NyGroupDataMemberListAndInvite;
import com.teldatia.clinician.jsonmapped.NyGroupsHomeResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.BarMenuEntry;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.videocall.JoinGroupActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The private groups home: the clinician's groups profile, the invitations to groups, and the
 * groups, those the clinician belongs to first. A group opens its information (join, leave,
 * invite), and for a member also a video call with its members, or the call going on. Groups need
 * a profile (a username and an avatar) first.
 */
public class NyGroupHome extends RRDrawActivity {

    /**
     * Passed to startActivityForResult whenever the group information screen is opened, for both
     * an invitation and a group.
     */
    public static final int GROUP_INFO_REQUEST_CODE = 631;

    private NyGroupHomeBinding binding;
    /**
     * Null until the first load succeeds; hasProfile treats null as having no profile.
     */
    private NyGroupsHomeResponse mHome;

    /**
     * One row: an invitation or a group.
     */
    private static class Row {
        /**
         * Each row built in showGroups sets exactly one of invite and group. The click listener
         * and the adapter test invite for null to tell the kinds apart.
         */
        NyGroupDataMemberListAndInvite invite;
        NyGroupsHomeResponse.GroupEntry group;
    }

    /**
     * Item positions from the list view map straight into this list, so it must be the same list
     * the current adapter was given.
     */
    private ArrayList<Row> mRows = new ArrayList<>();

    private void loadGroups() {
        // The throbber is hidden again on both success and failure.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("/rr_groups/groups_home", null, app.getCredentials(), new SAHTTPDelegate<NyGroupsHomeResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Retry runs the whole load again, including the throbber.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadGroups();
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupsHomeResponse response, int tag) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // mHome must be set before showGroups, which reads it for the profile and the
                // rows.
                mHome = response;
                showGroups();
            }
        }, 1, NyGroupsHomeResponse.class, app);
    }

    private boolean hasProfile() {
        // Only a non-empty username counts as a profile; the avatar is not checked.
        return mHome != null && mHome.username != null && !mHome.username.isEmpty();
    }

    private void showGroups() {
        if (hasProfile()) {
            binding.profileLabel.setText(getString(R.string.groups_username_NAME, mHome.username));
            binding.profileButton.setText(R.string.groups_edit_profile);
            binding.profileAvatar.setVisibility(View.VISIBLE);
            // The avatar drawable is found by name at run time, and a missing avatarId falls back
            // to the suffix 0. For example, avatarId 3 looks up avatar_no_bg_3.
            binding.profileAvatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_"
                    + (mHome.avatarId == null ? 0 : mHome.avatarId), null, getPackageName()));
        } else {
            binding.profileLabel.setText(R.string.groups_profile_needed);
            binding.profileButton.setText(R.string.groups_set_up_profile);
            binding.profileAvatar.setVisibility(View.GONE);
        }

        // A fresh list is built on each call instead of clearing the old one. The new adapter
        // below is handed this same list.
        mRows = new ArrayList<>();
        if (mHome.invites != null) {
            for (NyGroupDataMemberListAndInvite invite : mHome.invites) {
                Row row = new Row();
                row.invite = invite;
                mRows.add(row);
            }
        }
        if (mHome.groups != null) {
            // Two passes over the groups. The first adds the groups where isMember is true and the
            // second adds the rest, so server order is kept within each part. For example, A (not
            // a member), B (member) and C (member) become B, C, A.
            for (boolean members : new boolean[]{true, false}) {
                for (NyGroupsHomeResponse.GroupEntry group : mHome.groups) {
                    if (group.isMember == members) {
                        Row row = new Row();
                        row.group = group;
                        mRows.add(row);
                    }
                }
            }
        }
        // The empty message shows only when there are neither invitations nor groups.
        binding.noGroups.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listView.setAdapter(new GroupAdapter(this, mRows));
    }

    private void openProfile() {
        Intent intent = new Intent(this, NyGroupsProfile.class);
        // Without a profile the profile screen gets no extras, so it starts blank for setup. With
        // one, it gets the current username and any avatar.
        if (hasProfile()) {
            intent.putExtra("username", mHome.username);
            if (mHome.avatarId != null) {
                intent.putExtra("avatar_id", mHome.avatarId);
            }
        }
        startActivity(intent);
        transitionPushVertical();
    }

    private void openInvite(NyGroupDataMemberListAndInvite invite) {
        Intent intent = new Intent(this, NyGroupInfo.class);
        // The invitation, its group and the group's members are passed as JSON strings. An invitee
        // is given as neither a member nor an admin.
        intent.putExtra("invite_json", new SAMapper().toJSON(invite.invite));
        intent.putExtra("group_model_json", new SAMapper().toJSON(invite.invite.group));
        intent.putExtra("members_array_json", new SAMapper().toJSON(invite.members));
        intent.putExtra("is_member", false);
        intent.putExtra("is_admin", false);
        startActivityForResult(intent, GROUP_INFO_REQUEST_CODE);
        transitionPushVertical();
    }

    private void openGroupInfo(NyGroupsHomeResponse.GroupEntry group) {
        Intent intent = new Intent(this, NyGroupInfo.class);
        // The group entry's own membership and admin flags decide what the information screen
        // offers.
        intent.putExtra("group_model_json", new SAMapper().toJSON(group.group));
        intent.putExtra("members_array_json", new SAMapper().toJSON(group.members));
        intent.putExtra("is_member", group.isMember);
        intent.putExtra("is_admin", group.isAdmin);
        startActivityForResult(intent, GROUP_INFO_REQUEST_CODE);
        transitionPushVertical();
    }

    private void callGroup(NyGroupsHomeResponse.GroupEntry group) {
        RRAnalytics.event(screenName(), "ClickedButton", "CallGroup", RRAnalytics.valueInt1(group.group.id), "uiDVKLes");
        Intent intent = new Intent(this, NYGroupSelectVideoCallRecipients.class);
        // The recipient screen gets the group id and the member list to choose from.
        intent.putExtra("gp_group_id", group.group.id);
        intent.putParcelableArrayListExtra("members", group.members);
        startActivity(intent);
        transitionPushVertical();
    }

    private void joinGroupCall(NyGroupsHomeResponse.GroupEntry group) {
        RRAnalytics.event(screenName(), "ClickedButton", "JoinGroupCall", RRAnalytics.valueInt1(group.group.id), "1f7Eji3x");
        // This is reached only when callRoomName is non-null, because the join option is offered
        // only then.
        startActivity(JoinGroupActivity.getLaunchIntent(this, group.group.id, group.callRoomName, null));
        transitionPushVertical();
    }

    /**
     * A member chooses between the group's information and a call; others see the information.
     */
    private void groupTapped(final NyGroupsHomeResponse.GroupEntry group) {
        // Without a profile, every group tap opens profile setup instead.
        if (!hasProfile()) {
            openProfile();
            return;
        }
        // A non-member gets no choice and goes straight to the group's information.
        if (!group.isMember) {
            openGroupInfo(group);
            return;
        }
        final ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.groups_info));
        options.add(getString(R.string.groups_video_call));
        // The option positions are 0 for information, 1 for a video call, and 2 for joining the
        // current call when one is going on. onClick maps which to these positions, so their order
        // must stay as built here.
        if (group.callRoomName != null) {
            options.add(getString(R.string.groups_join_call));
        }
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(group.group.name)
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGroupInfo(group);
                        } else if (which == 1) {
                            callGroup(group);
                        } else {
                            joinGroupCall(group);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NyGroupHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.private_groups), true, 0);
        barMenu().setSelectedEntry(BarMenuEntry.SETTINGS_VARIABLE, MoreMenuEntry.PRIVATE_GROUPS, null);

        binding.profileButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openProfile();
            }
        });
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mRows, the list given to the current adapter by showGroups.
                Row row = mRows.get(position);
                if (row.invite != null) {
                    openInvite(row.invite);
                } else {
                    groupTapped(row.group);
                }
            }
        });
    }

    /**
     * The groups are read again whenever the screen comes back: a profile saved, a group joined
     * or left.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume refreshes the list after a profile is saved or a group is joined or
        // left on another screen.
        loadGroups();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadMainMenu(false);
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "NyGroupHome";
    }

    public class GroupAdapter extends ArrayAdapter<Row> {
        private final List<Row> mItems;

        GroupAdapter(Context context, List<Row> items) {
            super(context, R.layout.ny_group_list_entry, items);
            mItems = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row view is reused. Its child views are found by tag, not by id.
            View rowView = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ny_group_list_entry, parent, false);
            Row row = mItems.get(position);
            ImageView logo = rowView.findViewWithTag("logo");
            TextView name = rowView.findViewWithTag("name");
            TextView detail = rowView.findViewWithTag("detail");

            if (row.invite != null) {
                ImageLoader.getInstance().displayImage(row.invite.invite.group.logoImageURL, logo);
                name.setText(row.invite.invite.group.name);
                // An invitation row shows the group's logo and name and who sent the invitation.
                detail.setText(getString(R.string.groups_invite_from_NAME, row.invite.invite.fromUsername));
            } else {
                ImageLoader.getInstance().displayImage(row.group.group.logoImageURL, logo);
                name.setText(row.group.group.name);
                // A null member string shows as empty text rather than failing the formatting.
                String members = row.group.group.membersString == null ? "" : row.group.group.membersString;
                // A call going on takes priority in the detail text. Membership comes next, and a
                // group the clinician has not joined shows only its members.
                if (row.group.callRoomName != null) {
                    detail.setText(getString(R.string.groups_call_going_on_MEMBERS, members));
                } else if (row.group.isMember) {
                    detail.setText(getString(R.string.groups_member_MEMBERS, members));
                } else {
                    detail.setText(members);
                }
            }
            return rowView;
        }
    }
}

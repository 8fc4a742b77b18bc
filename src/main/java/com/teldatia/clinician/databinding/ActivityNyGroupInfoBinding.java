/*
 * Binds the group info layout: invite accept and reject buttons, invite and join, leave buttons, a
 * logo, a description, member header, list and count texts, a privacy text, and a nested toolbar
 * binding. Both inflate methods end in bind. bind looks up the fourteen ids in a fixed order and
 * builds the instance through the private constructor only when each one is found. The first id
 * not found makes bind throw with that id's name. No throbber is bound in this layout; the toolbar
 * is its only nested binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityNyGroupInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to LinearLayout, so any other root type
   * fails before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptInviteButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView groupInviteFrom;

  @NonNull
  public final TextView groupNameForInvite;

  @NonNull
  public final Button inviteSomeoneButton;

  @NonNull
  public final Button joinGroupButton;

  @NonNull
  public final Button leaveGroupButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView membersHeader;

  /**
   * A ListView looked up under R.id.membersList.
   */
  @NonNull
  public final ListView membersList;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final TextView privateTextView;

  @NonNull
  public final Button rejectInviteButton;

  /**
   * Nested binding made from the view under toolbar_layout rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNyGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptInviteButton, @NonNull TextView descriptionTextView,
      @NonNull TextView groupInviteFrom, @NonNull TextView groupNameForInvite,
      @NonNull Button inviteSomeoneButton, @NonNull Button joinGroupButton,
      @NonNull Button leaveGroupButton, @NonNull ImageView logoImageView,
      @NonNull TextView membersHeader, @NonNull ListView membersList,
      @NonNull TextView membersTextView, @NonNull TextView privateTextView,
      @NonNull Button rejectInviteButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.descriptionTextView = descriptionTextView;
    this.groupInviteFrom = groupInviteFrom;
    this.groupNameForInvite = groupNameForInvite;
    this.inviteSomeoneButton = inviteSomeoneButton;
    this.joinGroupButton = joinGroupButton;
    this.leaveGroupButton = leaveGroupButton;
    this.logoImageView = logoImageView;
    this.membersHeader = membersHeader;
    this.membersList = membersList;
    this.membersTextView = membersTextView;
    this.privateTextView = privateTextView;
    this.rejectInviteButton = rejectInviteButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against a
    // container and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, which bind requires, while a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ny_group_info, parent, false);
    // When attachToParent is true, parent is dereferenced here and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so leaving the block keeps the first missing id. For
    // example, if groupInviteFrom is absent, acceptInviteButton and descriptionTextView pass, id
    // stays R.id.groupInviteFrom, and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.acceptInviteButton;
      // findViewById searches the whole subtree under rootView and returns null when no view has
      // the id. If two views share an id, the first match is kept.
      Button acceptInviteButton = rootView.findViewById(id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupInviteFrom;
      TextView groupInviteFrom = rootView.findViewById(id);
      if (groupInviteFrom == null) {
        break missingId;
      }

      id = R.id.groupNameForInvite;
      TextView groupNameForInvite = rootView.findViewById(id);
      if (groupNameForInvite == null) {
        break missingId;
      }

      id = R.id.inviteSomeoneButton;
      Button inviteSomeoneButton = rootView.findViewById(id);
      if (inviteSomeoneButton == null) {
        break missingId;
      }

      id = R.id.joinGroupButton;
      Button joinGroupButton = rootView.findViewById(id);
      if (joinGroupButton == null) {
        break missingId;
      }

      id = R.id.leaveGroupButton;
      Button leaveGroupButton = rootView.findViewById(id);
      if (leaveGroupButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.membersHeader;
      TextView membersHeader = rootView.findViewById(id);
      if (membersHeader == null) {
        break missingId;
      }

      id = R.id.membersList;
      ListView membersList = rootView.findViewById(id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.membersTextView;
      TextView membersTextView = rootView.findViewById(id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.privateTextView;
      TextView privateTextView = rootView.findViewById(id);
      if (privateTextView == null) {
        break missingId;
      }

      id = R.id.rejectInviteButton;
      Button rejectInviteButton = rootView.findViewById(id);
      if (rejectInviteButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped by ToolbarBinding.bind, and only the binding is stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all fourteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityNyGroupInfoBinding((LinearLayout) rootView, acceptInviteButton,
          descriptionTextView, groupInviteFrom, groupNameForInvite, inviteSomeoneButton,
          joinGroupButton, leaveGroupButton, logoImageView, membersHeader, membersList,
          membersTextView, privateTextView, rejectInviteButton, binding_toolbarLayout);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name, such as one
    // ending in id/groupInviteFrom, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite members layout: an email EditText, a group-name TextView, a ListView, a send
 * button, and nested throbber and toolbar bindings. Both inflate methods produce a root that is
 * handed to bind. bind resolves the six ids in order and constructs the instance only when all are
 * present. Otherwise it throws an exception naming the first one not found, so no field of a
 * returned instance is null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.teldatia.clinician.R;

/**
 * The view binding of the activity_ny_group_invite_members layout.
 */
public final class ActivityNyGroupInviteMembersBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inviteEmailEdit;

  @NonNull
  public final TextView inviteGroupName;

  @NonNull
  public final ListView inviteMembersList;

  @NonNull
  public final Button sendInviteButton;

  /**
   * Nested binding made from the view under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Nested binding made from the view under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityNyGroupInviteMembersBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inviteEmailEdit,
      @NonNull TextView inviteGroupName,
      @NonNull ListView inviteMembersList,
      @NonNull Button sendInviteButton,
      @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.inviteEmailEdit = inviteEmailEdit;
    this.inviteGroupName = inviteGroupName;
    this.inviteMembersList = inviteMembersList;
    this.sendInviteButton = sendInviteButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller must attach the returned root and that its layout attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of the parent, which is the view bind needs. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ny_group_invite_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. If sendInviteButton is missing, the first three
    // lookups pass, id stays R.id.sendInviteButton, and the throbber and toolbar are never looked
    // up.
    missingId: {
      id = R.id.inviteEmailEdit;
      EditText inviteEmailEdit = rootView.findViewById(id);
      if (inviteEmailEdit == null) {
        break missingId;
      }

      id = R.id.inviteGroupName;
      TextView inviteGroupName = rootView.findViewById(id);
      if (inviteGroupName == null) {
        break missingId;
      }

      id = R.id.inviteMembersList;
      ListView inviteMembersList = rootView.findViewById(id);
      if (inviteMembersList == null) {
        break missingId;
      }

      id = R.id.sendInviteButton;
      Button sendInviteButton = rootView.findViewById(id);
      if (sendInviteButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The view under throbber_layout is wrapped here, and only the resulting binding is kept.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all six lookups succeed. The cast requires a LinearLayout root.
      return new ActivityNyGroupInviteMembersBinding((LinearLayout) rootView, inviteEmailEdit,
          inviteGroupName, inviteMembersList, sendInviteButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Turns the failed id into its resource name, such as one ending in id/sendInviteButton, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

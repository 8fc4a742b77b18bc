/*
 * Gives typed access to a list entry made of an avatar image and two labels, name and display
 * state, under a LinearLayout root. The one-argument inflate builds an entry on its own. The
 * three-argument form lets a container supply layout params and can add the view to it. bind
 * checks the three IDs in order and builds the object only when all are found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class UnitedMemberListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView displayStateLabel;

  @NonNull
  public final TextView nameLabel;

  private UnitedMemberListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView displayStateLabel,
      @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.displayStateLabel = displayStateLabel;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitedMemberListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitedMemberListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.united_member_list_entry, parent, false);
    // When attachToParent is false, parent only shapes the layout params and the root stays
    // unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitedMemberListEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.displayStateLabel;
      TextView displayStateLabel = rootView.findViewById(id);
      if (displayStateLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The three child views may sit anywhere below it,
      // since findViewById searches all descendants.
      return new UnitedMemberListEntryBinding((LinearLayout) rootView, avatarImageView,
          displayStateLabel, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the activity_ny_groups_profile layout as typed final fields: the avatar
 * image and its clickable row, the done button, the name field, and bindings for the included
 * throbber and toolbar. inflate builds the view tree and hands its root to bind, and bind can also
 * be called on a tree inflated elsewhere. Either way, bind must find every view or it throws.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityNyGroupsProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout avatarClickable;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind after each view has been found in the tree.
   */
  private ActivityNyGroupsProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout avatarClickable, @NonNull Button doneButton,
      @NonNull EditText nameEdit, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarClickable = avatarClickable;
    this.doneButton = doneButton;
    this.nameEdit = nameEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the layout's own root, and bind would then search and cast the wrong view. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ny_groups_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block to the error path below, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarClickable;
      LinearLayout avatarClickable = rootView.findViewById(id);
      if (avatarClickable == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included throbber view gets its own binding, whose bind checks that layout's children
      // and may throw for them.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityNyGroupsProfileBinding((RelativeLayout) rootView, avatar, avatarClickable,
          doneButton, nameEdit, binding_throbberLayout, binding_toolbarLayout);
    }
    // Resolves the numeric ID to its resource name for the message. Only the first missing view in
    // lookup order is reported, so with both absent, avatar is named rather than done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

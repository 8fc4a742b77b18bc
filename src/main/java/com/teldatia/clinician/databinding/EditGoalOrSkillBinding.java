/*
 * Wraps the edit_goal_or_skill layout, exposing a description label, an edit label and a name
 * check box under a LinearLayout root. bind resolves them in that order. The first id not found
 * ends the lookup and its resource name goes into a NullPointerException; otherwise one binding
 * holds all three views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class EditGoalOrSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView edit;

  /**
   * name is a CheckBox, not a TextView, so callers can read and set its checked state as well as
   * its text.
   */
  @NonNull
  public final CheckBox name;

  private EditGoalOrSkillBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView edit, @NonNull CheckBox name) {
    this.rootView = rootView;
    this.description = description;
    this.edit = edit;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGoalOrSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGoalOrSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_goal_or_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGoalOrSkillBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      CheckBox name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new EditGoalOrSkillBinding((LinearLayout) rootView, description, edit, name);
    }
    // Example: if description and edit resolve but name does not, id still equals R.id.name here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

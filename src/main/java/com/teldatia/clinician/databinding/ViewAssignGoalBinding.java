/*
 * Binds the view_assign_goal layout: assign and view buttons plus skill goal name and description
 * texts. The only inflate form inflates into a required parent and binds that parent, which
 * becomes the root view. bind checks the four IDs in order and builds the object only when all are
 * found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

public final class ViewAssignGoalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button assignButton;

  @NonNull
  public final TextView skillGoalDesc;

  @NonNull
  public final TextView skillGoalName;

  @NonNull
  public final Button viewButton;

  /**
   * The constructor is private, so callers get instances only through inflate or bind.
   */
  private ViewAssignGoalBinding(@NonNull View rootView, @NonNull Button assignButton,
      @NonNull TextView skillGoalDesc, @NonNull TextView skillGoalName, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.assignButton = assignButton;
    this.skillGoalDesc = skillGoalDesc;
    this.skillGoalName = skillGoalName;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssignGoalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_assign_goal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAssignGoalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.assign_button;
      // findViewById searches rootView and all its descendants, so these views need not be direct
      // children of the parent.
      Button assignButton = rootView.findViewById(id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.skill_goal_desc;
      TextView skillGoalDesc = rootView.findViewById(id);
      if (skillGoalDesc == null) {
        break missingId;
      }

      id = R.id.skill_goal_name;
      TextView skillGoalName = rootView.findViewById(id);
      if (skillGoalName == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      return new ViewAssignGoalBinding(rootView, assignButton, skillGoalDesc, skillGoalName,
          viewButton);
    }
    // Example: if assign_button is present but skill_goal_desc is absent, id holds
    // R.id.skill_goal_desc. The name text and view button are never checked, and the message names
    // the description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the simple_add_goals layout: an add button, goal name and description fields, and three
 * included layouts (patient bar, throbber, toolbar). Each included layout is wrapped in its own
 * nested binding. bind checks IDs in field order and stops at the first that is absent. Each
 * nested binding is created right after its view is found, so a later failure can leave earlier
 * nested bindings built but unused. The root must be a RelativeLayout because it is cast to one.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SimpleAddGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final MaterialEditText goalDesc;

  @NonNull
  public final MaterialEditText goalName;

  /**
   * Nested binding over the view with ID patient_bar_layout; its children are reached through this
   * object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Receives finished nested bindings rather than raw views, so callers never handle the included
   * layouts directly.
   */
  private SimpleAddGoalsBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull MaterialEditText goalDesc, @NonNull MaterialEditText goalName,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.goalDesc = goalDesc;
    this.goalName = goalName;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleAddGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleAddGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; when attachToParent is true the root is attached
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.simple_add_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleAddGoalsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order: add_button, goal_desc, goal_name, patient_bar_layout, throbber_layout,
    // toolbar_layout. For example, if only goal_name is absent, id is R.id.goal_name and none of
    // the three nested bindings is created.
    missingId: {
      id = R.id.add_button;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.goal_desc;
      MaterialEditText goalDesc = rootView.findViewById(id);
      if (goalDesc == null) {
        break missingId;
      }

      id = R.id.goal_name;
      MaterialEditText goalName = rootView.findViewById(id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Wraps the view immediately after its null check; the throbber and toolbar steps below
      // follow the same check-then-wrap pattern.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new SimpleAddGoalsBinding((RelativeLayout) rootView, addButton, goalDesc, goalName,
          binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the meal-adding layout: one list view plus three included sub-layouts, a patient bar, a
 * throbber and a toolbar, each wrapped in its own binding. inflate loads the layout without
 * attaching, optionally adds the root to a parent, then calls bind. bind checks the four IDs in
 * order, building the nested bindings as it goes, and throws naming the first ID it cannot find.
 * Otherwise it returns a binding whose root is cast to FrameLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class AddMealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView mealNameListView;

  /**
   * Nested binding for the included patient bar; its children are reached through it, not through
   * this class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private AddMealBinding(@NonNull FrameLayout rootView, @NonNull ListView mealNameListView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.mealNameListView = mealNameListView;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned. attachToParent true requires
    // a non-null parent, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.add_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMealBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if mealNameListView and the patient bar are found but the throbber is not,
    // PatientBarBinding.bind has already run, id is R.id.throbber_layout, and the exception names
    // throbber_layout.
    missingId: {
      id = R.id.mealNameListView;
      ListView mealNameListView = rootView.findViewById(id);
      if (mealNameListView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind checks the throbber's own children and can throw its own exception
      // before the toolbar is looked up.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all four lookups succeed; the cast needs a FrameLayout root.
      return new AddMealBinding((FrameLayout) rootView, mealNameListView,
          binding_patientBarLayout, binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

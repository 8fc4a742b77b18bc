/*
 * Holds typed references to the views of the view_clinical_goal layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind; bind can also be called
 * directly on an inflated tree. bind looks up three text views and a step container, and wraps the
 * patient bar, throbber and toolbar includes in their own bindings, whose bind calls check those
 * sub-trees. The first missing ID stops the search and is reported by name in a
 * NullPointerException, so callers never receive a binding with a null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ViewClinicalGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView datesTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ViewClinicalGoalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView datesTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView nameTextView, @NonNull PatientBarBinding patientBarLayout,
      @NonNull LinearLayout step1Container, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.datesTextView = datesTextView;
    this.descriptionTextView = descriptionTextView;
    this.nameTextView = nameTextView;
    this.patientBarLayout = patientBarLayout;
    this.step1Container = step1Container;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicalGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClinicalGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout parameters; when
    // attachToParent is true the root is added afterwards by addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_clinical_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClinicalGoalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id equal to the ID that was not found.
    missingId: {
      id = R.id.datesTextView;
      TextView datesTextView = rootView.findViewById(id);
      if (datesTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar include is wrapped here, immediately after its root is found, so that its
      // own checks run in lookup order.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.step1Container;
      LinearLayout step1Container = rootView.findViewById(id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber include gets its own binding in the same way; a view missing inside it fails
      // within ThrobberBinding.bind, not in this method.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped last, matching the order of the fields.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new ViewClinicalGoalBinding((RelativeLayout) rootView, datesTextView,
          descriptionTextView, nameTextView, binding_patientBarLayout, step1Container,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

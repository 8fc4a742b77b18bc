/*
 * Binds the patient_onboarding_treatment_type layout to typed fields. inflate inflates the layout
 * and hands the root to bind. bind checks eight required ids in order, wraps the patient bar,
 * throbber and toolbar includes in their own bindings, and then calls the private constructor. The
 * first missing id stops binding with a NullPointerException that names it, so every instance
 * holds only non-null references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientOnboardingTreatmentTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Separate from toolbarLayout: toolBar is a LinearLayout held directly, while toolbarLayout is
   * the included layout wrapped as a ToolbarBinding.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so only bind creates instances, and only after all of its lookups succeed.
   */
  private PatientOnboardingTreatmentTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLabel, @NonNull ListView listView,
      @NonNull LinearLayout loggingGoalsContainer, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.listView = listView;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, leaving bind the layout root. attachToParent true requires a
    // non-null parent, and a later bind failure leaves the root attached.
    View root = inflater.inflate(R.layout.patient_onboarding_treatment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingTreatmentTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so if headerLabel and loggingGoalsContainer are both absent, the
    // message names headerLabel.
    missingId: {
      id = R.id.headerLabel;
      // Returns the first view under rootView with this id; a match of another class throws
      // ClassCastException on this typed assignment.
      TextView headerLabel = rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      LinearLayout loggingGoalsContainer = rootView.findViewById(id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The found include is wrapped by PatientBarBinding.bind, so callers reach its inner views
      // through the binding.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolBar;
      LinearLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException unless bind was given the RelativeLayout root of this
      // layout.
      return new PatientOnboardingTreatmentTypeBinding((RelativeLayout) rootView, headerLabel,
          listView, loggingGoalsContainer, nextButton, binding_patientBarLayout,
          binding_throbberLayout, toolBar, binding_toolbarLayout);
    }
    // Converts the failing integer id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

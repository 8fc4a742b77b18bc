/*
 * Binds the patient_onboarding_expectation_settings layout, rooted in a RelativeLayout, to final
 * typed fields. Besides the next button and the toolBar row, it exposes a FrameLayout found by id
 * fragment_container and nested bindings for the three included layouts. Both inflate methods end
 * in bind. bind checks six ids in order and throws, naming the first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientOnboardingExpectationSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * This LinearLayout is distinct from toolbarLayout, which wraps the view with id toolbar_layout
   * in a ToolbarBinding.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private PatientOnboardingExpectationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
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
  public static PatientOnboardingExpectationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingExpectationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the layout root that bind expects.
    // The parent still contributes layout params.
    View root = inflater.inflate(R.layout.patient_onboarding_expectation_settings, parent, false);
    // parent.addView runs only when attachToParent is true, and it then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingExpectationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the missing view. For example, if
      // nextButton is absent, id is R.id.nextButton and the three include ids after it are never
      // checked.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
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
      // The nested bind validates the included layout's own children and may throw for one of them
      // before this method continues.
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

      // The cast to RelativeLayout throws ClassCastException if the layout's root is of another
      // type.
      return new PatientOnboardingExpectationSettingsBinding((RelativeLayout) rootView,
          fragmentContainer, nextButton, binding_patientBarLayout, binding_throbberLayout, toolBar,
          binding_toolbarLayout);
    }
    // Reached only by a break. The numeric id is turned into its resource name so that the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

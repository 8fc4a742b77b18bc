/*
 * Binds the patient_onboarding_program_goals_and_skills layout to typed fields. inflate inflates
 * the layout without letting the inflater attach it, optionally adds it to the parent, and then
 * calls bind. bind resolves fifteen required ids in a fixed order and wraps the patient bar,
 * throbber and toolbar includes in their own bindings. The first missing id aborts with a
 * NullPointerException naming it. As a result, the private constructor only receives non-null
 * views, and an instance keeps no state beyond these references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class PatientOnboardingProgramGoalsAndSkillsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout
   * root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout nextBar;

  @NonNull
  public final Button nextButton;

  /**
   * Stored as a PatientBarBinding built from the included view, so its inner views are reached
   * through that binding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondaryContainer;

  /**
   * A plain RadioGroup looked up by its own id, separate from the SegmentedGroup yesNo and its two
   * RadioButtons.
   */
  @NonNull
  public final RadioGroup templateContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup yesNo;

  @NonNull
  public final RadioButton yesNoNo;

  @NonNull
  public final RadioButton yesNoYes;

  /**
   * Private, so bind is the only way to build an instance, and it passes each view only after a
   * null check.
   */
  private PatientOnboardingProgramGoalsAndSkillsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView headerLabel,
      @NonNull TextView infoLabel, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull LinearLayout nextBar, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout secondaryContainer, @NonNull RadioGroup templateContainer,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup yesNo, @NonNull RadioButton yesNoNo, @NonNull RadioButton yesNoYes) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.headerLabel = headerLabel;
    this.infoLabel = infoLabel;
    this.mainView = mainView;
    this.nextBar = nextBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.scrollView = scrollView;
    this.secondaryContainer = secondaryContainer;
    this.templateContainer = templateContainer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.yesNo = yesNo;
    this.yesNoNo = yesNoNo;
    this.yesNoYes = yesNoYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent layout params for the root; the
    // three-argument overload supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout params and the returned
    // view is the layout root, which bind needs. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.patient_onboarding_program_goals_and_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so an exception from bind leaves the root already attached.
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingProgramGoalsAndSkillsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup so that a break carries it out. Because the order is fixed,
    // if infoLabel and templateContainer are both missing, the message names infoLabel.
    missingId: {
      id = R.id.autotext;
      // findViewById checks rootView and its descendants and returns the first match; a duplicate
      // id binds that first view, and a view of another class throws ClassCastException here.
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextBar;
      LinearLayout nextBar = rootView.findViewById(id);
      if (nextBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Only presence is checked on the raw view; PatientBarBinding.bind resolves the views inside
      // the include.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      LinearLayout secondaryContainer = rootView.findViewById(id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.templateContainer;
      RadioGroup templateContainer = rootView.findViewById(id);
      if (templateContainer == null) {
        break missingId;
      }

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

      id = R.id.yesNo;
      SegmentedGroup yesNo = rootView.findViewById(id);
      if (yesNo == null) {
        break missingId;
      }

      id = R.id.yesNo_no;
      RadioButton yesNoNo = rootView.findViewById(id);
      if (yesNoNo == null) {
        break missingId;
      }

      id = R.id.yesNo_yes;
      RadioButton yesNoYes = rootView.findViewById(id);
      if (yesNoYes == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast requires rootView to be a
      // RelativeLayout and throws ClassCastException for any other view.
      return new PatientOnboardingProgramGoalsAndSkillsBinding((RelativeLayout) rootView, autotext,
          headerLabel, infoLabel, mainView, nextBar, nextButton, binding_patientBarLayout,
          scrollView, secondaryContainer, templateContainer, binding_throbberLayout,
          binding_toolbarLayout, yesNo, yesNoNo, yesNoYes);
    }
    // getResourceName yields the id in package:type/entry form, giving a readable name in the
    // message instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

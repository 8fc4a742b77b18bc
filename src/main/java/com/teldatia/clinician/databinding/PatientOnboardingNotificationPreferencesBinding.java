/*
 * Binds the patient_onboarding_notification_preferences layout to typed fields. inflate inflates
 * the layout and passes the root to bind. bind checks six required ids in order and wraps the
 * patient bar, throbber and toolbar includes in their own binding classes before calling the
 * private constructor. A missing id ends bind with a NullPointerException naming it, so any
 * instance holds only non-null references.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientOnboardingNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * toolBar and toolbarLayout are separate ids: toolBar is a LinearLayout held directly, while
   * toolbarLayout is the included layout wrapped as a ToolbarBinding.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private PatientOnboardingNotificationPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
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
  public static PatientOnboardingNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root; prefer the
    // three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's own root, and addView on a
    // null parent would fail when attachToParent is true.
    View root = inflater.inflate(R.layout.patient_onboarding_notification_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a bind failure leaves the root attached to the parent.
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingNotificationPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in this order, so with both nextButton and toolBar absent, the message names
    // nextButton.
    missingId: {
      id = R.id.listView;
      // Returns the first matching view under rootView; a view with this id but another class
      // throws ClassCastException on this typed assignment.
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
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
      // Wraps the found view so patientBarLayout is exposed as a binding rather than a raw View.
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

      // The RelativeLayout cast means bind must receive the layout root itself; any other view
      // type throws ClassCastException.
      return new PatientOnboardingNotificationPreferencesBinding((RelativeLayout) rootView, listView,
          nextButton, binding_patientBarLayout, binding_throbberLayout, toolBar, binding_toolbarLayout);
    }
    // Converts the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the volunteer-agreement onboarding layout so callers reach its four buttons and its
 * embedded toolbar through typed fields instead of repeated lookups. inflate builds the view tree
 * and passes its root to bind. bind resolves each required child once, wraps the included toolbar
 * in its own ToolbarBinding, and either returns a populated instance or throws, naming the first
 * view it could not find. An instance holds only these final references and keeps no other state.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientOnboardingVolunteerAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetClientApp;

  @NonNull
  public final Button buttonGetCliniciansApp;

  @NonNull
  public final Button buttonGetFamilyApp;

  @NonNull
  public final Button nextButton;

  /**
   * The included toolbar is held as a nested binding rather than a raw View, so its children are
   * reached through toolbarLayout's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PatientOnboardingVolunteerAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetClientApp, @NonNull Button buttonGetCliniciansApp,
      @NonNull Button buttonGetFamilyApp, @NonNull Button nextButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGetClientApp = buttonGetClientApp;
    this.buttonGetCliniciansApp = buttonGetCliniciansApp;
    this.buttonGetFamilyApp = buttonGetFamilyApp;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters,
    // while attachment is left to the explicit addView below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.patient_onboarding_volunteer_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOnboardingVolunteerAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the view that was
    // missing. Views are checked in the order client, clinicians, family, next, toolbar, and only
    // the first absent one is reported.
    missingId: {
      id = R.id.button_get_client_app;
      Button buttonGetClientApp = rootView.findViewById(id);
      if (buttonGetClientApp == null) {
        break missingId;
      }

      id = R.id.button_get_clinicians_app;
      Button buttonGetCliniciansApp = rootView.findViewById(id);
      if (buttonGetCliniciansApp == null) {
        break missingId;
      }

      id = R.id.button_get_family_app;
      Button buttonGetFamilyApp = rootView.findViewById(id);
      if (buttonGetFamilyApp == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new PatientOnboardingVolunteerAgreementBinding((LinearLayout) rootView,
          buttonGetClientApp, buttonGetCliniciansApp, buttonGetFamilyApp, nextButton,
          binding_toolbarLayout);
    }
    // This point is reached only through a break. For example, a missing next button leaves id =
    // R.id.next_button, and getResourceName turns it into a name of the form
    // package:id/next_button, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

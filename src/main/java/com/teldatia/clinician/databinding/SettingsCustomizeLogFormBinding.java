/*
 * Binds the settings_customize_log_form layout, whose root is a RelativeLayout holding a
 * RecyclerView and three included layouts. The included layouts are wrapped in their own binding
 * classes. Both inflate overloads create the root without attaching it, optionally add it to a
 * parent, and then call bind. bind finds each child by ID, wraps each included view with the
 * matching class's bind, and throws when any required ID is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SettingsCustomizeLogFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsCustomizeLogFormBinding(@NonNull RelativeLayout rootView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attachToRoot is false, so the parent can supply layout
    // parameters without the view being added yet; adding is left to the next step.
    View root = inflater.inflate(R.layout.settings_customize_log_form, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The included view is wrapped at once, so a failure inside PatientBarBinding.bind happens
      // before the recycler view is even looked up.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // The cast happens only after every lookup succeeds; a root that is not a RelativeLayout
      // would throw a ClassCastException here rather than the missing-ID exception.
      return new SettingsCustomizeLogFormBinding((RelativeLayout) rootView, binding_patientBarLayout,
          recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

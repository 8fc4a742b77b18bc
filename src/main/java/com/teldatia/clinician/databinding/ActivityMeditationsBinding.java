/*
 * Binds the views of the meditations layout to typed, non-null fields so a screen can reach them
 * without doing its own lookups. Both inflate overloads end in bind, and bind can also be called
 * on a root that was inflated elsewhere. bind finds every required child and wraps the included
 * patient bar, lower throbber and toolbar layouts in their own binding objects. It calls the
 * private constructor only once all lookups have succeeded, so an instance never holds a missing
 * view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMeditationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMeditationButton;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMeditationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMeditationButton, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMeditationButton = addMeditationButton;
    this.navBarMenu = navBarMenu;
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
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. The parent is still passed so layout params can be built for that root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_meditations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Any break jumps past the return to the error path below, where id still holds the identifier
    // of the lookup that failed.
    missingId: {
      id = R.id.add_meditation_button;
      Button addMeditationButton = rootView.findViewById(id);
      if (addMeditationButton == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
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
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMeditationsBinding((RelativeLayout) rootView, addMeditationButton,
          navBarMenu, binding_patientBarLayout, recyclerView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // For example, if recycler_view is absent, id is R.id.recycler_view and the message ends with
    // its full resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_log_calendar layout to typed fields, so callers get them without
 * their own lookups. inflate builds the layout and passes its root to bind, or a caller can call
 * bind on a root it already has. bind looks up six required children by id in a fixed order and
 * wraps the patient bar, throbber and toolbar includes in their own binding objects. It throws on
 * the first id it cannot find, and the private constructor sets every field once.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityLogCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the binding of the included patient bar rather than the view itself, so its children are
   * reached through this object.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityLogCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull LinearLayout propaganda, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.propaganda = propaganda;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the
    // attaching is done separately below. When attachToParent is true, the parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_log_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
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

      id = R.id.propaganda;
      LinearLayout propaganda = rootView.findViewById(id);
      if (propaganda == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout, and any other root type
      // throws ClassCastException here.
      return new ActivityLogCalendarBinding((ConstraintLayout) rootView, navBarMenu,
          binding_patientBarLayout, propaganda, recyclerView, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // id still holds the last id that was tried. For example, a missing toolbar_layout gives a
    // message ending in the full resource name, of the form package:id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

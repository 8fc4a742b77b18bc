/*
 * Gives typed access to the activity_toolbar_ptb_recycler_view layout under a RelativeLayout root:
 * a BarMenu navigation bar, a RecyclerView, and bindings for the included patient bar, throbber
 * and toolbar. inflate builds the tree and hands its root to bind, which must find each view by ID
 * or throws. Each of the three includes is checked again by its own binding's bind.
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
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityToolbarPtbRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarMenu navBar;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityToolbarPtbRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BarMenu navBar, @NonNull PatientBarBinding patientBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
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
  public static ActivityToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root even when a parent is given. The parent only
    // supplies layout params and is attached to below when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_toolbar_ptb_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarPtbRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The navigation bar is found under nav_bar here, and its view must be a BarMenu or the
      // assignment throws ClassCastException.
      id = R.id.nav_bar;
      BarMenu navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar include is wrapped immediately, so a missing child inside it throws from
      // PatientBarBinding.bind before recycler_view is looked up.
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

      return new ActivityToolbarPtbRecyclerViewBinding((RelativeLayout) rootView, navBar,
          binding_patientBarLayout, recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    // id still holds the ID of the lookup that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_choose_meditation layout, so callers reach each
 * child without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and passes the new root to bind, or from bind directly on a tree that is already inflated. bind
 * finds each required child by ID in a fixed order and wraps the patient bar and toolbar includes
 * in their own binding objects. It throws a NullPointerException naming the first ID it cannot
 * find, so a returned binding always has every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ViewChooseMeditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance, and every reference it receives has
   * already been checked for null.
   */
  private ViewChooseMeditationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull Button nextButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull Button previewButton,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.nextButton = nextButton;
    this.patientBarLayout = patientBarLayout;
    this.previewButton = previewButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters; attaching is done by addView afterwards, which means passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_choose_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseMeditationBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the error path below, and id still holds
    // the ID that failed.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The include's root is handed to PatientBarBinding.bind, which checks that sub-tree's own
      // views.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.preview_button;
      Button previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewChooseMeditationBinding((LinearLayout) rootView, bottomBar, nextButton,
          binding_patientBarLayout, previewButton, recyclerView, binding_toolbarLayout);
    }
    // Reached only through a break, and getResourceName turns the numeric ID into its resource
    // name so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

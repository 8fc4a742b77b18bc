package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

/**
 * Builds a view binding from the coping_tactic_templates layout.
 */
public final class CopingTacticTemplatesBinding implements ViewBinding {

  /**
   * The view that is returned by {@link #getRoot()}.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The listView member variable.
   */
  @NonNull
  public final ListView listView;

  /**
   * The patientBarLayout member variable.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * The toolbarLayout member variable.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every required view has been found.
   */
  private CopingTacticTemplatesBinding(@NonNull final FrameLayout rootView,
       @NonNull final ListView listView,
       @NonNull final PatientBarBinding patientBarLayout,
       @NonNull final ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.patientBarLayout = patientBarLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view binding from {@link #getRoot()}.
   */
  @NonNull
  public static CopingTacticTemplatesBinding bind(@NonNull final View view) {
    // id tracks the view being looked up, so a break reports the first missing one in lookup
    // order.
    int id;
    missingId: {
      id = R.id.listView;
      @Nullable
      final ListView listView = view.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      @Nullable
      final View patientBarLayout = view.findViewById(R.id.patient_bar_layout);
      if (patientBarLayout == null) {
        break missingId;
      }
      // A view missing inside the included layout makes this nested bind throw with its own ID.
      final PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.toolbar_layout;
      @Nullable
      final View toolbarLayout = view.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      final ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CopingTacticTemplatesBinding((FrameLayout) view, listView, binding_patientBarLayout, binding_toolbarLayout);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Note that the root
   * node will not be attached to the parent.
   */
  @NonNull
  public static CopingTacticTemplatesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Optionally
   * will attach the view hierarchy to the supplied parent.
   */
  @NonNull
  public static CopingTacticTemplatesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, while parent still supplies
    // its layout params.
    final View root = inflater.inflate(R.layout.coping_tactic_templates, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here. The root is attached before bind, so a
      // bind failure leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}

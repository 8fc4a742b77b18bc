/*
 * Gives typed access to fragment_toolbar_ptb_recycler_view: a RecyclerView plus two included
 * layouts, a patient bar and a toolbar, under a LinearLayout root. inflate hands the inflated tree
 * to bind, which resolves each view by ID and wraps the two includes in their own bindings. The
 * object is built only when all three are found; a missing one makes bind throw a
 * NullPointerException naming its ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class FragmentToolbarPtbRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included patient bar; its inner views are reached through this object rather
   * than looked up here.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentToolbarPtbRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull PatientBarBinding patientBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarPtbRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs, so with attachToParent true it stays attached
    // even if bind then throws.
    View root = inflater.inflate(R.layout.fragment_toolbar_ptb_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarPtbRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The patient bar's own binding is built as soon as its root is found, before the recycler
      // view and toolbar lookups run.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentToolbarPtbRecyclerViewBinding((LinearLayout) rootView,
          binding_patientBarLayout, recyclerView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a links cell whose layout exposes no child views by id, so the binding carries only its
 * FrameLayout root for callers to populate by other means.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientsLinksCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PatientsLinksCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsLinksCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsLinksCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout parameters; addView below runs
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.patients_links_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsLinksCellBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked here; a root of the wrong type surfaces as
    // ClassCastException at the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientsLinksCellBinding((FrameLayout) rootView);
  }
}

/*
 * Binds a color-picker list entry whose layout has no child views bound by id, so the binding
 * holds only its LinearLayout root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientPickColorEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientPickColorEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientPickColorEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientPickColorEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_pick_color_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientPickColorEntryBinding bind(@NonNull View rootView) {
    // With no id lookups there is nothing else to check, so null is the only input rejected here.
    // A root that is not a LinearLayout instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientPickColorEntryBinding((LinearLayout) rootView);
  }
}

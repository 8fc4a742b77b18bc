/*
 * Holds the LinearLayout inflated from coping_tactic_assigned_list_entry. No child views are
 * bound, so the root from getRoot is the only handle. inflate attaches to parent only on request,
 * then hands the view to bind for a null check and cast.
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

public final class CopingTacticAssignedListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticAssignedListEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only to build layout params here; attachToParent true triggers addView below,
    // and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.coping_tactic_assigned_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding bind(@NonNull View rootView) {
    // This check catches only a null root; a non-LinearLayout root gets past it and throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CopingTacticAssignedListEntryBinding((LinearLayout) rootView);
  }
}

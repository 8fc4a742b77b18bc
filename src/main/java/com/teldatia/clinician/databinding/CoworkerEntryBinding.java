/*
 * Wraps the coworker_entry layout, which exposes no child views by id, so the binding holds only
 * its LinearLayout root, built by inflate and checked and cast by bind.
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

public final class CoworkerEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CoworkerEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.coworker_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerEntryBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only guard before the cast; a root that is not
    // a LinearLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoworkerEntryBinding((LinearLayout) rootView);
  }
}

/*
 * Holds the FrameLayout inflated from clinician_messages_entry; no child views are bound, so
 * callers work with getRoot alone. inflate always detaches first and adds to parent only when
 * asked, then bind checks and casts the root.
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

public final class ClinicianMessagesEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ClinicianMessagesEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianMessagesEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianMessagesEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the view; a true
    // attachToParent then adds it, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.clinician_messages_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianMessagesEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unlike the LinearLayout bindings, this cast expects a FrameLayout root and throws
    // ClassCastException for anything else.
    return new ClinicianMessagesEntryBinding((FrameLayout) rootView);
  }
}

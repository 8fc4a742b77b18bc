/*
 * Wraps the LinearLayout inflated from the clinician_conversation_physician_affirmation_entry
 * layout, which exposes no child views, so callers reach its contents only through getRoot. Both
 * inflate overloads end in bind, which checks for null and casts the root.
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

public final class ClinicianConversationPhysicianAffirmationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianConversationPhysicianAffirmationEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params from it; the view is added by
    // hand only when attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding bind(@NonNull View rootView) {
    // A root of any other view type passes this check but fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClinicianConversationPhysicianAffirmationEntryBinding((LinearLayout) rootView);
  }
}

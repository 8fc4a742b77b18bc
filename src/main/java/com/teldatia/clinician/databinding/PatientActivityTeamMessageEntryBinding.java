/*
 * Holds the root LinearLayout of the patient_activity_team_message_entry layout with no child
 * fields. Both inflate overloads route through bind, which throws for a null root and casts the
 * rest.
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

public final class PatientActivityTeamMessageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityTeamMessageEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it never attaches the view itself. Attaching is left to the
    // addView below, which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_activity_team_message_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayout, this cast throws ClassCastException.
    return new PatientActivityTeamMessageEntryBinding((LinearLayout) rootView);
  }
}

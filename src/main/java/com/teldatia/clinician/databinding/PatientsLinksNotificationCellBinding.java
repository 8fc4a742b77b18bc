/*
 * Binds a notification cell in the links list, with no child views bound by id, so the instance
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

public final class PatientsLinksNotificationCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientsLinksNotificationCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached by the inflater itself, so the returned View is always
    // the cell's own root. Attachment is done separately, and only when attachToParent is true
    // with a non-null parent.
    View root = inflater.inflate(R.layout.patients_links_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsLinksNotificationCellBinding bind(@NonNull View rootView) {
    // Because bind resolves no children, this null check is its only validation; the LinearLayout
    // cast below rejects any other root type with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientsLinksNotificationCellBinding((LinearLayout) rootView);
  }
}

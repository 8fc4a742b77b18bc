/*
 * Wraps the LinearLayout built from the clinician_message_section_header layout, which has no
 * child views listed, so getRoot is the only access to it. The inflate overloads create the view,
 * attach it to parent only on request, and pass it to bind.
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

public final class ClinicianMessageSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianMessageSectionHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params here but is not attached to; attachment happens only through
    // addView, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.clinician_message_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianMessageSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ClinicianMessageSectionHeaderBinding((LinearLayout) rootView);
  }
}

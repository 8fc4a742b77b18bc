/*
 * Wraps the LinearLayout inflated from cofounder_list_entry_header; the layout has no bound child
 * views, so getRoot is the only access. The inflate overloads pass through bind, which null-checks
 * and casts.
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

public final class CofounderListEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CofounderListEntryHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CofounderListEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CofounderListEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params but not for attachment; the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cofounder_list_entry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CofounderListEntryHeaderBinding bind(@NonNull View rootView) {
    // Only a null root is reported here; a root of the wrong view type fails at the LinearLayout
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CofounderListEntryHeaderBinding((LinearLayout) rootView);
  }
}

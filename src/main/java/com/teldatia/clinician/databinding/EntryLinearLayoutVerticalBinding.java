/*
 * Binds the entry_linear_layout_vertical layout, whose root is a LinearLayout with no child looked
 * up by ID, so the binding carries only that root.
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

public final class EntryLinearLayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EntryLinearLayoutVerticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the new LinearLayout itself. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.entry_linear_layout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the per-view lookups in other bindings. The cast
    // below throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EntryLinearLayoutVerticalBinding((LinearLayout) rootView);
  }
}

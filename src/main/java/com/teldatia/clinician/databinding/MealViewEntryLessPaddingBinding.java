/*
 * Wraps the root of the meal_view_entry_less_padding layout in a binding that exposes only that
 * LinearLayout. No child views are resolved. Both inflate overloads route through bind.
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

public final class MealViewEntryLessPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewEntryLessPaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewEntryLessPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewEntryLessPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_entry_less_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewEntryLessPaddingBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealViewEntryLessPaddingBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the root of the meal_view_entry layout in a binding. No child views are looked up, so the
 * binding gives access only to that LinearLayout root. Both inflate overloads end in bind.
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

public final class MealViewEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewEntryBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds, so without it a binding holding a
    // null root would be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MealViewEntryBinding((LinearLayout) rootView);
  }
}

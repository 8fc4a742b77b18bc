/*
 * Wraps the root LinearLayout of the activity_meal_photo_full_width_entry layout, which exposes no
 * child views, so binding is just a null check and a cast.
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

public final class ActivityMealPhotoFullWidthEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMealPhotoFullWidthEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealPhotoFullWidthEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealPhotoFullWidthEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meal_photo_full_width_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealPhotoFullWidthEntryBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException that names the argument, at the point of
    // the call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, and a root that is not a LinearLayout throws ClassCastException.
    return new ActivityMealPhotoFullWidthEntryBinding((LinearLayout) rootView);
  }
}

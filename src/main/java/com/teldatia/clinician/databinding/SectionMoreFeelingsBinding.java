/*
 * Wraps the section_more_feelings layout and exposes only its root LinearLayout, under both
 * getRoot and joySection. Inflation through either overload ends in bind, which rejects a null
 * root and casts it.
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

public final class SectionMoreFeelingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout joySection;

  private SectionMoreFeelingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout joySection) {
    this.rootView = rootView;
    this.joySection = joySection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMoreFeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreFeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. The
    // conditional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_more_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMoreFeelingsBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming the argument. Without this check, the
    // cast below would accept null and yield a binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout joySection = (LinearLayout) rootView;

    return new SectionMoreFeelingsBinding((LinearLayout) rootView, joySection);
  }
}

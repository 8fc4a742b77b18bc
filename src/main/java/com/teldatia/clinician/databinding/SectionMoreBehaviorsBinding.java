/*
 * Wraps the section_more_behaviors layout, whose root LinearLayout is the only view the binding
 * exposes. Both inflate overloads lead to bind, which checks the root and casts it.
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

public final class SectionMoreBehaviorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout joySection;

  private SectionMoreBehaviorsBinding(@NonNull LinearLayout rootView,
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
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. Adding is done below, and attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.section_more_behaviors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // joySection is the root itself, not a child lookup, so it and getRoot return the same view. A
    // root that is not a LinearLayout throws ClassCastException.
    LinearLayout joySection = (LinearLayout) rootView;

    return new SectionMoreBehaviorsBinding((LinearLayout) rootView, joySection);
  }
}

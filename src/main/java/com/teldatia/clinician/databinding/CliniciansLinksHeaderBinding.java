/*
 * Binds the LinearLayout root of the clinicians_links_header layout, which has no bound children,
 * so getRoot is how callers reach it. Each inflate path ends in bind, where the root is
 * null-checked and cast.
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

public final class CliniciansLinksHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CliniciansLinksHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CliniciansLinksHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CliniciansLinksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, with attach set to false; addView then attaches the
    // view when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.clinicians_links_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CliniciansLinksHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new CliniciansLinksHeaderBinding((LinearLayout) rootView);
  }
}

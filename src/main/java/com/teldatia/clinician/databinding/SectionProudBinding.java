/*
 * Holds the section_proud layout's views as typed fields: a checkbox, a seek bar, a LinearLayout
 * named proudScaleBox, and the root LinearLayout, stored both as rootView and proudSection. Both
 * inflate overloads feed bind, which finds the three children in order. It throws a
 * NullPointerException naming the first absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SectionProudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox proudCheckbox;

  @NonNull
  public final SeekBar proudScale;

  @NonNull
  public final LinearLayout proudScaleBox;

  @NonNull
  public final LinearLayout proudSection;

  private SectionProudBinding(@NonNull LinearLayout rootView, @NonNull CheckBox proudCheckbox,
      @NonNull SeekBar proudScale, @NonNull LinearLayout proudScaleBox,
      @NonNull LinearLayout proudSection) {
    this.rootView = rootView;
    this.proudCheckbox = proudCheckbox;
    this.proudScale = proudScale;
    this.proudScaleBox = proudScaleBox;
    this.proudSection = proudSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater can still use parent for layout params.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.section_proud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view. A layout
    // without proudScaleBox reaches the throw with id equal to R.id.proudScaleBox.
    missingId: {
      id = R.id.proudCheckbox;
      CheckBox proudCheckbox = rootView.findViewById(id);
      if (proudCheckbox == null) {
        break missingId;
      }

      id = R.id.proudScale;
      SeekBar proudScale = rootView.findViewById(id);
      if (proudScale == null) {
        break missingId;
      }

      id = R.id.proudScaleBox;
      LinearLayout proudScaleBox = rootView.findViewById(id);
      if (proudScaleBox == null) {
        break missingId;
      }

      // Cast, not lookup, so proudSection is the root, and a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout proudSection = (LinearLayout) rootView;

      return new SectionProudBinding((LinearLayout) rootView, proudCheckbox, proudScale,
          proudScaleBox, proudSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

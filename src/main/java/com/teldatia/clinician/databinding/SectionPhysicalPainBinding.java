/*
 * Gives typed fields for the section_physical_pain layout: a seek bar, a LinearLayout named
 * physicalPainScaleBox, a SegmentedGroup, yes and no RadioButtons, and the LinearLayout root. Both
 * inflate overloads pass their root to bind, which looks up the five children in order. It fails
 * fast with a NullPointerException naming the first missing id, and otherwise builds the immutable
 * binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionPhysicalPainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar physicalPainScale;

  @NonNull
  public final LinearLayout physicalPainScaleBox;

  /**
   * Same object as the root; bind takes it from a cast, not from findViewById.
   */
  @NonNull
  public final LinearLayout physicalPainSection;

  /**
   * Typed as the library SegmentedGroup. The layout element with this id must be that class, or
   * the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup physicalPainYesNo;

  @NonNull
  public final RadioButton physicalPainYesNoNo;

  @NonNull
  public final RadioButton physicalPainYesNoYes;

  private SectionPhysicalPainBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar physicalPainScale, @NonNull LinearLayout physicalPainScaleBox,
      @NonNull LinearLayout physicalPainSection, @NonNull SegmentedGroup physicalPainYesNo,
      @NonNull RadioButton physicalPainYesNoNo, @NonNull RadioButton physicalPainYesNoYes) {
    this.rootView = rootView;
    this.physicalPainScale = physicalPainScale;
    this.physicalPainScaleBox = physicalPainScaleBox;
    this.physicalPainSection = physicalPainSection;
    this.physicalPainYesNo = physicalPainYesNo;
    this.physicalPainYesNoNo = physicalPainYesNoNo;
    this.physicalPainYesNoYes = physicalPainYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but does not attach there. The addView below
    // does that when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_physical_pain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPhysicalPainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves with id at the failed lookup. For example, a layout lacking the No button
    // exits with id equal to R.id.physicalPainYesNo_No.
    missingId: {
      id = R.id.physicalPainScale;
      SeekBar physicalPainScale = rootView.findViewById(id);
      if (physicalPainScale == null) {
        break missingId;
      }

      id = R.id.physicalPainScaleBox;
      LinearLayout physicalPainScaleBox = rootView.findViewById(id);
      if (physicalPainScaleBox == null) {
        break missingId;
      }

      // The section cast happens between lookups. A missing scale or scale box is reported first.
      // After those pass, a root that is not a LinearLayout throws ClassCastException here, before
      // the yes/no views are looked up.
      LinearLayout physicalPainSection = (LinearLayout) rootView;

      id = R.id.physicalPainYesNo;
      SegmentedGroup physicalPainYesNo = rootView.findViewById(id);
      if (physicalPainYesNo == null) {
        break missingId;
      }

      id = R.id.physicalPainYesNo_No;
      RadioButton physicalPainYesNoNo = rootView.findViewById(id);
      if (physicalPainYesNoNo == null) {
        break missingId;
      }

      id = R.id.physicalPainYesNo_Yes;
      RadioButton physicalPainYesNoYes = rootView.findViewById(id);
      if (physicalPainYesNoYes == null) {
        break missingId;
      }

      return new SectionPhysicalPainBinding((LinearLayout) rootView, physicalPainScale,
          physicalPainScaleBox, physicalPainSection, physicalPainYesNo, physicalPainYesNoNo,
          physicalPainYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

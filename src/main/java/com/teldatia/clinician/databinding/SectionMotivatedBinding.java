/*
 * Holds the views of the section_motivated layout: a checkbox, a seek bar, a LinearLayout named
 * motivatedScaleBox, and the root LinearLayout. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order. It constructs the binding only after all three are found;
 * otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class SectionMotivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox motivatedCheckbox;

  @NonNull
  public final SeekBar motivatedScale;

  @NonNull
  public final LinearLayout motivatedScaleBox;

  /**
   * Always the root view, set from the cast in bind rather than by id.
   */
  @NonNull
  public final LinearLayout motivatedSection;

  private SectionMotivatedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox motivatedCheckbox, @NonNull SeekBar motivatedScale,
      @NonNull LinearLayout motivatedScaleBox, @NonNull LinearLayout motivatedSection) {
    this.rootView = rootView;
    this.motivatedCheckbox = motivatedCheckbox;
    this.motivatedScale = motivatedScale;
    this.motivatedScaleBox = motivatedScaleBox;
    this.motivatedSection = motivatedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_motivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMotivatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break exits with id set to the failed lookup. For example, when motivatedScale is absent,
    // id is R.id.motivatedScale and the checkbox found earlier is discarded.
    missingId: {
      id = R.id.motivatedCheckbox;
      CheckBox motivatedCheckbox = rootView.findViewById(id);
      if (motivatedCheckbox == null) {
        break missingId;
      }

      id = R.id.motivatedScale;
      SeekBar motivatedScale = rootView.findViewById(id);
      if (motivatedScale == null) {
        break missingId;
      }

      id = R.id.motivatedScaleBox;
      LinearLayout motivatedScaleBox = rootView.findViewById(id);
      if (motivatedScaleBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is made.
      LinearLayout motivatedSection = (LinearLayout) rootView;

      return new SectionMotivatedBinding((LinearLayout) rootView, motivatedCheckbox, motivatedScale,
          motivatedScaleBox, motivatedSection);
    }
    // Resolved from the root's resources, so the message gives the id's resource name rather than
    // its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

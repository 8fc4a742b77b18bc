/*
 * Binds the section_numb layout to typed fields: a checkbox, a seek bar, a LinearLayout named
 * numbScaleBox, and the root LinearLayout, which is also exposed as numbSection. Inflation via
 * either overload flows into bind, which does the lookups in order and throws a
 * NullPointerException naming the first id not found.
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

public final class SectionNumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox numbCheckbox;

  @NonNull
  public final SeekBar numbScale;

  @NonNull
  public final LinearLayout numbScaleBox;

  @NonNull
  public final LinearLayout numbSection;

  private SectionNumbBinding(@NonNull LinearLayout rootView, @NonNull CheckBox numbCheckbox,
      @NonNull SeekBar numbScale, @NonNull LinearLayout numbScaleBox,
      @NonNull LinearLayout numbSection) {
    this.rootView = rootView;
    this.numbCheckbox = numbCheckbox;
    this.numbScale = numbScale;
    this.numbScaleBox = numbScaleBox;
    this.numbSection = numbSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.section_numb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNumbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming it, and the lookups after it are skipped.
    // Only the first missing id among checkbox, scale and scale box is reported.
    missingId: {
      id = R.id.numbCheckbox;
      CheckBox numbCheckbox = rootView.findViewById(id);
      if (numbCheckbox == null) {
        break missingId;
      }

      id = R.id.numbScale;
      SeekBar numbScale = rootView.findViewById(id);
      if (numbScale == null) {
        break missingId;
      }

      id = R.id.numbScaleBox;
      LinearLayout numbScaleBox = rootView.findViewById(id);
      if (numbScaleBox == null) {
        break missingId;
      }

      // Cast rather than lookup: numbSection and rootView are one object.
      LinearLayout numbSection = (LinearLayout) rootView;

      return new SectionNumbBinding((LinearLayout) rootView, numbCheckbox, numbScale, numbScaleBox,
          numbSection);
    }
    // getResourceName yields the package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

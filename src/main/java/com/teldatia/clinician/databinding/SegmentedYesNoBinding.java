/*
 * Holds typed references to the yes and no radio buttons of the segmented_yes_no layout. inflate
 * attaches that layout directly to a required parent, and the parent then serves as the binding's
 * root.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

public final class SegmentedYesNoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton yesButton;

  private SegmentedYesNoBinding(@NonNull View rootView, @NonNull RadioButton noButton,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent"; nothing has been inflated by then.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this call attaches the buttons to parent, and bind then searches
    // from parent.
    inflater.inflate(R.layout.segmented_yes_no, parent);
    return bind(parent);
  }

  @NonNull
  public static SegmentedYesNoBinding bind(@NonNull View rootView) {
    int id;
    // The no button is checked before the yes button, so if both are missing the exception names
    // noButton.
    missingId: {
      id = R.id.noButton;
      RadioButton noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      return new SegmentedYesNoBinding(rootView, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

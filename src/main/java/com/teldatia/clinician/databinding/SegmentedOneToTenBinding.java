/*
 * Holds typed references to the ten radio buttons of the segmented_one_to_ten layout. That layout
 * is inflated straight into a parent the caller supplies. inflate adds the layout's views to that
 * parent and then passes the parent itself to bind, so the parent becomes the binding's root. bind
 * builds the binding only when all ten buttons are found; otherwise it throws, naming the first ID
 * it could not find.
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

public final class SegmentedOneToTenBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent rather than a view created by
   * the layout; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton scaleEight;

  @NonNull
  public final RadioButton scaleFive;

  @NonNull
  public final RadioButton scaleFour;

  @NonNull
  public final RadioButton scaleNine;

  @NonNull
  public final RadioButton scaleOne;

  @NonNull
  public final RadioButton scaleSeven;

  @NonNull
  public final RadioButton scaleSix;

  @NonNull
  public final RadioButton scaleTen;

  @NonNull
  public final RadioButton scaleThree;

  @NonNull
  public final RadioButton scaleTwo;

  private SegmentedOneToTenBinding(@NonNull View rootView, @NonNull RadioButton scaleEight,
      @NonNull RadioButton scaleFive, @NonNull RadioButton scaleFour,
      @NonNull RadioButton scaleNine, @NonNull RadioButton scaleOne,
      @NonNull RadioButton scaleSeven, @NonNull RadioButton scaleSix,
      @NonNull RadioButton scaleTen, @NonNull RadioButton scaleThree,
      @NonNull RadioButton scaleTwo) {
    this.rootView = rootView;
    this.scaleEight = scaleEight;
    this.scaleFive = scaleFive;
    this.scaleFour = scaleFour;
    this.scaleNine = scaleNine;
    this.scaleOne = scaleOne;
    this.scaleSeven = scaleSeven;
    this.scaleSix = scaleSix;
    this.scaleTen = scaleTen;
    this.scaleThree = scaleThree;
    this.scaleTwo = scaleTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedOneToTenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to it, so the
    // returned view is not needed.
    inflater.inflate(R.layout.segmented_one_to_ten, parent);
    // bind searches the whole parent, including any children it already held before this call.
    return bind(parent);
  }

  @NonNull
  public static SegmentedOneToTenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // button not found. Lookups run in alphabetical field order, not from one to ten: if
    // scale_nine is missing, eight, five and four succeed, and id is R.id.scale_nine when the
    // break happens.
    missingId: {
      id = R.id.scale_eight;
      RadioButton scaleEight = rootView.findViewById(id);
      if (scaleEight == null) {
        break missingId;
      }

      id = R.id.scale_five;
      RadioButton scaleFive = rootView.findViewById(id);
      if (scaleFive == null) {
        break missingId;
      }

      id = R.id.scale_four;
      RadioButton scaleFour = rootView.findViewById(id);
      if (scaleFour == null) {
        break missingId;
      }

      id = R.id.scale_nine;
      RadioButton scaleNine = rootView.findViewById(id);
      if (scaleNine == null) {
        break missingId;
      }

      id = R.id.scale_one;
      RadioButton scaleOne = rootView.findViewById(id);
      if (scaleOne == null) {
        break missingId;
      }

      id = R.id.scale_seven;
      RadioButton scaleSeven = rootView.findViewById(id);
      if (scaleSeven == null) {
        break missingId;
      }

      id = R.id.scale_six;
      RadioButton scaleSix = rootView.findViewById(id);
      if (scaleSix == null) {
        break missingId;
      }

      id = R.id.scale_ten;
      RadioButton scaleTen = rootView.findViewById(id);
      if (scaleTen == null) {
        break missingId;
      }

      id = R.id.scale_three;
      RadioButton scaleThree = rootView.findViewById(id);
      if (scaleThree == null) {
        break missingId;
      }

      id = R.id.scale_two;
      RadioButton scaleTwo = rootView.findViewById(id);
      if (scaleTwo == null) {
        break missingId;
      }

      return new SegmentedOneToTenBinding(rootView, scaleEight, scaleFive, scaleFour, scaleNine,
          scaleOne, scaleSeven, scaleSix, scaleTen, scaleThree, scaleTwo);
    }
    // Reached only through a break. The int ID is turned into a resource name of the form
    // package:id/scale_nine for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

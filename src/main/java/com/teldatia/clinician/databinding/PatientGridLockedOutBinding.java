/*
 * Binds the patient_grid_locked_out layout: a root LinearLayout with a pricing button and a text
 * view. inflate builds the layout and passes its root to bind. bind finds both children by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientGridLockedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pricingButton;

  @NonNull
  public final TextView tooManyText;

  private PatientGridLockedOutBinding(@NonNull LinearLayout rootView, @NonNull Button pricingButton,
      @NonNull TextView tooManyText) {
    this.rootView = rootView;
    this.pricingButton = pricingButton;
    this.tooManyText = tooManyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientGridLockedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientGridLockedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; only the addView below does, when attachToParent is
    // true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_grid_locked_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientGridLockedOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a failed check leaves it pointing at the missing view.
      id = R.id.pricingButton;
      Button pricingButton = rootView.findViewById(id);
      if (pricingButton == null) {
        break missingId;
      }

      id = R.id.too_many_text;
      TextView tooManyText = rootView.findViewById(id);
      if (tooManyText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type throws ClassCastException.
      return new PatientGridLockedOutBinding((LinearLayout) rootView, pricingButton, tooManyText);
    }
    // If pricingButton is absent, the block breaks with id equal to R.id.pricingButton, so
    // too_many_text is never looked up and only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

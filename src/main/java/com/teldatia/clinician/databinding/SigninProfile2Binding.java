/*
 * Binds the signin_profile_2 layout, which has a clinic name field, a profession spinner with its
 * hint, a patient-word selector, a next button and a throbber container. bind looks up the
 * children in declaration order and stops at the first missing ID. Only a complete set of views
 * reaches the private constructor. mainLayout is the RelativeLayout root itself, so the root must
 * be of that type.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.PreferredPatientWordSelector;
import com.teldatia.clinician.util.SASpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SigninProfile2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText clinicNameEdit;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final PreferredPatientWordSelector patientWordOpts;

  @NonNull
  public final TextView professionFloatHint;

  @NonNull
  public final SASpinner professionSpinner;

  @NonNull
  public final LinearLayout throbber;

  /**
   * Private so that instances come only from bind, which guarantees that no argument is null.
   */
  private SigninProfile2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText clinicNameEdit, @NonNull RelativeLayout mainLayout,
      @NonNull Button nextButton, @NonNull PreferredPatientWordSelector patientWordOpts,
      @NonNull TextView professionFloatHint, @NonNull SASpinner professionSpinner,
      @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.clinicNameEdit = clinicNameEdit;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.patientWordOpts = patientWordOpts;
    this.professionFloatHint = professionFloatHint;
    this.professionSpinner = professionSpinner;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.signin_profile_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninProfile2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order is clinicNameEdit, nextButton, patientWordOpts, professionFloatHint,
    // professionSpinner, then throbber; if clinicNameEdit alone is absent, id is
    // R.id.clinicNameEdit and the other five are never searched.
    missingId: {
      id = R.id.clinicNameEdit;
      MaterialEditText clinicNameEdit = rootView.findViewById(id);
      if (clinicNameEdit == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so this step cannot cause a break; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.patientWordOpts;
      PreferredPatientWordSelector patientWordOpts = rootView.findViewById(id);
      if (patientWordOpts == null) {
        break missingId;
      }

      id = R.id.professionFloatHint;
      TextView professionFloatHint = rootView.findViewById(id);
      if (professionFloatHint == null) {
        break missingId;
      }

      id = R.id.professionSpinner;
      SASpinner professionSpinner = rootView.findViewById(id);
      if (professionSpinner == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Here the throbber is held as a plain LinearLayout, not wrapped in a nested binding as the
      // other layouts in this package do.
      LinearLayout throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      return new SigninProfile2Binding((RelativeLayout) rootView, clinicNameEdit, mainLayout,
          nextButton, patientWordOpts, professionFloatHint, professionSpinner, throbber);
    }
    // Only a break reaches this line, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

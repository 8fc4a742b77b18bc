/*
 * Binds the patient_bar layout: the root LinearLayout, which is exposed a second time as
 * patientBar, plus a color bar and a name text view found by id. inflate builds the layout and
 * passes its root to bind. bind checks the two children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientName;

  private PatientBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout patientBarColorBar, @NonNull TextView patientBarPatientName) {
    this.rootView = rootView;
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientName = patientBarPatientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the addView below does so only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.patient_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as patientBar, so it needs no lookup or null check; a root that is
      // not a LinearLayout fails right here with ClassCastException.
      LinearLayout patientBar = (LinearLayout) rootView;

      // id is updated before each lookup so that a break leaves the failing id in place for the
      // message below.
      id = R.id.patient_bar_color_bar;
      LinearLayout patientBarColorBar = rootView.findViewById(id);
      if (patientBarColorBar == null) {
        break missingId;
      }

      id = R.id.patient_bar_patient_name;
      TextView patientBarPatientName = rootView.findViewById(id);
      if (patientBarPatientName == null) {
        break missingId;
      }

      return new PatientBarBinding((LinearLayout) rootView, patientBar, patientBarColorBar,
          patientBarPatientName);
    }
    // If the color bar is found but the name view is not, id is R.id.patient_bar_patient_name and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

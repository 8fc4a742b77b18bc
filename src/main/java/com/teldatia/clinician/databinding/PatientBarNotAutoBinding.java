/*
 * Binds the patient_bar_not_auto layout: the root LinearLayout, also exposed as patientBar, plus a
 * color bar and text views for the patient's email and name. inflate creates the layout and hands
 * the root to bind. bind looks up the three children in order, and the first one missing ends the
 * lookup with a NullPointerException that carries its resource name.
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

public final class PatientBarNotAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout xPatientBarColorBar;

  @NonNull
  public final TextView xPatientBarPatientEmail;

  @NonNull
  public final TextView xPatientBarPatientName;

  private PatientBarNotAutoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout patientBar,
      @NonNull LinearLayout xPatientBarColorBar, @NonNull TextView xPatientBarPatientEmail,
      @NonNull TextView xPatientBarPatientName) {
    this.rootView = rootView;
    this.patientBar = patientBar;
    this.xPatientBarColorBar = xPatientBarColorBar;
    this.xPatientBarPatientEmail = xPatientBarPatientEmail;
    this.xPatientBarPatientName = xPatientBarPatientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientBarNotAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientBarNotAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false gives the view parent's layout params without attaching it. The addView below
    // attaches it only when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.patient_bar_not_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientBarNotAutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as the patientBar field rather than looked up, so it is never
      // null-checked here; the cast fails with ClassCastException on a non-LinearLayout root.
      LinearLayout patientBar = (LinearLayout) rootView;

      // Each lookup first stores its id in id, so whichever check breaks leaves that id in place
      // for the error below.
      id = R.id.x_patient_bar_color_bar;
      LinearLayout xPatientBarColorBar = rootView.findViewById(id);
      if (xPatientBarColorBar == null) {
        break missingId;
      }

      id = R.id.x_patient_bar_patient_email;
      TextView xPatientBarPatientEmail = rootView.findViewById(id);
      if (xPatientBarPatientEmail == null) {
        break missingId;
      }

      id = R.id.x_patient_bar_patient_name;
      TextView xPatientBarPatientName = rootView.findViewById(id);
      if (xPatientBarPatientName == null) {
        break missingId;
      }

      return new PatientBarNotAutoBinding((LinearLayout) rootView, patientBar, xPatientBarColorBar,
          xPatientBarPatientEmail, xPatientBarPatientName);
    }
    // If only the email view is missing, id is still R.id.x_patient_bar_patient_email at the
    // break, so the name lookup is skipped and the message names the email id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

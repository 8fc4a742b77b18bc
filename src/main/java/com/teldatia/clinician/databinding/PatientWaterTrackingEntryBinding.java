/*
 * Binds one water-tracking entry row, a LinearLayout with three text views and a progress image,
 * to typed fields. inflate creates the row and passes its root to bind. bind resolves the four
 * children one after another and returns the binding only when all of them exist; otherwise it
 * throws with the resource name of the missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class PatientWaterTrackingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otherFluids;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView progressGoal;

  @NonNull
  public final ImageView progressImage;

  private PatientWaterTrackingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView otherFluids, @NonNull TextView otherTitle, @NonNull TextView progressGoal,
      @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.otherFluids = otherFluids;
    this.otherTitle = otherTitle;
    this.progressGoal = progressGoal;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent without attaching gives the row layout parameters that suit
    // that container without adding it. Pass attachToParent as true only with a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.patient_water_tracking_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientWaterTrackingEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run other_fluids, other_title, progress_goal, progress_image. If both progress
    // views are absent, id ends at R.id.progress_goal, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.other_fluids;
      TextView otherFluids = rootView.findViewById(id);
      if (otherFluids == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = rootView.findViewById(id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.progress_goal;
      TextView progressGoal = rootView.findViewById(id);
      if (progressGoal == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new PatientWaterTrackingEntryBinding((LinearLayout) rootView, otherFluids, otherTitle,
          progressGoal, progressImage);
    }
    // Reached only after a break; getResourceName converts the stored integer id into a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

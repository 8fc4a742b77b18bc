/*
 * Binds the patient_link_cell layout: a root LinearLayout holding an avatar, a color bar, a delete
 * icon, two message count labels with their container, a patient data section, the patient name
 * and a sponsor label. inflate builds the layout and passes its root to bind. bind looks up the
 * nine children in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException carrying that view's resource name, so no partly filled binding is ever
 * returned.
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

public final class PatientLinkCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View colorBar;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView directMessageCount;

  @NonNull
  public final LinearLayout messageCounts;

  @NonNull
  public final LinearLayout patientData;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final TextView teamMessageCount;

  private PatientLinkCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull View colorBar, @NonNull ImageView delete, @NonNull TextView directMessageCount,
      @NonNull LinearLayout messageCounts, @NonNull LinearLayout patientData,
      @NonNull TextView patientName, @NonNull TextView sponsorLabel,
      @NonNull TextView teamMessageCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.colorBar = colorBar;
    this.delete = delete;
    this.directMessageCount = directMessageCount;
    this.messageCounts = messageCounts;
    this.patientData = patientData;
    this.patientName = patientName;
    this.sponsorLabel = sponsorLabel;
    this.teamMessageCount = teamMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientLinkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientLinkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params; the addView below attaches the view
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_link_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientLinkCellBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup in progress, so the code after this block knows which view was
    // missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.colorBar;
      // colorBar is typed as a plain View, so any view type with this id passes, unlike the other
      // children, which must match their declared widget types.
      View colorBar = rootView.findViewById(id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.direct_message_count;
      TextView directMessageCount = rootView.findViewById(id);
      if (directMessageCount == null) {
        break missingId;
      }

      id = R.id.message_counts;
      LinearLayout messageCounts = rootView.findViewById(id);
      if (messageCounts == null) {
        break missingId;
      }

      id = R.id.patient_data;
      LinearLayout patientData = rootView.findViewById(id);
      if (patientData == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.sponsorLabel;
      TextView sponsorLabel = rootView.findViewById(id);
      if (sponsorLabel == null) {
        break missingId;
      }

      id = R.id.team_message_count;
      TextView teamMessageCount = rootView.findViewById(id);
      if (teamMessageCount == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new PatientLinkCellBinding((LinearLayout) rootView, avatar, colorBar, delete,
          directMessageCount, messageCounts, patientData, patientName, sponsorLabel,
          teamMessageCount);
    }
    // If avatar through patient_data are all found but patient_name is missing, id is
    // R.id.patient_name at the break, so the message names it and sponsorLabel and
    // team_message_count are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

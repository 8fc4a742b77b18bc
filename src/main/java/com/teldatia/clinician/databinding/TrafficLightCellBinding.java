/*
 * Holds typed references to the traffic_light_cell views: two text views and two buttons. inflate
 * creates the layout, attaches it to a parent when asked, and hands the root to bind. bind looks
 * up the four IDs in a fixed order and builds the instance only when all are present. Otherwise it
 * throws an exception that names the first absent ID.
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

public final class TrafficLightCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newDirectMessages;

  @NonNull
  public final TextView newTeamAndPatientMessages;

  @NonNull
  public final Button trafficViewLogsButton;

  @NonNull
  public final Button trafficWriteMessageButton;

  private TrafficLightCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newDirectMessages, @NonNull TextView newTeamAndPatientMessages,
      @NonNull Button trafficViewLogsButton, @NonNull Button trafficWriteMessageButton) {
    this.rootView = rootView;
    this.newDirectMessages = newDirectMessages;
    this.newTeamAndPatientMessages = newTeamAndPatientMessages;
    this.trafficViewLogsButton = trafficViewLogsButton;
    this.trafficWriteMessageButton = trafficWriteMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficLightCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficLightCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params. Attaching waits for the check below, so the
    // returned root is the layout itself, not the parent.
    View root = inflater.inflate(R.layout.traffic_light_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficLightCellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.new_direct_messages;
      TextView newDirectMessages = rootView.findViewById(id);
      if (newDirectMessages == null) {
        break missingId;
      }

      id = R.id.new_team_and_patient_messages;
      TextView newTeamAndPatientMessages = rootView.findViewById(id);
      if (newTeamAndPatientMessages == null) {
        break missingId;
      }

      id = R.id.traffic_view_logs_button;
      // The generic findViewById result is cast to Button on assignment. A view with this ID of
      // another class therefore throws ClassCastException instead of being treated as missing.
      Button trafficViewLogsButton = rootView.findViewById(id);
      if (trafficViewLogsButton == null) {
        break missingId;
      }

      id = R.id.traffic_write_message_button;
      Button trafficWriteMessageButton = rootView.findViewById(id);
      if (trafficWriteMessageButton == null) {
        break missingId;
      }

      return new TrafficLightCellBinding((LinearLayout) rootView, newDirectMessages,
          newTeamAndPatientMessages, trafficViewLogsButton, trafficWriteMessageButton);
    }
    // Example: if new_direct_messages exists but new_team_and_patient_messages does not, id was
    // last set to the latter. The two button IDs are never checked, and the message names the
    // second text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

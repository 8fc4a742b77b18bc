/*
 * Gives typed access to the log_viewer_entry_with_photos layout: a LinearLayout root holding two
 * TextViews and two LinearLayout containers. inflate builds the tree and passes it to bind. bind
 * finds each child by ID and creates the holder only if all four are present, so no field of a
 * built binding is ever null.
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

public final class LogViewerEntryWithPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout meetsExchangeTargetsContainer;

  @NonNull
  public final TextView meetsTarget;

  @NonNull
  public final TextView reason;

  @NonNull
  public final LinearLayout reasonExchangeTargetsContainer;

  private LogViewerEntryWithPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meetsExchangeTargetsContainer, @NonNull TextView meetsTarget,
      @NonNull TextView reason, @NonNull LinearLayout reasonExchangeTargetsContainer) {
    this.rootView = rootView;
    this.meetsExchangeTargetsContainer = meetsExchangeTargetsContainer;
    this.meetsTarget = meetsTarget;
    this.reason = reason;
    this.reasonExchangeTargetsContainer = reasonExchangeTargetsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogViewerEntryWithPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogViewerEntryWithPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters while inflating. Attachment is a separate
    // addView, done only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.log_viewer_entry_with_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogViewerEntryWithPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out on a null result, so the first absent
    // child is reported. For example, if both reason and reason_exchange_targets_container are
    // missing, id stays at R.id.reason.
    missingId: {
      id = R.id.meets_exchange_targets_container;
      LinearLayout meetsExchangeTargetsContainer = (LinearLayout) rootView.findViewById(id);
      if (meetsExchangeTargetsContainer == null) {
        break missingId;
      }

      id = R.id.meets_target;
      TextView meetsTarget = (TextView) rootView.findViewById(id);
      if (meetsTarget == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = (TextView) rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_exchange_targets_container;
      LinearLayout reasonExchangeTargetsContainer = (LinearLayout) rootView.findViewById(id);
      if (reasonExchangeTargetsContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views. The root cast comes last, so a root
      // that is not a LinearLayout fails here with ClassCastException.
      return new LogViewerEntryWithPhotosBinding((LinearLayout) rootView,
          meetsExchangeTargetsContainer, meetsTarget, reason, reasonExchangeTargetsContainer);
    }
    // For example, "Missing required view with ID: com.teldatia.clinician:id/reason".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

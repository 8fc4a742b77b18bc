/*
 * Binds the notification_channel_header layout, a LinearLayout with a header label, a
 * manageChannelButton and a warningText label. inflate builds the tree, and bind resolves the
 * three children by id in the order header, manageChannelButton, warningText. It returns an
 * instance only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class NotificationChannelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button manageChannelButton;

  @NonNull
  public final TextView warningText;

  private NotificationChannelHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull Button manageChannelButton, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.header = header;
    this.manageChannelButton = manageChannelButton;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand because an inflate that attaches returns parent, not the new
    // root, and bind needs the root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.notification_channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationChannelHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.manageChannelButton;
      Button manageChannelButton = rootView.findViewById(id);
      if (manageChannelButton == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the three child references and getRoot()
      // share one tree.
      return new NotificationChannelHeaderBinding((LinearLayout) rootView, header, manageChannelButton, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notification_video_call layout, a LinearLayout root with answer and ignore buttons, a
 * title label and a small icon. inflate creates the tree, and bind looks up answer_button,
 * content_title, ignore_button and small_icon in that order. It returns an instance holding all
 * four, or throws a NullPointerException naming the first id not found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class NotificationVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answerButton;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Button ignoreButton;

  @NonNull
  public final ImageView smallIcon;

  private NotificationVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull Button answerButton, @NonNull TextView contentTitle, @NonNull Button ignoreButton,
      @NonNull ImageView smallIcon) {
    this.rootView = rootView;
    this.answerButton = answerButton;
    this.contentTitle = contentTitle;
    this.ignoreButton = ignoreButton;
    this.smallIcon = smallIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return parent rather than the new root, so the root is added
    // by hand and bind always receives the inflated LinearLayout. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notification_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // With answer_button present and content_title absent, the break leaves id at
      // R.id.content_title, and the message is "Missing required view with ID: " followed by that
      // id's resource name.
      id = R.id.answer_button;
      Button answerButton = rootView.findViewById(id);
      if (answerButton == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.ignore_button;
      Button ignoreButton = rootView.findViewById(id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.small_icon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; all four lookups returned non-null by
      // here.
      return new NotificationVideoCallBinding((LinearLayout) rootView, answerButton, contentTitle,
          ignoreButton, smallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

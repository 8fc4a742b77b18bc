/*
 * Wraps the dialog_video_view layout, whose LinearLayout root must contain a PreviewVideoView with
 * id preview_video, in a holder that exposes that view. inflate builds the tree and delegates to
 * bind, which either wraps the view it finds or throws with preview_video's name.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.patient.meditations.PreviewVideoView;

public final class DialogVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id is used by the video edit binding; each binding searches only the tree under its
   * own root, so the two never see each other's views.
   */
  @NonNull
  public final PreviewVideoView previewVideo;

  private DialogVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewVideoView previewVideo) {
    this.rootView = rootView;
    this.previewVideo = previewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.preview_video;
      PreviewVideoView previewVideo = rootView.findViewById(id);
      if (previewVideo == null) {
        break missingId;
      }

      return new DialogVideoViewBinding((LinearLayout) rootView, previewVideo);
    }
    // Only reached when the lookup above found nothing, so id here is always preview_video's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

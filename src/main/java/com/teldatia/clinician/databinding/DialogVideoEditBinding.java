/*
 * Wraps the dialog_video_edit layout, a LinearLayout root holding a MeditationConfigurationView, a
 * PreviewVideoView and a ViewAnimatorWithListener, and exposes them as final fields. The inflate
 * overloads create the tree and call bind. bind finds each view by id in that order and either
 * builds the holder or throws with the name of the first missing id. The layout must declare those
 * exact classes for the typed assignments in bind to succeed.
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
import com.teldatia.clinician.screens.patient.meditations.MeditationConfigurationView;
import com.teldatia.clinician.screens.patient.meditations.PreviewVideoView;
import com.teldatia.clinician.screens.patient.meditations.ViewAnimatorWithListener;

public final class DialogVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeditationConfigurationView configureMeditation;

  @NonNull
  public final PreviewVideoView previewVideo;

  @NonNull
  public final ViewAnimatorWithListener viewAnimator;

  private DialogVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull MeditationConfigurationView configureMeditation,
      @NonNull PreviewVideoView previewVideo,
      @NonNull ViewAnimatorWithListener viewAnimator) {
    this.rootView = rootView;
    this.configureMeditation = configureMeditation;
    this.previewVideo = previewVideo;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is always the layout's LinearLayout, which bind
    // casts to; a requested attach happens afterward through addView.
    View root = inflater.inflate(R.layout.dialog_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.configure_meditation;
      // findViewById is generic, so a view with this id but of another class passes no type check
      // at the call; the implicit cast on this assignment throws ClassCastException instead.
      MeditationConfigurationView configureMeditation = rootView.findViewById(id);
      if (configureMeditation == null) {
        break missingId;
      }

      id = R.id.preview_video;
      PreviewVideoView previewVideo = rootView.findViewById(id);
      if (previewVideo == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimatorWithListener viewAnimator = rootView.findViewById(id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null; the root cast requires the layout's
      // root to be a LinearLayout.
      return new DialogVideoEditBinding((LinearLayout) rootView, configureMeditation,
          previewVideo, viewAnimator);
    }
    // Resolves the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

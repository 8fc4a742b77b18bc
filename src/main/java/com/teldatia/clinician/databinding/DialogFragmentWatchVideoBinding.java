/*
 * Holds typed references to the watch-video dialog: the VideoView, the skip buttons, the close,
 * listen-again and request buttons, the progress bar and label, and a download-progress container,
 * under a RelativeLayout root. The included patient bar, throbber and toolbar are held as their
 * own bindings. The inflate methods inflate the layout and pass its root to bind, which checks
 * each required id in field order and only then calls the private constructor. A missing view
 * stops construction with an exception naming it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class DialogFragmentWatchVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back10Button;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ConstraintLayout downloadProgress;

  @NonNull
  public final ImageButton forward10Button;

  @NonNull
  public final Button listenAgainButton;

  /**
   * Binding of the included patient bar, made from the view found under R.id.patient_bar_layout.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Button requestButton;

  /**
   * Binding of the included throbber, made from the view found under R.id.throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Binding of the included toolbar, made from the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up last in bind, so a layout lacking only this view still runs every other lookup and
   * builds all three nested bindings before failing.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Called only from bind, once all thirteen views and nested bindings exist, which keeps each
   * field non-null.
   */
  private DialogFragmentWatchVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton back10Button, @NonNull Button closeButton,
      @NonNull LinearLayout controlsContainer, @NonNull ConstraintLayout downloadProgress,
      @NonNull ImageButton forward10Button, @NonNull Button listenAgainButton,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView progressLabel, @NonNull Button requestButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back10Button = back10Button;
    this.closeButton = closeButton;
    this.controlsContainer = controlsContainer;
    this.downloadProgress = downloadProgress;
    this.forward10Button = forward10Button;
    this.listenAgainButton = listenAgainButton;
    this.patientBarLayout = patientBarLayout;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.requestButton = requestButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters; when attachToParent
    // is true the view is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_fragment_watch_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWatchVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup. For example, if everything through progressBar exists but
    // progressLabel does not, the block is left with id equal to R.id.progressLabel.
    missingId: {
      id = R.id.back10Button;
      ImageButton back10Button = (ImageButton) rootView.findViewById(id);
      if (back10Button == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = (Button) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = (LinearLayout) rootView.findViewById(id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ConstraintLayout downloadProgress = (ConstraintLayout) rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.forward10Button;
      ImageButton forward10Button = (ImageButton) rootView.findViewById(id);
      if (forward10Button == null) {
        break missingId;
      }

      id = R.id.listen_again_button;
      Button listenAgainButton = (Button) rootView.findViewById(id);
      if (listenAgainButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are first found as plain Views, so a missing include is reported by its
      // own id before any nested binding is attempted.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) rootView.findViewById(id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.request_button;
      Button requestButton = (Button) rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.video_view;
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new DialogFragmentWatchVideoBinding((RelativeLayout) rootView, back10Button,
          closeButton, controlsContainer, downloadProgress, forward10Button, listenAgainButton,
          binding_patientBarLayout, progressBar, progressLabel, requestButton, binding_throbberLayout,
          binding_toolbarLayout, videoView);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

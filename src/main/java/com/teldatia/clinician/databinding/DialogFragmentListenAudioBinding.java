/*
 * Holds typed references to the views of the listen-audio dialog: the visualizer image, the skip
 * buttons, the close, listen-again and request buttons, the progress bar and label, and a
 * download-progress container, all under a RelativeLayout root. Three included layouts are held as
 * their own bindings (patient bar, throbber and toolbar), not as plain views. The inflate methods
 * inflate the layout and pass its root to bind, which checks each required id in turn and then
 * calls the single private constructor. Any missing view stops construction, so no half-filled
 * instance can exist.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class DialogFragmentListenAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioVisualizer;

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
   * Binding of the included patient bar, made by PatientBarBinding.bind from the view found under
   * R.id.patient_bar_layout.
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
   * Binding of the included throbber layout, made from the view found under R.id.throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Binding of the included toolbar layout, made from the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Called only from bind, after every view and nested binding has been found, which is what keeps
   * each field non-null.
   */
  private DialogFragmentListenAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioVisualizer, @NonNull ImageButton back10Button,
      @NonNull Button closeButton, @NonNull LinearLayout controlsContainer,
      @NonNull ConstraintLayout downloadProgress, @NonNull ImageButton forward10Button,
      @NonNull Button listenAgainButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressLabel,
      @NonNull Button requestButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.audioVisualizer = audioVisualizer;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentListenAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentListenAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters; when attachToParent
    // is true the view is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_listen_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentListenAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, and id is set before each one. For example, if every view up
    // to close_button exists but controlsContainer does not, the block is left with id equal to
    // R.id.controlsContainer, and the later lookups never run.
    missingId: {
      id = R.id.audio_visualizer;
      ImageView audioVisualizer = (ImageView) rootView.findViewById(id);
      if (audioVisualizer == null) {
        break missingId;
      }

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
      // The included layout is looked up as a plain View first, so its presence is checked before
      // it is wrapped in its own binding.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a later missing view discards
      // it along with everything else found so far.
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

      // The cast requires the root passed in to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogFragmentListenAudioBinding((RelativeLayout) rootView, audioVisualizer,
          back10Button, closeButton, controlsContainer, downloadProgress, forward10Button,
          listenAgainButton, binding_patientBarLayout, progressBar, progressLabel, requestButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the stored id into its package:type/name form, so the exception names
    // the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

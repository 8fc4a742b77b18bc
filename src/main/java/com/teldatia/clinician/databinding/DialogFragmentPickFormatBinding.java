/*
 * Holds typed references to the pick-format dialog: the audio-only and audio-plus-video buttons,
 * their size labels, a prompt TextView, and bindings for the included patient bar and toolbar, all
 * under a LinearLayout root. The inflate methods produce the view and pass it to bind, which looks
 * up every required id in turn. Only when all are present does bind call the private constructor.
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

public final class DialogFragmentPickFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button audioAndVideoButton;

  @NonNull
  public final Button audioOnlyButton;

  @NonNull
  public final TextView audioOnlySizeText;

  @NonNull
  public final TextView audioPlusVideoSizeText;

  /**
   * Binding for the included patient bar, built from the view found under R.id.patient_bar_layout.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView pickFormatText;

  /**
   * Binding for the included toolbar, built from the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogFragmentPickFormatBinding(@NonNull LinearLayout rootView,
      @NonNull Button audioAndVideoButton, @NonNull Button audioOnlyButton,
      @NonNull TextView audioOnlySizeText, @NonNull TextView audioPlusVideoSizeText,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView pickFormatText,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.audioAndVideoButton = audioAndVideoButton;
    this.audioOnlyButton = audioOnlyButton;
    this.audioOnlySizeText = audioOnlySizeText;
    this.audioPlusVideoSizeText = audioPlusVideoSizeText;
    this.patientBarLayout = patientBarLayout;
    this.pickFormatText = pickFormatText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPickFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPickFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attachToRoot is false; the view is
    // added afterwards if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_pick_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPickFormatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With the buttons and size labels present but no patient_bar_layout, the block is left with
    // id equal to R.id.patient_bar_layout, and pick_format_text and toolbar_layout are never
    // looked up.
    missingId: {
      id = R.id.audio_and_video_button;
      Button audioAndVideoButton = (Button) rootView.findViewById(id);
      if (audioAndVideoButton == null) {
        break missingId;
      }

      id = R.id.audio_only_button;
      Button audioOnlyButton = (Button) rootView.findViewById(id);
      if (audioOnlyButton == null) {
        break missingId;
      }

      id = R.id.audio_only_size_text;
      TextView audioOnlySizeText = (TextView) rootView.findViewById(id);
      if (audioOnlySizeText == null) {
        break missingId;
      }

      id = R.id.audio_plus_video_size_text;
      TextView audioPlusVideoSizeText = (TextView) rootView.findViewById(id);
      if (audioPlusVideoSizeText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding as soon as it is found.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.pick_format_text;
      TextView pickFormatText = (TextView) rootView.findViewById(id);
      if (pickFormatText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFragmentPickFormatBinding((LinearLayout) rootView, audioAndVideoButton,
          audioOnlyButton, audioOnlySizeText, audioPlusVideoSizeText, binding_patientBarLayout,
          pickFormatText, binding_toolbarLayout);
    }
    // getResourceName gives the package:type/name form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

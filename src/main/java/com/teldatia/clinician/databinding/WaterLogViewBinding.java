/*
 * Gives typed access to the water_log_view layout. inflate builds the tree and passes it to bind,
 * which looks up each required view in turn. bind wraps the patient bar and toolbar includes in
 * nested bindings and builds the result only when every lookup succeeds. Otherwise it throws,
 * naming the first id it could not find.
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

public final class WaterLogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout entryList;

  @NonNull
  public final TextView otherText;

  /**
   * Binding over the view found by the include id patient_bar_layout; its inner views are checked
   * when it is bound.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  /**
   * Nested binding whose Toolbar is reached as toolbarLayout.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private WaterLogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull LinearLayout entryList, @NonNull TextView otherText,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ImageView progressImage,
      @NonNull TextView progressText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.entryList = entryList;
    this.otherText = otherText;
    this.patientBarLayout = patientBarLayout;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned root is this layout's top view. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.water_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step stores its id before searching, so a break reports the first missing view in this
    // order. With both date_text and progress_text absent, the message names date_text.
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.entry_list;
      LinearLayout entryList = rootView.findViewById(id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // This call can throw its own NullPointerException naming an id inside the patient bar,
      // before any later view here is checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.progress_image;
      ImageView progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same as above: a missing Toolbar is reported as toolbar, not toolbar_layout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast without a check, so the layout's top element must be a LinearLayout, or
      // this throws ClassCastException.
      return new WaterLogViewBinding((LinearLayout) rootView, dateText, entryList, otherText,
          binding_patientBarLayout, progressImage, progressText, binding_toolbarLayout);
    }
    // Reached only through a break. The id left in id becomes a package:id/entry name in the
    // message, for example one ending in id/entry_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

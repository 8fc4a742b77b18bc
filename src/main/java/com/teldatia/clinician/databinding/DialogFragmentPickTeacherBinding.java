/*
 * Holds typed references to the pick-teacher dialog: a prompt TextView, bindings for the included
 * patient bar and toolbar, and mainLayout, which is the LinearLayout root itself. Both inflate
 * methods end in bind, which checks the three looked-up ids in order before building the object.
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

public final class DialogFragmentPickTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView pickFormatText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogFragmentPickTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView pickFormatText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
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
  public static DialogFragmentPickTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPickTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_pick_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPickTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id lookup and no null check happen here, because the root itself is the view. A root
      // that is not a LinearLayout throws ClassCastException at this cast, before any missing-id
      // check.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // This is the first assignment to id, so every break below leaves an id that was just
      // searched for.
      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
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

      // rootView and mainLayout are passed the same object, cast twice.
      return new DialogFragmentPickTeacherBinding((LinearLayout) rootView, mainLayout,
          binding_patientBarLayout, pickFormatText, binding_toolbarLayout);
    }
    // getResourceName turns the id of the first missing view into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

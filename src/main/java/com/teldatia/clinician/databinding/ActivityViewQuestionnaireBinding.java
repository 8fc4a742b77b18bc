/*
 * Binds the questionnaire-viewing layout: a close button, a text view and two included
 * sub-layouts, each wrapped in its own binding. The inflate methods load the layout and hand its
 * root to bind. bind finds every required child by ID and delegates the included layouts to
 * PatientBarBinding.bind and ToolbarBinding.bind. It throws naming the first ID it cannot find.
 * The root must be a LinearLayout, since bind casts it to one.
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

public final class ActivityViewQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Holds the binding of the included patient bar rather than a plain view, so the bar's own
   * children are reached through this object; toolbarLayout works the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityViewQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull PatientBarBinding patientBarLayout,
      @NonNull TextView text, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.patientBarLayout = patientBarLayout;
    this.text = text;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned. With attachToParent true the
    // parent must be non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_view_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewQuestionnaireBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View because only its presence is checked here. The nested bind then
      // checks the bar's own children and can throw its own exception before text is looked up.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all four lookups succeed; the cast requires the root passed in to be a
      // LinearLayout.
      return new ActivityViewQuestionnaireBinding((LinearLayout) rootView, closeButton,
          binding_patientBarLayout, text, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

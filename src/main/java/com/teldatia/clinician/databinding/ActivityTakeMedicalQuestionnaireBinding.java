/*
 * Gives typed access to the activity_take_medical_questionnaire layout under a LinearLayout root:
 * an info container with its text view and done button, a RecyclerView, a FrameLayout survey
 * container and the included toolbar. inflate creates the view tree and passes its root to bind.
 * bind looks up all six views in a fixed order and either returns a fully populated binding or
 * throws for the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActivityTakeMedicalQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Button infoDoneButton;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout surveyContainer;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityTakeMedicalQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull Button infoDoneButton,
      @NonNull TextView infoTextView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout surveyContainer, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.infoDoneButton = infoDoneButton;
    this.infoTextView = infoTextView;
    this.recyclerView = recyclerView;
    this.surveyContainer = surveyContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, since attaching here would make inflate return
    // parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_take_medical_questionnaire, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so breaking out of the block carries the ID of the view that was
    // not found.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_done_button;
      Button infoDoneButton = rootView.findViewById(id);
      if (infoDoneButton == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.survey_container;
      FrameLayout surveyContainer = rootView.findViewById(id);
      if (surveyContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when every lookup has succeeded. The root cast throws ClassCastException if
      // bind was given a view that is not a LinearLayout.
      return new ActivityTakeMedicalQuestionnaireBinding((LinearLayout) rootView, infoContainer,
          infoDoneButton, infoTextView, recyclerView, surveyContainer, binding_toolbarLayout);
    }
    // For example, a tree lacking survey_container passes the first four lookups and fails here
    // with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

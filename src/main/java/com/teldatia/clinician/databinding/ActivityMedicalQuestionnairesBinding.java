/*
 * Binds the activity_medical_questionnaires layout, which has two lists, a segmented selector with
 * two radio buttons, a request button and several shared bars. inflate builds the layout and hands
 * the root to bind. bind checks nine ids in order, wraps the patient bar, throbber and toolbar
 * includes in their own bindings, and throws on the first id it cannot find. Unlike the other
 * activity bindings here, this one binds the throbber include with ThrobberLowerBinding, so the
 * layout under throbber_layout must suit that binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityMedicalQuestionnairesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView completedRecyclerView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * A SegmentedGroup from the info.hoang8f segmented library, looked up the same way as the
   * platform views.
   */
  @NonNull
  public final SegmentedGroup questionnaireTypeSelector;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final RecyclerView requestedRecyclerView;

  /**
   * The two radio buttons have their own fields as well, so each one can be reached without
   * searching inside the selector.
   */
  @NonNull
  public final RadioButton selectCompletedButton;

  @NonNull
  public final RadioButton selectRequestedButton;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicalQuestionnairesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView completedRecyclerView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup questionnaireTypeSelector, @NonNull Button requestButton,
      @NonNull RecyclerView requestedRecyclerView, @NonNull RadioButton selectCompletedButton,
      @NonNull RadioButton selectRequestedButton, @NonNull ThrobberLowerBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.completedRecyclerView = completedRecyclerView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.questionnaireTypeSelector = questionnaireTypeSelector;
    this.requestButton = requestButton;
    this.requestedRecyclerView = requestedRecyclerView;
    this.selectCompletedButton = selectCompletedButton;
    this.selectRequestedButton = selectRequestedButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medical_questionnaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalQuestionnairesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.completed_recycler_view;
      RecyclerView completedRecyclerView = rootView.findViewById(id);
      if (completedRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.questionnaire_type_selector;
      // findViewById is generic, so this assignment casts to SegmentedGroup, and a view of another
      // class under this id throws ClassCastException.
      SegmentedGroup questionnaireTypeSelector = rootView.findViewById(id);
      if (questionnaireTypeSelector == null) {
        break missingId;
      }

      id = R.id.request_button;
      Button requestButton = rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.requested_recycler_view;
      RecyclerView requestedRecyclerView = rootView.findViewById(id);
      if (requestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_completed_button;
      // findViewById searches depth-first through the whole tree under the root, so these buttons
      // are found wherever they sit in it.
      RadioButton selectCompletedButton = rootView.findViewById(id);
      if (selectCompletedButton == null) {
        break missingId;
      }

      id = R.id.select_requested_button;
      RadioButton selectRequestedButton = rootView.findViewById(id);
      if (selectRequestedButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Bound with ThrobberLowerBinding, so switching the include to another throbber layout means
      // changing this call and the field type together.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityMedicalQuestionnairesBinding((ConstraintLayout) rootView,
          completedRecyclerView, navBarMenu, binding_patientBarLayout, questionnaireTypeSelector,
          requestButton, requestedRecyclerView, selectCompletedButton, selectRequestedButton,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // For example, if only request_button is absent, four lookups pass, id holds
    // R.id.request_button, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

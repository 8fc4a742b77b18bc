/*
 * Gives typed access to the 24 required views of the clinical-goal editing layout, including three
 * included sub-layouts that are wrapped in their own bindings. inflate loads the layout
 * unattached, optionally adds it to a parent, and passes the root to bind. bind searches the root
 * for each ID in turn, storing the current ID before every search so that a failed search can name
 * it. It constructs the binding only after all lookups have succeeded. Each lookup assigns the
 * found view to a typed local, so a view whose class does not match fails with ClassCastException
 * rather than the missing-view exception.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class AddClinicalGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editNavBar;

  /**
   * The group and the two radio buttons below are separate fields, each found by its own ID from
   * the root, so a caller can reach a button without going through the group.
   */
  @NonNull
  public final SegmentedGroup enableRemindersYesNo;

  /**
   * Bound from the ID enableRemindersYesNo_No; the field name drops the underscore, as do
   * enableRemindersYesNoYes and stepsSelector1 to stepsSelector3.
   */
  @NonNull
  public final RadioButton enableRemindersYesNoNo;

  @NonNull
  public final RadioButton enableRemindersYesNoYes;

  @NonNull
  public final MaterialEditText goalDescriptionEdit;

  @NonNull
  public final MaterialEditText goalNameEdit;

  @NonNull
  public final LinearLayout onOffSection;

  /**
   * Holds the binding of the included patient bar, not the bar's root view; throbberLayout and
   * toolbarLayout below work the same way.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TimePicker reminderTimePicker;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final LinearLayout step2Container;

  @NonNull
  public final LinearLayout step3Container;

  @NonNull
  public final SegmentedGroup stepsSelector;

  @NonNull
  public final RadioButton stepsSelector1;

  @NonNull
  public final RadioButton stepsSelector2;

  @NonNull
  public final RadioButton stepsSelector3;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ListView useTemplateListButton;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null. Arguments
   * follow the field order, so adding a view means changing the fields, this signature and the
   * call in bind together.
   */
  private AddClinicalGoalBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout calendar,
      @NonNull Button deleteButton, @NonNull LinearLayout editNavBar,
      @NonNull SegmentedGroup enableRemindersYesNo, @NonNull RadioButton enableRemindersYesNoNo,
      @NonNull RadioButton enableRemindersYesNoYes, @NonNull MaterialEditText goalDescriptionEdit,
      @NonNull MaterialEditText goalNameEdit, @NonNull LinearLayout onOffSection,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TimePicker reminderTimePicker,
      @NonNull Button saveButton, @NonNull LinearLayout step1Container,
      @NonNull LinearLayout step2Container, @NonNull LinearLayout step3Container,
      @NonNull SegmentedGroup stepsSelector, @NonNull RadioButton stepsSelector1,
      @NonNull RadioButton stepsSelector2, @NonNull RadioButton stepsSelector3,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ListView useTemplateListButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.autotext = autotext;
    this.calendar = calendar;
    this.deleteButton = deleteButton;
    this.editNavBar = editNavBar;
    this.enableRemindersYesNo = enableRemindersYesNo;
    this.enableRemindersYesNoNo = enableRemindersYesNoNo;
    this.enableRemindersYesNoYes = enableRemindersYesNoYes;
    this.goalDescriptionEdit = goalDescriptionEdit;
    this.goalNameEdit = goalNameEdit;
    this.onOffSection = onOffSection;
    this.patientBarLayout = patientBarLayout;
    this.reminderTimePicker = reminderTimePicker;
    this.saveButton = saveButton;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.step3Container = step3Container;
    this.stepsSelector = stepsSelector;
    this.stepsSelector1 = stepsSelector1;
    this.stepsSelector2 = stepsSelector2;
    this.stepsSelector3 = stepsSelector3;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.useTemplateListButton = useTemplateListButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root while the
    // parent, when given, still shapes its layout parameters. With attachToParent true the parent
    // must be non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.add_clinical_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClinicalGoalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in the order below, so when several views are missing only the first in this
    // order is reported. Example: with both saveButton and step2Container absent, the first
    // thirteen lookups succeed and id is left at R.id.saveButton, so the message names saveButton;
    // step2Container is never checked.
    missingId: {
      id = R.id.addButton;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editNavBar;
      LinearLayout editNavBar = rootView.findViewById(id);
      if (editNavBar == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo;
      SegmentedGroup enableRemindersYesNo = rootView.findViewById(id);
      if (enableRemindersYesNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_No;
      RadioButton enableRemindersYesNoNo = rootView.findViewById(id);
      if (enableRemindersYesNoNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_Yes;
      RadioButton enableRemindersYesNoYes = rootView.findViewById(id);
      if (enableRemindersYesNoYes == null) {
        break missingId;
      }

      id = R.id.goalDescriptionEdit;
      MaterialEditText goalDescriptionEdit = rootView.findViewById(id);
      if (goalDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.goalNameEdit;
      MaterialEditText goalNameEdit = rootView.findViewById(id);
      if (goalNameEdit == null) {
        break missingId;
      }

      id = R.id.onOffSection;
      LinearLayout onOffSection = rootView.findViewById(id);
      if (onOffSection == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Found as a plain View because only its presence is checked here. PatientBarBinding.bind
      // then checks the bar's own children and may throw its own exception before the remaining
      // lookups run.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.reminderTimePicker;
      TimePicker reminderTimePicker = rootView.findViewById(id);
      if (reminderTimePicker == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.step1Container;
      LinearLayout step1Container = rootView.findViewById(id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.step2Container;
      LinearLayout step2Container = rootView.findViewById(id);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.step3Container;
      LinearLayout step3Container = rootView.findViewById(id);
      if (step3Container == null) {
        break missingId;
      }

      id = R.id.stepsSelector;
      SegmentedGroup stepsSelector = rootView.findViewById(id);
      if (stepsSelector == null) {
        break missingId;
      }

      id = R.id.stepsSelector_1;
      RadioButton stepsSelector1 = rootView.findViewById(id);
      if (stepsSelector1 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_2;
      RadioButton stepsSelector2 = rootView.findViewById(id);
      if (stepsSelector2 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_3;
      RadioButton stepsSelector3 = rootView.findViewById(id);
      if (stepsSelector3 == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // If a later lookup fails, the patient bar and throbber bindings already created are dropped
      // along with everything else.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.useTemplateListButton;
      // Stored as a ListView; a view of another class that carries this ID fails at this
      // assignment.
      ListView useTemplateListButton = rootView.findViewById(id);
      if (useTemplateListButton == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a RelativeLayout, so bind on any other root type
      // throws ClassCastException even when all children exist.
      return new AddClinicalGoalBinding((RelativeLayout) rootView, addButton, autotext, calendar,
          deleteButton, editNavBar, enableRemindersYesNo, enableRemindersYesNoNo,
          enableRemindersYesNoYes, goalDescriptionEdit, goalNameEdit, onOffSection,
          binding_patientBarLayout, reminderTimePicker, saveButton, step1Container, step2Container,
          step3Container, stepsSelector, stepsSelector1, stepsSelector2, stepsSelector3,
          binding_throbberLayout, binding_toolbarLayout, useTemplateListButton);
    }
    // getResourceName converts the stored numeric ID into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

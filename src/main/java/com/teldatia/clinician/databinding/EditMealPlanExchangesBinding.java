/*
 * Binds the views of the edit_meal_plan_exchanges layout to typed final fields, so callers reach
 * each control without their own lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree. bind looks up every required id under the root, in a
 * fixed order. The constructor only stores what bind found. bind throws NullPointerException
 * naming the first id it cannot find, so an instance exists only when every view was present.
 * Three nested layouts are held as their own binding objects rather than as plain views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds one reference per looked-up view. Every field is final and set once by the private
 * constructor, so after bind returns the fields keep pointing at the same views for the life of
 * the instance.
 */
public final class EditMealPlanExchangesBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts its argument to FrameLayout, so a root of any other
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so when several ids are missing this one is reported before any
   * other.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final Button doneButton;

  /**
   * One of six SegmentedGroup fields, each followed by seven RadioButton fields suffixed 0 to 6.
   * bind checks the group before its buttons, so a missing group is reported ahead of any missing
   * button in it.
   */
  @NonNull
  public final SegmentedGroup exchangeOptsCarbohydrates;

  /**
   * Bound from the resource id with an underscore before the digit, exchangeOptsCarbohydrates_0,
   * while the field name drops the underscore. The same mapping holds for every numbered button in
   * the other five groups.
   */
  @NonNull
  public final RadioButton exchangeOptsCarbohydrates0;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates1;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates2;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates3;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates4;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates5;

  @NonNull
  public final RadioButton exchangeOptsCarbohydrates6;

  @NonNull
  public final SegmentedGroup exchangeOptsDairy;

  @NonNull
  public final RadioButton exchangeOptsDairy0;

  @NonNull
  public final RadioButton exchangeOptsDairy1;

  @NonNull
  public final RadioButton exchangeOptsDairy2;

  @NonNull
  public final RadioButton exchangeOptsDairy3;

  @NonNull
  public final RadioButton exchangeOptsDairy4;

  @NonNull
  public final RadioButton exchangeOptsDairy5;

  @NonNull
  public final RadioButton exchangeOptsDairy6;

  @NonNull
  public final SegmentedGroup exchangeOptsFats;

  @NonNull
  public final RadioButton exchangeOptsFats0;

  @NonNull
  public final RadioButton exchangeOptsFats1;

  @NonNull
  public final RadioButton exchangeOptsFats2;

  @NonNull
  public final RadioButton exchangeOptsFats3;

  @NonNull
  public final RadioButton exchangeOptsFats4;

  @NonNull
  public final RadioButton exchangeOptsFats5;

  @NonNull
  public final RadioButton exchangeOptsFats6;

  @NonNull
  public final SegmentedGroup exchangeOptsFruits;

  @NonNull
  public final RadioButton exchangeOptsFruits0;

  @NonNull
  public final RadioButton exchangeOptsFruits1;

  @NonNull
  public final RadioButton exchangeOptsFruits2;

  @NonNull
  public final RadioButton exchangeOptsFruits3;

  @NonNull
  public final RadioButton exchangeOptsFruits4;

  @NonNull
  public final RadioButton exchangeOptsFruits5;

  @NonNull
  public final RadioButton exchangeOptsFruits6;

  @NonNull
  public final SegmentedGroup exchangeOptsLeanMeat;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat0;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat1;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat2;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat3;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat4;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat5;

  @NonNull
  public final RadioButton exchangeOptsLeanMeat6;

  @NonNull
  public final SegmentedGroup exchangeOptsVeg;

  @NonNull
  public final RadioButton exchangeOptsVeg0;

  @NonNull
  public final RadioButton exchangeOptsVeg1;

  @NonNull
  public final RadioButton exchangeOptsVeg2;

  @NonNull
  public final RadioButton exchangeOptsVeg3;

  @NonNull
  public final RadioButton exchangeOptsVeg4;

  @NonNull
  public final RadioButton exchangeOptsVeg5;

  @NonNull
  public final RadioButton exchangeOptsVeg6;

  /**
   * Looked up after all six groups and their 42 numbered buttons, so it is reported missing only
   * when all of those were found.
   */
  @NonNull
  public final LinearLayout navBar;

  /**
   * Holds a binding object rather than a view. bind finds the included root by the id
   * patient_bar_layout and hands it to PatientBarBinding.bind, so the nested views are reached
   * through this field.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Wrapped the same way, from the view with id throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Wrapped from toolbar_layout, the last id bind checks, so a missing toolbar is reported only
   * when every earlier view was found.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Parameters follow the field order. With this many same-typed RadioButton arguments, swapping
   * two positions still compiles and binds fields to the wrong buttons.
   */
  private EditMealPlanExchangesBinding(@NonNull FrameLayout rootView, @NonNull Button deleteButton,
      @NonNull LinearLayout detailContainer, @NonNull Button doneButton,
      @NonNull SegmentedGroup exchangeOptsCarbohydrates,
      @NonNull RadioButton exchangeOptsCarbohydrates0,
      @NonNull RadioButton exchangeOptsCarbohydrates1,
      @NonNull RadioButton exchangeOptsCarbohydrates2,
      @NonNull RadioButton exchangeOptsCarbohydrates3,
      @NonNull RadioButton exchangeOptsCarbohydrates4,
      @NonNull RadioButton exchangeOptsCarbohydrates5,
      @NonNull RadioButton exchangeOptsCarbohydrates6, @NonNull SegmentedGroup exchangeOptsDairy,
      @NonNull RadioButton exchangeOptsDairy0, @NonNull RadioButton exchangeOptsDairy1,
      @NonNull RadioButton exchangeOptsDairy2, @NonNull RadioButton exchangeOptsDairy3,
      @NonNull RadioButton exchangeOptsDairy4, @NonNull RadioButton exchangeOptsDairy5,
      @NonNull RadioButton exchangeOptsDairy6, @NonNull SegmentedGroup exchangeOptsFats,
      @NonNull RadioButton exchangeOptsFats0, @NonNull RadioButton exchangeOptsFats1,
      @NonNull RadioButton exchangeOptsFats2, @NonNull RadioButton exchangeOptsFats3,
      @NonNull RadioButton exchangeOptsFats4, @NonNull RadioButton exchangeOptsFats5,
      @NonNull RadioButton exchangeOptsFats6, @NonNull SegmentedGroup exchangeOptsFruits,
      @NonNull RadioButton exchangeOptsFruits0, @NonNull RadioButton exchangeOptsFruits1,
      @NonNull RadioButton exchangeOptsFruits2, @NonNull RadioButton exchangeOptsFruits3,
      @NonNull RadioButton exchangeOptsFruits4, @NonNull RadioButton exchangeOptsFruits5,
      @NonNull RadioButton exchangeOptsFruits6, @NonNull SegmentedGroup exchangeOptsLeanMeat,
      @NonNull RadioButton exchangeOptsLeanMeat0, @NonNull RadioButton exchangeOptsLeanMeat1,
      @NonNull RadioButton exchangeOptsLeanMeat2, @NonNull RadioButton exchangeOptsLeanMeat3,
      @NonNull RadioButton exchangeOptsLeanMeat4, @NonNull RadioButton exchangeOptsLeanMeat5,
      @NonNull RadioButton exchangeOptsLeanMeat6, @NonNull SegmentedGroup exchangeOptsVeg,
      @NonNull RadioButton exchangeOptsVeg0, @NonNull RadioButton exchangeOptsVeg1,
      @NonNull RadioButton exchangeOptsVeg2, @NonNull RadioButton exchangeOptsVeg3,
      @NonNull RadioButton exchangeOptsVeg4, @NonNull RadioButton exchangeOptsVeg5,
      @NonNull RadioButton exchangeOptsVeg6, @NonNull LinearLayout navBar,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    // Plain reference assignments in declaration order, with no view touched or inspected, so
    // construction cannot fail once bind has gathered its arguments.
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.detailContainer = detailContainer;
    this.doneButton = doneButton;
    this.exchangeOptsCarbohydrates = exchangeOptsCarbohydrates;
    this.exchangeOptsCarbohydrates0 = exchangeOptsCarbohydrates0;
    this.exchangeOptsCarbohydrates1 = exchangeOptsCarbohydrates1;
    this.exchangeOptsCarbohydrates2 = exchangeOptsCarbohydrates2;
    this.exchangeOptsCarbohydrates3 = exchangeOptsCarbohydrates3;
    this.exchangeOptsCarbohydrates4 = exchangeOptsCarbohydrates4;
    this.exchangeOptsCarbohydrates5 = exchangeOptsCarbohydrates5;
    this.exchangeOptsCarbohydrates6 = exchangeOptsCarbohydrates6;
    this.exchangeOptsDairy = exchangeOptsDairy;
    this.exchangeOptsDairy0 = exchangeOptsDairy0;
    this.exchangeOptsDairy1 = exchangeOptsDairy1;
    this.exchangeOptsDairy2 = exchangeOptsDairy2;
    this.exchangeOptsDairy3 = exchangeOptsDairy3;
    this.exchangeOptsDairy4 = exchangeOptsDairy4;
    this.exchangeOptsDairy5 = exchangeOptsDairy5;
    this.exchangeOptsDairy6 = exchangeOptsDairy6;
    this.exchangeOptsFats = exchangeOptsFats;
    this.exchangeOptsFats0 = exchangeOptsFats0;
    this.exchangeOptsFats1 = exchangeOptsFats1;
    this.exchangeOptsFats2 = exchangeOptsFats2;
    this.exchangeOptsFats3 = exchangeOptsFats3;
    this.exchangeOptsFats4 = exchangeOptsFats4;
    this.exchangeOptsFats5 = exchangeOptsFats5;
    this.exchangeOptsFats6 = exchangeOptsFats6;
    this.exchangeOptsFruits = exchangeOptsFruits;
    this.exchangeOptsFruits0 = exchangeOptsFruits0;
    this.exchangeOptsFruits1 = exchangeOptsFruits1;
    this.exchangeOptsFruits2 = exchangeOptsFruits2;
    this.exchangeOptsFruits3 = exchangeOptsFruits3;
    this.exchangeOptsFruits4 = exchangeOptsFruits4;
    this.exchangeOptsFruits5 = exchangeOptsFruits5;
    this.exchangeOptsFruits6 = exchangeOptsFruits6;
    this.exchangeOptsLeanMeat = exchangeOptsLeanMeat;
    this.exchangeOptsLeanMeat0 = exchangeOptsLeanMeat0;
    this.exchangeOptsLeanMeat1 = exchangeOptsLeanMeat1;
    this.exchangeOptsLeanMeat2 = exchangeOptsLeanMeat2;
    this.exchangeOptsLeanMeat3 = exchangeOptsLeanMeat3;
    this.exchangeOptsLeanMeat4 = exchangeOptsLeanMeat4;
    this.exchangeOptsLeanMeat5 = exchangeOptsLeanMeat5;
    this.exchangeOptsLeanMeat6 = exchangeOptsLeanMeat6;
    this.exchangeOptsVeg = exchangeOptsVeg;
    this.exchangeOptsVeg0 = exchangeOptsVeg0;
    this.exchangeOptsVeg1 = exchangeOptsVeg1;
    this.exchangeOptsVeg2 = exchangeOptsVeg2;
    this.exchangeOptsVeg3 = exchangeOptsVeg3;
    this.exchangeOptsVeg4 = exchangeOptsVeg4;
    this.exchangeOptsVeg5 = exchangeOptsVeg5;
    this.exchangeOptsVeg6 = exchangeOptsVeg6;
    this.navBar = navBar;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same FrameLayout given to the constructor, typed narrower than the View the
   * ViewBinding interface declares, which Java allows as a covariant override.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree. With no parent, the inflated root gets no layout params from a
   * container and is not attached, so adding it somewhere is left to the caller.
   */
  @NonNull
  public static EditMealPlanExchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView.
   * When false, parent may be null and only shapes the inflated root's layout params.
   */
  @NonNull
  public static EditMealPlanExchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the root itself. A non-null parent is
    // still used to create layout params of the matching type for the root.
    View root = inflater.inflate(R.layout.edit_meal_plan_exchanges, parent, false);
    // Attaching here, after inflation, keeps the binding's root equal to the inflated layout root.
    // Had the inflater attached it, inflate would have returned the parent instead of the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout lacking any required id throws here even after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as it is a FrameLayout holding
   * every required id. Lookups stop at the first failure, so at most one missing id is reported
   * per call.
   */
  @NonNull
  public static EditMealPlanExchangesBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error message.
    int id;
    // The only normal exit from this labeled block is the return at its end. Code after the block
    // therefore runs only after a failed lookup, and each break skips every later lookup.
    missingId: {
      // Each step assigns id before calling findViewById, so id is correct at the break. For
      // example, if deleteButton and doneButton are both absent, the break happens at this first
      // step and the message names deleteButton, not doneButton.
      id = R.id.deleteButton;
      // findViewById searches rootView and its descendants. The typed local assumes the found view
      // is a Button, so a view of another type under this id fails with ClassCastException rather
      // than with the missing-view error.
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      // Groups and their buttons are each looked up from rootView, not from inside the group. A
      // button found under its id anywhere in the tree therefore satisfies its lookup.
      id = R.id.exchangeOptsCarbohydrates;
      SegmentedGroup exchangeOptsCarbohydrates = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates == null) {
        break missingId;
      }

      // Numbered ids run from 0 through 6 and none is optional. A layout offering fewer choices in
      // a group fails at the first absent number, with that button's id in the message.
      id = R.id.exchangeOptsCarbohydrates_0;
      RadioButton exchangeOptsCarbohydrates0 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_1;
      RadioButton exchangeOptsCarbohydrates1 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_2;
      RadioButton exchangeOptsCarbohydrates2 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_3;
      RadioButton exchangeOptsCarbohydrates3 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_4;
      RadioButton exchangeOptsCarbohydrates4 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_5;
      RadioButton exchangeOptsCarbohydrates5 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsCarbohydrates_6;
      RadioButton exchangeOptsCarbohydrates6 = rootView.findViewById(id);
      if (exchangeOptsCarbohydrates6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy;
      SegmentedGroup exchangeOptsDairy = rootView.findViewById(id);
      if (exchangeOptsDairy == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_0;
      RadioButton exchangeOptsDairy0 = rootView.findViewById(id);
      if (exchangeOptsDairy0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_1;
      RadioButton exchangeOptsDairy1 = rootView.findViewById(id);
      if (exchangeOptsDairy1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_2;
      RadioButton exchangeOptsDairy2 = rootView.findViewById(id);
      if (exchangeOptsDairy2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_3;
      RadioButton exchangeOptsDairy3 = rootView.findViewById(id);
      if (exchangeOptsDairy3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_4;
      RadioButton exchangeOptsDairy4 = rootView.findViewById(id);
      if (exchangeOptsDairy4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_5;
      RadioButton exchangeOptsDairy5 = rootView.findViewById(id);
      if (exchangeOptsDairy5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsDairy_6;
      RadioButton exchangeOptsDairy6 = rootView.findViewById(id);
      if (exchangeOptsDairy6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats;
      SegmentedGroup exchangeOptsFats = rootView.findViewById(id);
      if (exchangeOptsFats == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_0;
      RadioButton exchangeOptsFats0 = rootView.findViewById(id);
      if (exchangeOptsFats0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_1;
      RadioButton exchangeOptsFats1 = rootView.findViewById(id);
      if (exchangeOptsFats1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_2;
      RadioButton exchangeOptsFats2 = rootView.findViewById(id);
      if (exchangeOptsFats2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_3;
      RadioButton exchangeOptsFats3 = rootView.findViewById(id);
      if (exchangeOptsFats3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_4;
      RadioButton exchangeOptsFats4 = rootView.findViewById(id);
      if (exchangeOptsFats4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_5;
      RadioButton exchangeOptsFats5 = rootView.findViewById(id);
      if (exchangeOptsFats5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFats_6;
      RadioButton exchangeOptsFats6 = rootView.findViewById(id);
      if (exchangeOptsFats6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits;
      SegmentedGroup exchangeOptsFruits = rootView.findViewById(id);
      if (exchangeOptsFruits == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_0;
      RadioButton exchangeOptsFruits0 = rootView.findViewById(id);
      if (exchangeOptsFruits0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_1;
      RadioButton exchangeOptsFruits1 = rootView.findViewById(id);
      if (exchangeOptsFruits1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_2;
      RadioButton exchangeOptsFruits2 = rootView.findViewById(id);
      if (exchangeOptsFruits2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_3;
      RadioButton exchangeOptsFruits3 = rootView.findViewById(id);
      if (exchangeOptsFruits3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_4;
      RadioButton exchangeOptsFruits4 = rootView.findViewById(id);
      if (exchangeOptsFruits4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_5;
      RadioButton exchangeOptsFruits5 = rootView.findViewById(id);
      if (exchangeOptsFruits5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsFruits_6;
      RadioButton exchangeOptsFruits6 = rootView.findViewById(id);
      if (exchangeOptsFruits6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat;
      SegmentedGroup exchangeOptsLeanMeat = rootView.findViewById(id);
      if (exchangeOptsLeanMeat == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_0;
      RadioButton exchangeOptsLeanMeat0 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_1;
      RadioButton exchangeOptsLeanMeat1 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_2;
      RadioButton exchangeOptsLeanMeat2 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_3;
      RadioButton exchangeOptsLeanMeat3 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_4;
      RadioButton exchangeOptsLeanMeat4 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_5;
      RadioButton exchangeOptsLeanMeat5 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsLeanMeat_6;
      RadioButton exchangeOptsLeanMeat6 = rootView.findViewById(id);
      if (exchangeOptsLeanMeat6 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg;
      SegmentedGroup exchangeOptsVeg = rootView.findViewById(id);
      if (exchangeOptsVeg == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_0;
      RadioButton exchangeOptsVeg0 = rootView.findViewById(id);
      if (exchangeOptsVeg0 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_1;
      RadioButton exchangeOptsVeg1 = rootView.findViewById(id);
      if (exchangeOptsVeg1 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_2;
      RadioButton exchangeOptsVeg2 = rootView.findViewById(id);
      if (exchangeOptsVeg2 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_3;
      RadioButton exchangeOptsVeg3 = rootView.findViewById(id);
      if (exchangeOptsVeg3 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_4;
      RadioButton exchangeOptsVeg4 = rootView.findViewById(id);
      if (exchangeOptsVeg4 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_5;
      RadioButton exchangeOptsVeg5 = rootView.findViewById(id);
      if (exchangeOptsVeg5 == null) {
        break missingId;
      }

      id = R.id.exchangeOptsVeg_6;
      RadioButton exchangeOptsVeg6 = rootView.findViewById(id);
      if (exchangeOptsVeg6 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      // Included layouts are found as plain views, so only the presence of the id is checked here.
      // Their inner structure is left to PatientBarBinding.bind.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = rootView.findViewById(id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      // The nested binding is made only after the null check, so this method never passes it null.
      // The same order holds for the throbber and toolbar below.
      PatientBarBinding binding_patient_bar_layout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.throbber_layout;
      View throbber_layout = rootView.findViewById(id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber_layout = ThrobberBinding.bind(throbber_layout);

      id = R.id.toolbar_layout;
      View toolbar_layout = rootView.findViewById(id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar_layout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all lookups succeed. The cast to FrameLayout happens here, after every
      // lookup, so a wrongly typed root that has all the ids still fails at this point.
      return new EditMealPlanExchangesBinding((FrameLayout) rootView, deleteButton, detailContainer,
          doneButton, exchangeOptsCarbohydrates, exchangeOptsCarbohydrates0,
          exchangeOptsCarbohydrates1, exchangeOptsCarbohydrates2, exchangeOptsCarbohydrates3,
          exchangeOptsCarbohydrates4, exchangeOptsCarbohydrates5, exchangeOptsCarbohydrates6,
          exchangeOptsDairy, exchangeOptsDairy0, exchangeOptsDairy1, exchangeOptsDairy2,
          exchangeOptsDairy3, exchangeOptsDairy4, exchangeOptsDairy5, exchangeOptsDairy6,
          exchangeOptsFats, exchangeOptsFats0, exchangeOptsFats1, exchangeOptsFats2,
          exchangeOptsFats3, exchangeOptsFats4, exchangeOptsFats5, exchangeOptsFats6,
          exchangeOptsFruits, exchangeOptsFruits0, exchangeOptsFruits1, exchangeOptsFruits2,
          exchangeOptsFruits3, exchangeOptsFruits4, exchangeOptsFruits5, exchangeOptsFruits6,
          exchangeOptsLeanMeat, exchangeOptsLeanMeat0, exchangeOptsLeanMeat1, exchangeOptsLeanMeat2,
          exchangeOptsLeanMeat3, exchangeOptsLeanMeat4, exchangeOptsLeanMeat5, exchangeOptsLeanMeat6,
          exchangeOptsVeg, exchangeOptsVeg0, exchangeOptsVeg1, exchangeOptsVeg2, exchangeOptsVeg3,
          exchangeOptsVeg4, exchangeOptsVeg5, exchangeOptsVeg6, navBar, binding_patient_bar_layout,
          binding_throbber_layout, binding_toolbar_layout);
    }
    // Turns the numeric id left by the failed step into its full resource name, so the message
    // shows package, type and entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch missing views. No
    // binding is built, but a root that inflate already added to a parent stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

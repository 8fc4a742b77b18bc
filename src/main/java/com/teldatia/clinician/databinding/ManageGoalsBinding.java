/*
 * Looks up the views the manage_goals layout must contain and keeps them as typed, final
 * references, so callers reach each widget by field instead of by id. inflate builds the view tree
 * from R.layout.manage_goals and passes its root to bind, and bind can also be called directly on
 * a tree that already exists. bind walks a fixed list of ids, stops at the first one that finds
 * nothing and throws with that id's resource name. Otherwise it passes every result to the private
 * constructor. Three included sections are wrapped in their own bindings rather than kept as bare
 * views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances exist only through bind, because the constructor is private, so each field of a
 * returned instance holds a view that bind found. Nothing is looked up again later, so views added
 * or replaced in the tree after binding are not reflected in these fields.
 */
public final class ManageGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout changeHistoryList;

  @NonNull
  public final LinearLayout clinicalGoalsContainer;

  @NonNull
  public final ListView clinicalGoalsListView;

  @NonNull
  public final Button hideHistoryButton;

  @NonNull
  public final LinearLayout historyListHeader;

  @NonNull
  public final ScrollView loggingGoalsContainer;

  @NonNull
  public final LinearLayout mainView;

  /**
   * navBarMenu, navBarMenuClinicalGoals and navBarMenuLoggingGoals come from three separate ids,
   * so each menu is reached through its own field.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final BarMenu navBarMenuClinicalGoals;

  @NonNull
  public final BarMenu navBarMenuLoggingGoals;

  @NonNull
  public final TextView noClinicalGoals;

  /**
   * Holds the view found under patient_bar_layout inside that section's own binding, so the
   * widgets of the section are reached through this object's fields rather than through this
   * class.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final LinearLayout selectorBox;

  @NonNull
  public final RadioButton selectorClinical;

  @NonNull
  public final RadioButton selectorLogging;

  @NonNull
  public final Button showHistoryButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The group and its buttons are separate lookups from the same root, so each button is reached
   * directly by field. The main-meal buttons are numbered 1 to 5, while the snack buttons below
   * run from 0 to 4.
   */
  @NonNull
  public final SegmentedGroup weekdayMainMealOpts;

  @NonNull
  public final RadioButton weekdayMainMealOpts1;

  @NonNull
  public final RadioButton weekdayMainMealOpts2;

  @NonNull
  public final RadioButton weekdayMainMealOpts3;

  @NonNull
  public final RadioButton weekdayMainMealOpts4;

  @NonNull
  public final RadioButton weekdayMainMealOpts5;

  @NonNull
  public final SegmentedGroup weekdaySnackOpts;

  @NonNull
  public final RadioButton weekdaySnackOpts0;

  @NonNull
  public final RadioButton weekdaySnackOpts1;

  @NonNull
  public final RadioButton weekdaySnackOpts2;

  @NonNull
  public final RadioButton weekdaySnackOpts3;

  @NonNull
  public final RadioButton weekdaySnackOpts4;

  /**
   * Mirrors the weekday fields for the weekend with the same numbering: main-meal buttons 1 to 5,
   * snack buttons 0 to 4.
   */
  @NonNull
  public final SegmentedGroup weekendMainMealOpts;

  @NonNull
  public final RadioButton weekendMainMealOpts1;

  @NonNull
  public final RadioButton weekendMainMealOpts2;

  @NonNull
  public final RadioButton weekendMainMealOpts3;

  @NonNull
  public final RadioButton weekendMainMealOpts4;

  @NonNull
  public final RadioButton weekendMainMealOpts5;

  @NonNull
  public final SegmentedGroup weekendSnackOpts;

  @NonNull
  public final RadioButton weekendSnackOpts0;

  @NonNull
  public final RadioButton weekendSnackOpts1;

  @NonNull
  public final RadioButton weekendSnackOpts2;

  @NonNull
  public final RadioButton weekendSnackOpts3;

  @NonNull
  public final RadioButton weekendSnackOpts4;

  /**
   * Only stores its arguments and does no lookups or checks, so the non-null promise of each field
   * rests on bind having tested every value first.
   */
  private ManageGoalsBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout changeHistoryList,
      @NonNull LinearLayout clinicalGoalsContainer, @NonNull ListView clinicalGoalsListView,
      @NonNull Button hideHistoryButton, @NonNull LinearLayout historyListHeader,
      @NonNull ScrollView loggingGoalsContainer, @NonNull LinearLayout mainView,
      @NonNull BarMenu navBarMenu, @NonNull BarMenu navBarMenuClinicalGoals,
      @NonNull BarMenu navBarMenuLoggingGoals, @NonNull TextView noClinicalGoals,
      @NonNull PatientBarBinding patientBarLayout, @NonNull SegmentedGroup selector,
      @NonNull LinearLayout selectorBox, @NonNull RadioButton selectorClinical,
      @NonNull RadioButton selectorLogging, @NonNull Button showHistoryButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup weekdayMainMealOpts, @NonNull RadioButton weekdayMainMealOpts1,
      @NonNull RadioButton weekdayMainMealOpts2, @NonNull RadioButton weekdayMainMealOpts3,
      @NonNull RadioButton weekdayMainMealOpts4, @NonNull RadioButton weekdayMainMealOpts5,
      @NonNull SegmentedGroup weekdaySnackOpts, @NonNull RadioButton weekdaySnackOpts0,
      @NonNull RadioButton weekdaySnackOpts1, @NonNull RadioButton weekdaySnackOpts2,
      @NonNull RadioButton weekdaySnackOpts3, @NonNull RadioButton weekdaySnackOpts4,
      @NonNull SegmentedGroup weekendMainMealOpts, @NonNull RadioButton weekendMainMealOpts1,
      @NonNull RadioButton weekendMainMealOpts2, @NonNull RadioButton weekendMainMealOpts3,
      @NonNull RadioButton weekendMainMealOpts4, @NonNull RadioButton weekendMainMealOpts5,
      @NonNull SegmentedGroup weekendSnackOpts, @NonNull RadioButton weekendSnackOpts0,
      @NonNull RadioButton weekendSnackOpts1, @NonNull RadioButton weekendSnackOpts2,
      @NonNull RadioButton weekendSnackOpts3, @NonNull RadioButton weekendSnackOpts4) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.changeHistoryList = changeHistoryList;
    this.clinicalGoalsContainer = clinicalGoalsContainer;
    this.clinicalGoalsListView = clinicalGoalsListView;
    this.hideHistoryButton = hideHistoryButton;
    this.historyListHeader = historyListHeader;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.mainView = mainView;
    this.navBarMenu = navBarMenu;
    this.navBarMenuClinicalGoals = navBarMenuClinicalGoals;
    this.navBarMenuLoggingGoals = navBarMenuLoggingGoals;
    this.noClinicalGoals = noClinicalGoals;
    this.patientBarLayout = patientBarLayout;
    this.selector = selector;
    this.selectorBox = selectorBox;
    this.selectorClinical = selectorClinical;
    this.selectorLogging = selectorLogging;
    this.showHistoryButton = showHistoryButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.weekdayMainMealOpts = weekdayMainMealOpts;
    this.weekdayMainMealOpts1 = weekdayMainMealOpts1;
    this.weekdayMainMealOpts2 = weekdayMainMealOpts2;
    this.weekdayMainMealOpts3 = weekdayMainMealOpts3;
    this.weekdayMainMealOpts4 = weekdayMainMealOpts4;
    this.weekdayMainMealOpts5 = weekdayMainMealOpts5;
    this.weekdaySnackOpts = weekdaySnackOpts;
    this.weekdaySnackOpts0 = weekdaySnackOpts0;
    this.weekdaySnackOpts1 = weekdaySnackOpts1;
    this.weekdaySnackOpts2 = weekdaySnackOpts2;
    this.weekdaySnackOpts3 = weekdaySnackOpts3;
    this.weekdaySnackOpts4 = weekdaySnackOpts4;
    this.weekendMainMealOpts = weekendMainMealOpts;
    this.weekendMainMealOpts1 = weekendMainMealOpts1;
    this.weekendMainMealOpts2 = weekendMainMealOpts2;
    this.weekendMainMealOpts3 = weekendMainMealOpts3;
    this.weekendMainMealOpts4 = weekendMainMealOpts4;
    this.weekendMainMealOpts5 = weekendMainMealOpts5;
    this.weekendSnackOpts = weekendSnackOpts;
    this.weekendSnackOpts0 = weekendSnackOpts0;
    this.weekendSnackOpts1 = weekendSnackOpts1;
    this.weekendSnackOpts2 = weekendSnackOpts2;
    this.weekendSnackOpts3 = weekendSnackOpts3;
    this.weekendSnackOpts4 = weekendSnackOpts4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the call
    // returns the layout's own root rather than parent. A non-null parent still lets the root's
    // layout parameters be generated from it.
    View root = inflater.inflate(R.layout.manage_goals, parent, false);
    // Attaching by hand after inflating keeps the value passed to bind the layout root in both
    // cases, which the RelativeLayout cast in bind depends on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageGoalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name after the break.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one in this list is reported. For example, if both button2 and
      // mainView are absent, id is R.id.button2 at the break and the message names button2.
      id = R.id.button1;
      // findViewById is generic, so a view that has the right id but an incompatible class throws
      // ClassCastException at this assignment instead of being reported as missing.
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.changeHistoryList;
      LinearLayout changeHistoryList = rootView.findViewById(id);
      if (changeHistoryList == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsContainer;
      LinearLayout clinicalGoalsContainer = rootView.findViewById(id);
      if (clinicalGoalsContainer == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsListView;
      ListView clinicalGoalsListView = rootView.findViewById(id);
      if (clinicalGoalsListView == null) {
        break missingId;
      }

      id = R.id.hideHistoryButton;
      Button hideHistoryButton = rootView.findViewById(id);
      if (hideHistoryButton == null) {
        break missingId;
      }

      id = R.id.historyListHeader;
      LinearLayout historyListHeader = rootView.findViewById(id);
      if (historyListHeader == null) {
        break missingId;
      }

      // Unlike the clinical container, which is a LinearLayout, this container is expected to be a
      // ScrollView. A view with this id of another class fails the assignment cast here.
      id = R.id.loggingGoalsContainer;
      ScrollView loggingGoalsContainer = rootView.findViewById(id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // The three menu ids use underscores, which the local and field names turn into camel case,
      // for example nav_bar_menu_clinical_goals becomes navBarMenuClinicalGoals.
      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu_clinical_goals;
      BarMenu navBarMenuClinicalGoals = rootView.findViewById(id);
      if (navBarMenuClinicalGoals == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu_logging_goals;
      BarMenu navBarMenuLoggingGoals = rootView.findViewById(id);
      if (navBarMenuLoggingGoals == null) {
        break missingId;
      }

      id = R.id.noClinicalGoals;
      TextView noClinicalGoals = rootView.findViewById(id);
      if (noClinicalGoals == null) {
        break missingId;
      }

      // An included section is found as a plain View and handed to that section's own bind, which
      // looks up the widgets inside it. The null check here covers only the section's root view.
      id = R.id.patient_bar_layout;
      View patient_bar_layout = rootView.findViewById(id);
      if (patient_bar_layout == null) {
        break missingId;
      }
      PatientBarBinding patientBarLayout = PatientBarBinding.bind(patient_bar_layout);

      id = R.id.selector;
      SegmentedGroup selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorBox;
      LinearLayout selectorBox = rootView.findViewById(id);
      if (selectorBox == null) {
        break missingId;
      }

      id = R.id.selector_clinical;
      RadioButton selectorClinical = rootView.findViewById(id);
      if (selectorClinical == null) {
        break missingId;
      }

      id = R.id.selector_logging;
      RadioButton selectorLogging = rootView.findViewById(id);
      if (selectorLogging == null) {
        break missingId;
      }

      id = R.id.showHistoryButton;
      Button showHistoryButton = rootView.findViewById(id);
      if (showHistoryButton == null) {
        break missingId;
      }

      // Same pattern as the patient bar: the root of the section is checked for null here and then
      // wrapped in its own binding.
      id = R.id.throbber_layout;
      View throbber_layout = rootView.findViewById(id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding throbberLayout = ThrobberBinding.bind(throbber_layout);

      // The toolbar section follows the same check-then-wrap steps as the patient bar and throbber
      // sections.
      id = R.id.toolbar_layout;
      View toolbar_layout = rootView.findViewById(id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Each group is looked up before its buttons, so a missing group is reported ahead of any of
      // its buttons. The buttons are searched from rootView rather than from the group.
      id = R.id.weekdayMainMealOpts;
      SegmentedGroup weekdayMainMealOpts = rootView.findViewById(id);
      if (weekdayMainMealOpts == null) {
        break missingId;
      }

      // Resource ids keep an underscore before the number that the field names drop, for example
      // weekdayMainMealOpts_1 becomes weekdayMainMealOpts1.
      id = R.id.weekdayMainMealOpts_1;
      RadioButton weekdayMainMealOpts1 = rootView.findViewById(id);
      if (weekdayMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_2;
      RadioButton weekdayMainMealOpts2 = rootView.findViewById(id);
      if (weekdayMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_3;
      RadioButton weekdayMainMealOpts3 = rootView.findViewById(id);
      if (weekdayMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_4;
      RadioButton weekdayMainMealOpts4 = rootView.findViewById(id);
      if (weekdayMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekdayMainMealOpts_5;
      RadioButton weekdayMainMealOpts5 = rootView.findViewById(id);
      if (weekdayMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts;
      SegmentedGroup weekdaySnackOpts = rootView.findViewById(id);
      if (weekdaySnackOpts == null) {
        break missingId;
      }

      // Snack ids start at _0 while main-meal ids start at _1, so each snack group has buttons 0
      // to 4 and each main-meal group has buttons 1 to 5, five buttons in each case.
      id = R.id.weekdaySnackOpts_0;
      RadioButton weekdaySnackOpts0 = rootView.findViewById(id);
      if (weekdaySnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_1;
      RadioButton weekdaySnackOpts1 = rootView.findViewById(id);
      if (weekdaySnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_2;
      RadioButton weekdaySnackOpts2 = rootView.findViewById(id);
      if (weekdaySnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_3;
      RadioButton weekdaySnackOpts3 = rootView.findViewById(id);
      if (weekdaySnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts_4;
      RadioButton weekdaySnackOpts4 = rootView.findViewById(id);
      if (weekdaySnackOpts4 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts;
      SegmentedGroup weekendMainMealOpts = rootView.findViewById(id);
      if (weekendMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_1;
      RadioButton weekendMainMealOpts1 = rootView.findViewById(id);
      if (weekendMainMealOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_2;
      RadioButton weekendMainMealOpts2 = rootView.findViewById(id);
      if (weekendMainMealOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_3;
      RadioButton weekendMainMealOpts3 = rootView.findViewById(id);
      if (weekendMainMealOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_4;
      RadioButton weekendMainMealOpts4 = rootView.findViewById(id);
      if (weekendMainMealOpts4 == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts_5;
      RadioButton weekendMainMealOpts5 = rootView.findViewById(id);
      if (weekendMainMealOpts5 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts;
      SegmentedGroup weekendSnackOpts = rootView.findViewById(id);
      if (weekendSnackOpts == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_0;
      RadioButton weekendSnackOpts0 = rootView.findViewById(id);
      if (weekendSnackOpts0 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_1;
      RadioButton weekendSnackOpts1 = rootView.findViewById(id);
      if (weekendSnackOpts1 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_2;
      RadioButton weekendSnackOpts2 = rootView.findViewById(id);
      if (weekendSnackOpts2 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_3;
      RadioButton weekendSnackOpts3 = rootView.findViewById(id);
      if (weekendSnackOpts3 == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts_4;
      RadioButton weekendSnackOpts4 = rootView.findViewById(id);
      if (weekendSnackOpts4 == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast requires the root to be a
      // RelativeLayout, and any other class throws ClassCastException here rather than the
      // missing-view error.
      return new ManageGoalsBinding((RelativeLayout) rootView, button1, button2, changeHistoryList,
          clinicalGoalsContainer, clinicalGoalsListView, hideHistoryButton, historyListHeader,
          loggingGoalsContainer, mainView, navBarMenu, navBarMenuClinicalGoals,
          navBarMenuLoggingGoals, noClinicalGoals, patientBarLayout, selector, selectorBox,
          selectorClinical, selectorLogging, showHistoryButton, throbberLayout, toolbarLayout,
          weekdayMainMealOpts, weekdayMainMealOpts1, weekdayMainMealOpts2, weekdayMainMealOpts3,
          weekdayMainMealOpts4, weekdayMainMealOpts5, weekdaySnackOpts, weekdaySnackOpts0,
          weekdaySnackOpts1, weekdaySnackOpts2, weekdaySnackOpts3, weekdaySnackOpts4,
          weekendMainMealOpts, weekendMainMealOpts1, weekendMainMealOpts2, weekendMainMealOpts3,
          weekendMainMealOpts4, weekendMainMealOpts5, weekendSnackOpts, weekendSnackOpts0,
          weekendSnackOpts1, weekendSnackOpts2, weekendSnackOpts3, weekendSnackOpts4);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup failed. getResourceName gives the full name in package:type/entry form, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name. A layout that lacks
    // any required id therefore fails at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the do_not_disturb layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind
 * resolves each required child in a fixed order and stops at the first id it cannot find, throwing
 * with that id's resource name. Otherwise it builds one instance holding all the views. The
 * included throbber and toolbar layouts are wrapped in their own binding classes, so their inner
 * views are reached through those nested objects.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding never changes which view it points at after creation.
 */
public final class DoNotDisturbBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final View doNotDisturbBox;

  @NonNull
  public final LinearLayout enabledContent;

  @NonNull
  public final SegmentedGroup enabledSwitch;

  @NonNull
  public final RadioButton enabledSwitchOff;

  @NonNull
  public final RadioButton enabledSwitchOn;

  @NonNull
  public final TextView fridayLabel;

  @NonNull
  public final RangeSeekBar fridaySlider;

  @NonNull
  public final Button groupWeekdayTimesButton;

  @NonNull
  public final TextView mondayLabel;

  @NonNull
  public final RangeSeekBar mondaySlider;

  @NonNull
  public final View normalBox;

  @NonNull
  public final RangeSeekBar saturdaySlider;

  @NonNull
  public final Button setEachWeekdayIndividuallyButton;

  @NonNull
  public final RangeSeekBar sundaySlider;

  /**
   * Holds the nested binding for the included throbber layout rather than a raw view; bind builds
   * it from the view found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView thursdayLabel;

  @NonNull
  public final RangeSeekBar thursdaySlider;

  /**
   * Likewise a nested binding, built in bind from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final TextView tuesdayLabel;

  @NonNull
  public final RangeSeekBar tuesdaySlider;

  @NonNull
  public final TextView wednesdayLabel;

  @NonNull
  public final RangeSeekBar wednesdaySlider;

  @NonNull
  public final TextView weekdayLabel;

  @NonNull
  public final RangeSeekBar weekdaySlider;

  /**
   * Only bind calls this, after every argument has been found non-null. The parameter order must
   * match the argument order in bind's return statement, because many parameters share a type
   * (eight TextView or RangeSeekBar slots in a row), so a swap would still compile.
   */
  private DoNotDisturbBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull View doNotDisturbBox, @NonNull LinearLayout enabledContent,
      @NonNull SegmentedGroup enabledSwitch, @NonNull RadioButton enabledSwitchOff,
      @NonNull RadioButton enabledSwitchOn, @NonNull TextView fridayLabel,
      @NonNull RangeSeekBar fridaySlider, @NonNull Button groupWeekdayTimesButton,
      @NonNull TextView mondayLabel, @NonNull RangeSeekBar mondaySlider, @NonNull View normalBox,
      @NonNull RangeSeekBar saturdaySlider, @NonNull Button setEachWeekdayIndividuallyButton,
      @NonNull RangeSeekBar sundaySlider, @NonNull ThrobberBinding throbberLayout,
      @NonNull TextView thursdayLabel, @NonNull RangeSeekBar thursdaySlider,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topPara,
      @NonNull TextView tuesdayLabel, @NonNull RangeSeekBar tuesdaySlider,
      @NonNull TextView wednesdayLabel, @NonNull RangeSeekBar wednesdaySlider,
      @NonNull TextView weekdayLabel, @NonNull RangeSeekBar weekdaySlider) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doNotDisturbBox = doNotDisturbBox;
    this.enabledContent = enabledContent;
    this.enabledSwitch = enabledSwitch;
    this.enabledSwitchOff = enabledSwitchOff;
    this.enabledSwitchOn = enabledSwitchOn;
    this.fridayLabel = fridayLabel;
    this.fridaySlider = fridaySlider;
    this.groupWeekdayTimesButton = groupWeekdayTimesButton;
    this.mondayLabel = mondayLabel;
    this.mondaySlider = mondaySlider;
    this.normalBox = normalBox;
    this.saturdaySlider = saturdaySlider;
    this.setEachWeekdayIndividuallyButton = setEachWeekdayIndividuallyButton;
    this.sundaySlider = sundaySlider;
    this.throbberLayout = throbberLayout;
    this.thursdayLabel = thursdayLabel;
    this.thursdaySlider = thursdaySlider;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.tuesdayLabel = tuesdayLabel;
    this.tuesdaySlider = tuesdaySlider;
    this.wednesdayLabel = wednesdayLabel;
    this.wednesdaySlider = wednesdaySlider;
    this.weekdayLabel = weekdayLabel;
    this.weekdaySlider = weekdaySlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container, and the
   * caller must add it to one itself.
   */
  @NonNull
  public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets matching layout params. Attaching is
   * left to addView below, and when attachToParent is true parent must not be null.
   */
  @NonNull
  public static DoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a FrameLayout holding every listed id. findViewById searches the root and
   * its descendants, so how deep a view is nested does not matter.
   */
  @NonNull
  public static DoNotDisturbBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Worked case: if autotext is found but do_not_disturb_box is not, the block is left with id
    // equal to R.id.do_not_disturb_box. No later id is checked, so only that first missing view is
    // reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_box;
      View doNotDisturbBox = rootView.findViewById(id);
      if (doNotDisturbBox == null) {
        break missingId;
      }

      id = R.id.enabledContent;
      LinearLayout enabledContent = rootView.findViewById(id);
      if (enabledContent == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SegmentedGroup enabledSwitch = rootView.findViewById(id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_Off;
      RadioButton enabledSwitchOff = rootView.findViewById(id);
      if (enabledSwitchOff == null) {
        break missingId;
      }

      id = R.id.enabledSwitch_On;
      RadioButton enabledSwitchOn = rootView.findViewById(id);
      if (enabledSwitchOn == null) {
        break missingId;
      }

      id = R.id.fridayLabel;
      TextView fridayLabel = rootView.findViewById(id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.fridaySlider;
      RangeSeekBar fridaySlider = rootView.findViewById(id);
      if (fridaySlider == null) {
        break missingId;
      }

      id = R.id.groupWeekdayTimesButton;
      Button groupWeekdayTimesButton = rootView.findViewById(id);
      if (groupWeekdayTimesButton == null) {
        break missingId;
      }

      id = R.id.mondayLabel;
      TextView mondayLabel = rootView.findViewById(id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.mondaySlider;
      RangeSeekBar mondaySlider = rootView.findViewById(id);
      if (mondaySlider == null) {
        break missingId;
      }

      id = R.id.normal_box;
      View normalBox = rootView.findViewById(id);
      if (normalBox == null) {
        break missingId;
      }

      id = R.id.saturdaySlider;
      RangeSeekBar saturdaySlider = rootView.findViewById(id);
      if (saturdaySlider == null) {
        break missingId;
      }

      id = R.id.setEachWeekdayIndividuallyButton;
      Button setEachWeekdayIndividuallyButton = rootView.findViewById(id);
      if (setEachWeekdayIndividuallyButton == null) {
        break missingId;
      }

      id = R.id.sundaySlider;
      RangeSeekBar sundaySlider = rootView.findViewById(id);
      if (sundaySlider == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Included layouts are looked up as plain View because only their root is needed here; the
      // nested binding class wraps it on the next line.
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This nested bind runs before thursdayLabel and the later ids are checked, so anything it
      // throws surfaces ahead of a missing view further down the list.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.thursdayLabel;
      TextView thursdayLabel = rootView.findViewById(id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.thursdaySlider;
      RangeSeekBar thursdaySlider = rootView.findViewById(id);
      if (thursdaySlider == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = rootView.findViewById(id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.tuesdayLabel;
      TextView tuesdayLabel = rootView.findViewById(id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.tuesdaySlider;
      RangeSeekBar tuesdaySlider = rootView.findViewById(id);
      if (tuesdaySlider == null) {
        break missingId;
      }

      id = R.id.wednesdayLabel;
      TextView wednesdayLabel = rootView.findViewById(id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      id = R.id.wednesdaySlider;
      RangeSeekBar wednesdaySlider = rootView.findViewById(id);
      if (wednesdaySlider == null) {
        break missingId;
      }

      id = R.id.weekdayLabel;
      TextView weekdayLabel = rootView.findViewById(id);
      if (weekdayLabel == null) {
        break missingId;
      }

      id = R.id.weekdaySlider;
      RangeSeekBar weekdaySlider = rootView.findViewById(id);
      if (weekdaySlider == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout. Any other view type ends in
      // ClassCastException here, even when every child id was found.
      return new DoNotDisturbBinding((FrameLayout) rootView, autotext, doNotDisturbBox,
          enabledContent, enabledSwitch, enabledSwitchOff, enabledSwitchOn, fridayLabel,
          fridaySlider, groupWeekdayTimesButton, mondayLabel, mondaySlider, normalBox,
          saturdaySlider, setEachWeekdayIndividuallyButton, sundaySlider, binding_throbberLayout,
          thursdayLabel, thursdaySlider, binding_toolbarLayout, topPara, tuesdayLabel, tuesdaySlider,
          wednesdayLabel, wednesdaySlider, weekdayLabel, weekdaySlider);
    }
    // Reached only through a break. This turns the id into its resource name, such as
    // com.teldatia.clinician:id/topPara, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message; once that view is
    // restored, the next run may report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

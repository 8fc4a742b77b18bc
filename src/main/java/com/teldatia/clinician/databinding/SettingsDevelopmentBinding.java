/*
 * Binds the settings_development layout. Its root is a RelativeLayout holding three server radio
 * buttons in a SegmentedGroup, a yes/no SegmentedGroup with its own two buttons, several plain
 * buttons, a version text view, and included throbber and toolbar layouts. The inflate overloads
 * create the root detached, add it to a parent only when asked, and then delegate to bind. bind
 * resolves fourteen IDs in alphabetical field order and wraps the two included views in their own
 * bindings. The first ID that cannot be found is reported by name in a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsDevelopmentBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the view it was given, so it is the same
   * object the caller passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton buttonDevelop;

  @NonNull
  public final RadioButton buttonLocalhost;

  @NonNull
  public final RadioButton buttonProd;

  @NonNull
  public final Button fastCreateAccountButton;

  /**
   * The group and its two buttons are held as separate fields; bind looks up the buttons by their
   * own IDs rather than reading them out of the group.
   */
  @NonNull
  public final SegmentedGroup pretendToBeInHawaiiYesNo;

  @NonNull
  public final RadioButton pretendToBeInHawaiiYesNoNo;

  @NonNull
  public final RadioButton pretendToBeInHawaiiYesNoYes;

  /**
   * This server SegmentedGroup and the three server radio buttons come from separate lookups. bind
   * does not check that the buttons sit inside this group.
   */
  @NonNull
  public final SegmentedGroup serverGroup;

  /**
   * This is a nested binding rather than a view; it is built by ThrobberBinding.bind from the view
   * found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button unitedHealthcareResetButton;

  @NonNull
  public final Button unitedHealthcareTimeShiftPauseButton;

  @NonNull
  public final Button unitedHealthcareWhitelistButton;

  @NonNull
  public final TextView versionAndBuildTextView;

  private SettingsDevelopmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonDevelop, @NonNull RadioButton buttonLocalhost,
      @NonNull RadioButton buttonProd, @NonNull Button fastCreateAccountButton,
      @NonNull SegmentedGroup pretendToBeInHawaiiYesNo,
      @NonNull RadioButton pretendToBeInHawaiiYesNoNo,
      @NonNull RadioButton pretendToBeInHawaiiYesNoYes, @NonNull SegmentedGroup serverGroup,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button unitedHealthcareResetButton,
      @NonNull Button unitedHealthcareTimeShiftPauseButton,
      @NonNull Button unitedHealthcareWhitelistButton, @NonNull TextView versionAndBuildTextView) {
    this.rootView = rootView;
    this.buttonDevelop = buttonDevelop;
    this.buttonLocalhost = buttonLocalhost;
    this.buttonProd = buttonProd;
    this.fastCreateAccountButton = fastCreateAccountButton;
    this.pretendToBeInHawaiiYesNo = pretendToBeInHawaiiYesNo;
    this.pretendToBeInHawaiiYesNoNo = pretendToBeInHawaiiYesNoNo;
    this.pretendToBeInHawaiiYesNoYes = pretendToBeInHawaiiYesNoYes;
    this.serverGroup = serverGroup;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.unitedHealthcareResetButton = unitedHealthcareResetButton;
    this.unitedHealthcareTimeShiftPauseButton = unitedHealthcareTimeShiftPauseButton;
    this.unitedHealthcareWhitelistButton = unitedHealthcareWhitelistButton;
    this.versionAndBuildTextView = versionAndBuildTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload produces a detached root with no parent layout parameters; the caller has to
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only informs the layout
    // parameters and the view is added in the next step.
    View root = inflater.inflate(R.layout.settings_development, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent with true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDevelopmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from button_develop through versionAndBuildTextView. Each one writes its ID into
    // id first, so a break leaves id pointing at the failing view. For example, if server_group is
    // absent, the seven lookups before it succeed and the message names server_group.
    missingId: {
      id = R.id.button_develop;
      RadioButton buttonDevelop = rootView.findViewById(id);
      if (buttonDevelop == null) {
        break missingId;
      }

      id = R.id.button_localhost;
      RadioButton buttonLocalhost = rootView.findViewById(id);
      if (buttonLocalhost == null) {
        break missingId;
      }

      id = R.id.button_prod;
      RadioButton buttonProd = rootView.findViewById(id);
      if (buttonProd == null) {
        break missingId;
      }

      id = R.id.fastCreateAccountButton;
      Button fastCreateAccountButton = rootView.findViewById(id);
      if (fastCreateAccountButton == null) {
        break missingId;
      }

      // The group is required on its own, so a layout that has both buttons but no group still
      // fails here.
      id = R.id.pretendToBeInHawaiiYesNo;
      SegmentedGroup pretendToBeInHawaiiYesNo = rootView.findViewById(id);
      if (pretendToBeInHawaiiYesNo == null) {
        break missingId;
      }

      id = R.id.pretendToBeInHawaiiYesNo_No;
      RadioButton pretendToBeInHawaiiYesNoNo = rootView.findViewById(id);
      if (pretendToBeInHawaiiYesNoNo == null) {
        break missingId;
      }

      id = R.id.pretendToBeInHawaiiYesNo_Yes;
      RadioButton pretendToBeInHawaiiYesNoYes = rootView.findViewById(id);
      if (pretendToBeInHawaiiYesNoYes == null) {
        break missingId;
      }

      id = R.id.server_group;
      SegmentedGroup serverGroup = rootView.findViewById(id);
      if (serverGroup == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wrapping happens before toolbar_layout is looked up. An exception raised inside
      // ThrobberBinding.bind therefore comes before any later missing ID is reported.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.unitedHealthcareResetButton;
      Button unitedHealthcareResetButton = rootView.findViewById(id);
      if (unitedHealthcareResetButton == null) {
        break missingId;
      }

      id = R.id.unitedHealthcareTimeShiftPauseButton;
      Button unitedHealthcareTimeShiftPauseButton = rootView.findViewById(id);
      if (unitedHealthcareTimeShiftPauseButton == null) {
        break missingId;
      }

      id = R.id.unitedHealthcareWhitelistButton;
      Button unitedHealthcareWhitelistButton = rootView.findViewById(id);
      if (unitedHealthcareWhitelistButton == null) {
        break missingId;
      }

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = rootView.findViewById(id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all fourteen lookups succeed, so a root of another
      // type throws a ClassCastException instead of the missing-ID exception.
      return new SettingsDevelopmentBinding((RelativeLayout) rootView, buttonDevelop, buttonLocalhost,
          buttonProd, fastCreateAccountButton, pretendToBeInHawaiiYesNo, pretendToBeInHawaiiYesNoNo,
          pretendToBeInHawaiiYesNoYes, serverGroup, binding_throbberLayout, binding_toolbarLayout,
          unitedHealthcareResetButton, unitedHealthcareTimeShiftPauseButton,
          unitedHealthcareWhitelistButton, versionAndBuildTextView);
    }
    // Only a break reaches this point, so id is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the views of the rp_trends_chart layout once and keeps them as final public fields.
 * inflate creates the tree and passes its root to bind. bind checks fourteen ids in order and
 * wraps the patient bar, throbber and toolbar includes in their bindings. It builds the object
 * only if all fourteen were found, and otherwise throws with the name of the first absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class RpTrendsChartBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with id chart1 must be that class or a subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final TextView chartInfo;

  /**
   * The radio buttons below are looked up from the root, not from this group. bind does not check
   * which group holds each button.
   */
  @NonNull
  public final SegmentedGroup chartTypeSelector;

  @NonNull
  public final RadioButton cravingsButton;

  @NonNull
  public final RadioButton eveningsButton;

  @NonNull
  public final RadioButton morningsButton;

  @NonNull
  public final RadioButton motivationButton;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final RadioButton showAllButton;

  @NonNull
  public final RadioButton socialButton;

  /**
   * The throbber include is bound with ThrobberLowerBinding, so the included layout must match
   * what that binding expects.
   */
  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final SegmentedGroup todFilterSelector;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Called only from bind, after every lookup and include binding succeeded.
   */
  private RpTrendsChartBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull TextView chartInfo, @NonNull SegmentedGroup chartTypeSelector,
      @NonNull RadioButton cravingsButton, @NonNull RadioButton eveningsButton,
      @NonNull RadioButton morningsButton, @NonNull RadioButton motivationButton,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull RadioButton showAllButton, @NonNull RadioButton socialButton,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull SegmentedGroup todFilterSelector,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartInfo = chartInfo;
    this.chartTypeSelector = chartTypeSelector;
    this.cravingsButton = cravingsButton;
    this.eveningsButton = eveningsButton;
    this.morningsButton = morningsButton;
    this.motivationButton = motivationButton;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.showAllButton = showAllButton;
    this.socialButton = socialButton;
    this.throbberLayout = throbberLayout;
    this.todFilterSelector = todFilterSelector;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. The parent only supplies layout params for the root, and attaching by
    // hand keeps root as the layout's own view.
    View root = inflater.inflate(R.layout.rp_trends_chart, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpTrendsChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, leaving its id in "id".
    int id;
    missingId: {
      id = R.id.chart1;
      // The assignment casts to RelativeLayout. A view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      RelativeLayout chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart_info;
      TextView chartInfo = rootView.findViewById(id);
      if (chartInfo == null) {
        break missingId;
      }

      id = R.id.chartTypeSelector;
      SegmentedGroup chartTypeSelector = rootView.findViewById(id);
      if (chartTypeSelector == null) {
        break missingId;
      }

      id = R.id.cravings_button;
      RadioButton cravingsButton = rootView.findViewById(id);
      if (cravingsButton == null) {
        break missingId;
      }

      id = R.id.evenings_button;
      RadioButton eveningsButton = rootView.findViewById(id);
      if (eveningsButton == null) {
        break missingId;
      }

      id = R.id.mornings_button;
      RadioButton morningsButton = rootView.findViewById(id);
      if (morningsButton == null) {
        break missingId;
      }

      id = R.id.motivation_button;
      RadioButton motivationButton = rootView.findViewById(id);
      if (motivationButton == null) {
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

      id = R.id.show_all_button;
      RadioButton showAllButton = rootView.findViewById(id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.social_button;
      RadioButton socialButton = rootView.findViewById(id);
      if (socialButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wrapped right after its own lookup. Checks on views inside the include belong to
      // ThrobberLowerBinding.bind.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.todFilterSelector;
      SegmentedGroup todFilterSelector = rootView.findViewById(id);
      if (todFilterSelector == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all fourteen lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RpTrendsChartBinding((ConstraintLayout) rootView, chart1, chartInfo,
          chartTypeSelector, cravingsButton, eveningsButton, morningsButton, motivationButton,
          navBarMenu, binding_patientBarLayout, showAllButton, socialButton, binding_throbberLayout,
          todFilterSelector, binding_toolbarLayout);
    }
    // If todFilterSelector is absent, every earlier lookup passes and id holds
    // R.id.todFilterSelector at the break, so the message ends in id/todFilterSelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

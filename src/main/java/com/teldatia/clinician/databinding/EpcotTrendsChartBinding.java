/*
 * View binding for the trends chart layout: a RelativeLayout root holding a chart container, a nav
 * bar menu, a two-button segmented selector, a spinner, an explore button and three included
 * sub-layouts. inflate always creates the view and then calls bind. bind looks up each view by ID
 * in a fixed order and wraps each included layout in its own binding. The private constructor only
 * stores the references, so every field is fixed once bind returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SASpinner;
import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotTrendsChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chart1;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * The included patient bar, held as its own binding and not as a raw view.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * Segmented radio group holding the two score and SD radio buttons below, each of which bind
   * also looks up by its own ID.
   */
  @NonNull
  public final SegmentedGroup scoreOrSDSelector;

  @NonNull
  public final RadioButton scoreOrSDSelectorScore;

  @NonNull
  public final RadioButton scoreOrSDSelectorSd;

  @NonNull
  public final SASpinner selector;

  @NonNull
  public final Button tabExploreButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotTrendsChartBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout chart1,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull SegmentedGroup scoreOrSDSelector, @NonNull RadioButton scoreOrSDSelectorScore,
      @NonNull RadioButton scoreOrSDSelectorSd, @NonNull SASpinner selector,
      @NonNull Button tabExploreButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.scoreOrSDSelector = scoreOrSDSelector;
    this.scoreOrSDSelectorScore = scoreOrSDSelectorScore;
    this.scoreOrSDSelectorSd = scoreOrSDSelectorSd;
    this.selector = selector;
    this.tabExploreButton = tabExploreButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching is done
    // by hand below. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.epcot_trends_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved after inflation, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static EpcotTrendsChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.chart1;
      FrameLayout chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // An included layout is found as a plain View by its include ID and then handed to that
      // layout's own bind.
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.scoreOrSDSelector;
      SegmentedGroup scoreOrSDSelector = rootView.findViewById(id);
      if (scoreOrSDSelector == null) {
        break missingId;
      }

      id = R.id.scoreOrSDSelector_score;
      RadioButton scoreOrSDSelectorScore = rootView.findViewById(id);
      if (scoreOrSDSelectorScore == null) {
        break missingId;
      }

      id = R.id.scoreOrSDSelector_sd;
      RadioButton scoreOrSDSelectorSd = rootView.findViewById(id);
      if (scoreOrSDSelectorSd == null) {
        break missingId;
      }

      id = R.id.selector;
      SASpinner selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tabExploreButton;
      Button tabExploreButton = rootView.findViewById(id);
      if (tabExploreButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new EpcotTrendsChartBinding((RelativeLayout) rootView, chart1, navBarMenu,
          binding_patientBarLayout, scoreOrSDSelector, scoreOrSDSelectorScore, scoreOrSDSelectorSd,
          selector, tabExploreButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // Turns the failing ID into its resource name for the message. For example, if selector were
    // absent, id would hold R.id.selector and the message would name that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

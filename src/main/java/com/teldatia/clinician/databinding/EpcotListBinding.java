/*
 * Binds the epcot_list layout, whose root is a RelativeLayout, to typed fields. These hold
 * platform widgets, a BarMenu, a SegmentedGroup from the segmented control library, and three
 * nested bindings for the included patient bar, throbber and toolbar. inflate builds the tree and
 * delegates to bind, which looks up each ID in turn and throws a NullPointerException naming the
 * first one missing. A returned instance therefore has all fields set, with its nested bindings
 * already bound to their included roots.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentFrame is a child found under R.id.content_frame. It is separate from the root, which is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout exploreTrendsTabBar;

  @NonNull
  public final ListView listView;

  /**
   * A BarMenu looked up under R.id.nav_bar_menu. A view of another class under that ID makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final TextView noEntries;

  /**
   * A nested binding built from the view under R.id.patient_bar_layout, so the patient bar's own
   * children are reached through it.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView promptLabel;

  /**
   * The SegmentedGroup and its two RadioButtons are each looked up by their own IDs, promptYesNo,
   * promptYesNo_no and promptYesNo_yes. Because findViewById searches the whole tree from the
   * root, bind does not rely on the buttons sitting inside the group.
   */
  @NonNull
  public final SegmentedGroup promptYesNo;

  @NonNull
  public final RadioButton promptYesNoNo;

  @NonNull
  public final RadioButton promptYesNoYes;

  @NonNull
  public final Button tabTrendsButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentFrame,
      @NonNull LinearLayout exploreTrendsTabBar, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull TextView noEntries,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView promptLabel,
      @NonNull SegmentedGroup promptYesNo, @NonNull RadioButton promptYesNoNo,
      @NonNull RadioButton promptYesNoYes, @NonNull Button tabTrendsButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.exploreTrendsTabBar = exploreTrendsTabBar;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noEntries = noEntries;
    this.patientBarLayout = patientBarLayout;
    this.promptLabel = promptLabel;
    this.promptYesNo = promptYesNo;
    this.promptYesNoNo = promptYesNoNo;
    this.promptYesNoYes = promptYesNoYes;
    this.tabTrendsButton = tabTrendsButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated RelativeLayout, not the parent, because attachToRoot is false.
    // Attaching is done by addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epcot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the failing ID. Lookups run
      // from content_frame through toolbar_layout, so only the earliest missing view is reported.
      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.exploreTrendsTabBar;
      LinearLayout exploreTrendsTabBar = rootView.findViewById(id);
      if (exploreTrendsTabBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = rootView.findViewById(id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noEntries;
      TextView noEntries = rootView.findViewById(id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // PatientBarBinding.bind runs in the middle of the lookups. An exception from it propagates
      // before promptLabel and the later views are checked.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.promptLabel;
      TextView promptLabel = rootView.findViewById(id);
      if (promptLabel == null) {
        break missingId;
      }

      id = R.id.promptYesNo;
      SegmentedGroup promptYesNo = rootView.findViewById(id);
      if (promptYesNo == null) {
        break missingId;
      }

      id = R.id.promptYesNo_no;
      RadioButton promptYesNoNo = rootView.findViewById(id);
      if (promptYesNoNo == null) {
        break missingId;
      }

      id = R.id.promptYesNo_yes;
      RadioButton promptYesNoYes = rootView.findViewById(id);
      if (promptYesNoYes == null) {
        break missingId;
      }

      id = R.id.tabTrendsButton;
      Button tabTrendsButton = rootView.findViewById(id);
      if (tabTrendsButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Included layouts are fetched as plain View, and only the following bind call turns them
      // into a typed binding.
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

      // Reached only after every lookup and nested bind has succeeded. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new EpcotListBinding((RelativeLayout) rootView, contentFrame, exploreTrendsTabBar,
          listView, navBarMenu, noEntries, binding_patientBarLayout, promptLabel, promptYesNo,
          promptYesNoNo, promptYesNoYes, tabTrendsButton, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // For example, if promptYesNo_yes is absent, id holds R.id.promptYesNo_yes and the message
    // ends with a name of the form package:id/promptYesNo_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of rp_configure_logging_and_checkins: a SegmentedGroup selector,
 * two radio buttons, two RecyclerViews for log types and check-in questions, the bottom bar menu,
 * and three included layouts (patient bar, throbber and toolbar), each wrapped in its own binding.
 * inflate inflates detached, adds the root to the parent only on request, and then calls bind.
 * bind looks up each id in a fixed order and throws on the first that is missing, so a returned
 * binding never holds a null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import info.hoang8f.android.segmented.SegmentedGroup;

public final class RpConfigureLoggingAndCheckinsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton checkInQuestionsButton;

  @NonNull
  public final RecyclerView checkInRecyclerView;

  @NonNull
  public final RadioButton enabledLogTypesButton;

  /**
   * A widget from the imported segmented library; bind only checks that it exists and does not
   * inspect the radio buttons it may hold.
   */
  @NonNull
  public final SegmentedGroup logOrCheckInSelector;

  @NonNull
  public final RecyclerView logTypesRecyclerView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Wraps the included patient bar, whose own views are reached through this nested binding.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private RpConfigureLoggingAndCheckinsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton checkInQuestionsButton, @NonNull RecyclerView checkInRecyclerView,
      @NonNull RadioButton enabledLogTypesButton, @NonNull SegmentedGroup logOrCheckInSelector,
      @NonNull RecyclerView logTypesRecyclerView, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkInQuestionsButton = checkInQuestionsButton;
    this.checkInRecyclerView = checkInRecyclerView;
    this.enabledLogTypesButton = enabledLogTypesButton;
    this.logOrCheckInSelector = logOrCheckInSelector;
    this.logTypesRecyclerView = logTypesRecyclerView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpConfigureLoggingAndCheckinsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpConfigureLoggingAndCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs in order to
    // cast it.
    View root = inflater.inflate(R.layout.rp_configure_logging_and_checkins, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpConfigureLoggingAndCheckinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labelled block with id holding the missing id; the return
    // is the only normal exit.
    missingId: {
      id = R.id.check_in_questions_button;
      RadioButton checkInQuestionsButton = rootView.findViewById(id);
      if (checkInQuestionsButton == null) {
        break missingId;
      }

      id = R.id.check_in_recycler_view;
      RecyclerView checkInRecyclerView = rootView.findViewById(id);
      if (checkInRecyclerView == null) {
        break missingId;
      }

      id = R.id.enabled_log_types_button;
      RadioButton enabledLogTypesButton = rootView.findViewById(id);
      if (enabledLogTypesButton == null) {
        break missingId;
      }

      id = R.id.log_or_check_in_selector;
      SegmentedGroup logOrCheckInSelector = rootView.findViewById(id);
      if (logOrCheckInSelector == null) {
        break missingId;
      }

      id = R.id.log_types_recycler_view;
      RecyclerView logTypesRecyclerView = rootView.findViewById(id);
      if (logTypesRecyclerView == null) {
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
      // The nested bind checks the patient bar's own views and can throw for an id inside that
      // include before the throbber and toolbar are looked up.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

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
      // The toolbar is looked up last, so it is reported missing only if every earlier view was
      // found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // lookup has succeeded.
      return new RpConfigureLoggingAndCheckinsBinding((RelativeLayout) rootView,
          checkInQuestionsButton, checkInRecyclerView, enabledLogTypesButton, logOrCheckInSelector,
          logTypesRecyclerView, navBarMenu, binding_patientBarLayout, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName gives the package:type/name form of the first missing id, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

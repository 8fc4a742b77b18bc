/*
 * Binds the trigger-list layout: add and show/hide-notes buttons, an info text, a list and the
 * navigation bar, plus nested bindings for the patient bar, lower throbber and toolbar includes.
 * Both inflate overloads end in bind, which looks up the eight required children in order. It
 * constructs the object only if none is missing; otherwise it throws before any instance exists.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMyTriggerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button hideShowNotesButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberLowerBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyTriggerListBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull Button hideShowNotesButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberLowerBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.hideShowNotesButton = hideShowNotesButton;
    this.infoText = infoText;
    this.listView = listView;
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
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither given container layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root, which bind must receive;
    // the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_trigger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggerListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // All lookups go through rootView.findViewById, which also searches nested children, so these
    // ids may sit at any depth under the root.
    missingId: {
      id = R.id.addButton;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.hideShowNotesButton;
      Button hideShowNotesButton = rootView.findViewById(id);
      if (hideShowNotesButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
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

      id = R.id.patient_bar_layout;
      View patientBarLayout = rootView.findViewById(id);
      if (patientBarLayout == null) {
        break missingId;
      }
      // Built before throbber_layout is checked, so any exception from PatientBarBinding.bind is
      // raised ahead of any later missing view.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // This screen binds its throbber include with ThrobberLowerBinding rather than
      // ThrobberBinding.
      ThrobberLowerBinding binding_throbberLayout = ThrobberLowerBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Only reached when all eight lookups found a view; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityMyTriggerListBinding((RelativeLayout) rootView, addButton,
          hideShowNotesButton, infoText, listView, navBarMenu, binding_patientBarLayout,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // Example: if infoText is absent, checks stop after the two buttons and the message carries
    // infoText's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

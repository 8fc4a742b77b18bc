/*
 * Holds typed references to the views of the coping_tactics_assigned layout so callers need not
 * look them up by id again. Both inflate variants build the layout with a RelativeLayout root and
 * pass it to bind. bind finds each required child by id, wraps the three included sub-layouts in
 * their own binding objects, and throws a NullPointerException naming the first id it cannot find.
 * Every reference is final and set once in the private constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

/**
 * Builds a view binding from the coping_tactics_assigned layout.
 */
public final class CopingTacticsAssignedBinding implements ViewBinding {

  /**
   * The view that is returned by {@link #getRoot()}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The addCopingTacticButton member variable.
   */
  @NonNull
  public final Button addCopingTacticButton;

  /**
   * The listView member variable.
   */
  @NonNull
  public final ListView listView;

  /**
   * The navBarMenu member variable.
   */
  @NonNull
  public final BarMenu navBarMenu;

  /**
   * The noEntries member variable.
   */
  @NonNull
  public final LinearLayout noEntries;

  /**
   * The patientBarLayout member variable.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  /**
   * The secondPara member variable.
   */
  @NonNull
  public final TextView secondPara;

  /**
   * The throbberLayout member variable.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * The toolbarLayout member variable.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The topPara member variable.
   */
  @NonNull
  public final TextView topPara;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the argument order must match the call at the end of bind.
   */
  private CopingTacticsAssignedBinding(@NonNull final RelativeLayout rootView,
       @NonNull final Button addCopingTacticButton,
       @NonNull final ListView listView, @NonNull final BarMenu navBarMenu,
       @NonNull final LinearLayout noEntries,
       @NonNull final PatientBarBinding patientBarLayout, @NonNull final TextView secondPara,
       @NonNull final ThrobberBinding throbberLayout,
       @NonNull final ToolbarBinding toolbarLayout, @NonNull final TextView topPara) {
    this.rootView = rootView;
    this.addCopingTacticButton = addCopingTacticButton;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noEntries = noEntries;
    this.patientBarLayout = patientBarLayout;
    this.secondPara = secondPara;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view binding from {@link #getRoot()}.
   */
  @NonNull
  public static CopingTacticsAssignedBinding bind(@NonNull final View view) {
    // Reassigned before each findViewById so that, after a break, it holds the resource id whose
    // lookup came back null.
    int id;
    // A break anywhere inside this labeled block jumps past the return to the throw below;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.addCopingTacticButton;
      @Nullable
      final Button addCopingTacticButton = view.findViewById(R.id.addCopingTacticButton);
      if (addCopingTacticButton == null) {
        break missingId;
      }

      id = R.id.listView;
      @Nullable
      final ListView listView = view.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      @Nullable
      final BarMenu navBarMenu = view.findViewById(R.id.nav_bar_menu);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noEntries;
      @Nullable
      final LinearLayout noEntries = view.findViewById(R.id.noEntries);
      if (noEntries == null) {
        break missingId;
      }

      // For an included sub-layout the lookup yields that sub-layout's root as a plain View, which
      // is then handed to the sub-layout's own binding class rather than stored directly.
      id = R.id.patient_bar_layout;
      @Nullable
      final View patientBarLayout = view.findViewById(R.id.patient_bar_layout);
      if (patientBarLayout == null) {
        break missingId;
      }
      final PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.secondPara;
      @Nullable
      final TextView secondPara = view.findViewById(R.id.secondPara);
      if (secondPara == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      @Nullable
      final View throbberLayout = view.findViewById(R.id.throbber_layout);
      if (throbberLayout == null) {
        break missingId;
      }
      final ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      @Nullable
      final View toolbarLayout = view.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      final ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      @Nullable
      final TextView topPara = view.findViewById(R.id.topPara);
      if (topPara == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a RelativeLayout, as the root of the
      // inflated layout is; binding any other root type fails here with a ClassCastException.
      return new CopingTacticsAssignedBinding((RelativeLayout) view, addCopingTacticButton, listView, navBarMenu, noEntries, binding_patientBarLayout, secondPara, binding_throbberLayout, binding_toolbarLayout, topPara);
    }
    // Lookups run in the order above, so only the first missing id is reported: if both listView
    // and topPara are absent, listView is checked first and the message names it.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Note that the root
   * node will not be attached to the parent.
   */
  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent and false give a detached root whose layout parameters were not taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent. Optionally
   * will attach the view hierarchy to the supplied parent.
   */
  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent is still used to build the root's
    // LayoutParams, but inflate then returns the new root instead of the parent, which is the view
    // bind needs.
    final View root = inflater.inflate(R.layout.coping_tactics_assigned, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

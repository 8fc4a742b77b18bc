/*
 * Finds the views of the rp_print_pdf layout once and keeps them as final public fields, so
 * callers reach them without repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind checks each required id in a fixed order and wraps the patient bar, throbber and
 * toolbar includes in their own binding objects. Only when every lookup succeeds does it call the
 * private constructor. Any null lookup ends bind with a NullPointerException naming the absent
 * resource, so a returned binding has all nineteen public fields set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class RpPrintPdfBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final Button fromDateButton;

  @NonNull
  public final Button generatePDFButton;

  @NonNull
  public final TextView header1;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * Holds the included patient bar as its binding object, not as a raw View. Views inside the
   * include are reached through that object's own fields.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * First of nine checkable rows. bind requires every one of them, so dropping any from the layout
   * makes bind throw instead of returning.
   */
  @NonNull
  public final CheckedTextView tickEnvironment;

  @NonNull
  public final CheckedTextView tickExercise;

  @NonNull
  public final CheckedTextView tickFeelings;

  @NonNull
  public final CheckedTextView tickHighRiskDetails;

  @NonNull
  public final CheckedTextView tickMotivation;

  @NonNull
  public final CheckedTextView tickPhysicalSensations;

  @NonNull
  public final CheckedTextView tickSkills;

  @NonNull
  public final CheckedTextView tickThoughtsAndNotes;

  @NonNull
  public final CheckedTextView tickTriggers;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the arguments can be
   * null here.
   */
  private RpPrintPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText emailEdit,
      @NonNull Button fromDateButton, @NonNull Button generatePDFButton,
      @NonNull TextView header1, @NonNull BarMenu navBarMenu,
      @NonNull PatientBarBinding patientBarLayout, @NonNull ThrobberBinding throbberLayout,
      @NonNull CheckedTextView tickEnvironment, @NonNull CheckedTextView tickExercise,
      @NonNull CheckedTextView tickFeelings, @NonNull CheckedTextView tickHighRiskDetails,
      @NonNull CheckedTextView tickMotivation, @NonNull CheckedTextView tickPhysicalSensations,
      @NonNull CheckedTextView tickSkills, @NonNull CheckedTextView tickThoughtsAndNotes,
      @NonNull CheckedTextView tickTriggers, @NonNull Button toDateButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.emailEdit = emailEdit;
    this.fromDateButton = fromDateButton;
    this.generatePDFButton = generatePDFButton;
    this.header1 = header1;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.throbberLayout = throbberLayout;
    this.tickEnvironment = tickEnvironment;
    this.tickExercise = tickExercise;
    this.tickFeelings = tickFeelings;
    this.tickHighRiskDetails = tickHighRiskDetails;
    this.tickMotivation = tickMotivation;
    this.tickPhysicalSensations = tickPhysicalSensations;
    this.tickSkills = tickSkills;
    this.tickThoughtsAndNotes = tickThoughtsAndNotes;
    this.tickTriggers = tickTriggers;
    this.toDateButton = toDateButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view. The parent still lets the
    // root's layout attributes be turned into layout params. Attaching by hand afterwards means
    // root stays the layout's own top view rather than the parent, which inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.rp_print_pdf, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpPrintPdfBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, leaving its id in "id".
    int id;
    missingId: {
      id = R.id.autotext;
      // findViewById is generic, so the result is cast to the declared type. A view of a different
      // class under this id throws ClassCastException rather than breaking out as a missing view.
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.fromDateButton;
      Button fromDateButton = rootView.findViewById(id);
      if (fromDateButton == null) {
        break missingId;
      }

      id = R.id.generatePDFButton;
      Button generatePDFButton = rootView.findViewById(id);
      if (generatePDFButton == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = rootView.findViewById(id);
      if (header1 == null) {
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
      // The include is wrapped as soon as it is found. Lookups inside it are left to
      // PatientBarBinding.bind.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.tickEnvironment;
      CheckedTextView tickEnvironment = rootView.findViewById(id);
      if (tickEnvironment == null) {
        break missingId;
      }

      id = R.id.tickExercise;
      CheckedTextView tickExercise = rootView.findViewById(id);
      if (tickExercise == null) {
        break missingId;
      }

      id = R.id.tickFeelings;
      CheckedTextView tickFeelings = rootView.findViewById(id);
      if (tickFeelings == null) {
        break missingId;
      }

      id = R.id.tickHighRiskDetails;
      CheckedTextView tickHighRiskDetails = rootView.findViewById(id);
      if (tickHighRiskDetails == null) {
        break missingId;
      }

      id = R.id.tickMotivation;
      CheckedTextView tickMotivation = rootView.findViewById(id);
      if (tickMotivation == null) {
        break missingId;
      }

      id = R.id.tickPhysicalSensations;
      CheckedTextView tickPhysicalSensations = rootView.findViewById(id);
      if (tickPhysicalSensations == null) {
        break missingId;
      }

      id = R.id.tickSkills;
      CheckedTextView tickSkills = rootView.findViewById(id);
      if (tickSkills == null) {
        break missingId;
      }

      id = R.id.tickThoughtsAndNotes;
      CheckedTextView tickThoughtsAndNotes = rootView.findViewById(id);
      if (tickThoughtsAndNotes == null) {
        break missingId;
      }

      id = R.id.tickTriggers;
      CheckedTextView tickTriggers = rootView.findViewById(id);
      if (tickTriggers == null) {
        break missingId;
      }

      id = R.id.toDateButton;
      Button toDateButton = rootView.findViewById(id);
      if (toDateButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when every lookup above found its view. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new RpPrintPdfBinding((RelativeLayout) rootView, autotext, emailEdit, fromDateButton,
          generatePDFButton, header1, navBarMenu, binding_patientBarLayout, binding_throbberLayout,
          tickEnvironment, tickExercise, tickFeelings, tickHighRiskDetails, tickMotivation,
          tickPhysicalSensations, tickSkills, tickThoughtsAndNotes, tickTriggers, toDateButton,
          binding_toolbarLayout);
    }
    // Runs only after a break. If the layout lacks tickSkills, the lookups pass through
    // tickPhysicalSensations and id still holds R.id.tickSkills at the break. getResourceName
    // turns that int into its full resource name, so the message ends in id/tickSkills.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

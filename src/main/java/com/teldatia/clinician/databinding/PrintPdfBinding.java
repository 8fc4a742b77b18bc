/*
 * Finds each view of the print_pdf layout once and keeps it in a typed public final field. Callers
 * then reach its date buttons, email and autocomplete fields, sixteen checkable rows and generate
 * button without doing their own lookups. Both inflate overloads end in bind, which looks up every
 * required id under the given root. It wraps the three included sub-layouts in their own binding
 * types and only then calls the private constructor. The fields never change after construction
 * and point at the live views in the tree, so changes made through them show in that tree. Any
 * absent id stops binding with an exception naming that id.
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

public final class PrintPdfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding interface hands it back with its
   * concrete RelativeLayout type; bind casts the passed view to this type.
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
   * Holds a nested binding rather than a View. bind finds the included layout's root by its id and
   * passes it to PatientBarBinding.bind, so its inner views are reached through this object;
   * throbberLayout and toolbarLayout follow the same pattern.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * First of sixteen CheckedTextView rows, one per tick field; each is looked up by the id of the
   * same name, and none may be absent.
   */
  @NonNull
  public final CheckedTextView tickCopingSkillsPlanned;

  @NonNull
  public final CheckedTextView tickCopingSkillsUsed;

  @NonNull
  public final CheckedTextView tickCustomQuestions;

  @NonNull
  public final CheckedTextView tickDisorderedBehaviors;

  @NonNull
  public final CheckedTextView tickEPCOTAnswers;

  @NonNull
  public final CheckedTextView tickEPCOTScores;

  @NonNull
  public final CheckedTextView tickExercise;

  @NonNull
  public final CheckedTextView tickFeelings;

  @NonNull
  public final CheckedTextView tickFoodAndDrink;

  @NonNull
  public final CheckedTextView tickGoalReviews;

  @NonNull
  public final CheckedTextView tickHungerFullness;

  @NonNull
  public final CheckedTextView tickMealAndEnvironment;

  @NonNull
  public final CheckedTextView tickMealPhotos;

  @NonNull
  public final CheckedTextView tickSharedNotes;

  @NonNull
  public final CheckedTextView tickThoughts;

  @NonNull
  public final CheckedTextView tickUrges;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, after every lookup has succeeded, so no argument is null here; the
   * arguments are stored as given, in the order bind passes them.
   */
  private PrintPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText emailEdit,
      @NonNull Button fromDateButton, @NonNull Button generatePDFButton, @NonNull TextView header1,
      @NonNull BarMenu navBarMenu, @NonNull PatientBarBinding patientBarLayout,
      @NonNull ThrobberBinding throbberLayout, @NonNull CheckedTextView tickCopingSkillsPlanned,
      @NonNull CheckedTextView tickCopingSkillsUsed, @NonNull CheckedTextView tickCustomQuestions,
      @NonNull CheckedTextView tickDisorderedBehaviors, @NonNull CheckedTextView tickEPCOTAnswers,
      @NonNull CheckedTextView tickEPCOTScores, @NonNull CheckedTextView tickExercise,
      @NonNull CheckedTextView tickFeelings, @NonNull CheckedTextView tickFoodAndDrink,
      @NonNull CheckedTextView tickGoalReviews, @NonNull CheckedTextView tickHungerFullness,
      @NonNull CheckedTextView tickMealAndEnvironment, @NonNull CheckedTextView tickMealPhotos,
      @NonNull CheckedTextView tickSharedNotes, @NonNull CheckedTextView tickThoughts,
      @NonNull CheckedTextView tickUrges, @NonNull Button toDateButton,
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
    this.tickCopingSkillsPlanned = tickCopingSkillsPlanned;
    this.tickCopingSkillsUsed = tickCopingSkillsUsed;
    this.tickCustomQuestions = tickCustomQuestions;
    this.tickDisorderedBehaviors = tickDisorderedBehaviors;
    this.tickEPCOTAnswers = tickEPCOTAnswers;
    this.tickEPCOTScores = tickEPCOTScores;
    this.tickExercise = tickExercise;
    this.tickFeelings = tickFeelings;
    this.tickFoodAndDrink = tickFoodAndDrink;
    this.tickGoalReviews = tickGoalReviews;
    this.tickHungerFullness = tickHungerFullness;
    this.tickMealAndEnvironment = tickMealAndEnvironment;
    this.tickMealPhotos = tickMealPhotos;
    this.tickSharedNotes = tickSharedNotes;
    this.tickThoughts = tickThoughts;
    this.tickUrges = tickUrges;
    this.toDateButton = toDateButton;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the view bind received, already narrowed to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied;
   * use the three-argument form when a container is known.
   */
  @NonNull
  public static PrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static PrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return parent
    // rather than the inflated view, and bind needs the layout's own root. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.print_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so when an id is missing the exception is thrown after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere, since
   * findViewById searches the view itself and its descendants. Lookups run in alphabetical field
   * order, which decides which id is reported. If both tickFeelings and toDateButton are absent,
   * the message names tickFeelings because its check comes first.
   */
  @NonNull
  public static PrintPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block is the success path; each break jumps past it to the error handling, with
    // id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.autotext;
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
      // The nested binding is created as soon as its root is found, before the later lookups; if a
      // later id is missing, this object is simply discarded.
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.tickCopingSkillsPlanned;
      CheckedTextView tickCopingSkillsPlanned = rootView.findViewById(id);
      if (tickCopingSkillsPlanned == null) {
        break missingId;
      }

      id = R.id.tickCopingSkillsUsed;
      CheckedTextView tickCopingSkillsUsed = rootView.findViewById(id);
      if (tickCopingSkillsUsed == null) {
        break missingId;
      }

      id = R.id.tickCustomQuestions;
      CheckedTextView tickCustomQuestions = rootView.findViewById(id);
      if (tickCustomQuestions == null) {
        break missingId;
      }

      id = R.id.tickDisorderedBehaviors;
      CheckedTextView tickDisorderedBehaviors = rootView.findViewById(id);
      if (tickDisorderedBehaviors == null) {
        break missingId;
      }

      id = R.id.tickEPCOTAnswers;
      CheckedTextView tickEPCOTAnswers = rootView.findViewById(id);
      if (tickEPCOTAnswers == null) {
        break missingId;
      }

      id = R.id.tickEPCOTScores;
      CheckedTextView tickEPCOTScores = rootView.findViewById(id);
      if (tickEPCOTScores == null) {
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

      id = R.id.tickFoodAndDrink;
      CheckedTextView tickFoodAndDrink = rootView.findViewById(id);
      if (tickFoodAndDrink == null) {
        break missingId;
      }

      id = R.id.tickGoalReviews;
      CheckedTextView tickGoalReviews = rootView.findViewById(id);
      if (tickGoalReviews == null) {
        break missingId;
      }

      id = R.id.tickHungerFullness;
      CheckedTextView tickHungerFullness = rootView.findViewById(id);
      if (tickHungerFullness == null) {
        break missingId;
      }

      id = R.id.tickMealAndEnvironment;
      CheckedTextView tickMealAndEnvironment = rootView.findViewById(id);
      if (tickMealAndEnvironment == null) {
        break missingId;
      }

      id = R.id.tickMealPhotos;
      CheckedTextView tickMealPhotos = rootView.findViewById(id);
      if (tickMealPhotos == null) {
        break missingId;
      }

      id = R.id.tickSharedNotes;
      CheckedTextView tickSharedNotes = rootView.findViewById(id);
      if (tickSharedNotes == null) {
        break missingId;
      }

      id = R.id.tickThoughts;
      CheckedTextView tickThoughts = rootView.findViewById(id);
      if (tickThoughts == null) {
        break missingId;
      }

      id = R.id.tickUrges;
      CheckedTextView tickUrges = rootView.findViewById(id);
      if (tickUrges == null) {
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

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so bind only
      // succeeds on a root of that class.
      return new PrintPdfBinding((RelativeLayout) rootView, autotext, emailEdit, fromDateButton,
          generatePDFButton, header1, navBarMenu, binding_patientBarLayout, binding_throbberLayout,
          tickCopingSkillsPlanned, tickCopingSkillsUsed, tickCustomQuestions,
          tickDisorderedBehaviors, tickEPCOTAnswers, tickEPCOTScores, tickExercise, tickFeelings,
          tickFoodAndDrink, tickGoalReviews, tickHungerFullness, tickMealAndEnvironment,
          tickMealPhotos, tickSharedNotes, tickThoughts, tickUrges, toDateButton,
          binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, ending for
    // example in id/tickFeelings. It can itself throw Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException instead of returning null means callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

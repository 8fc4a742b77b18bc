/*
 * Binds the epcot layout: inflate builds the LinearLayout tree and passes it to bind, which looks
 * up thirteen child views by ID and stores them in final fields. Binding fails with a
 * NullPointerException naming the first ID not found, so a returned EpcotBinding has every field
 * set. The only state kept is these references, and no nested binding is involved.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class EpcotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout doneContent;

  /**
   * hiddenInstructions and instructions are two separate LinearLayouts, and the show and hide
   * buttons are separate Buttons. bind requires all four, so none of them may be left out of the
   * layout.
   */
  @NonNull
  public final LinearLayout hiddenInstructions;

  @NonNull
  public final Button hideInstructionsButton;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView instructionsText28;

  @NonNull
  public final TextView instructionsText7;

  /**
   * Typed as ListView because bind assigns the view found under R.id.list to a ListView variable.
   * A view of another class under that ID fails there with ClassCastException, and the same holds
   * for every typed field.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final Button showInstructionsButton;

  @NonNull
  public final LinearLayout wizardContent;

  /**
   * Only bind calls this, after all thirteen lookups have succeeded, so no argument reaching it is
   * null.
   */
  private EpcotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout doneContent,
      @NonNull LinearLayout hiddenInstructions, @NonNull Button hideInstructionsButton,
      @NonNull LinearLayout instructions, @NonNull TextView instructionsText28,
      @NonNull TextView instructionsText7, @NonNull ListView list, @NonNull LinearLayout navBar,
      @NonNull Button nextButton, @NonNull Button previousButton, @NonNull TextView questionLabel,
      @NonNull Button showInstructionsButton, @NonNull LinearLayout wizardContent) {
    this.rootView = rootView;
    this.doneContent = doneContent;
    this.hiddenInstructions = hiddenInstructions;
    this.hideInstructionsButton = hideInstructionsButton;
    this.instructions = instructions;
    this.instructionsText28 = instructionsText28;
    this.instructionsText7 = instructionsText7;
    this.list = list;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.showInstructionsButton = showInstructionsButton;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the new root comes back rather than the parent. Attaching, if
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.epcot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so the error path can name it. The order is
      // fixed: if both hideInstructionsButton and list are absent, the message names
      // hideInstructionsButton.
      id = R.id.doneContent;
      LinearLayout doneContent = rootView.findViewById(id);
      if (doneContent == null) {
        break missingId;
      }

      id = R.id.hiddenInstructions;
      LinearLayout hiddenInstructions = rootView.findViewById(id);
      if (hiddenInstructions == null) {
        break missingId;
      }

      id = R.id.hideInstructionsButton;
      Button hideInstructionsButton = rootView.findViewById(id);
      if (hideInstructionsButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructionsText28;
      TextView instructionsText28 = rootView.findViewById(id);
      if (instructionsText28 == null) {
        break missingId;
      }

      id = R.id.instructionsText7;
      TextView instructionsText7 = rootView.findViewById(id);
      if (instructionsText7 == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = rootView.findViewById(id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.showInstructionsButton;
      Button showInstructionsButton = rootView.findViewById(id);
      if (showInstructionsButton == null) {
        break missingId;
      }

      id = R.id.wizardContent;
      LinearLayout wizardContent = rootView.findViewById(id);
      if (wizardContent == null) {
        break missingId;
      }

      // Only the success path gets here. The cast throws ClassCastException if the root passed in
      // is not a LinearLayout.
      return new EpcotBinding((LinearLayout) rootView, doneContent, hiddenInstructions,
          hideInstructionsButton, instructions, instructionsText28, instructionsText7, list, navBar,
          nextButton, previousButton, questionLabel, showInstructionsButton, wizardContent);
    }
    // getResourceName turns the failing numeric ID into a readable name, for example one of the
    // form package:id/questionLabel when questionLabel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

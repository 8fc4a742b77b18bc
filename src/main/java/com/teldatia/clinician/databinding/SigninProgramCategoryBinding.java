/*
 * Binds the signin_program_category layout, whose ConstraintLayout root holds a question label, a
 * radio group for choosing a program, a scroll view and a next button. The included
 * throbber_layout is wrapped in its own ThrobberBinding, so callers reach its views through a
 * nested binding. bind checks the IDs in order and throws at the first missing one. Otherwise it
 * builds the instance with every field non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class SigninProgramCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryQuestion;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RadioGroup programSelector;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Built by ThrobberBinding.bind from the view with ID throbber_layout; the raw included view is
   * not kept as a separate field.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private SigninProgramCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryQuestion, @NonNull Button nextButton,
      @NonNull RadioGroup programSelector, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.categoryQuestion = categoryQuestion;
    this.nextButton = nextButton;
    this.programSelector = programSelector;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninProgramCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninProgramCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout parameters without attaching it; the addView
    // below does any attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.signin_program_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninProgramCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.category_question;
      TextView categoryQuestion = rootView.findViewById(id);
      if (categoryQuestion == null) {
        break missingId;
      }

      // Uses the snake_case ID R.id.next_button, which is a different constant from
      // R.id.nextButton used by the profile layouts.
      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.program_selector;
      RadioGroup programSelector = rootView.findViewById(id);
      if (programSelector == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Held as a plain View because only the nested binding below needs its type.
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always created from a view that
      // exists.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new SigninProgramCategoryBinding((ConstraintLayout) rootView, categoryQuestion,
          nextButton, programSelector, scrollView, binding_throbberLayout);
    }
    // Reached only through a break; the message carries the resource name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

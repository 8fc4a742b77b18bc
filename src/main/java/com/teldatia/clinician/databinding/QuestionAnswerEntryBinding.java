/*
 * Holds typed references to the views of the question_answer_entry layout: a LinearLayout root
 * with two TextViews, input and subject. Either inflate method builds the view tree and passes it
 * to bind. bind looks up each child by id and calls the private constructor only after both are
 * found, so every instance has all fields non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class QuestionAnswerEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView input;

  @NonNull
  public final TextView subject;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private QuestionAnswerEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView input,
      @NonNull TextView subject) {
    this.rootView = rootView;
    this.input = input;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and a given parent only supplies
    // layout parameters. Attaching happens below, where a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.question_answer_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.input;
      TextView input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      return new QuestionAnswerEntryBinding((LinearLayout) rootView, input, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_nps layout: a segmented group, two text views,
 * a MaterialEditText, a button, and nested bindings for the included throbber and toolbar layouts.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind. Both routes end in bind, which resolves each id under the root and hands the results to
 * the private constructor. A missing id makes bind throw instead of returning a partly filled
 * holder.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DialogNpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final SegmentedGroup likelyValue;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView reasonQuestion;

  @NonNull
  public final MaterialEditText reasonResponse;

  /**
   * A nested ThrobberBinding built from the view found at throbber_layout, not that view itself;
   * toolbarLayout below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogNpsBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull SegmentedGroup likelyValue, @NonNull TextView question,
      @NonNull TextView reasonQuestion, @NonNull MaterialEditText reasonResponse,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.likelyValue = likelyValue;
    this.question = question;
    this.reasonQuestion = reasonQuestion;
    this.reasonResponse = reasonResponse;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies layout parameters for that root, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_nps, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before testing the result, so breaking out on the first null
    // leaves id naming exactly that view. If both question and reason_response were absent, the
    // message would name question, because it is checked first.
    missingId: {
      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.likely_value;
      SegmentedGroup likelyValue = rootView.findViewById(id);
      if (likelyValue == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.reason_question;
      TextView reasonQuestion = rootView.findViewById(id);
      if (reasonQuestion == null) {
        break missingId;
      }

      id = R.id.reason_response;
      MaterialEditText reasonResponse = rootView.findViewById(id);
      if (reasonResponse == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = rootView.findViewById(id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs right away, before toolbar_layout is looked up, so if it throws,
      // a missing toolbar is never reported.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after every lookup has succeeded.
      return new DialogNpsBinding((RelativeLayout) rootView, doneButton, likelyValue, question,
          reasonQuestion, reasonResponse, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

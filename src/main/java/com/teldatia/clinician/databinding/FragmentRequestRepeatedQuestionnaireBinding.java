/*
 * Gives typed access to the views of fragment_request_repeated_questionnaire: three radio buttons,
 * a SegmentedGroup, two EditText fields, a done button and an included toolbar, all under a
 * LinearLayout root. inflate only inflates the layout and hands the result to bind. bind checks
 * the eight required views in turn and constructs the object only once all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentRequestRepeatedQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton days;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RadioButton months;

  @NonNull
  public final EditText oftenEdit;

  @NonNull
  public final SegmentedGroup oftenSelector;

  @NonNull
  public final EditText timesEdit;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton weeks;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that none of
   * these arguments is null.
   */
  private FragmentRequestRepeatedQuestionnaireBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton days, @NonNull Button doneButton, @NonNull RadioButton months,
      @NonNull EditText oftenEdit, @NonNull SegmentedGroup oftenSelector,
      @NonNull EditText timesEdit, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton weeks) {
    this.rootView = rootView;
    this.days = days;
    this.doneButton = doneButton;
    this.months = months;
    this.oftenEdit = oftenEdit;
    this.oftenSelector = oftenSelector;
    this.timesEdit = timesEdit;
    this.toolbarLayout = toolbarLayout;
    this.weeks = weeks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller is responsible for adding
    // it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the XML without adding it. The explicit addView below does the attaching, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_request_repeated_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestRepeatedQuestionnaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id holding
    // the ID of the lookup just tried. If several views are missing, only the first in this order
    // is named.
    missingId: {
      id = R.id.days;
      RadioButton days = rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.months;
      RadioButton months = rootView.findViewById(id);
      if (months == null) {
        break missingId;
      }

      id = R.id.often_edit;
      EditText oftenEdit = rootView.findViewById(id);
      if (oftenEdit == null) {
        break missingId;
      }

      id = R.id.often_selector;
      SegmentedGroup oftenSelector = rootView.findViewById(id);
      if (oftenSelector == null) {
        break missingId;
      }

      id = R.id.times_edit;
      EditText timesEdit = rootView.findViewById(id);
      if (timesEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own binding, so the toolbar's inner views are
      // reached through toolbarLayout rather than searched for here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.weeks;
      RadioButton weeks = rootView.findViewById(id);
      if (weeks == null) {
        break missingId;
      }

      return new FragmentRequestRepeatedQuestionnaireBinding((LinearLayout) rootView, days,
          doneButton, months, oftenEdit, oftenSelector, timesEdit, binding_toolbarLayout, weeks);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException itself if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

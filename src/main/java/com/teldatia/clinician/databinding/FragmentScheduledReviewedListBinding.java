/*
 * Gives typed access to the views of fragment_scheduled_reviewed_list: three plain buttons, two
 * radio buttons, a SegmentedGroup, two RecyclerViews and a ViewSwitcher, under a LinearLayout
 * root. No included layouts are bound, so every field is a view found directly. inflate delegates
 * to bind, which looks up all nine views and builds the binding only when each is found. Otherwise
 * bind throws a NullPointerException with the name of the first missing ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;
import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentScheduledReviewedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final RadioButton reviewedButton;

  @NonNull
  public final RecyclerView reviewedRecyclerView;

  @NonNull
  public final SegmentedGroup scheduleReviewSelector;

  @NonNull
  public final RadioButton scheduledButton;

  @NonNull
  public final RecyclerView scheduledRecyclerView;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentScheduledReviewedListBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull RadioButton reviewedButton, @NonNull RecyclerView reviewedRecyclerView,
      @NonNull SegmentedGroup scheduleReviewSelector, @NonNull RadioButton scheduledButton,
      @NonNull RecyclerView scheduledRecyclerView, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.reviewedButton = reviewedButton;
    this.reviewedRecyclerView = reviewedRecyclerView;
    this.scheduleReviewSelector = scheduleReviewSelector;
    this.scheduledButton = scheduledButton;
    this.scheduledRecyclerView = scheduledRecyclerView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs, so with attachToParent true it stays attached
    // even if bind then throws for a missing view.
    View root = inflater.inflate(R.layout.fragment_scheduled_reviewed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findViewById searches rootView and its descendants depth-first and returns the first match.
    // If an ID occurs twice in the layout, the earlier view in the tree is the one bound.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.reviewed_button;
      RadioButton reviewedButton = rootView.findViewById(id);
      if (reviewedButton == null) {
        break missingId;
      }

      id = R.id.reviewed_recycler_view;
      RecyclerView reviewedRecyclerView = rootView.findViewById(id);
      if (reviewedRecyclerView == null) {
        break missingId;
      }

      id = R.id.schedule_review_selector;
      SegmentedGroup scheduleReviewSelector = rootView.findViewById(id);
      if (scheduleReviewSelector == null) {
        break missingId;
      }

      id = R.id.scheduled_button;
      RadioButton scheduledButton = rootView.findViewById(id);
      if (scheduledButton == null) {
        break missingId;
      }

      id = R.id.scheduled_recycler_view;
      RecyclerView scheduledRecyclerView = rootView.findViewById(id);
      if (scheduledRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = rootView.findViewById(id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order. The cast requires a LinearLayout
      // root and throws ClassCastException otherwise.
      return new FragmentScheduledReviewedListBinding((LinearLayout) rootView, button1, button2,
          button3, reviewedButton, reviewedRecyclerView, scheduleReviewSelector, scheduledButton,
          scheduledRecyclerView, viewSwitcher);
    }
    // id is the last value set before the break. For example, if scheduled_button is absent, the
    // message names scheduled_button even when a later view such as view_switcher is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_achieved_goals layout inside an existing parent: the goal status and meal title
 * texts, a goals container LinearLayout and a thumbs-up button. inflate requires a parent,
 * inflates straight into it and then binds that parent. The parent serves as the root view, so
 * there is no separate root to attach or detach.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

import java.util.Objects;

public final class ViewAchievedGoalsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView goalStatus;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final Button thumbsUpButton;

  private ViewAchievedGoalsBinding(@NonNull View rootView, @NonNull TextView goalStatus,
      @NonNull LinearLayout goalsContainer, @NonNull TextView mealTitle,
      @NonNull Button thumbsUpButton) {
    this.rootView = rootView;
    this.goalStatus = goalStatus;
    this.goalsContainer = goalsContainer;
    this.mealTitle = mealTitle;
    this.thumbsUpButton = thumbsUpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAchievedGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_achieved_goals, parent);
    // bind receives the parent, so its lookups search everything under that parent, including any
    // children it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewAchievedGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.goal_status;
      TextView goalStatus = rootView.findViewById(id);
      if (goalStatus == null) {
        break missingId;
      }

      id = R.id.goals_container;
      // The result is typed as LinearLayout, so a view with this ID of another layout class throws
      // ClassCastException here.
      LinearLayout goalsContainer = rootView.findViewById(id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.meal_title;
      TextView mealTitle = rootView.findViewById(id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.thumbs_up_button;
      Button thumbsUpButton = rootView.findViewById(id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      // Example: if goal_status and goals_container are found but meal_title is not, id holds
      // R.id.meal_title and thumbs_up_button is never checked.
      return new ViewAchievedGoalsBinding(rootView, goalStatus, goalsContainer, mealTitle,
          thumbsUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

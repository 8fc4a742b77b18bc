/*
 * Binds the views of the view_disordered_meal layout, whose views are inflated directly into a
 * container the caller provides. inflate attaches the layout's views to that parent and binds the
 * parent, so getRoot returns the caller's container. bind looks up two buttons, a container and a
 * title by ID, and throws a NullPointerException naming the first one that is absent.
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

public final class ViewDisorderedMealBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button commentLogButton;

  @NonNull
  public final LinearLayout disorderedContainer;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final Button viewLogButton;

  private ViewDisorderedMealBinding(@NonNull View rootView, @NonNull Button commentLogButton,
      @NonNull LinearLayout disorderedContainer, @NonNull TextView mealTitle,
      @NonNull Button viewLogButton) {
    this.rootView = rootView;
    this.commentLogButton = commentLogButton;
    this.disorderedContainer = disorderedContainer;
    this.mealTitle = mealTitle;
    this.viewLogButton = viewLogButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisorderedMealBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming it, because the layout's views must be added
    // to some container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent as children.
    inflater.inflate(R.layout.view_disordered_meal, parent);
    // The parent itself is bound, so the lookups in bind search the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static ViewDisorderedMealBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id holding the ID that was not found.
    missingId: {
      id = R.id.comment_log_button;
      Button commentLogButton = rootView.findViewById(id);
      if (commentLogButton == null) {
        break missingId;
      }

      id = R.id.disordered_container;
      LinearLayout disorderedContainer = rootView.findViewById(id);
      if (disorderedContainer == null) {
        break missingId;
      }

      id = R.id.meal_title;
      TextView mealTitle = rootView.findViewById(id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.view_log_button;
      Button viewLogButton = rootView.findViewById(id);
      if (viewLogButton == null) {
        break missingId;
      }

      // No cast is applied because rootView is the caller's container, whatever its type.
      return new ViewDisorderedMealBinding(rootView, commentLogButton, disorderedContainer,
          mealTitle, viewLogButton);
    }
    // The resource name of the failing ID goes into the message to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

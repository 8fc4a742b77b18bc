/*
 * Binds the FrameLayout from clone_day_of_meals to its ListView and to a toolbar include, which is
 * wrapped in its own ToolbarBinding. bind looks both children up in a fixed order and stops at the
 * first one absent, so callers get either every view or an exception naming the missing one.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class CloneDayOfMealsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CloneDayOfMealsBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloneDayOfMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloneDayOfMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is sized for parent but not attached here; addView attaches it only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.clone_day_of_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloneDayOfMealsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the error names the view that failed: with
      // listView present but toolbar_layout absent, the message ends in toolbar_layout.
      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, built from the view found under toolbar_layout
      // rather than from rootView.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new CloneDayOfMealsBinding((FrameLayout) rootView, listView, binding_toolbarLayout);
    }
    // A break from either lookup lands here with id still set to that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

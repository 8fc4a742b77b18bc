/*
 * Wraps the edit_meal_plan_foods layout: it inflates the layout, or takes a root that is already
 * inflated, then looks up each required child by ID and exposes the results as final fields. Both
 * inflate overloads end in bind. bind does all the lookups and is the only path to the private
 * constructor. A missing child stops binding with a NullPointerException that names its ID. So a
 * returned instance has every field set, including the nested ToolbarBinding for the included
 * toolbar.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class EditMealPlanFoodsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as FrameLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six addFood image views and the six foodEntry fields are each checked under their own ID
   * in bind. Dropping any one of them from the layout makes binding fail; the field is never left
   * null.
   */
  @NonNull
  public final ImageView addFood1;

  @NonNull
  public final ImageView addFood2;

  @NonNull
  public final ImageView addFood3;

  @NonNull
  public final ImageView addFood4;

  @NonNull
  public final ImageView addFood5;

  @NonNull
  public final ImageView addFood6;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText foodEntry1;

  @NonNull
  public final EditText foodEntry2;

  @NonNull
  public final EditText foodEntry3;

  @NonNull
  public final EditText foodEntry4;

  @NonNull
  public final EditText foodEntry5;

  @NonNull
  public final EditText foodEntry6;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button saveAsTemplate;

  /**
   * Holds a nested binding, not a view. The included toolbar root is found under
   * R.id.toolbar_layout and passed to ToolbarBinding.bind, so its children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button useTemplate;

  /**
   * Private, so instances come only from bind, after every argument has been found. It does no
   * checking of its own and only stores the references.
   */
  private EditMealPlanFoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView addFood1,
      @NonNull ImageView addFood2, @NonNull ImageView addFood3, @NonNull ImageView addFood4,
      @NonNull ImageView addFood5, @NonNull ImageView addFood6,
      @NonNull AutoCompleteTextView autotext, @NonNull Button clearButton,
      @NonNull LinearLayout detailContainer, @NonNull Button doneButton,
      @NonNull EditText foodEntry1, @NonNull EditText foodEntry2, @NonNull EditText foodEntry3,
      @NonNull EditText foodEntry4, @NonNull EditText foodEntry5, @NonNull EditText foodEntry6,
      @NonNull LinearLayout navBar, @NonNull Button saveAsTemplate,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button useTemplate) {
    this.rootView = rootView;
    this.addFood1 = addFood1;
    this.addFood2 = addFood2;
    this.addFood3 = addFood3;
    this.addFood4 = addFood4;
    this.addFood5 = addFood5;
    this.addFood6 = addFood6;
    this.autotext = autotext;
    this.clearButton = clearButton;
    this.detailContainer = detailContainer;
    this.doneButton = doneButton;
    this.foodEntry1 = foodEntry1;
    this.foodEntry2 = foodEntry2;
    this.foodEntry3 = foodEntry3;
    this.foodEntry4 = foodEntry4;
    this.foodEntry5 = foodEntry5;
    this.foodEntry6 = foodEntry6;
    this.navBar = navBar;
    this.saveAsTemplate = saveAsTemplate;
    this.toolbarLayout = toolbarLayout;
    this.useTemplate = useTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new root itself rather than the parent,
    // and that root is what bind needs. The parent, when given, still supplies layout parameters,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.edit_meal_plan_foods, parent, false);
    // When attachToParent is true the parent must be non-null. Otherwise addView throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMealPlanFoodsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that failed. Lookups run in
      // this fixed order, so if several views are missing only the first is reported; if addFood1
      // and addFood2 are both absent, the message names addFood1.
      id = R.id.addFood1;
      ImageView addFood1 = rootView.findViewById(id);
      if (addFood1 == null) {
        break missingId;
      }

      id = R.id.addFood2;
      ImageView addFood2 = rootView.findViewById(id);
      if (addFood2 == null) {
        break missingId;
      }

      id = R.id.addFood3;
      ImageView addFood3 = rootView.findViewById(id);
      if (addFood3 == null) {
        break missingId;
      }

      id = R.id.addFood4;
      ImageView addFood4 = rootView.findViewById(id);
      if (addFood4 == null) {
        break missingId;
      }

      id = R.id.addFood5;
      ImageView addFood5 = rootView.findViewById(id);
      if (addFood5 == null) {
        break missingId;
      }

      id = R.id.addFood6;
      ImageView addFood6 = rootView.findViewById(id);
      if (addFood6 == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = rootView.findViewById(id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.foodEntry1;
      EditText foodEntry1 = rootView.findViewById(id);
      if (foodEntry1 == null) {
        break missingId;
      }

      id = R.id.foodEntry2;
      EditText foodEntry2 = rootView.findViewById(id);
      if (foodEntry2 == null) {
        break missingId;
      }

      id = R.id.foodEntry3;
      EditText foodEntry3 = rootView.findViewById(id);
      if (foodEntry3 == null) {
        break missingId;
      }

      id = R.id.foodEntry4;
      EditText foodEntry4 = rootView.findViewById(id);
      if (foodEntry4 == null) {
        break missingId;
      }

      id = R.id.foodEntry5;
      EditText foodEntry5 = rootView.findViewById(id);
      if (foodEntry5 == null) {
        break missingId;
      }

      id = R.id.foodEntry6;
      EditText foodEntry6 = rootView.findViewById(id);
      if (foodEntry6 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.saveAsTemplate;
      Button saveAsTemplate = rootView.findViewById(id);
      if (saveAsTemplate == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before useTemplate has been
      // looked up.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.useTemplate;
      Button useTemplate = rootView.findViewById(id);
      if (useTemplate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the given
      // root is not a FrameLayout.
      return new EditMealPlanFoodsBinding((FrameLayout) rootView, addFood1, addFood2, addFood3,
          addFood4, addFood5, addFood6, autotext, clearButton, detailContainer, doneButton,
          foodEntry1, foodEntry2, foodEntry3, foodEntry4, foodEntry5, foodEntry6, navBar,
          saveAsTemplate, binding_toolbarLayout, useTemplate);
    }
    // For example, if the layout has no autotext view, id holds R.id.autotext and the message ends
    // with its resource name, of the form package:id/autotext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

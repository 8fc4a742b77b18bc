/*
 * Holds the one mealName variable of a meal name row and the static ways to inflate or bind
 * list_item_meal_name. The plain overloads pass DataBindingUtil's default component. The
 * deprecated ones take an explicit component and give it, with the layout id, to ViewDataBinding,
 * which builds the concrete binding. setMealName is the abstract hook a concrete binding
 * implements to push the name to its views.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * Data binding base for list_item_meal_name, with one layout variable: mealName.
 */
public abstract class ListItemMealNameBinding extends ViewDataBinding {
  /**
   * The meal name last stored; assigning this field directly runs no code, so use setMealName to
   * have the name reach the views.
   */
  @Bindable
  public String mMealName;

  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMealNameBinding>inflateInternal(inflater, R.layout.list_item_meal_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemMealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<ListItemMealNameBinding>inflateInternal(inflater, R.layout.list_item_meal_name, null, false, component);
  }

  @Deprecated
  public static ListItemMealNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMealNameBinding)bind(component, view, R.layout.list_item_meal_name);
  }

  /**
   * _localFieldCount is how many observable fields the framework tracks for the concrete binding.
   */
  public ListItemMealNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getMealName() {
    return mMealName;
  }

  public abstract void setMealName(@Nullable String mealName);
}

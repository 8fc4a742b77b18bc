/*
 * Declares the data-binding class for list_item_meal_divider, a layout with no bindable variables.
 * Every inflate and bind overload routes through ViewDataBinding, either inflateInternal or bind,
 * keyed on this layout's id. The forms without a component argument pass DataBindingUtil's default
 * component. Concrete instances come from a subclass that ViewDataBinding creates, which is why
 * this class is abstract and its constructor only forwards to super.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

public abstract class ListItemMealDividerBinding extends ViewDataBinding {
  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMealDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding for it, cast
    // to this type.
    return ViewDataBinding.<ListItemMealDividerBinding>inflateInternal(inflater, R.layout.list_item_meal_divider, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemMealDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMealDividerBinding>inflateInternal(inflater, R.layout.list_item_meal_divider, null, false, component);
  }

  @Deprecated
  public static ListItemMealDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for list_item_meal_divider, the
    // layout id passed in.
    return (ListItemMealDividerBinding)bind(component, view, R.layout.list_item_meal_divider);
  }

  /**
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  public ListItemMealDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

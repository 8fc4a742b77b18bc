/*
 * Base type for the list_item_total_meal_exchange binding, holding its three variables as public
 * @Bindable fields that the getters return as stored, by reference. The setters are abstract so
 * that the concrete subclass can also mark each one dirty and schedule a rebind. Every static
 * inflate and bind path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, and the overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * instead.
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
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

import java.util.ArrayList;

/**
 * Data binding base for list_item_total_meal_exchange, with three layout variables:
 * exchanges, stringUtil, useRange.
 */
public abstract class ListItemTotalMealExchangeBinding extends ViewDataBinding {
  /**
   * The exchanges the concrete binding adds up; assigning this field directly skips the dirty bit,
   * so the displayed total would not update.
   */
  @Bindable
  public ArrayList<ModelExchange> mExchanges;

  @Bindable
  public ExchangeStringUtil mStringUtil;

  /**
   * This is a boxed Boolean, so it may be null as well as true or false.
   */
  @Bindable
  public Boolean mUseRange;

  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload, which passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in is expected to be the root of a list_item_total_meal_exchange layout, since
   * the layout id is fixed below.
   */
  public static ListItemTotalMealExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is taken as a plain Object here and passed along unchanged to inflateInternal.
    return ViewDataBinding.<ListItemTotalMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_total_meal_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTotalMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTotalMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_total_meal_exchange, null, false, component);
  }

  @Deprecated
  public static ListItemTotalMealExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is made with this layout's id.
    return (ListItemTotalMealExchangeBinding)bind(component, view, R.layout.list_item_total_meal_exchange);
  }

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the concrete binding
   * passes zero.
   */
  public ListItemTotalMealExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ArrayList<ModelExchange> getExchanges() {
    return mExchanges;
  }

  /**
   * Implementations must both store the list and request a rebind, because no other path updates
   * the shown total.
   */
  public abstract void setExchanges(@Nullable ArrayList<ModelExchange> exchanges);

  @Nullable
  public ExchangeStringUtil getStringUtil() {
    return mStringUtil;
  }

  public abstract void setStringUtil(@Nullable ExchangeStringUtil stringUtil);

  @Nullable
  public Boolean getUseRange() {
    return mUseRange;
  }

  /**
   * Null is allowed and is read as false when the total is formatted.
   */
  public abstract void setUseRange(@Nullable Boolean useRange);
}

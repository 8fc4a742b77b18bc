/*
 * Declares the layout variables of an exchange range row and the static ways to build it from
 * list_item_exchange_target_range. The plain inflate and bind overloads pass DataBindingUtil's
 * default component. The deprecated overloads take one explicitly and hand it, with the layout id,
 * to ViewDataBinding, which returns the concrete binding. The getters read the public fields, and
 * the abstract setters are where the concrete binding marks views dirty and asks for a rebind.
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

/**
 * Data binding base for list_item_exchange_target_range, with three layout variables:
 * exchange, fluidUnits, fluidChange.
 */
public abstract class ListItemExchangeTargetRangeBinding extends ViewDataBinding {
  /**
   * The exchange whose name, enabled state, minimum and maximum the row shows and whose bounds its
   * buttons change. Set it through setExchange, because a direct assignment registers no change
   * listener and marks nothing dirty.
   */
  @Bindable
  public ModelExchange mExchange;

  /**
   * The units label, shown next to the range only for fluids.
   */
  @Bindable
  public String mFluidUnits;

  /**
   * The step of a fluids target, in the units of fluidUnits.
   */
  @Bindable
  public Integer mFluidChange;

  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemExchangeTargetRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which generated binding the framework creates; root and attachToRoot
    // have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, null, false, component);
  }

  @Deprecated
  public static ListItemExchangeTargetRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemExchangeTargetRangeBinding)bind(component, view, R.layout.list_item_exchange_target_range);
  }

  /**
   * _localFieldCount is how many observable fields the framework watches; the concrete binding
   * passes 1, for the exchange.
   */
  public ListItemExchangeTargetRangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  public abstract void setExchange(@Nullable ModelExchange exchange);

  @Nullable
  public String getFluidUnits() {
    return mFluidUnits;
  }

  public abstract void setFluidUnits(@Nullable String fluidUnits);

  @Nullable
  public Integer getFluidChange() {
    return mFluidChange;
  }

  public abstract void setFluidChange(@Nullable Integer fluidChange);
}

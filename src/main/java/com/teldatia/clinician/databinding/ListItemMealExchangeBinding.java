/*
 * Declares the data-binding class for list_item_meal_exchange, with three bindable variables: a
 * ModelExchange, an ExchangeStringUtil and a Boolean named useRange. The static factories route
 * through ViewDataBinding, using this layout's id and DataBindingUtil's default component unless
 * one is passed in. The getters return the protected m-prefixed fields directly. The setters are
 * abstract, so a concrete subclass decides how storing each value updates the views.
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

public abstract class ListItemMealExchangeBinding extends ViewDataBinding {
  @Bindable
  public ModelExchange mExchange;

  @Bindable
  public ExchangeStringUtil mStringUtil;

  /**
   * A boxed Boolean, so null is a possible value distinct from false; getUseRange returns it
   * unchanged.
   */
  @Bindable
  public Boolean mUseRange;

  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMealExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's resource id, attaches to root only when attachToRoot is true, and
    // casts the resulting binding to this type.
    return ViewDataBinding.<ListItemMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_meal_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemMealExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMealExchangeBinding>inflateInternal(inflater, R.layout.list_item_meal_exchange, null, false, component);
  }

  @Deprecated
  public static ListItemMealExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding.bind returns for
    // list_item_meal_exchange.
    return (ListItemMealExchangeBinding)bind(component, view, R.layout.list_item_meal_exchange);
  }

  public ListItemMealExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the field as it is; the value is null until setExchange has stored something.
   */
  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  /**
   * Left abstract so each concrete binding stores the exchange in mExchange and applies it to the
   * layout.
   */
  public abstract void setExchange(@Nullable ModelExchange exchange);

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
   * Accepts null, matching the nullable Boolean that getUseRange returns.
   */
  public abstract void setUseRange(@Nullable Boolean useRange);

}

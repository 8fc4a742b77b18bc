/*
 * Provides the static entry points that create or attach the data binding for
 * list_item_add_custom_exchange, plus the field and getter for its handler variable. The overloads
 * without a component fill in DataBindingUtil's default component. All inflate paths end in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding's static bind, with the result
 * cast to this type. Storing the handler and reacting to it is left to the abstract setter's
 * implementation.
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
import com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler;

/**
 * Data binding base for list_item_add_custom_exchange, with one layout variable: customHandler.
 */
public abstract class ListItemAddCustomExchangeBinding extends ViewDataBinding {
  /**
   * Read by getCustomHandler and written by the subclass's setter. Assigning it directly skips the
   * flag update and property-change notification that the setter performs.
   */
  @Bindable
  public CustomExchangeHandler mCustomHandler;

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAddCustomExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource ID and returns the binding built for it;
    // the type argument casts that result to this class.
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, null, false, component);
  }

  @Deprecated
  public static ListItemAddCustomExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID and casts the result to this type.
    return (ListItemAddCustomExchangeBinding)bind(component, view, R.layout.list_item_add_custom_exchange);
  }

  /**
   * Passes _localFieldCount on to ViewDataBinding; the shown subclass passes 0, as it watches no
   * observable fields.
   */
  public ListItemAddCustomExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CustomExchangeHandler getCustomHandler() {
    return mCustomHandler;
  }

  /**
   * Implementations need to store the handler in mCustomHandler, since getCustomHandler only reads
   * that field.
   */
  public abstract void setCustomHandler(@Nullable CustomExchangeHandler customHandler);
}

/*
 * Abstract data binding base for the throbber layout, whose only exposed view is its root
 * LinearLayout. The static factories either inflate R.layout.binding_throbber or attach to a view
 * that already exists. The non-deprecated overloads pass DataBindingUtil's default component to
 * the deprecated ones that take an explicit component. A subclass constructor supplies the view
 * reference.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * Data binding base for binding_throbber, the throbber that data-binding layouts include.
 */
public abstract class BindingThrobberBinding extends ViewDataBinding {
  /**
   * The root of the inflated layout, as passed in by the subclass from its bindings array.
   */
  @NonNull
  public final LinearLayout throbber;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the shown subclass
   * passes 0.
   */
  protected BindingThrobberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout throbber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.throbber = throbber;
  }

  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the view detached, with no parent layout params
    // applied.
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, null, false, component);
  }

  public static BindingThrobberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingThrobberBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view against this layout id; the cast fixes the result
    // to this type.
    return (BindingThrobberBinding)bind(component, view, R.layout.binding_throbber);
  }
}

/*
 * Abstract data binding base for the toolbar layout; its one exposed view is the root Toolbar.
 * Static inflate overloads create R.layout.binding_toolbar, and bind attaches to a view that
 * already exists. Each short form fills in DataBindingUtil's default component and delegates to a
 * deprecated overload that takes the component explicitly. The subclass constructor hands over the
 * Toolbar reference.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * Data binding base for binding_toolbar, the toolbar that data-binding layouts include.
 */
public abstract class BindingToolbarBinding extends ViewDataBinding {
  /**
   * The layout's root Toolbar, from the AppCompat library, supplied by the subclass from slot 0 of
   * its bindings.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount counts watched observable fields; the shown subclass passes 0.
   */
  protected BindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and creates its binding, adding the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view and no parent layout params.
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, null, false, component);
  }

  public static BindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by this layout id and casts it to this type.
    return (BindingToolbarBinding)bind(component, view, R.layout.binding_toolbar);
  }
}

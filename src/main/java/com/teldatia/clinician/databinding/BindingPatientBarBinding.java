/*
 * Declares typed fields for the patient bar row, its colour strip and the patient name text, and
 * routes every inflate and bind overload into the ViewDataBinding helpers for the
 * binding_patient_bar layout. Each overload without a component argument fetches DataBindingUtil's
 * default component and calls its deprecated counterpart, which does the actual work.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * Data binding base for binding_patient_bar, the bar with the active patient's colour and name that
 * data-binding layouts include.
 */
public abstract class BindingPatientBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout patientBar;

  @NonNull
  public final LinearLayout patientBarColorBar;

  @NonNull
  public final TextView patientBarPatientName;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, and the three views are stored as the
   * caller found them.
   */
  protected BindingPatientBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout patientBar, LinearLayout patientBarColorBar, TextView patientBarPatientName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientBar = patientBar;
    this.patientBarColorBar = patientBarColorBar;
    this.patientBarPatientName = patientBarPatientName;
  }

  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates binding_patient_bar under root and returns the binding that data
    // binding creates for that layout, typed as this class.
    return ViewDataBinding.<BindingPatientBarBinding>inflateInternal(inflater, R.layout.binding_patient_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BindingPatientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<BindingPatientBarBinding>inflateInternal(inflater, R.layout.binding_patient_bar, null, false, component);
  }

  public static BindingPatientBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingPatientBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that data binding returns for binding_patient_bar is of this
    // type.
    return (BindingPatientBarBinding)bind(component, view, R.layout.binding_patient_bar);
  }
}

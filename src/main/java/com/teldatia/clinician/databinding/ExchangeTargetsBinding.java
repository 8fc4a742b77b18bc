/*
 * Declares the typed handle for the exchange_targets layout. Each public final field holds one
 * view, or one included sub-binding, resolved once at construction. The two bindable fields hold
 * the configuration model and the handler object that a concrete subclass pushes into the views.
 * The static inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind
 * attaches to a view tree that already exists. All of them are keyed on R.layout.exchange_targets,
 * and the overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers;
import com.teldatia.clinician.screens.patient.exchangetargets.MealExchangeView;

public abstract class ExchangeTargetsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RadioButton enableExchangeTargetsNo;

  @NonNull
  public final RadioButton enableExchangeTargetsYes;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MealExchangeView mealExchangeView;

  @NonNull
  public final BarMenu navBarMenu;

  /**
   * This and the throbber and toolbar fields are sub-bindings for included layouts rather than
   * plain views; each keeps its own variables and pending state, so the views inside an include
   * are reached through these objects.
   */
  @NonNull
  public final BindingPatientBarBinding patientBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView targetTotal;

  @NonNull
  public final RadioButton targetTypeDaily;

  @NonNull
  public final RadioButton targetTypeMeal;

  @NonNull
  public final BindingThrobberBinding throbberLayout;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RadioButton useMinMaxNo;

  @NonNull
  public final RadioButton useMinMaxYes;

  /**
   * Read through getConfig but written through the abstract setConfig, so the subclass can mark
   * dirty state and schedule a rebind; assigning the public field directly skips that step.
   */
  @Bindable
  public ModelExchangeConfiguration mConfig;

  @Bindable
  public ExchangeConfigHandlers mConfigHandler;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking; the view arguments arrive already resolved and are only stored.
   */
  public ExchangeTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentFrame, RadioButton enableExchangeTargetsNo,
      RadioButton enableExchangeTargetsYes, LinearLayout mainLayout, MealExchangeView mealExchangeView,
      BarMenu navBarMenu, BindingPatientBarBinding patientBarLayout, RecyclerView recyclerView,
      TextView targetTotal, RadioButton targetTypeDaily, RadioButton targetTypeMeal,
      BindingThrobberBinding throbberLayout, BindingToolbarBinding toolbarLayout,
      LinearLayout topLayout, RadioButton useMinMaxNo, RadioButton useMinMaxYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.enableExchangeTargetsNo = enableExchangeTargetsNo;
    this.enableExchangeTargetsYes = enableExchangeTargetsYes;
    this.mainLayout = mainLayout;
    this.mealExchangeView = mealExchangeView;
    this.navBarMenu = navBarMenu;
    this.patientBarLayout = patientBarLayout;
    this.recyclerView = recyclerView;
    this.targetTotal = targetTotal;
    this.targetTypeDaily = targetTypeDaily;
    this.targetTypeMeal = targetTypeMeal;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
    this.useMinMaxNo = useMinMaxNo;
    this.useMinMaxYes = useMinMaxYes;
  }

  /**
   * The concrete binding stores the value into mConfig and requests a rebind; null is accepted.
   */
  public abstract void setConfig(@Nullable ModelExchangeConfiguration config);

  @Nullable
  public ModelExchangeConfiguration getConfig() {
    return mConfig;
  }

  public abstract void setConfigHandler(@Nullable ExchangeConfigHandlers configHandler);

  @Nullable
  public ExchangeConfigHandlers getConfigHandler() {
    return mConfigHandler;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.exchange_targets and returns the binding created for it;
    // the cast to this type relies on that layout being the one this binding belongs to.
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, null, false, component);
  }

  /**
   * For a tree already inflated from exchange_targets, using the default component.
   */
  public static ExchangeTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeTargetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an exchange_targets layout; a root from another
    // layout yields a binding of a different type.
    return (ExchangeTargetsBinding)bind(component, view, R.layout.exchange_targets);
  }
}

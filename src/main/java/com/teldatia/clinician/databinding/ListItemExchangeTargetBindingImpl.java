package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.BR;
import com.teldatia.clinician.generated.callback.OnClickListener;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetConversion;

import java.text.DecimalFormat;

/**
 * Concrete binding for list_item_exchange_target: an exchange's name with a box that turns it on
 * or off, and its target with buttons that lower and raise it by a step (fluidChange for fluids,
 * which also show fluidUnits). The exchange is observed, so its row follows every change.
 */
public class ListItemExchangeTargetBindingImpl extends ListItemExchangeTargetBinding implements OnClickListener.Listener {

  /**
   * The step of a target other than fluids, in exchanges.
   */
  private static final double EXCHANGE_STEP = 0.5;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final CheckBox mboundView1;
  @NonNull
  private final Button mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final Button mboundView5;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  // dirty flag
  private long mDirtyFlags = -1L;

  private final DecimalFormat mNumberFormat = new DecimalFormat("0.#");

  public ListItemExchangeTargetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListItemExchangeTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // one observed local field: the exchange
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (CheckBox) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (Button) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the flag of the whole layout, the only one that attaches the listeners
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.exchange == variableId) {
      setExchange((ModelExchange) variable);
    }
    else if (BR.fluidUnits == variableId) {
      setFluidUnits((String) variable);
    }
    else if (BR.fluidChange == variableId) {
      setFluidChange((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExchange(@Nullable ModelExchange Exchange) {
    updateRegistration(0, Exchange);
    this.mExchange = Exchange;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.exchange);
    super.requestRebind();
  }

  @Override
  public void setFluidUnits(@Nullable String FluidUnits) {
    this.mFluidUnits = FluidUnits;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fluidUnits);
    super.requestRebind();
  }

  @Override
  public void setFluidChange(@Nullable Integer FluidChange) {
    // read at each click, so nothing to rebind
    this.mFluidChange = FluidChange;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.fluidChange);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeExchange((ModelExchange) object, fieldId);
    }
    return false;
  }
  private boolean onChangeExchange(ModelExchange Exchange, int fieldId) {
    // any property of the exchange may change what the row shows
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  /**
   * What one tap adds or takes: fluidChange for fluids (1 while it is unset), otherwise half an
   * exchange.
   */
  private double step(ModelExchange exchange) {
    if (ExchangeTargetConversion.isFluid(exchange)) {
      return mFluidChange != null ? mFluidChange : 1;
    }
    return EXCHANGE_STEP;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ModelExchange exchange = mExchange;
    String fluidUnits = mFluidUnits;
    boolean isFluid = ExchangeTargetConversion.isFluid(exchange);

    if ((dirtyFlags & 0x9L) != 0) {
      // exchange.name, exchange.enabled and exchange.target
      this.mboundView1.setText(exchange != null ? exchange.name : null);
      this.mboundView1.setChecked(exchange != null && exchange.isEnabled());
      this.mboundView3.setText(exchange != null ? mNumberFormat.format(exchange.getTarget()) : null);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // fluidUnits, shown for fluids only
      this.mboundView4.setText(isFluid ? fluidUnits : null);
      this.mboundView4.setVisibility(isFluid ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView5.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ModelExchange exchange = mExchange;
    if (exchange == null) {
      return;
    }
    switch (sourceId) {
      case 1 :
        // exchange.setEnabled(checkBox.checked)
        exchange.setEnabled(((CheckBox) callbackArg_0).isChecked());
        break;
      case 2 :
        // a target does not go below nothing
        exchange.setTarget(Math.max(0, exchange.getTarget() - step(exchange)));
        break;
      case 3 :
        exchange.setTarget(exchange.getTarget() + step(exchange));
        break;
    }
  }
}

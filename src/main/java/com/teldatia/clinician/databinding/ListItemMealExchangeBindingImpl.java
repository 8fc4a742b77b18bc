/*
 * Binds a meal exchange row: the exchange name in one TextView and, in the other, the target text
 * that stringUtil builds. The setters for exchange, stringUtil and useRange each set one bit in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits and recomputes
 * only the texts whose inputs changed. The name depends on the exchange alone, while the target
 * text depends on all three variables.
 */
package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.BR;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

/**
 * Concrete binding for list_item_meal_exchange: the exchange's name, and its target as stringUtil
 * formats it, a range when useRange. The exchange is observed, so a new target shows at the next
 * rebind.
 */
public class ListItemMealExchangeBindingImpl extends ListItemMealExchangeBinding {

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
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ListItemMealExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the count of bound views, indices 0 to 2: the root, the name text and the target text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListItemMealExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // one observed local field: the exchange
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Runs last. Its flag, 0x8, lies inside both masks in executeBindings, so the first pass
    // writes both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the flag of the whole layout
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare; a value of the wrong type throws
    // ClassCastException at its cast.
    boolean variableSet = true;
    if (BR.exchange == variableId) {
      setExchange((ModelExchange) variable);
    }
    else if (BR.stringUtil == variableId) {
      setStringUtil((ExchangeStringUtil) variable);
    }
    else if (BR.useRange == variableId) {
      setUseRange((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExchange(@Nullable ModelExchange Exchange) {
    // Listens to the new exchange as local field 0 in place of the old one, so that its change
    // notices reach onFieldChange.
    updateRegistration(0, Exchange);
    this.mExchange = Exchange;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.exchange);
    super.requestRebind();
  }

  @Override
  public void setStringUtil(@Nullable ExchangeStringUtil StringUtil) {
    this.mStringUtil = StringUtil;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.stringUtil);
    super.requestRebind();
  }

  @Override
  public void setUseRange(@Nullable Boolean UseRange) {
    this.mUseRange = UseRange;
    synchronized(this) {
      // Bit 0x4 lies only in mask 0xf, so a new useRange rewrites the target text and leaves the
      // name alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.useRange);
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
    // any property of the exchange may change the name or the target shown
    synchronized(this) {
      // Marks only the exchange bit, which lies in both masks, so both texts are recomputed.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during this pass sets
    // new bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ModelExchange exchange = mExchange;
    ExchangeStringUtil stringUtil = mStringUtil;
    Boolean useRange = mUseRange;
    // Both stay null unless their mask matches, and the setText calls below test the same masks,
    // so a text that was not recomputed is never overwritten.
    String exchangeName = null;
    String targetString = null;

    if ((dirtyFlags & 0x9L) != 0) {
      // read exchange.name
      exchangeName = (exchange != null) ? exchange.name : null;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // read stringUtil.getTargetString(exchange, useRange); a null useRange reads as false
      if (stringUtil != null && exchange != null) {
        targetString = stringUtil.getTargetString(exchange, useRange != null && useRange);
      }
    }
    // For example, if only setStringUtil ran, the flags are 0x2, which matches 0xf but not 0x9, so
    // the name is left as it was and the target text is rebuilt.
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView1.setText(exchangeName);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      this.mboundView2.setText(targetString);
    }
  }
}

/*
 * Shows one line of text built from the meal's exchanges: the target, minimum and maximum of each
 * enabled exchange are added into a new ModelExchange, which stringUtil formats and the
 * exchange_meal_total string wraps. Each setter ORs its own dirty bit (0x1 exchanges, 0x2
 * stringUtil, 0x4 useRange) and requests a rebind. executeBindings takes and clears the bits under
 * the lock and rebuilds the whole text if any bit is set. Until both stringUtil and the list are
 * non-null, the text is set to null.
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
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

import java.util.ArrayList;

/**
 * Concrete binding for list_item_total_meal_exchange: the sum of the meal's enabled exchanges, as
 * stringUtil formats a target, a range when useRange. The list is not observed; the meal's row
 * sets it again when one of its exchanges changes.
 */
public class ListItemTotalMealExchangeBindingImpl extends ListItemTotalMealExchangeBinding {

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
  // dirty flag
  private long mDirtyFlags = -1L;

  public ListItemTotalMealExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: the LinearLayout root and the TextView that shows the total.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemTotalMealExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.exchanges == variableId) {
      // The cast checks only that the value is an ArrayList; its element type is not checked until
      // the loop in executeBindings reads each element as a ModelExchange.
      setExchanges((ArrayList<ModelExchange>) variable);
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
  public void setExchanges(@Nullable ArrayList<ModelExchange> Exchanges) {
    this.mExchanges = Exchanges;
    synchronized(this) {
      // Each variable has its own bit, so several setters called before one pass all end up in
      // that single pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.exchanges);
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.useRange);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under one lock lets a setter that runs during this pass
      // trigger a new pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArrayList<ModelExchange> exchanges = mExchanges;
    ExchangeStringUtil stringUtil = mStringUtil;
    Boolean useRange = mUseRange;
    String totalString = null;

    // 0xf covers all four bits, and no bit is tested on its own, so any single change redoes the
    // full sum.
    if ((dirtyFlags & 0xfL) != 0) {
      // the enabled exchanges summed into one, formatted as a target; a null useRange reads as
      // false
      if (stringUtil != null && exchanges != null) {
        // Each pass starts a fresh accumulator, so totals from earlier passes never carry over.
        ModelExchange total = new ModelExchange();
        for (ModelExchange exchange : exchanges) {
          // Disabled exchanges add nothing: for targets 2, 4 and 1 with the middle one disabled,
          // the total target grows by 3. An empty list, or one where every exchange is disabled,
          // still yields text, built from the accumulator as it was created.
          if (exchange.isEnabled()) {
            total.setTarget(total.getTarget() + exchange.getTarget());
            total.setTargetMin(total.getTargetMin() + exchange.getTargetMin());
            total.setTargetMax(total.getTargetMax() + exchange.getTargetMax());
          }
        }
        // useRange is passed as a plain boolean, so null and false give the same text.
        totalString = getRoot().getContext().getString(R.string.exchange_meal_total,
            stringUtil.getTargetString(total, useRange != null && useRange));
      }
      // Runs even when totalString stayed null, which clears any earlier total once stringUtil or
      // the list becomes null.
      this.mboundView1.setText(totalString);
    }
  }
}

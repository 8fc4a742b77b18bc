/*
 * Binds list_item_add_custom_exchange: a LinearLayout root and one Button, whose clicks are
 * forwarded to the bound CustomExchangeHandler. Construction maps the two views, creates the click
 * listener and marks the layout dirty, and the next executeBindings attaches that listener.
 * Setting the handler only stores and flags it, while each click reads the current handler, so a
 * handler set after binding still takes effect. mDirtyFlags, guarded by synchronized(this),
 * records pending work: bit 0x1 for customHandler and bit 0x2 for the whole layout.
 */
package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.BR;
import com.teldatia.clinician.generated.callback.OnClickListener;
import com.teldatia.clinician.screens.patient.exchangetargets.CustomExchangeHandler;

/**
 * Concrete binding for list_item_add_custom_exchange: its button calls
 * customHandler.onAddCustomExchange, when a handler is set.
 */
public class ListItemAddCustomExchangeBindingImpl extends ListItemAddCustomExchangeBinding implements OnClickListener.Listener {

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
  /**
   * The root is slot 0 and the button slot 1 of the array that mapBindings fills.
   */
  @NonNull
  private final Button mboundView1;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ListItemAddCustomExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for an array of two slots, matching the two views stored below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemAddCustomExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each view's tag is cleared after it is taken from the array; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Created once with this binding as its listener and source ID 1, then reused by every later
    // executeBindings.
    mCallback1 = new OnClickListener(this, 1);
    // Sets the layout flag and requests a rebind so that the first executeBindings attaches the
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the flag of the whole layout, the only one that attaches the listener
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, including 0x1 after setCustomHandler, even though
      // executeBindings does nothing for that bit alone.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only customHandler is accepted. For any other variable ID nothing is stored and false is
    // returned, and a value of the wrong type throws ClassCastException at the cast.
    if (BR.customHandler == variableId) {
      setCustomHandler((CustomExchangeHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomHandler(@Nullable CustomExchangeHandler CustomHandler) {
    // read at each click, so nothing to rebind
    this.mCustomHandler = CustomHandler;
    synchronized(this) {
      // Flag 0x1 marks the handler as changed; executeBindings acts only on 0x2, so the rebind
      // this triggers just clears the flag.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.customHandler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as there are no observable fields to watch.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and reset together under the lock, so changes made during this pass set new
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after the constructor, dirtyFlags is 0x2 and the listener is attached. After
    // a later setCustomHandler alone it is 0x1, this test fails, and nothing is rebound.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // customHandler.onAddCustomExchange(view)
    CustomExchangeHandler customHandler = mCustomHandler;
    // The field is read once into a local before the check; a click while no handler is set does
    // nothing.
    if (customHandler != null) {
      customHandler.onAddCustomExchange(callbackArg_0);
    }
  }
}

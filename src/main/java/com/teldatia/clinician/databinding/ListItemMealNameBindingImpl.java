/*
 * Binds one variable, mealName, to the text of the layout's single TextView under its LinearLayout
 * root. setMealName stores the value, ORs bit 0x1 into mDirtyFlags and asks for a rebind;
 * invalidateAll replaces the flags with its own bit. executeBindings later takes and clears the
 * flags under the lock and writes the text only if one of those two bits is set. The constructor
 * ends with invalidateAll, so the first pass always writes the text, which is null if no name was
 * set yet.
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

/**
 * Concrete binding for list_item_meal_name: the meal's name over its exchanges.
 */
public class ListItemMealNameBindingImpl extends ListItemMealNameBinding {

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

  public ListItemMealNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for two views, and with no includes and no id map the array it returns
    // holds exactly the root and the TextView used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemMealNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
      // 0x2 is the flag of the whole layout
      mDirtyFlags = 0x2L;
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
    // Any other variable id leaves the binding untouched and returns false, so a caller can tell
    // that this layout has no such variable.
    if (BR.mealName == variableId) {
      setMealName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMealName(@Nullable String MealName) {
    this.mMealName = MealName;
    synchronized(this) {
      // OR rather than assignment keeps any bit already pending, such as the whole-layout bit,
      // until executeBindings clears them all together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mealName);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is told there are zero observed local fields, so no field change can ever
    // arrive that needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags inside one lock means a setter running during this pass
      // sets a fresh bit and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String mealName = mMealName;

    // 0x3 combines the name bit 0x1 with the whole-layout bit 0x2, so either a new name or a full
    // invalidation rewrites the text.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setText(mealName);
    }
  }
}

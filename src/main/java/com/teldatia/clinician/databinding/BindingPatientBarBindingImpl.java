/*
 * Binds the patient bar layout, which has no variables: only its root and two child views found by
 * ID. The constructor maps those views into a three-slot array, tags the root and marks the
 * binding dirty, so one rebind pass is scheduled. That pass only clears the dirty flag.
 * hasPendingBindings reports whether the pass is still owed.
 */
package com.teldatia.clinician.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;

/**
 * The layout has no variables or expressions: binding only finds its views.
 */
public class BindingPatientBarBindingImpl extends BindingPatientBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view ID to its slot in the array that mapBindings fills, so the color bar lands in
    // slot 1 and the name in slot 2; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.patient_bar_color_bar, 1);
    sViewsWithIds.put(R.id.patient_bar_patient_name, 2);
  }

  public BindingPatientBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 is the array size: the root plus the two ID'd views, so it must grow with
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BindingPatientBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // patientBar is bindings[0], the root; its tag is cleared before setRootTag stores this
    // binding on it.
    this.patientBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Lowers the flags to the single bit this layout uses, so hasPendingBindings turns true
      // until executeBindings runs.
      mDirtyFlags = 0x1L;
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
    // Every variableId is reported as set although nothing is stored, since the layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (the local field count is 0), so a change never triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flags is the whole pass, and it ends the
      // pending state.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

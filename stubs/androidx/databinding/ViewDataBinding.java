/*
 * Stand-in for the data-binding runtime's ViewDataBinding (not served by any registry): the base
 * of the generated bindings in com.teldatia.clinician.databinding, with the members they call.
 *
 * How a layout is mapped: as the data-binding build step leaves it, the root view of a bound
 * layout carries the tag "layout/<layout name>_0" and every other bound view the tag "binding_<n>",
 * n being its slot in the binding's array. Views listed in a binding's viewsWithIds are found by
 * their id. An included bound layout sits, with its root tagged "layout/<included layout>_0", inside
 * the view whose slot IncludedLayouts names, and gets its own binding in the slot given there.
 *
 * Rebinding: setters and observed fields mark the binding dirty and call requestRebind, which
 * posts one executeBindings to the main looper (an included binding asks the binding that holds
 * it, which runs it through executeBindingsOn).
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Base class of the generated data bindings.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Each bound root and its binding, filled by setRootTag. */
    private static final WeakHashMap<View, ViewDataBinding> sBindingsByRoot = new WeakHashMap<>();

    private final View mRoot;
    /** One listener for each observed local field, indexed by the field's id. */
    private final FieldListener[] mLocalFieldObservers;
    /** The binding whose layout includes this one, if any. */
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executeBindingsOn(ViewDataBinding.this);
        }
    };

    /**
     * The component is not kept: no binding here uses adapters of its own. localFieldCount is the
     * number of observable fields the binding may register with updateRegistration.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    /**
     * Holds, for each slot of a binding, the included layouts found inside the view of that slot.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /**
     * Marks every expression dirty and asks for a rebind.
     */
    public abstract void invalidateAll();

    /**
     * Whether a change is waiting for executeBindings.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Sets the layout variable variableId; false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /**
     * Called when property fieldId (0 for the whole object) of the observed local field
     * localFieldId changed; returns true when that dirtied the binding.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the dirty expressions into the views.
     */
    protected abstract void executeBindings();

    /**
     * Keeps the owner. No binding here observes LiveData, so nothing else waits on it.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Posts one pass of executeBindings to the main looper, unless one is already waiting. An
     * included binding leaves that to the binding that holds it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /**
     * Runs the pending bindings of other, an included binding, now.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /**
     * Makes this binding the one that runs the rebinds of binding, included in its layout.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /**
     * Records this binding as the binding of root, so that binding that root again gives it back.
     */
    protected void setRootTag(View root) {
        synchronized (sBindingsByRoot) {
            sBindingsByRoot.put(root, this);
        }
    }

    /**
     * The binding recorded for root by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View root) {
        synchronized (sBindingsByRoot) {
            return sBindingsByRoot.get(root);
        }
    }

    /**
     * Observes observable as local field localFieldId, in place of what that field observed
     * before; null stops observing. Returns true when a new observable was registered.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.mTarget == observable) {
                return false;
            }
            listener.mTarget.removeOnPropertyChangedCallback(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return false;
        }
        listener = new FieldListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /**
     * Passes a property change of an observed field to onFieldChange and rebinds when it dirtied
     * the binding. It holds the binding weakly, so an observed model does not keep the views alive.
     */
    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
                return;
            }
            if (binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }

    /**
     * Inflates layoutId and returns its binding (see DataBindingUtil for how the class is found).
     */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Binds root, the root of an inflated layoutId.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /**
     * Walks the views under root and returns them by slot, as the tags, viewsWithIds and includes
     * place them (see the top of this file). Included bound layouts are bound on the way.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            index = Integer.parseInt(tagString.substring(tagString.lastIndexOf('_') + 1));
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null
                    && bindIncluded(bindingComponent, child, bindings, includes, index)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * Binds child when it is the root of a layout included in slot index; returns whether it was.
     */
    private static boolean bindIncluded(DataBindingComponent bindingComponent, View child,
            Object[] bindings, IncludedLayouts includes, int index) {
        String[] layouts = includes.layouts[index];
        Object tag = child.getTag();
        if (layouts == null || !(tag instanceof String)
                || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        String tagString = (String) tag;
        String layoutName = tagString.substring(LAYOUT_TAG_PREFIX.length(),
                tagString.lastIndexOf('_'));
        for (int j = 0; j < layouts.length; j++) {
            if (layouts[j].equals(layoutName)) {
                int slot = includes.indexes[index][j];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[index][j]);
                }
                return true;
            }
        }
        return false;
    }
}

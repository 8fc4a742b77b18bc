/*
 * Implements the exchange-targets screen binding. It resolves the 24 binding slots of the layout,
 * then keeps three radio groups and four containers in step with a ModelExchangeConfiguration, and
 * forwards radio changes to an ExchangeConfigHandlers object. Setters and observed property
 * changes only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the views whose masks match. Invalidation,
 * pending checks and lifecycle owner are passed on to the three included layouts (toolbar, patient
 * bar, throbber), and they are rebound after this binding's own views.
 */
package com.teldatia.clinician.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener lets the three radio-group listeners created in the
 * constructor funnel into _internalCallbackOnCheckedChanged, where they are told apart by the
 * integer passed at creation.
 */
public class ExchangeTargetsBindingImpl extends ExchangeTargetsBinding implements com.teldatia.clinician.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count: 0 to 9 are tagged views of the layout, 10 to 12 the included
        // layouts and 13 to 23 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Each call names the slot of the view that contains an include: slot 0 (the root) holds
        // the throbber layout in slot 12, slot 1 (topLayout) the toolbar in slot 10, and slot 2
        // (mainLayout) the patient bar in slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"binding_throbber"},
            new int[] {12},
            new int[] {com.teldatia.clinician.R.layout.binding_throbber});
        sIncludes.setIncludes(1, 
            new String[] {"binding_toolbar"},
            new int[] {10},
            new int[] {com.teldatia.clinician.R.layout.binding_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"binding_patient_bar"},
            new int[] {11},
            new int[] {com.teldatia.clinician.R.layout.binding_patient_bar});
        // Views that carry an android id rather than a binding tag are found by id and stored in
        // slots 13 to 23; these numbers must match the indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldatia.clinician.R.id.content_frame, 13);
        sViewsWithIds.put(com.teldatia.clinician.R.id.enable_exchange_targets_yes, 14);
        sViewsWithIds.put(com.teldatia.clinician.R.id.enable_exchange_targets_no, 15);
        sViewsWithIds.put(com.teldatia.clinician.R.id.use_min_max_yes, 16);
        sViewsWithIds.put(com.teldatia.clinician.R.id.use_min_max_no, 17);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_type_meal, 18);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_type_daily, 19);
        sViewsWithIds.put(com.teldatia.clinician.R.id.recycler_view, 20);
        sViewsWithIds.put(com.teldatia.clinician.R.id.target_total, 21);
        sViewsWithIds.put(com.teldatia.clinician.R.id.nav_bar_menu, 22);
        sViewsWithIds.put(com.teldatia.clinician.R.id.meal_exchange_view, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView3, 5 and 7 are the three radio groups (enable yes/no, use range yes/no, target
     * type meal/daily); 4, 6, 8 and 9 are containers whose visibility follows the configuration.
     */
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.RadioGroup mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback11;
    /**
     * Suffixes do not follow group order: mCallback10 (source id 1) serves the enable group,
     * mCallback11 (id 2) the range group and mCallback12 (id 3) the target-type group.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback12;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback10;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * constructs
     * @param bindingComponent    DataBinding Component Impl.
     * @param root                The root view which this layout will be attached to.
     */
    public ExchangeTargetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 24-slot array using sIncludes and
        // sViewsWithIds; the private constructor then picks its views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ExchangeTargetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the observation slots switched on in onFieldChange: 0 toolbar, 1 config, 2
        // patient bar, 3 throbber; the view arguments follow the base constructor's parameter
        // order, not slot order, so the no button from slot 15 comes before the yes button from
        // slot 14.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teldatia.clinician.screens.patient.exchangetargets.MealExchangeView) bindings[23]
            , (com.teldatia.clinician.nav.BarMenu) bindings[22]
            , (com.teldatia.clinician.databinding.BindingPatientBarBinding) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (com.teldatia.clinician.databinding.BindingThrobberBinding) bindings[12]
            , (com.teldatia.clinician.databinding.BindingToolbarBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            );
        // Tags used to locate views during mapping are cleared once each view is stored;
        // setRootTag then associates the root view with this binding.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (info.hoang8f.android.segmented.SegmentedGroup) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (info.hoang8f.android.segmented.SegmentedGroup) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioGroup) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Registers each included binding as contained in this one.
        setContainedBinding(this.patientBarLayout);
        setContainedBinding(this.throbberLayout);
        setContainedBinding(this.toolbarLayout);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback12 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback10 = new com.teldatia.clinician.generated.callback.OnCheckedChangeListener(this, 1);
        // Runs last, after every field is assigned, because it schedules the first
        // executeBindings, which reads the radio groups and the callback fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 replaces any pending bits and is the full-invalidate bit: every config
                // mask tested in executeBindings includes it, so the next pass recomputes all
                // config-driven views and also attaches the radio listeners, which happens only
                // when this bit is set.
                mDirtyFlags = 0x200L;
        }
        // Included layouts are invalidated too, so a full rebind also refreshes them.
        toolbarLayout.invalidateAll();
        patientBarLayout.invalidateAll();
        throbberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own pending bits are checked first; pending work in any included binding also
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (patientBarLayout.hasPendingBindings()) {
            return true;
        }
        if (throbberLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can detect an
        // unknown variable.
        boolean variableSet = true;
        // 1: config, 2: configHandler
        if (com.teldatia.clinician.BR.config == variableId) {
            setConfig((com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration) variable);
        }
        else if (com.teldatia.clinician.BR.configHandler == variableId) {
            setConfigHandler((com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config) {
        // Slot 1 now observes the new config in place of the previous one, so its later property
        // changes reach onChangeConfig; bit 0x2 is part of every config mask, so all config-driven
        // views are recomputed.
        updateRegistration(1, Config);
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.teldatia.clinician.BR.config);
        super.requestRebind();
    }

    @Override
    public void setConfigHandler(@Nullable com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers ConfigHandler) {
        // There is no registration, and bit 0x10 appears in no mask of executeBindings: the
        // handler is read only when a radio group fires, so a new handler takes effect at the next
        // check change without redrawing any view.
        this.mConfigHandler = ConfigHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.teldatia.clinician.BR.configHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so each included binding observes under the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        patientBarLayout.setLifecycleOwner(lifecycleOwner);
        throbberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot given to updateRegistration or reserved in the
        // constructor; any other slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.teldatia.clinician.databinding.BindingToolbarBinding) object, fieldId);
            case 1 :
                return onChangeConfig((com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration) object, fieldId);
            case 2 :
                return onChangePatientBarLayout((com.teldatia.clinician.databinding.BindingPatientBarBinding) object, fieldId);
            case 3 :
                return onChangeThrobberLayout((com.teldatia.clinician.databinding.BindingThrobberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.teldatia.clinician.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar dirty, and the patient bar and
        // throbber handlers below do the same; a change to a single property of an include is
        // ignored here.
        if (fieldId == com.teldatia.clinician.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfig(com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration Config, int fieldId) {
        // Each property sets the bits of the views that depend on it: enabled sets 0x20 (enable
        // group, containers 4 and 6) and 0x100 (containers 8 and 9), useRange sets 0x40 (range
        // group, container 8), and typeDailyGoal sets 0x80 (target-type group, container 8); any
        // other property returns false.
        if (fieldId == com.teldatia.clinician.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // config.enabled
        else if (fieldId == com.teldatia.clinician.BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x120L;
            }
            return true;
        }
        // config.useRange
        else if (fieldId == com.teldatia.clinician.BR.useRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // config.typeDailyGoal
        else if (fieldId == com.teldatia.clinician.BR.typeDailyGoal) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePatientBarLayout(com.teldatia.clinician.databinding.BindingPatientBarBinding PatientBarLayout, int fieldId) {
        if (fieldId == com.teldatia.clinician.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThrobberLayout(com.teldatia.clinician.databinding.BindingThrobberBinding ThrobberLayout, int fieldId) {
        if (fieldId == com.teldatia.clinician.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ConfigTypeDailyGoal = false;
        boolean ConfigEnabled = false;
        boolean ConfigUseRange = false;
        com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration config = mConfig;
        int useMinMaxCheckedId = 0;
        int enableExchangeTargetsCheckedId = 0;
        int targetTypeCheckedId = 0;
        int configEnabledVisibility = 0;
        int mboundView9Visibility = 0;
        int mboundView8Visibility = 0;

        // 0x3e2 is the union of all config-related bits (0x2, 0x20, 0x40, 0x80, 0x100, 0x200);
        // when none is set, config is not read and the zero defaults above stay unused, because
        // every later write is guarded by a subset of this mask.
        if ((dirtyFlags & 0x3e2L) != 0) {

            if ((dirtyFlags & 0x242L) != 0) {
                    // read config.useRange
                    ConfigUseRange = (config != null) ? config.isUseRange() : false;
                if((dirtyFlags & 0x242L) != 0) {
                    if(ConfigUseRange) {
                            dirtyFlags |= 0x80000L;
                    }else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    useMinMaxCheckedId = ConfigUseRange ? com.teldatia.clinician.R.id.use_min_max_yes : com.teldatia.clinician.R.id.use_min_max_no;
            }
            if ((dirtyFlags & 0x222L) != 0) {
                    // read config.enabled
                    boolean enabled = (config != null) ? config.isEnabled() : false;
                if((dirtyFlags & 0x222L) != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x800L | 0x800000L;
                    }else {
                            dirtyFlags |= 0x400L | 0x400000L;
                    }
                }
                    enableExchangeTargetsCheckedId = enabled ? com.teldatia.clinician.R.id.enable_exchange_targets_yes : com.teldatia.clinician.R.id.enable_exchange_targets_no;
                    configEnabledVisibility = enabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // enabled is read a second time for containers 8 and 9, whose masks carry 0x100 rather
            // than 0x20; 0x20000 records that it was true, so useRange is fetched below.
            if ((dirtyFlags & 0x3c2L) != 0) {
                    // read config.enabled
                    ConfigEnabled = (config != null) ? config.isEnabled() : false;
                if((dirtyFlags & 0x3c2L) != 0) {
                    if(ConfigEnabled) {
                            dirtyFlags |= 0x20000L;
                    }else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                        dirtyFlags |= ConfigEnabled ? 0x2000000L : 0x1000000L;
                        mboundView9Visibility = ConfigEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    // read config.typeDailyGoal
                    ConfigTypeDailyGoal = (config != null) ? config.isTypeDailyGoal() : false;
                if((dirtyFlags & 0x282L) != 0) {
                    if(ConfigTypeDailyGoal) {
                            dirtyFlags |= 0x200000L;
                    }else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    targetTypeCheckedId = ConfigTypeDailyGoal ? com.teldatia.clinician.R.id.target_type_daily : com.teldatia.clinician.R.id.target_type_meal;
            }
        }

        // Needed because the first read of useRange is skipped when 0x2, 0x40 and 0x200 are all
        // clear; for example, a change to enabled alone sets 0x120, so useRange is only read here.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read config.useRange
                if (config != null) {
                    ConfigUseRange = config.isUseRange();
                }
            if((dirtyFlags & 0x242L) != 0) {
                if(ConfigUseRange) {
                        dirtyFlags |= 0x80000L;
                }else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // the range only counts while exchange targets are enabled
        if ((dirtyFlags & 0x3c2L) != 0) {
                ConfigUseRange = ConfigEnabled ? ConfigUseRange : false;
                if (ConfigUseRange) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
        } else {
                ConfigUseRange = false;
        }

        // Mirrors the re-read of useRange: after a change to useRange alone (0x40) the 0x282 block
        // did not run, so typeDailyGoal is fetched here when the enabled-and-range condition
        // holds.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read config.typeDailyGoal
                if (config != null) {
                    ConfigTypeDailyGoal = config.isTypeDailyGoal();
                }
            if ((dirtyFlags & 0x282L) != 0) {
                if(ConfigTypeDailyGoal) {
                        dirtyFlags |= 0x200000L;
                }else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        // shown only when enabled, using a range and with a daily goal
        if ((dirtyFlags & 0x3c2L) != 0) {
                // Example with enabled=true, useRange=true, typeDailyGoal=false: the range
                // condition is true, this line yields false and container 8 is GONE, while
                // container 9 is VISIBLE from enabled alone.
                ConfigTypeDailyGoal = ConfigUseRange ? ConfigTypeDailyGoal : false;
                dirtyFlags |= ConfigTypeDailyGoal ? 0x2000L : 0x1000L;
                mboundView8Visibility = ConfigTypeDailyGoal ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x222L) != 0) {
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView3, enableExchangeTargetsCheckedId);
                // Containers 4 and 6 share one visibility, so both appear only while exchange
                // targets are enabled.
                this.mboundView4.setVisibility(configEnabledVisibility);
                this.mboundView6.setVisibility(configEnabledVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // Listeners are attached only on a full invalidate, which the constructor
                // triggers, so they are set once rather than on every config change; the null
                // argument adds no two-way binding, so a user's check reaches the model only
                // through the handler.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView3, mCallback10, null);
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView5, mCallback11, null);
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView7, mCallback12, null);
        }
        if ((dirtyFlags & 0x242L) != 0) {
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView5, useMinMaxCheckedId);
        }
        if ((dirtyFlags & 0x282L) != 0) {
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView7, targetTypeCheckedId);
        }
        if ((dirtyFlags & 0x3c2L) != 0) {
                this.mboundView8.setVisibility(mboundView8Visibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                this.mboundView9.setVisibility(mboundView9Visibility);
        }
        // Included layouts are rebound last, within this same pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(patientBarLayout);
        executeBindingsOn(throbberLayout);
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // All three sources call the same handler method with the group and the newly checked id,
        // so the handler tells the groups apart by these; config and handler are read at event
        // time, and a null handler drops the event.
        switch(sourceId) {
            case 1: {
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration config = mConfig;
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers configHandler = mConfigHandler;
                if (configHandler != null) {
                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
            case 2: {
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration config = mConfig;
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers configHandler = mConfigHandler;
                if (configHandler != null) {
                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
            case 3: {
                com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration config = mConfig;
                com.teldatia.clinician.screens.patient.exchangetargets.ExchangeConfigHandlers configHandler = mConfigHandler;
                if (configHandler != null) {
                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
        }
    }
}

package com.teldatia.clinician.screens.patient.exchangetargets;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the exchange lists, held with its data binding; the adapters set the row's layout
 * variables through getBinding().setVariable.
 */
public class BindingHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding mBinding;

    public BindingHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}

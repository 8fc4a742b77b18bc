package com.teldatia.clinician.screens.videocall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

/**
 * Builds the view model of one group's call. The group id is fixed when the factory is created.
 */
public class GroupVideoViewModelFactory extends AllFlavorsViewModelFactory {
    private int mGpGroupId;

    public GroupVideoViewModelFactory(Context context, int gpGroupId) {
        super(context);
        mGpGroupId = gpGroupId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(GroupCallViewModel.class)) {
            return (T) new GroupCallViewModel(getApp(), mGpGroupId);
        }
        return null;
    }
}

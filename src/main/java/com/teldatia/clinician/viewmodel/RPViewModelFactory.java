/*
 * Factory that resolves and keeps the Application from the given context at construction; its
 * create returns null whatever class is requested.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.util.ContextUtil;

public class RPViewModelFactory implements ViewModelProvider.Factory {
    private Application mApp;

    public RPViewModelFactory(Context context) {
        mApp = ContextUtil.getApp(context);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return null;
    }
}

/*
 * ViewModel factory that resolves the Application once from the given context and passes it to
 * each model it builds.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggersViewModel;
import com.teldatia.clinician.screens.videocall.JoinGroupCallViewModel;
import com.teldatia.clinician.util.ContextUtil;

public class AllFlavorsViewModelFactory implements ViewModelProvider.Factory {
    private Application mApp;

    public AllFlavorsViewModelFactory(Context context) {
        mApp = ContextUtil.getApp(context);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is the model's class or a supertype of
        // it, so the checks run in order and a request for a shared supertype gets
        // MyTriggersViewModel; unmatched classes return null.
        if (modelClass.isAssignableFrom(MyTriggersViewModel.class)) {
            return (T) new MyTriggersViewModel(getApp());
        }
        else if (modelClass.isAssignableFrom(JoinGroupCallViewModel.class)) {
            return (T) new JoinGroupCallViewModel(getApp());
        }
        return null;
    }

    public Application getApp() {
        return mApp;
    }
}

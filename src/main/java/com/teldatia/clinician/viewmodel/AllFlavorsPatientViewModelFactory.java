/*
 * Extends the shared factory with a patient id used to build PatientCallViewModel. Its create
 * replaces the parent's rather than falling back to it, so any other requested class yields null;
 * isAssignableFrom also matches a requested supertype.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.screens.videocall.PatientCallViewModel;

public class AllFlavorsPatientViewModelFactory extends AllFlavorsViewModelFactory {
    private int mPatientId;

    public AllFlavorsPatientViewModelFactory(Context context, int patientId) {
        super(context);
        mPatientId = patientId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PatientCallViewModel.class)) {
            return (T) new PatientCallViewModel(getApp(), getPatientId());
        }
        return null;
    }

    public int getPatientId() {
        return mPatientId;
    }
}

/*
 * Patient factory that builds AudioLessonsViewModel with the app and patient id. Its create does
 * not call the parent's, so PatientCallViewModel is not produced here and every other class yields
 * null.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.teldatia.clinician.screens.patient.audiolessons.AudioLessonsViewModel;

public class RPPatientViewModelFactory extends AllFlavorsPatientViewModelFactory {
    public RPPatientViewModelFactory(Context context, int patientId) {
        super(context, patientId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AudioLessonsViewModel.class)) {
            return (T) new AudioLessonsViewModel(getApp(), getPatientId());
        }
        return null;
    }
}

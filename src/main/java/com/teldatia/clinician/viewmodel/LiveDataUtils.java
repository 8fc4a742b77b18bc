package com.teldatia.clinician.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Helpers for observing LiveData.
 */
public class LiveDataUtils {

    /**
     * Hands the next value of liveData to observer, then stops observing. A value already set
     * counts as the next one; nothing is delivered while owner is not started.
     */
    public static <T> void observeOnce(LifecycleOwner owner, final LiveData<T> liveData, final Observer<T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}

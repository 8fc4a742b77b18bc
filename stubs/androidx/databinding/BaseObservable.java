/*
 * Stand-in for the data-binding runtime's BaseObservable (not served by any registry): an
 * Observable that keeps its property callbacks and tells them when a property changes.
 * ViewDataBinding builds on it, and so can the app's observable models.
 */
package androidx.databinding;

import java.util.ArrayList;

/**
 * Keeps the registered OnPropertyChangedCallbacks and calls them from notifyPropertyChanged.
 */
public class BaseObservable implements Observable {
    private final ArrayList<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Tells every callback that the property fieldId changed; 0 means the whole object. The
     * callbacks are called on a copy of the list, so one of them may add or remove callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
        ArrayList<OnPropertyChangedCallback> callbacks;
        synchronized (mCallbacks) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}

package com.teldatia.clinician.util.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One step of an {@link RRParentDialogFragment}. It moves the dialog on through getListener(),
 * which is the parent that holds it.
 */
public abstract class RRDialogChildFragment<T extends DialogType> extends Fragment {

    /**
     * What a step may ask of the dialog that holds it.
     */
    public interface DialogListener<T extends DialogType> {
        /**
         * Shows the step dialogType with the given arguments; going back returns to this step.
         */
        void switchFragment(T dialogType, Bundle arguments);

        /**
         * Leaves this step and shows the step dialogType in its place with the given arguments.
         */
        void popFragment(T dialogType, Bundle arguments);

        /**
         * Closes the whole dialog.
         */
        void dismiss();
    }

    public abstract T getDialogType();

    /**
     * The arguments the parent gave this step. Steps add to them and pass them on to the next
     * step.
     */
    public Bundle getChildArguments() {
        return getArguments();
    }

    @SuppressWarnings("unchecked")
    public DialogListener<T> getListener() {
        return (DialogListener<T>) getParentFragment();
    }
}

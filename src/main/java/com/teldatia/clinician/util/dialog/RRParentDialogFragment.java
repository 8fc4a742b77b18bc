package com.teldatia.clinician.util.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;

/**
 * A dialog that shows one step (an {@link RRDialogChildFragment}) at a time. The first step is
 * the one whose getInt() is stored in the arguments under DIALOG_TYPE_ARG; it is created with a
 * copy of this dialog's arguments. Later steps come from the children through
 * {@link RRDialogChildFragment.DialogListener}.
 */
public abstract class RRParentDialogFragment<T extends DialogType> extends DialogFragment
        implements RRDialogChildFragment.DialogListener<T> {

    public static final String DIALOG_TYPE_ARG = "dialog_type";

    public abstract T getDialogTypeFor(int value);

    public abstract RRDialogChildFragment<T> createChild(T dialogType, @Nullable Bundle arguments);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout childContainer = new FrameLayout(inflater.getContext());
        childContainer.setId(R.id.dialog_child_container);
        return childContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a re-creation the child fragment manager brings back the step that was showing.
        if (savedInstanceState == null) {
            T firstType = getDialogTypeFor(getArguments().getInt(DIALOG_TYPE_ARG));
            RRDialogChildFragment<T> child = createChild(firstType, new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction()
                    .add(R.id.dialog_child_container, child)
                    .commit();
        }
    }

    @Override
    public void switchFragment(T dialogType, Bundle arguments) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.dialog_child_container, createChild(dialogType, arguments))
                .addToBackStack(String.valueOf(dialogType.getInt()))
                .commit();
    }

    @Override
    public void popFragment(T dialogType, Bundle arguments) {
        getChildFragmentManager().popBackStackImmediate();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.dialog_child_container, createChild(dialogType, arguments))
                .commit();
    }
}

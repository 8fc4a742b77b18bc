package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.dialog.DialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

/**
 * The dialog in which an enjoyable activity is planned: the list of ideas and the form. The step
 * it opens on is the one stored under DIALOG_TYPE_ARG.
 */
public class EnjoyableActivityDialogFragment extends RRParentDialogFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    /**
     * The dialog's steps. getInt is the ordinal, which getDialogTypeFor turns back into the step.
     */
    public enum EnjoyableActivityDialogType implements DialogType {
        SUGGEST_ACTIVITY,
        ADD_ACTIVITY;

        @Override
        public int getInt() {
            return ordinal();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public EnjoyableActivityDialogType getDialogTypeFor(int value) {
        return EnjoyableActivityDialogType.values()[value];
    }

    @Override
    public RRDialogChildFragment<EnjoyableActivityDialogType> createChild(EnjoyableActivityDialogType dialogType, @Nullable Bundle arguments) {
        RRDialogChildFragment<EnjoyableActivityDialogType> fragment;
        if (dialogType == EnjoyableActivityDialogType.SUGGEST_ACTIVITY) {
            fragment = new SuggestEnjoyableActivityFragment();
        } else {
            fragment = new AddEnjoyableActivityFragment();
        }
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        return fragment;
    }
}

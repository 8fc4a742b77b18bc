package com.teldatia.clinician.util.recyclerview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row whose whole view is one labelled CheckBox.
 */
public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    private CheckBox mCheckBox;

    public CheckBoxViewHolder(@NonNull View itemView) {
        super(itemView);
        mCheckBox = (CheckBox) itemView;
    }

    /**
     * The old listener is removed before the state is set, so binding a recycled row does not
     * report the new state to the listener of the row it showed before.
     */
    public void bind(boolean checked, String label, CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setText(label);
        mCheckBox.setChecked(checked);
        mCheckBox.setOnCheckedChangeListener(listener);
    }
}

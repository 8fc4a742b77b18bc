package com.teldatia.clinician.screens.patient.questionnaires;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that shows its layout as inflated, such as a header or a "none" row.
 */
public class NonBindingViewHolder extends RecyclerView.ViewHolder {

    public NonBindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

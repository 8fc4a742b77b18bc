package com.teldatia.clinician.logs.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder whose row takes a click listener. Adapters set it on each bind, so the listener
 * always refers to the item the row shows now; null makes taps do nothing.
 */
public class ViewHolderWithClickListeners extends RecyclerView.ViewHolder {

    public ViewHolderWithClickListeners(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}

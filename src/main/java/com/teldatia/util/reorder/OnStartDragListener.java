package com.teldatia.util.reorder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row, for example from its drag handle.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

/*
 * Lets a RecyclerView's items be dragged only up or down, never swiped, passing each move to the
 * adapter and telling the done listener when a drag ends; ReorderHelper builds it and sets its
 * long-press flag and listener.
 */
package com.teldatia.util.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of {@link ItemTouchHelper.Callback} that enables basic drag & drop reordering.
 * By default, drag events are started by an item long-press.
 */
public class ReorderItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    private ItemReorderAdapter mAdapter;
    private OnReorderDoneListener mOnReorderDoneListener;
    private boolean mIsLongPressDragEnabled = true;

    public ReorderItemTouchHelperCallback(ItemReorderAdapter adapter) {
        // Up and down are the drag directions; zero swipe directions turns swiping off.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        mAdapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // clearView runs once the touch interaction and its settle animation finish, so the
        // listener hears of every finished drag.
        if (mOnReorderDoneListener != null) {
            mOnReorderDoneListener.reorderDone();
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true confirms the move, so a long drag reaches the adapter as a series of
        // smaller moves.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) { /* not used */ }

    public void setLongPressDragEnabled(boolean isLongPressDragEnabled) {
        mIsLongPressDragEnabled = isLongPressDragEnabled;
    }

    public void setOnReorderDoneListener(OnReorderDoneListener listener) {
        mOnReorderDoneListener = listener;
    }
}

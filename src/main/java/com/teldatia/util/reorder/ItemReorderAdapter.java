package com.teldatia.util.reorder;

/**
 * An adapter whose items {@link ReorderHelper} can reorder.
 */
public interface ItemReorderAdapter {
    /**
     * Moves the item at fromPosition to toPosition; called once per row crossed during a drag.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * Turns the adapter's reorder mode (its drag handles) on or off.
     */
    void setReorderMode(boolean isReorderMode);
}

package com.teldatia.util.reorder;

/**
 * Told when a reorder is finished: after each drag ends and when "done" is chosen.
 */
public interface OnReorderDoneListener {
    void reorderDone();
}

package com.teldatia.util.reorder;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.recoverypath.volunteer.R;

/**
 * A helper class that supports list item reordering for {@link androidx.recyclerview.widget.RecyclerView.Adapter}s that
 * implement {@link ItemReorderAdapter}.
 *<p>
 * Uses {@link ItemTouchHelper} internally.
 * </p>
 * <p>
 * To implement re-orderable {@link RecyclerView}:
 * <ul>
 *     <li>Instantiate a {@link ReorderHelper} in your {@link androidx.fragment.app.Fragment} or {@link Activity}</li>
 *     <li>Attach the {@link androidx.recyclerview.widget.RecyclerView.Adapter} to the {@link ReorderHelper}</li>
 *     <li>Within {@code onCreateOptionsMenu(Menu, MenuInflater)}, call
 *     {@link ReorderHelper#inflateMenuItems(Menu, MenuInflater)} to inflate the menu items required
 *     by the {@link ReorderHelper}</li>
 *     <li>
 *      To make reordering available, call
 *      {@link ReorderHelper#enableReorder(boolean)} with {@code true}; call it with {@code false}
 *      to hide the "reorder" action bar item.
 *     </li>
 * </ul>
 * <p>
 *     To enable drag handles, set "enable drag handles" in
 *     {@link ReorderHelper#setLongPressDragEnabled(boolean)} to {@code false}, then in the
 *     {@link androidx.recyclerview.widget.RecyclerView.Adapter}, implement the required onTouch() in the spots you
 *     wish to have drag handles using:
 * <pre><code>
 * {@literal @}Override
 *  public boolean onTouch(View view, MotionEvent motionEvent) {
 *         if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
 *              // start drag
 *             mReorderHelper.onStartDrag(yourViewHolder);
 *         }
 *
 *      return false;
 *  }
 * </code></pre>
 */
public class ReorderHelper implements OnStartDragListener {
    /**
     * mItemTouchHelper and mCallback stay null until setAdapter runs, so call it before
     * attachRecyclerView, onStartDrag, setLongPressDragEnabled or setOnReorderDoneListener.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemReorderAdapter mAdapter;
    private ReorderItemTouchHelperCallback mCallback;
    /**
     * Must be set before inflateMenuItems. The menu must contain menu_item_reorder and
     * menu_item_done.
     */
    private @MenuRes int mMenuResId = R.menu.reorder_menu;
    private OnReorderDoneListener mOnReorderDoneListener;

    /**
     * Null until inflateMenuItems runs. enableReorder and onOptionsItemSelected dereference them.
     */
    private MenuItem startReorder;
    private MenuItem reorderDone;

    public void attachRecyclerView(RecyclerView recyclerView) {
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Shows or hides the "reorder" menu item, hides the "done" menu item and leaves reorder mode.
     */
    public void enableReorder(boolean enable) {
        startReorder.setVisible(enable);
        reorderDone.setVisible(false);
        mAdapter.setReorderMode(false);
    }

    /**
     * Attempt to start dragging when the touch event down happens.
     */
    public View.OnTouchListener getReorderHandleTouchListener(final RecyclerView.ViewHolder viewHolder) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onStartDrag(viewHolder);
                    // Consumes the down event so the handle's touch goes to starting the drag.
                    return true;
                }

                return false;
            }
        };
    }

    /**
     * Inflate the menu items required by this reorder helper.
     */
    public void inflateMenuItems(Menu menu, MenuInflater menuInflater) {
        // add the menu entries
        menuInflater.inflate(mMenuResId, menu);

        // then pull the menu entries so we can use them to control reorder mode
        startReorder = menu.findItem(R.id.menu_item_reorder);
        // findItem returns null if the inflated menu lacks either id.
        reorderDone = menu.findItem(R.id.menu_item_done);
    }

    /**
     * Call this method in your fragment's or activity's {@code onOptionsItemSelected(MenuItem)}, or you won't go anywhere.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reorder and Done swap visibility so only one shows at a time. Any other item returns
        // false so the caller can handle it.
        if (item.getItemId() == R.id.menu_item_reorder) {
            startReorder.setVisible(false);
            reorderDone.setVisible(true);
            mAdapter.setReorderMode(true);
            return true;
        } else if (item.getItemId() == R.id.menu_item_done) {
            startReorder.setVisible(true);
            reorderDone.setVisible(false);
            mAdapter.setReorderMode(false);

            // The listener also runs after every finished drag through the callback, so it can be
            // called several times per reorder session.
            if (mOnReorderDoneListener != null) {
                mOnReorderDoneListener.reorderDone();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    public void setAdapter(ItemReorderAdapter adapter) {
        mAdapter = adapter;

        // A fresh callback is built for each adapter, so long-press and listener settings made
        // earlier are lost. Apply them after setAdapter.
        mCallback = new ReorderItemTouchHelperCallback(adapter);
        // A new ItemTouchHelper is not attached to any RecyclerView, so call attachRecyclerView
        // after this.
        mItemTouchHelper = new ItemTouchHelper(mCallback);

    }

    /**
     * Set 'true' if you want to enable drag-on-long-press behavior (on by default).  Otherwise, you'll need to provide
     * drag handles for users to hold in order to re-order items.
     */
    public void setLongPressDragEnabled(boolean isLongPressDragEnabled) {
        mCallback.setLongPressDragEnabled(isLongPressDragEnabled);
    }

    public void setMenuResId(@MenuRes int menuResId) {
        mMenuResId = menuResId;
    }

    public void setOnReorderDoneListener(OnReorderDoneListener listener) {
        mOnReorderDoneListener = listener;
        // Passed to the callback too, so it fires when each drag ends as well as on Done.
        mCallback.setOnReorderDoneListener(listener);
    }
}

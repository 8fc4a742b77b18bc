/*
 * Checks two util helpers: the hunger-scale labels read from app resources, and the reorder
 * support that turns a list's reorder mode on and off from a menu and moves rows. Adapter is a
 * three-row test adapter whose onItemMove swaps two entries and whose reorderMode records what the
 * helper last set. The reorder test first lays out the RecyclerView so holders exist for positions
 * 0 and 1. It then selects the reorder item, makes one move through the touch callback, and
 * selects done.
 */
package com.teldatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recoverypath.volunteer.R;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;
import com.teldatia.util.reorder.ReorderItemTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemReorderAdapter {
        /**
         * A new list for each adapter, so every test starts from a, b, c.
         */
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        boolean reorderMode;

        @Override public void onItemMove(int from, int to) {
            // Swapping two entries matches a move between neighbours, the only kind this test
            // makes; notifyItemMoved keeps the shown rows in step with the list.
            Collections.swap(items, from, to);
            notifyItemMoved(from, to);
        }

        @Override public void setReorderMode(boolean isReorderMode) {
            reorderMode = isReorderMode;
        }

        @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // Each row is a bare TextView; the empty anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void hungerLabelsComeFromTheAppResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ten labels, and the text for human index 1 must start with "1. Starving".
        assertEquals(10, HungerScaleUtil.getHungerStrings(activity).length);
        assertTrue(HungerScaleUtil.getHungerStringWithHumanIndex(activity, 1).startsWith("1. Starving"));
    }

    @Test
    public void reorderMenuTogglesModeAndMovesItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // An exact 400x800 measure and layout create holders for all three rows, which
        // findViewHolderForAdapterPosition needs below.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);

        ReorderHelper helper = new ReorderHelper();
        helper.setAdapter(adapter);
        helper.attachRecyclerView(recyclerView);
        final int[] done = {0};
        helper.setOnReorderDoneListener(() -> done[0]++);
        // A PopupMenu supplies a real Menu to inflate the reorder items into without an action
        // bar.
        Menu menu = new PopupMenu(activity, recyclerView).getMenu();
        helper.inflateMenuItems(menu, activity.getMenuInflater());

        // Choosing reorder must be handled (true), turn the adapter's mode on, show done and hide
        // reorder.
        assertTrue(helper.onOptionsItemSelected(menu.findItem(R.id.menu_item_reorder)));
        assertTrue(adapter.reorderMode);
        assertTrue(menu.findItem(R.id.menu_item_done).isVisible());
        assertFalse(menu.findItem(R.id.menu_item_reorder).isVisible());

        ReorderItemTouchHelperCallback callback = new ReorderItemTouchHelperCallback(adapter);
        // Dragging holder 0 onto holder 1 must end in the adapter's onItemMove(0, 1), giving b, a,
        // c.
        callback.onMove(recyclerView, recyclerView.findViewHolderForAdapterPosition(0),
                recyclerView.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList("b", "a", "c"), adapter.items);

        // Done must turn the mode off and call the done listener exactly once.
        assertTrue(helper.onOptionsItemSelected(menu.findItem(R.id.menu_item_done)));
        assertFalse(adapter.reorderMode);
        assertEquals(1, done[0]);
    }
}

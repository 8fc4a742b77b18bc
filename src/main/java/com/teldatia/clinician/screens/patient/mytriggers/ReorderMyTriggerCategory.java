/*
 * Lets the user drag the triggers of one category into a new order and hands that order back to
 * the calling screen. onCreate turns the injected JSON extra into a list of MyTrigger and shows it
 * in a RecyclerView. The list object is shared by the adapter, which swaps elements in place
 * whenever ReorderHelper reports a move. A row can be dragged only by its handle, because
 * long-press dragging is turned off. Both the Done button and the back key go through done(),
 * which writes the adapter's current list back to JSON and sets it as an OK result.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityReorderItemsBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.codehaus.jackson.type.TypeReference;

public class ReorderMyTriggerCategory extends RRNoDrawActivity {
    /**
     * Inflated in onCreate and used for every view lookup after that.
     */
    private ActivityReorderItemsBinding binding;

    /**
     * A JSON array of MyTrigger that is parsed once in onCreate; the result intent sends the
     * reordered list back under the same key.
     */
    @InjectExtra("triggers_list_json")
    private String triggersListJSON;

    /**
     * Not used to build the list; it is only echoed back as reordered_category_id so the caller
     * can tell which category changed.
     */
    @InjectExtra("category_id")
    private String categoryId;

    private ReorderHelper mReorderHelper;
    private Adapter adapter;

    /**
     * Serializes the adapter's list, which onItemMove has been reordering in place, so the result
     * carries the order shown on screen. The result is RESULT_OK on both exit paths, since neither
     * Done nor back offers a way to discard the changes.
     */
    private void done() {
        Intent data = new Intent();
        data.putExtra("reordered_category_id", categoryId);
        data.putExtra("triggers_list_json", new SAMapper().toJSON(adapter.getTriggers()));
        setResult(RESULT_OK, data);
        finish();
        transitionPopVertical();
    }

    /**
     * Handle back key
     */
    @Override
    public void onBackPressed() {
        // Back does not cancel here: it saves the order exactly as Done does.
        done();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReorderItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.drag_to_reorder));

        mReorderHelper = new ReorderHelper();

        // The anonymous TypeReference subclass keeps the generic type at runtime, so Jackson
        // builds MyTrigger objects rather than plain maps.
        ArrayList<MyTrigger> triggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(triggersListJSON, new TypeReference<ArrayList<MyTrigger>>() {});

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
        // The adapter keeps this same list instance, not a copy, which is why moves made by
        // dragging show up in done().
        adapter = new Adapter(this, triggers, mReorderHelper);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The helper needs the adapter so it can forward drag moves to onItemMove.
        mReorderHelper.setAdapter(adapter);
        // With long-press dragging off, a drag can start only from the touch listener that
        // TriggerViewHolder puts on each drag handle.
        mReorderHelper.setLongPressDragEnabled(false);

        /** very important! setup helper on the recycler view */
        mReorderHelper.attachRecyclerView(binding.recyclerView);
    }

    /**
     * Lists the triggers in the current order and serves as the move target for ReorderHelper.
     */
    public static class Adapter extends RecyclerView.Adapter<TriggerViewHolder> implements ItemReorderAdapter {

        private Context mContext;
        private ReorderHelper mReorderHelper;

        // The data
        private ArrayList<MyTrigger> mTriggers;

        public Adapter(Context context, ArrayList<MyTrigger> triggers, ReorderHelper reorderHelper) {
            mContext = context;
            mTriggers = triggers;
            mReorderHelper = reorderHelper;
        }

        @Override
        public int getItemCount() {
            return mTriggers.size();
        }

        public ArrayList<MyTrigger> getTriggers() {
            return mTriggers;
        }

        /**
         * Implementation of {@link ItemReorderAdapter}<p>
         * <p>
         * 2 method for your adapter to implement<br>
         * {@link ItemReorderAdapter#onItemMove(int, int)} and
         * {@link ItemReorderAdapter#setReorderMode(boolean)}
         */

        @Override
        public void setReorderMode(boolean enabled) {
        }

        /**
         * Swap the items around
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Trace: with [A,B,C], a move from 0 to 1 gives [B,A,C]. The list size never changes.
            // notifyItemMoved lets RecyclerView animate the row instead of rebinding every row.
            Collections.swap(mTriggers, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull TriggerViewHolder holder,
                                     int position) {
            MyTrigger trigger = mTriggers.get(position);
            holder.bind(trigger.primaryText, trigger.secondaryText);
        }

        @NonNull
        @Override
        public TriggerViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, because RecyclerView attaches the row itself.
            View v = inflater.inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);

            TriggerViewHolder viewHolder = new TriggerViewHolder(v, mReorderHelper);
            return viewHolder;
        }

    }

    /**
     * {@link RecyclerView.ViewHolder} that enables easy viewHolder reference.
     * <p>
     * In this view holder you should hold reference to every subview you are gonna
     * use in your {@link RecyclerView.Adapter}.
     * <p>
     * The drag handle gets the helper's touch listener so the row can be dragged.
     */
    public static class TriggerViewHolder extends RecyclerView.ViewHolder {

        private ImageView dragHandle;
        private TextView primaryTextView;
        private TextView secondaryTextView;

        public void bind(String primaryText, String secondaryText) {
            this.primaryTextView.setText(primaryText);
            this.secondaryTextView.setText(secondaryText);
        }

        public TriggerViewHolder(@NonNull final View itemView,
                                 ReorderHelper reorderHelper) {
            super(itemView);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            primaryTextView = itemView.findViewById(R.id.primaryTextLabel);
            secondaryTextView = itemView.findViewById(R.id.secondaryTextLabel);

            // When no helper is given, rows still show text but cannot be dragged.
            if (reorderHelper != null) {
                dragHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
            }
        }
    }

}

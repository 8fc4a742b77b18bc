/*
 * Screen where the user ticks which log types show in their activity feed. onCreate inflates the
 * layout and puts an adapter over a FeedFilterHelper's cached list in the RecyclerView. It then
 * wires the select-all, deselect-all and done buttons. Each checkbox change is saved to shared
 * preferences at once by the adapter. So leaving the screen, by done or back, only checks that at
 * least one type is still included, then returns RESULT_OK. The check uses a separate
 * FeedFilterHelper that rereads the saved preference, so it sees the adapter's edits only because
 * they are saved on every change.
 */
package com.teldatia.clinician.logs.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityEditActivityFeedFilterBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.util.ArrayList;

import org.florescu.android.util.PixelUtil;

public class EditActivityFeedFilter extends RRBaseActivity
{
    private ActivityEditActivityFeedFilterBinding binding;

    /**
     * Shows the user an alert if the selections aren't valid.
     *I.e. the user has all log types deselected
     *
     * This is valid checking is done on the back button press as well, so if invalid, the state of the screen is preserved.
     */
    private void finishIfValid(View v) {
        // When no type is included, the toast from isValidFilterState is shown and the activity
        // stays open with no result set.
        if (isValidFilterState()) {
            this.setupResult();
            this.finish();
        }
    }

    /**
     * @return true if at least one log type is selected
     */
    private boolean isValidFilterState() {

        // A fresh helper reads the stored excluded set rather than the adapter's in-memory rows;
        // it agrees with the screen because the adapter saves each change through
        // SharedPreferences.apply, which updates the in-memory preferences immediately.
        FeedFilterHelper helper = new FeedFilterHelper(this);
        ArrayList<BaseModel.ModelType> currentModelTypes = helper.currentModelTypes();

        // Example: with 17 types in the flavor's list and all 17 stored as filtered out,
        // currentModelTypes is empty, so the user is warned and false is returned.
        if (currentModelTypes.size() > 0) {
            return true;
        }

        Toast toast = Toast.makeText(this,
                R.string.please_select_at_least_one_log_type,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return false;
    }

    /**
     * Set the result from this activity if we were successful
     */
    private void setupResult() {
        Intent data = new Intent();
        // This is the only result the screen sets, and it is set only after a successful validity
        // check.
        data.putExtra("reloadAll", true);
        setResult(Activity.RESULT_OK, data);
    }

    /**
     * sets the title of this activity
     */
    private void setupTitle(String title) {
        // The toolbar must be installed as the support action bar first, otherwise
        // getSupportActionBar below returns no bar to title.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        setTitle(title);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies on every exit, including back, because the default onBackPressed finishes the
        // activity, so the screen always slides out downward.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {

        // When invalid, super.onBackPressed is not called, so the back press is swallowed and the
        // checkbox state on screen stays as it is.
        boolean isValid = isValidFilterState();

        if (isValid) {
            // The result must be set before super.onBackPressed finishes the activity, because the
            // result is delivered when the activity finishes.
            setupResult(); // NB - put after valid check
            super.onBackPressed();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // binding must be assigned before setupTitle, which reads the toolbar from it.
        binding = ActivityEditActivityFeedFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupTitle(getString(R.string.filter));

        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(lm);
        // The adapter builds its own FeedFilterHelper from this activity, and that helper's cached
        // list backs every row.
        EditFeedFilterAdapter adapter = new EditFeedFilterAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // Both bulk actions write the new state to preferences and rebind every row, so a later
        // done or back press sees the change.
        binding.selectAllButton.setOnClickListener((v) -> {
            adapter.selectAll();
        });

        binding.deselectAllButton.setOnClickListener((v) -> {
            adapter.deselectAll();
        });

        binding.doneButton.setOnClickListener((v) -> {
            finishIfValid(v);
        });
    }

    /**
     * Handles setup of a checkbox view
     */
    public static class BaseModelTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The constructor casts the whole item view, so the root of list_item_feed_filter must be
         * a CheckBox or a ClassCastException is thrown.
         */
        private CheckBox checkBox;

        public BaseModelTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox)itemView;
        }

        /**
         * Binds a FilterableType to this view holder
         */
        public void bind(Context context,
                         FeedFilterHelper.FilterableType baseModelType,
                         OnCheckedChangeListener listener)
        {
            // The old listener is detached first so that setChecked on a recycled view does not
            // fire the previous row's listener and save a state to the wrong position.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(baseModelType.isIncluded);

            if (baseModelType.icon != null) {
                // setCompoundDrawables draws the icon using its own bounds, so they are set here
                // to a 30dp square with 5dp of padding before the label.
                int size = PixelUtil.dpToPx(context, 30);
                baseModelType.icon.setBounds(0, 0, size, size);
                checkBox.setCompoundDrawables(baseModelType.icon, null, null, null);
                checkBox.setCompoundDrawablePadding(PixelUtil.dpToPx(context, 5));
            }

            checkBox.setText(baseModelType.name);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Adapter for the edit screen
     */
    public static class EditFeedFilterAdapter extends RecyclerView.Adapter<BaseModelTypeViewHolder> {

        private Context mContext;
        /**
         * Holds the cached list that the rows display and that saveFilterableTypes writes out, so
         * rows, bulk actions and saving all act on the same objects.
         */
        private FeedFilterHelper mFilterHelper;

        public EditFeedFilterAdapter(Context context) {
            mContext = context;
            mFilterHelper = new FeedFilterHelper(mContext);
        }

        /**
         * Interprets the action of selecting/deselecting an item
         */
        private void setItemIncluded(int position,
                                     CompoundButton view,
                                     boolean isChecked) {
            // Mutates the shared cached row and then saves the whole excluded set, not just this
            // one type.
            FeedFilterHelper.FilterableType ft = mFilterHelper.getFilterableTypes().get(position);
            ft.isIncluded = isChecked;
            mFilterHelper.saveFilterableTypes();
        }

        /**
         * Deselects all
         */
        public void deselectAll() {
            ArrayList<FeedFilterHelper.FilterableType> filterableTypes = mFilterHelper.getFilterableTypes();
            for (FeedFilterHelper.FilterableType ft : filterableTypes) {
                ft.isIncluded = false;
            }
            mFilterHelper.saveFilterableTypes();
            // Rebinds all rows so the checkboxes show the new isIncluded values; bind detaches
            // listeners first, so this does not trigger per-row saves.
            notifyDataSetChanged();
        }

        public FeedFilterHelper.FilterableType getItem(int position) {
            return mFilterHelper.getFilterableTypes().get(position);
        }

        @Override
        public int getItemCount() {
            return mFilterHelper.getFilterableTypes().size();
        }

        /**
         * Selects all
         */
        public void selectAll() {
            ArrayList<FeedFilterHelper.FilterableType> filterableTypes = mFilterHelper.getFilterableTypes();
            for (FeedFilterHelper.FilterableType ft : filterableTypes) {
                ft.isIncluded = true;
            }
            mFilterHelper.saveFilterableTypes();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseModelTypeViewHolder baseModelTypeViewHolder, int position) {
            FeedFilterHelper.FilterableType ft = getItem(position);
            // The listener captures the position at bind time; this stays correct because the
            // list's size and order never change while the screen is open.
            baseModelTypeViewHolder.bind(mContext, ft, (view, isChecked) -> {
                setItemIncluded(position, view, isChecked);
            });
        }

        @NonNull
        @Override
        public BaseModelTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.list_item_feed_filter, parent, false);
            return new BaseModelTypeViewHolder(v);
        }
    }
}

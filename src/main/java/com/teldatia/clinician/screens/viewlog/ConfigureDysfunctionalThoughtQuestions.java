/*
 * Lets the user choose which dysfunctional-thought questions are enabled, showing one checkbox row
 * per question key. onCreate builds the helper first, fills the adapter from what the helper knows
 * at once, and then asks the helper to fetch the enabled questions; when that fetch reports back,
 * the list is rebuilt from the helper. Ticking or clearing a row changes that Entry's flag and
 * sends the whole set of enabled keys to the helper's setEnabledQuestions. The helper is shared
 * between the initial list, the fetch callback and the save path.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SettingsCustomizeLogFormBinding;
import com.teldatia.clinician.helpers.DysfunctionalThoughtConfigHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.recyclerview.CheckBoxViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ConfigureDysfunctionalThoughtQuestions extends RRNoDrawActivity {

    private DysfunctionalThoughtConfigHelper mHelper;
    private Adapter mAdapter;

    private SettingsCustomizeLogFormBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsCustomizeLogFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.configure_questions));

        // The helper must exist before getEntries runs, because getEntries reads keys, labels and
        // flags from it.
        mHelper = new DysfunctionalThoughtConfigHelper(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This first list reflects the helper's state before the fetch below completes, so it may
        // show stale flags until the callback replaces it.
        mAdapter = new Adapter(this, getEntries(), new OnEnabledQuestionsChanged() {
            @Override
            public void onChanged(Set<String> keys) {
                mHelper.setEnabledQuestions(keys);
            }
        });
        binding.recyclerView.setAdapter(mAdapter);

        mHelper.fetchEnabledQuestions(new DysfunctionalThoughtConfigHelper.OnEnabledQuestionsChanged() {
            @Override
            public void onEnabledQuestionsChanged() {
                // Builds a fresh list instead of updating rows, so Entry objects that earlier
                // listeners captured are discarded.
                mAdapter.setEntries(getEntries());
            }
        });
    }

    /**
     * Makes one Entry per helper key, in the order the helper returns them, copying the label and
     * current enabled flag; with no keys the list is empty.
     */
    private ArrayList<Entry> getEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (String key : mHelper.getKeys()) {
            Entry newEntry = new Entry();
            newEntry.key = key;
            newEntry.label = mHelper.getKeyLabel(key);
            newEntry.isEnabled = mHelper.isEnabled(key);
            entries.add(newEntry);
        }
        return entries;
    }

    /**
     * One row's state; isEnabled is changed in place by that row's checkbox listener, so the list
     * also serves as the current selection.
     */
    public static class Entry {
        public String key;
        public String label;
        public boolean isEnabled;

        /**
         * Private, so entries are created only inside the enclosing class, as getEntries does.
         */
        private Entry() {}
    }

    public interface OnEnabledQuestionsChanged {
        /**
         * Receives the full set of enabled keys after each change, not just the key that changed.
         */
        void onChanged(Set<String> keys);
    }

    public static class Adapter extends RecyclerView.Adapter<CheckBoxViewHolder> {

        private ArrayList<Entry> mEntries;
        private Context mContext;
        private OnEnabledQuestionsChanged mOnEnabledQuestionsChanged;

        public Adapter(Context context, ArrayList<Entry> entries, OnEnabledQuestionsChanged onEnabledQuestionsChanged) {
            mContext = context;
            mEntries = entries;
            mOnEnabledQuestionsChanged = onEnabledQuestionsChanged;
        }

        /**
         * Builds the set from the current flags: entries a on, b off, c on give {a, c}. A HashSet
         * does not keep row order, and an empty set means every question is off.
         */
        private Set<String> getEnabledQuestionSet() {
            Set<String> set = new HashSet<>();
            for (Entry e : mEntries) {
                if (e.isEnabled) {
                    set.add(e.key);
                }
            }
            return set;
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }

        /**
         * Replaces the whole list and redraws every row, so no per-row diff is kept.
         */
        public void setEntries(ArrayList<Entry> entries) {
            mEntries = entries;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull CheckBoxViewHolder holder, int position) {
            Entry entry = mEntries.get(position);

            holder.bind(entry.isEnabled, entry.label, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener captures the entry for this position, so the flag lands on the
                    // same object that getEnabledQuestionSet reads right after.
                    entry.isEnabled = isChecked;
                    // The callback may be null, in which case the flag still changes but nothing
                    // is saved.
                    if (mOnEnabledQuestionsChanged != null) {
                        mOnEnabledQuestionsChanged.onChanged(getEnabledQuestionSet());
                    }
                }
            });
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so layout params resolve.
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_right_checkbox, parent, false);

            return new CheckBoxViewHolder(v);
        }
    }
}

/*
 * Lists the active patient's identified triggers under their category headers and saves every
 * change through MyTriggersViewModel. The loaded triggers are kept in mMyTriggers. Edits, deletes,
 * additions and reorders change that object in place. After each change the adapter is rebuilt
 * from it, and then save sends the whole object. Adding and reordering happen in other screens
 * started for a result, and their JSON answers are applied in onActivityResult. Load failures and
 * save failures each offer a retry dialog. Until the first load fills mMyTriggers, the add,
 * reorder and result paths do nothing.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMyTriggerListBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/**
 * The triggers the active patient identified, by category, with the patient's notes on each when
 * notes are shown. A trigger can be added to a category (MyTriggersSimpleAdd), its notes changed
 * or deleted; a category's header reorders its triggers (ReorderMyTriggerCategory). Every change
 * is saved at once.
 */
public class MyTriggerList extends RRDrawActivity {

    /**
     * These codes tell onActivityResult which child screen answered; any other code is ignored
     * there.
     */
    private static final int ADD_TRIGGER_REQUEST_CODE = 631;
    private static final int REORDER_REQUEST_CODE = 632;

    private ActivityMyTriggerListBinding binding;
    private MyTriggersViewModel mViewModel;
    private TriggersAdapter mAdapter;
    /**
     * The triggers shown, and changed in place before they are saved.
     */
    private MyTriggers mMyTriggers;
    /**
     * Shared by the toggle button and the adapter; flipping it only redraws the existing rows and
     * doesn't rebuild them.
     */
    private boolean mShowNotes = true;

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.identified_triggers), false);

        binding.infoText.setText(R.string.my_triggers_info);
        mAdapter = new TriggersAdapter(this);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header row carries no trigger, so tapping it asks to reorder its category,
                // while tapping a trigger offers edit or delete.
                Row row = mAdapter.getItem(position);
                if (row.trigger == null) {
                    reorderCategory(row.categoryId);
                } else {
                    onTriggerClicked(row.trigger);
                }
            }
        });

        showNotesButtonText();
        binding.hideShowNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowNotes = !mShowNotes;
                showNotesButtonText();
                mAdapter.notifyDataSetChanged();
            }
        });
        binding.addButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                chooseCategoryToAdd();
            }
        });

        mViewModel = ViewModelProviders.of(this, new AllFlavorsViewModelFactory(this)).get(MyTriggersViewModel.class);
        // The flag is reset to false once handled, so a true value that LiveData delivers again to
        // a re-attached observer doesn't reopen the retry dialog.
        mViewModel.getFailure.observe(this, failed -> {
            if (failed != null && failed) {
                throbber().setVisibility(View.GONE);
                mViewModel.getFailure.setValue(false);
                genericNetworkFailureWithRetry(() -> {
                    throbber().setVisibility(View.VISIBLE);
                    mViewModel.getMyTriggers(true);
                });
            }
        });
        // Any save result hides the throbber; only FAILURE offers a retry, which sends the current
        // mMyTriggers again.
        mViewModel.saveState.observe(this, result -> {
            throbber().setVisibility(View.GONE);
            if (result == MyTriggersViewModel.SaveResult.FAILURE) {
                genericNetworkFailureWithRetry(this::save);
            }
        });
        throbber().setVisibility(View.VISIBLE);
        // The same object is kept and later changed in place, so each save sends what the list
        // last showed.
        mViewModel.getMyTriggers().observe(this, myTriggers -> {
            throbber().setVisibility(View.GONE);
            mMyTriggers = myTriggers;
            mAdapter.setTriggers(myTriggers);
        });
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    private void showNotesButtonText() {
        binding.hideShowNotesButton.setText(mShowNotes ? R.string.hide_notes : R.string.show_notes);
    }

    private void save() {
        // Before the first load there is nothing to send.
        if (mMyTriggers == null) return;
        throbber().setVisibility(View.VISIBLE);
        mViewModel.saveTriggers(mMyTriggers);
    }

    private void chooseCategoryToAdd() {
        if (mMyTriggers == null) return;
        // ids and names are index-aligned, so the chosen position picks both the id passed on and
        // the name used in the child's title.
        final ArrayList<String> ids = MyTriggers.categoryIds();
        final ArrayList<String> names = MyTriggers.categoryNames(this);
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.add_trigger_to)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    Intent intent = new Intent(this, MyTriggersSimpleAdd.class)
                            .putExtra(MyTriggersSimpleAdd.CATEGORY_ID_EXTRA, ids.get(which))
                            .putExtra(MyTriggersSimpleAdd.CATEGORY_NAME_EXTRA, names.get(which));
                    startActivityForResult(intent, ADD_TRIGGER_REQUEST_CODE);
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * A category with fewer than two triggers has nothing to reorder.
     */
    private void reorderCategory(String categoryId) {
        // The category's triggers are passed as JSON. The reorder screen is expected to answer
        // with triggers_list_json and reordered_category_id, which onActivityResult reads.
        if (mMyTriggers == null || mMyTriggers.triggersForCategory(categoryId).size() < 2) return;
        Intent intent = new Intent(this, ReorderMyTriggerCategory.class)
                .putExtra("category_id", categoryId)
                .putExtra("triggers_list_json", new SAMapper<ArrayList<MyTrigger>>().toJSON(mMyTriggers.triggersForCategory(categoryId)));
        startActivityForResult(intent, REORDER_REQUEST_CODE);
        transitionPushVertical();
    }

    private void onTriggerClicked(final MyTrigger trigger) {
        // Position 0 edits the notes; any other choice, which here can only be Delete, asks for
        // confirmation.
        String[] options = {getString(R.string.edit_notes), getString(R.string.delete)};
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(trigger.primaryText)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        editNotes(trigger);
                    } else {
                        confirmDelete(trigger);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    private void editNotes(final MyTrigger trigger) {
        final EditText notesText = new EditText(this);
        notesText.setText(trigger.secondaryText);
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(trigger.primaryText)
                .setView(notesText)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // A new MyTrigger keeps the text and the category and takes the new notes. It
                    // replaces the old trigger at the position indexOf finds in myTriggers().
                    MyTrigger edited = new MyTrigger();
                    edited.primaryText = trigger.primaryText;
                    edited.categoryId = trigger.categoryId;
                    // Trimmed, so notes made only of spaces become empty and the adapter hides
                    // them.
                    edited.secondaryText = notesText.getText().toString().trim();
                    mMyTriggers.replaceTrigger(mMyTriggers.myTriggers().indexOf(trigger), edited);
                    mAdapter.setTriggers(mMyTriggers);
                    save();
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    private void confirmDelete(final MyTrigger trigger) {
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // The list is rebuilt before saving, so the row disappears at once whether or
                    // not the save succeeds.
                    mMyTriggers.removeTrigger(mMyTriggers.myTriggers().indexOf(trigger));
                    mAdapter.setTriggers(mMyTriggers);
                    save();
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child, a missing result or a list that hasn't loaded yet leaves everything
        // as it was.
        if (resultCode != RESULT_OK || data == null || mMyTriggers == null) return;

        if (requestCode == ADD_TRIGGER_REQUEST_CODE) {
            // The child's JSON is parsed back into a MyTrigger and handed to addTrigger.
            MyTrigger trigger = new SAMapper<MyTrigger>().fromJSON(data.getStringExtra(MyTriggersSimpleAdd.TRIGGER_JSON_EXTRA), MyTrigger.class);
            mMyTriggers.addTrigger(trigger);
        } else if (requestCode == REORDER_REQUEST_CODE) {
            ArrayList<MyTrigger> triggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(
                    data.getStringExtra("triggers_list_json"), new TypeReference<ArrayList<MyTrigger>>() {});
            // The category id is taken from the result rather than from what was sent, and that
            // category's triggers are replaced by the reordered list.
            mMyTriggers.setTriggersForCategory(data.getStringExtra("reordered_category_id"), triggers);
        } else {
            // Unknown request codes return before the rebuild and save below.
            return;
        }
        mAdapter.setTriggers(mMyTriggers);
        save();
    }

    /**
     * A category header (trigger null) or one trigger.
     */
    private static class Row {
        /**
         * Set on headers as well as triggers, so a tap on a header knows which category to
         * reorder.
         */
        String categoryId;
        String title;
        MyTrigger trigger;
    }

    /**
     * Every category in order, each header followed by its triggers.
     */
    private class TriggersAdapter extends BaseAdapter {
        private final Context mContext;
        private final ArrayList<Row> mRows = new ArrayList<>();

        TriggersAdapter(Context context) {
            mContext = context;
        }

        /**
         * Rebuilds every row from scratch. For example, two categories where the first holds two
         * triggers and the second none give four rows: header, trigger, trigger, header. A
         * category without triggers still gets its header.
         */
        void setTriggers(MyTriggers myTriggers) {
            mRows.clear();
            ArrayList<String> ids = MyTriggers.categoryIds();
            ArrayList<String> names = MyTriggers.categoryNames(mContext);
            for (int i = 0; i < ids.size(); i++) {
                Row header = new Row();
                header.categoryId = ids.get(i);
                header.title = names.get(i);
                mRows.add(header);
                for (MyTrigger trigger : myTriggers.triggersForCategory(ids.get(i))) {
                    Row row = new Row();
                    row.categoryId = ids.get(i);
                    row.title = trigger.primaryText;
                    row.trigger = trigger;
                    mRows.add(row);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Row getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycling separate, so a header row is only given a recycled
            // header view and the TextView cast in getView holds.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).trigger == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = getItem(position);
            if (row.trigger == null) {
                TextView header = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(mContext).inflate(R.layout.list_item_section_header, parent, false));
                header.setText(row.title);
                return header;
            }
            View view = convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
            ((TextView) view.findViewById(android.R.id.text1)).setText(row.title);
            TextView notes = view.findViewById(android.R.id.text2);
            notes.setText(row.trigger.secondaryText);
            // Visibility is set on every bind because recycled views keep the previous row's
            // state; notes show only when they are switched on and not empty.
            notes.setVisibility(mShowNotes && !TextUtils.isEmpty(row.trigger.secondaryText) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}

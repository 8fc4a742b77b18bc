/*
 * Lets the clinician choose one trigger for the category named in the intent and returns it to the
 * caller. The list starts with the category's preset options from MyTriggers. For the "people"
 * category those presets are replaced, once loaded, by one option per relationship from
 * MyTriggersViewModel. setOptions fills mOptions and the list adapter together, so a tapped row's
 * position indexes straight into mOptions. A tap and typed text both end in done, which sets
 * RESULT_OK with the trigger as JSON and closes the screen.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.databinding.ActivityMyTriggersSimpleAddBinding;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

/**
 * Picks the trigger to add to one category: one of the category's usual triggers, for people one
 * of the people the patient named in the relationships tool, or something else, typed in. The
 * trigger goes back in the result as JSON under TRIGGER_JSON_EXTRA.
 */
public class MyTriggersSimpleAdd extends RRNoDrawActivity {

    /**
     * Keys shared with MyTriggerList: the category id and name come in, and TRIGGER_JSON_EXTRA
     * goes out.
     */
    public static final String CATEGORY_ID_EXTRA = "category_id";
    public static final String CATEGORY_NAME_EXTRA = "category_name";
    public static final String TRIGGER_JSON_EXTRA = "trigger_json";

    private ActivityMyTriggersSimpleAddBinding binding;
    private String mCategoryId;
    /**
     * Kept in the same order as the adapter's rows and replaced as a whole by setOptions.
     */
    private ArrayList<MyTrigger> mOptions = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggersSimpleAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID_EXTRA);
        setupClinicianNoDrawerActivity(getString(R.string.add_x_trigger, getIntent().getStringExtra(CATEGORY_NAME_EXTRA)));

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                done(mOptions.get(position));
            }
        });
        binding.somethingElseButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                typeSomethingElse();
            }
        });

        setOptions(new MyTriggers().optionsForCategoryId(mCategoryId, this));
        // Only the people category loads from the server; every other category keeps its preset
        // list.
        if ("people".equals(mCategoryId)) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            MyTriggersViewModel viewModel = ViewModelProviders.of(this, new AllFlavorsViewModelFactory(this)).get(MyTriggersViewModel.class);
            viewModel.getRelationships().observe(this, relationships -> {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Each person becomes a trigger with the person's name, empty notes and this
                // category. A null relationships list gives an empty option list instead of
                // keeping the presets.
                ArrayList<MyTrigger> people = new ArrayList<>();
                if (relationships != null) {
                    for (Relationship relationship : relationships) {
                        MyTrigger trigger = new MyTrigger();
                        trigger.primaryText = relationship.name;
                        trigger.secondaryText = "";
                        trigger.categoryId = mCategoryId;
                        people.add(trigger);
                    }
                }
                setOptions(people);
            });
        }
    }

    /**
     * Replaces both lists together, so row positions and mOptions stay aligned.
     */
    private void setOptions(ArrayList<MyTrigger> options) {
        mOptions = options;
        mAdapter.clear();
        for (MyTrigger option : options) {
            mAdapter.add(option.primaryText);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void typeSomethingElse() {
        final EditText editText = new EditText(this);
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.something_else)
                .setView(editText)
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    // Blank input closes the dialog without adding anything.
                    if (text.isEmpty()) return;
                    MyTrigger trigger = new MyTrigger();
                    trigger.primaryText = text;
                    trigger.secondaryText = "";
                    trigger.categoryId = mCategoryId;
                    done(trigger);
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * Serialised with SAMapper so that MyTriggerList can parse it back with the same mapper.
     */
    private void done(MyTrigger trigger) {
        Intent data = new Intent();
        data.putExtra(TRIGGER_JSON_EXTRA, new SAMapper<MyTrigger>().toJSON(trigger));
        setResult(RESULT_OK, data);
        finish();
    }
}
